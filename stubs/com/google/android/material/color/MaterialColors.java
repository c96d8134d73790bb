// Stand-in for Material Components' MaterialColors (see README).
package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {
    private MaterialColors() {
    }

    /** The colour a theme attribute names in the view's theme; throws when the theme lacks it. */
    public static int getColor(View view, int colorAttribute) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttribute, value, true)) {
            throw new IllegalArgumentException("The theme has no colour for attribute " + colorAttribute);
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }
}
