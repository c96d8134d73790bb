/*
 * AlarmFragment implements it; RemoveAlarmBlock calls reload after a delete.
 */
package callback;

/**
 * Reads the stored alarms again. Called off the UI thread.
 */
public interface AlarmLoadable {
    void reload();
}
