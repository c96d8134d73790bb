/*
 * Builds and updates a MaterialButton's background as a ripple over inset shape layers.
 * buildBackground makes three shapes from one appearance: a background with tint and stroke, an
 * overlay with a transparent fill and a surface-coloured or clear stroke, and an opaque ripple
 * mask. The other methods find those shapes again by layer index in the ripple, so they return
 * null and change nothing until a background has been built.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import pl.prinonor.onetimealarm.R;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;

    /**
     * Shared by all three shapes; after a build, change it through setShapeAppearance so the
     * drawables follow.
     */
    public ShapeAppearanceModel shapeAppearance;

    /**
     * Read only when buildBackground wraps the layers in an InsetDrawable.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int strokeInset;
    public int strokeWidth;

    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public MaterialShapeDrawable shapeDrawable;
    public RippleDrawable rippleDrawable;

    /**
     * When true, the overlay stroke takes the theme's colorSurface; otherwise its stroke colour is
     * 0.
     */
    public boolean useMaterialThemeColors = false;
    public boolean checkable;

    /**
     * updateInsets only rebuilds the background while this is false.
     */
    public boolean isBackgroundReady = false;
    public boolean supportsRipple = false;

    /**
     * Applied to the background layer after each build.
     */
    public int elevation;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        // Each getter walks the ripple's layers again; before any build all three return null and
        // only the field changes.
        if (getLayerShape(false) != null) {
            getLayerShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getLayerShape(true) != null) {
            getLayerShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getBorderShape() != null) {
            getBorderShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        // The fields are written first so that a build triggered below uses the new insets.
        insetBottom = newInsetBottom;
        insetTop = newInsetTop;
        if (!isBackgroundReady) {
            buildBackground();
        }
        // Padding moves by each inset's change, keeping content clear of the inset: top padding 12
        // with insetTop going from 6 to 10 becomes 16. Start and end padding are written back
        // unchanged.
        ViewCompat.setPaddingRelative(button, paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void buildBackground() {
        MaterialButton materialButton = button;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, backgroundTint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, tintMode);
        }
        materialShapeDrawable.setStroke(strokeWidth, strokeColor);
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable2.setTint(0);
        materialShapeDrawable2.setStroke(strokeWidth, useMaterialThemeColors ? MaterialColors.getColor(button, R.attr.colorSurface) : 0);
        MaterialShapeDrawable materialShapeDrawable3 = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable = materialShapeDrawable3;
        // -1 sets every ARGB bit, so the mask is fully opaque over the whole shape.
        DrawableCompat.setTint(materialShapeDrawable3, -1);
        ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
        // The mask is passed as the ripple's mask layer, so the ripple counts two layers: the
        // inset content at index 0 and the mask at index 1.
        rippleDrawable = new RippleDrawable(rippleColors, new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), shapeDrawable);
        materialButton.setInternalBackground(rippleDrawable);
        MaterialShapeDrawable layerShape = getLayerShape(false);
        if (layerShape != null) {
            layerShape.setElevation(elevation);
        }
    }

    public final void updateTintColors() {
        MaterialShapeDrawable layerShape = getLayerShape(false);
        MaterialShapeDrawable layerShape2 = getLayerShape(true);
        if (layerShape != null) {
            // Only stroke widths and colours are re-applied; tint lists and the mask are left as
            // built.
            layerShape.setStroke(strokeWidth, strokeColor);
            if (layerShape2 != null) {
                layerShape2.setStroke(strokeWidth, useMaterialThemeColors ? MaterialColors.getColor(button, R.attr.colorSurface) : 0);
            }
        }
    }

    public final Shapeable getBorderShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            // With the two layers that buildBackground makes, this returns the mask at index 1; a
            // third layer, if present, is preferred.
            return (Shapeable) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
        }
        return null;
    }

    // Layer 0 of the inset layer list is the surface-colour stroke, layer 1 the background.
    public final MaterialShapeDrawable getLayerShape(boolean stroke) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // The casts assume the layering from buildBackground; any other drawable at ripple
            // layer 0 throws ClassCastException.
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0);
        }
        return null;
    }

}
