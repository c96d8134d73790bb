/*
 * Runs when the edit dialog's save button is clicked. It copies the name field into the dialog's
 * alarm, runs the day action, hands the alarm to onSaveListener and dismisses the dialog.
 */
package app.alarm.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import model.Alarm;
import databinding.Binding;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final AlarmEditDialog dialog;
    /**
     * The DateSelectionAction built in onCreateDialog, held as a plain Function0.
     */
    public final Function0 onDateSet;

    public SaveClickListener(AlarmEditDialog dialog, Function0 function0) {
        this.dialog = dialog;
        this.onDateSet = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AlarmEditDialog this$0 = this.dialog;
        Function0 $setDay = this.onDateSet;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($setDay, "$setDay");
        Alarm alarm = this$0.alarm;
        Binding binding = this$0.binding;
        if (binding != null) {
            EditText editText = binding.nameLayout.getEditText();
            // The name layout must hold an EditText; otherwise this throws before the alarm
            // changes.
            Intrinsics.checkNotNull(editText);
            String obj = editText.getText().toString();
            Objects.requireNonNull(alarm);
            Intrinsics.checkNotNullParameter(obj, "<set-?>");
            alarm.name = obj;
            // Name and day are both applied before onSaveListener runs, so the listener sees the
            // finished alarm; dismiss comes last.
            $setDay.invoke();
            this$0.onSaveListener.invoke(this$0.alarm);
            dialogInterface.dismiss();
            return;
        }
        // binding stays null until onCreateDialog has found all fields, so a click before then
        // throws here.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
