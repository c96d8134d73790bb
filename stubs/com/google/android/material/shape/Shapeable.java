// Stand-in for Material Components' Shapeable (see README): something drawn in a shape that can change.
package com.google.android.material.shape;

public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
