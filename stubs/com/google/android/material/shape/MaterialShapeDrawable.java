// Stand-in for Material Components' MaterialShapeDrawable (see README): a rounded rectangle filled
// with its tint and outlined with its stroke, its corners taken from a ShapeAppearanceModel.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

public class MaterialShapeDrawable extends Drawable implements Shapeable {
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList fillColor = ColorStateList.valueOf(Color.BLACK);
    public ColorStateList strokeColor;
    public float strokeWidth;
    public float elevation;
    public boolean elevationOverlay;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    /** From now on elevation lightens the fill, as raised surfaces of a dark theme are. */
    public void initializeElevationOverlay(Context context) {
        // The context is ignored here; the library reads the overlay colour from the context's
        // theme.
        elevationOverlay = true;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, ColorStateList strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, int strokeColor) {
        setStroke(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        fillColor = tint != null ? tint : ColorStateList.valueOf(Color.BLACK);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float corner = shapeAppearanceModel.cornerSize;
        int fill = fillColor.getColorForState(getState(), fillColor.getDefaultColor());
        if (elevationOverlay && elevation > 0) {
            // The fill is blended with white by elevation/100, capped at 24%; the library instead
            // takes the overlay's colour and strength from the theme.
            fill = ColorUtils.blendARGB(fill, Color.WHITE, Math.min(elevation, 24f) / 100f);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawRoundRect(bounds, corner, corner, paint);
        if (strokeWidth > 0 && strokeColor != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor.getColorForState(getState(), strokeColor.getDefaultColor()));
            bounds.inset(strokeWidth / 2, strokeWidth / 2);
            canvas.drawRoundRect(bounds, corner, corner, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
