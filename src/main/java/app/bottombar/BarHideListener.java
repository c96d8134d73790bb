/*
 * Same shape as BarAnimListener but for the bar's S field: the start requires a non-null bar and
 * every animation end, cancelled ones included, sets S to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BarHideListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarHideListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(bar);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        bar.S = null;
    }
}
