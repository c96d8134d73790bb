/*
 * The list's item-tap callback; its argument must be an Alarm, or the cast throws. Each tap builds
 * a new dialog, binds its save and delete hooks to the same fragment, and shows it on the
 * fragment's parent manager.
 */
package app.about;

import app.alarm.dialog.AlarmEditDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Alarm;

/**
 * Opens the edit dialog on a tapped alarm: Save updates it, Delete removes it.
 */
public final class EditAlarmAction implements Function1 {
    public final AlarmFragment owner;

    public EditAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        AlarmEditDialog dialog = new AlarmEditDialog((Alarm) arg);
        dialog.onSaveListener = new UpdateAlarmAction(owner);
        dialog.onDeleteListener = new RemoveAlarmAction(owner);
        dialog.show(owner.getParentFragmentManager(), "dialogAlarmEdit");
        return Unit.INSTANCE;
    }
}
