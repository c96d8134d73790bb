/*
 * Six public float fields and no behaviour; Cloneable lets Object.clone copy them field by field.
 */
package app.bottombar;

public final class BarState implements Cloneable {
    public float elevation;
    public float cornerRadius;
    public float topY;
    public float rightX;
    public float bottomY;
    public float leftX;
}
