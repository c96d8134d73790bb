/*
 * Click handler that opens its stored URL through the owner's openUrl; kind 0 and any other kind
 * differ only in the name string passed to f2.d_2.g, and both open url.
 */
package app.about;

import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final AboutFragment owner;
    public final String url;
    public final int kind;

    public LinkClickListener(AboutFragment owner, String url, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            f2.d_2.g(owner, "this$0");
            f2.d_2.g(url, "$linkedinUrl");
            owner.openUrl(url);
        } else {
            f2.d_2.g(owner, "this$0");
            f2.d_2.g(url, "$websiteUrl");
            owner.openUrl(url);
        }
    }
}
