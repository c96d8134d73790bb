/*
 * Applies the day chosen in the edit dialog's dropdown to that dialog's alarm when invoked. It
 * reads the dropdown text at that moment and passes either the current LocalDateTime or that value
 * plus one day to alarm.setTime. SaveClickListener invokes it during save, before the alarm
 * reaches onSaveListener.
 */
package app.alarm.dialog;

import android.widget.AutoCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import model.Alarm;
import kotlin.jvm.functions.Function0;

import java.time.LocalDateTime;

public final class DateSelectionAction implements Function0 {
    public final AlarmEditDialog dialog;
    public final AutoCompleteTextView dayDropdown;
    public final String tomorrowLabel;
    public final String todayLabel;

    /**
     * Arguments are dropdown, today label, dialog, tomorrow label; swapping the two strings would
     * invert the choice.
     */
    public DateSelectionAction(AutoCompleteTextView autoCompleteTextView, String str, AlarmEditDialog alarmEditDialog, String str2) {
        this.dayDropdown = autoCompleteTextView;
        this.todayLabel = str;
        this.dialog = alarmEditDialog;
        this.tomorrowLabel = str2;
    }

    @Override
    public final Object invoke() {
        String obj = this.dayDropdown.getText().toString();
        LocalDateTime now = LocalDateTime.now();
        // Any label other than the tomorrow label counts as today.
        if (Intrinsics.areEqual(obj, this.todayLabel) || !Intrinsics.areEqual(obj, this.tomorrowLabel)) {
            AlarmEditDialog alarmEditDialog = this.dialog;
            Intrinsics.checkNotNullExpressionValue(now, "today");
            alarmEditDialog.alarm.setTime(now);
        } else {
            // For example, choosing tomorrow at 23:10 passes 23:10 on the following day.
            LocalDateTime tomorrow = now.plusDays(1);
            Alarm alarm = this.dialog.alarm;
            Intrinsics.checkNotNullExpressionValue(tomorrow, "tommorow");
            alarm.setTime(tomorrow);
        }
        return Unit.INSTANCE;
    }
}
