// Stand-in for Material Components' RippleUtils (see README).
package com.google.android.material.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class RippleUtils {
    private RippleUtils() {
    }

    /** A RippleDrawable needs a colour: none means a transparent ripple. */
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
