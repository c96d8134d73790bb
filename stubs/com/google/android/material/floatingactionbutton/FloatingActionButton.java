// Stand-in for Material Components' FloatingActionButton (see README): an ImageButton whose o shows
// it and tells the listener, a_2, once it is shown.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    /** Shows the button, then calls listener.b(). */
    public void o(a_2 listener, boolean fromUser) {
        // The button is shown at once with no animation, so b() runs before o returns.
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.b();
        }
    }

    /** Visibility listener: a when the button was hidden, b when it was shown. */
    public abstract static class a_2 {
        public void a(FloatingActionButton fab) {
        }

        public void b() {
        }
    }
}
