/*
 * AlarmFragment sets its list adapter as the scheduler's listener; UpdateAlarmAction calls
 * updateAlarm on it.
 */
package callback;

import model.Alarm;

/**
 * Hears of each change to the stored alarms, so that the list shown follows them.
 */
public interface AlarmListener {
    void addAlarm(Alarm alarm);

    void removeAlarm(Alarm alarm);

    void updateAlarm(Alarm alarm);
}
