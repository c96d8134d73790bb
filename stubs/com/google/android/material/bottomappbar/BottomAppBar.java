// Stand-in for Material Components' BottomAppBar (see README): an AppCompat Toolbar with the
// animator, pending-menu and translation members the code uses. Fab alignment mode 0 is centre,
// 1 is end.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** The running menu animation, or null. */
    public Animator R;
    /** The running fab mode animation, or null. */
    public Animator S;
    /** A menu resource waiting to replace the menu, or 0. */
    public int W;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** Inflates the menu resource into the bar's menu. */
    public void n(int menuRes) {
        inflateMenu(menuRes);
    }

    /** How far the menu moves: to the bar's start while an attached fab sits at the end. */
    public int B(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        if (fabAlignmentMode != 1 || !fabAttached) {
            return 0;
        }
        return isRtl() ? getMeasuredWidth() - menuView.getRight() : -menuView.getLeft();
    }

    /** How far the fab moves from the centre: to the end, less half the bar's height. */
    public float C(int fabAlignmentMode) {
        if (fabAlignmentMode != 1) {
            return 0;
        }
        float offset = (getMeasuredWidth() - getMeasuredHeight()) / 2f;
        return isRtl() ? -offset : offset;
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
