/*
 * Ties a button of the edit dialog to that dialog's cancel hook. The button index is ignored, so
 * whichever button gets this listener acts as cancel.
 */
package app.alarm.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AlarmEditDialog dialog;

    public CancelClickListener(AlarmEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing here copies the name field into the alarm. The alarm goes to onCancelListener as
        // it stands, then the dialog closes.
        AlarmEditDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // onCancelListener is invoked with no null check, so it must be set before the click.
        this$0.onCancelListener.invoke(this$0.alarm);
        dialogInterface.dismiss();
    }
}
