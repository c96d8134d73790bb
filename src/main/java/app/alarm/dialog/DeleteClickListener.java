/*
 * Ties a button of the edit dialog to that dialog's delete hook, ignoring which button index the
 * click reports.
 */
package app.alarm.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final AlarmEditDialog dialog;

    public DeleteClickListener(AlarmEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing here copies the name field into the alarm. The alarm goes to onDeleteListener
        // unchanged, then the dialog closes.
        AlarmEditDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // onDeleteListener is invoked with no null check; EditAlarmAction sets it before showing
        // the dialog.
        this$0.onDeleteListener.invoke(this$0.alarm);
        dialogInterface.dismiss();
    }
}
