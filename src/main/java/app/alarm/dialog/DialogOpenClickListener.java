/*
 * Handles two clicks, chosen by kind. Kind 0 shows an AlarmEditDialog's time picker. Any other
 * kind takes the time from an AlarmFragment's picker, builds a new Alarm and opens an
 * AlarmEditDialog in add mode for it. The host must be the fragment type that its branch casts to.
 */
package app.alarm.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.about.AlarmFragment;
import app.about.StopAlarmAction;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.jvm.internal.Intrinsics;
import model.Alarm;

import java.time.LocalDateTime;

public final class DialogOpenClickListener implements View.OnClickListener {
    public final Fragment host;
    /**
     * 0 selects the edit-dialog branch; every other value selects the AlarmFragment branch.
     */
    public final int kind;


    @Override
    public final void onClick(View view) {
        final Fragment fragment = this.host;
        AlarmEditDialog editDialog;
        switch (this.kind) {
            case 0:
                editDialog = (AlarmEditDialog) fragment;
                Intrinsics.checkNotNullParameter(editDialog, "this$0");
                DialogFragment picker = editDialog.timePicker;
                if (picker != null) {
                    // Shown on the parent fragment manager with tag timePickerEdit; a null picker
                    // falls through to the throw.
                    picker.show(editDialog.getParentFragmentManager(), "timePickerEdit");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                throw null;
            default:
                AlarmFragment this$0 = (AlarmFragment) fragment;
                int defaultResult = AlarmFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Alarm alarm = new Alarm();
                MaterialTimePicker timePicker = this$0.timePicker;
                if (timePicker != null) {
                    // Modulo 24 keeps the hour in 0 to 23, so 24 would become 0.
                    int hour = timePicker.getHour() % 24;
                    int mint = timePicker.getMinute();
                    alarm.setHourAndMinute(hour, mint);
                    // If the built datetime is already past, for example 07:00 picked at 22:00,
                    // setTime receives now plus one day.
                    if (alarm.datetime.isBefore(LocalDateTime.now())) {
                        LocalDateTime nextDay = LocalDateTime.now().plusDays(1);
                        Intrinsics.checkNotNullExpressionValue(nextDay, "now().plusDays(1)");
                        alarm.setTime(nextDay);
                    }
                    AlarmEditDialog dialog = new AlarmEditDialog(alarm);
                    // Add mode gives the dialog its add title and cancel button; saves go to a
                    // StopAlarmAction for this fragment.
                    dialog.isAddMode = true;
                    dialog.onSaveListener = new StopAlarmAction(this$0);
                    dialog.show(this$0.getParentFragmentManager(), "dialogAlarmAdd");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("timePicker");
                throw null;
        }
    }

    public DialogOpenClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.host = fragment;
    }
}
