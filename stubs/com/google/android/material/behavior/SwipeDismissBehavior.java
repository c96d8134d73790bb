// Stand-in for Material Components' SwipeDismissBehavior (see README): which way a view is swiped
// away, and whether a view may be.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    /** 0 start to end, 1 end to start, 2 either way. */
    public int c = 2;

    /** Whether the view may be swiped away; every view may, unless a subclass says otherwise. */
    public boolean s(View view) {
        return true;
    }
}
