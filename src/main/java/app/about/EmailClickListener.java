/*
 * Handles a tap on the mail icon: builds an ACTION_SENDTO intent whose data is a mailto: URI for
 * the stored address, with the stored subject as its subject extra. The owning fragment then
 * starts it through a chooser titled Send email, so the user picks the app each time.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class EmailClickListener implements View.OnClickListener {
    public final AboutFragment owner;
    public final String mailAddress;
    public final String mailSubject;

    public EmailClickListener(AboutFragment owner, String mailAddress, String mailSubject) {
        this.owner = owner;
        this.mailAddress = mailAddress;
        this.mailSubject = mailSubject;
    }

    @Override
    public final void onClick(View view) {
        f2.d_2.g(owner, "this$0");
        f2.d_2.g(mailAddress, "$mailAddress");
        f2.d_2.g(mailSubject, "$mailSubject");
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + mailAddress));
        intent.putExtra("android.intent.extra.SUBJECT", mailSubject);
        owner.startActivity(Intent.createChooser(intent, "Send email"));
    }
}
