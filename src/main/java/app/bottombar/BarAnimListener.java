/*
 * Animator listener for a BottomAppBar: starting only requires the bar to be non-null, and every
 * end, including one after a cancel, sets the bar's R field back to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(bar);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        bar.R = null;
    }
}
