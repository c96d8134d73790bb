/*
 * Animator listener that, when an animation ends without being cancelled, may first rebuild the
 * bar's menu and then sets the menu view's translation through MenuTranslateRunnable. A nonzero
 * bar.W triggers the rebuild: W is reset to zero, the menu is cleared and bar.n gets the old
 * value. After a rebuild the translation is posted to the menu view instead of running at once.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuIndex;
    public final boolean animate;
    public boolean cancelled;

    public MenuAnimListener(BottomAppBar bar, ActionMenuView menuView, int menuIndex, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuIndex = menuIndex;
        this.animate = animate;
    }

    @Override public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what keeps
        // a cancelled run from touching the menu.
        cancelled = true;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            boolean needsPost = bar.W != 0;
            // W is saved before it is reset to zero, so bar.n receives the value that triggered
            // the rebuild.
            int oldMode = bar.W;
            if (needsPost) {
                bar.W = 0;
                bar.getMenu().clear();
                bar.n(oldMode);
            }
            // a just replaced menu is translated on the next frame
            if (needsPost)
                menuView.post(new MenuTranslateRunnable(bar, menuView, menuIndex, animate));
            else new MenuTranslateRunnable(bar, menuView, menuIndex, animate).run();
        }
    }
}
