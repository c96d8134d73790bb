// Stand-in for Material Components' ShapeAppearanceModel (see README): one corner radius for all
// four corners.
package com.google.android.material.shape;

public class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
