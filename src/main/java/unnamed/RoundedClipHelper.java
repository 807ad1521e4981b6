/*
 * Clips canvas drawing to a rounded rectangle whose four corner radii are kept in a CornerRadii
 * object. The size setter and the radius setters each change state and then call rebuildPath, so
 * the Path follows the current bounds and radii. Radii changed directly on the CornerRadii object
 * do not rebuild the path. drawClipped saves the canvas, clips it to the path, runs the callback,
 * then restores the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public final class RoundedClipHelper {
    public final CornerRadii corners;
    public final Path path;
    public RectF bounds;

    public RoundedClipHelper(CornerRadii cornersHolder) {
        Preconditions2.checkNotNull(cornersHolder, "cornersHolder");
        this.corners = cornersHolder;
        this.path = new Path();
        // Starts as an empty rectangle, so bounds is non-null before setSize is first called.
        this.bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public final void setSize(int width, int height) {
        // Bounds start at the origin: setSize(200, 100) gives the rectangle from (0, 0) to (200,
        // 100).
        bounds = new RectF(0.0F, 0.0F, width, height);
        rebuildPath();
    }

    public final void drawClipped(Canvas canvas, DrawCallback callback) {
        Preconditions2.checkNotNull(canvas, "canvas");
        // Restoring to this save count removes the clip even if the callback leaves extra saves on
        // the canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        // A null callback still clips and restores, but draws nothing.
        if (callback != null) {
            callback.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    public final void setBottomLeftRadius(float value) {
        corners.setBottomLeftRadius(value);
        rebuildPath();
    }

    public final float getBottomLeftRadius() {
        return corners.getBottomLeftRadius();
    }

    public final void setBottomRightRadius(float value) {
        corners.setBottomRightRadius(value);
        rebuildPath();
    }

    public final float getBottomRightRadius() {
        return corners.getBottomRightRadius();
    }

    /**
     * All four corners are set before one rebuild, so the path is built only once.
     */
    public final void setCornerRadius(float value) {
        corners.setTopLeftRadius(value);
        corners.setTopRightRadius(value);
        corners.setBottomRightRadius(value);
        corners.setBottomLeftRadius(value);
        rebuildPath();
    }

    public final void setTopLeftRadius(float value) {
        corners.setTopLeftRadius(value);
        rebuildPath();
    }

    public final float getTopLeftRadius() {
        return corners.getTopLeftRadius();
    }

    public final void setTopRightRadius(float value) {
        corners.setTopRightRadius(value);
        rebuildPath();
    }

    public final float getTopRightRadius() {
        return corners.getTopRightRadius();
    }

    public final void rebuildPath() {
        // The reset stops the new outline from being added to the old one.
        path.reset();
        CornerStore cornerStore = CornerStore.INSTANCE;
        Path path = this.path;
        RectF rectF = bounds;
        if (rectF != null) {
            // The radii are passed in the order bottom-right, bottom-left, top-right, top-left.
            cornerStore.buildPath(path, rectF, getBottomRightRadius(), getBottomLeftRadius(), getTopRightRadius(), getTopLeftRadius());
            path.close();
            return;
        }
        Preconditions2.throwNpe();
        throw null;
    }
}
