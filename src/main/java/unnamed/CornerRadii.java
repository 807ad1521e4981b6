/*
 * A mutable holder of four radii, each with a getter and a setter. The constructor takes them
 * clockwise from the top left, in field order. Nothing checks the values, so negative or zero
 * radii are stored as given.
 */
package unnamed;

/**
 * The four corner radii of a rounded clip, in pixels.
 */
public final class CornerRadii {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    /**
     * The argument order is top left, top right, bottom right, bottom left. Arguments passed in
     * another order round the wrong corners without any error.
     */
    public CornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public float getTopLeftRadius() {
        return topLeftRadius;
    }

    public void setTopLeftRadius(float radius) {
        topLeftRadius = radius;
    }

    public float getTopRightRadius() {
        return topRightRadius;
    }

    public void setTopRightRadius(float radius) {
        topRightRadius = radius;
    }

    public float getBottomRightRadius() {
        return bottomRightRadius;
    }

    public void setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
    }

    public float getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public void setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
    }
}
