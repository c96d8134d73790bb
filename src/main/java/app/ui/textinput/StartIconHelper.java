/*
 * Static helpers that keep a text field's icon button in step with its tint and its listeners.
 * Each tint method wraps and mutates the current drawable, applies the tint and sets the drawable
 * back. With no drawable, or nothing to apply, the icon is left as it is.
 */
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Tint and clickability of a text field's icon.
 */
public final class StartIconHelper {
    private StartIconHelper() {
    }

    /**
     * Tints a mutated copy of the icon's drawable, so other users of the drawable keep their look.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint,
                                     PorterDuff.Mode mode) {
        Drawable icon = iconView.getDrawable();
        // With neither a tint nor a mode the drawable is not even wrapped, so an untinted icon
        // keeps its shared drawable.
        if (icon == null || (tint == null && mode == null)) {
            return;
        }
        icon = DrawableCompat.wrap(icon).mutate();
        if (tint != null) {
            DrawableCompat.setTintList(icon, tint);
        }
        if (mode != null) {
            DrawableCompat.setTintMode(icon, mode);
        }
        iconView.setImageDrawable(icon);
    }

    /**
     * Picks the tint colour for the field's current state (focused, enabled, ...).
     */
    public static void refreshIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint) {
        Drawable icon = iconView.getDrawable();
        if (icon == null || tint == null) {
            return;
        }
        // Example: when the field is focused and the tint list gives focused fields red, color is
        // red; a state the list does not cover gets its default colour.
        int color = tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor());
        icon = DrawableCompat.wrap(icon).mutate();
        // The colour goes in as a one-state list, so the icon keeps it until this method runs
        // again after a state change.
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
        iconView.setImageDrawable(icon);
    }

    /**
     * The icon takes clicks only with a click listener, long clicks only with a long-click listener,
     * and focus and accessibility with either.
     */
    public static void refreshIconClickable(CheckableImageButton iconView, View.OnLongClickListener longClickListener) {
        boolean hasClick = iconView.hasOnClickListeners();
        boolean hasLongClick = longClickListener != null;
        boolean clickable = hasClick || hasLongClick;
        iconView.setFocusable(clickable);
        iconView.setClickable(hasClick);
        iconView.setLongClickable(hasLongClick);
        iconView.setImportantForAccessibility(
                clickable ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
