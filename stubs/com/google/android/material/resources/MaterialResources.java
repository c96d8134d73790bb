// Stand-in for Material Components' MaterialResources (see README).
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public final class MaterialResources {
    private MaterialResources() {
    }

    /** The colours at index: a colour resource it names, else the value itself. */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList colors = AppCompatResources.getColorStateList(context, resourceId);
            if (colors != null) {
                return colors;
            }
        }
        return attributes.getColorStateList(index);
    }

    /** True when the user's font scale is 1.3 or more. */
    public static boolean isFontScaleAtLeast1_3(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
