/*
 * Copies the edit dialog's time picker reading into the dialog's alarm and shows the new time in
 * the time field. The dialog's timePicker and binding must be set before any click.
 */
package app.click;

import android.view.View;
import android.widget.EditText;

import app.alarm.dialog.AlarmEditDialog;

/**
 * Kind 1 is the OK of the edit dialog's time picker: the picked hour and minute go into the
 * dialog's alarm, and the time field shows them.
 */
public final class ClickListener implements View.OnClickListener {
    public final AlarmEditDialog dialog;
    public final int kind;

    public ClickListener(AlarmEditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.alarm.setHourAndMinute(dialog.timePicker.getHour(), dialog.timePicker.getMinute());
        EditText time = dialog.binding.timeLayout.getEditText();
        if (time != null) {
            // Example: picking 7 and 5 makes the field read 07:05, and the alarm's seconds are
            // cleared.
            time.setText(dialog.alarm.getTimeText());
        }
    }
}
