/*
 * Sets the menu view's horizontal translation to the value bar.B returns for that view, index and
 * animate flag; its inputs are fixed at construction, so a posted instance uses the values it was
 * created with.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuIndex;
    public final boolean animate;

    public MenuTranslateRunnable(BottomAppBar bar, ActionMenuView menuView, int menuIndex, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuIndex = menuIndex;
        this.animate = animate;
    }

    @Override public final void run() {
        menuView.setTranslationX(bar.B(menuView, menuIndex, animate));
    }
}
