package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Corner helpers for rounded views: the view's outline and the clip path.
 */
public final class CornerStore {
    public static final CornerStore INSTANCE = new CornerStore();

    private CornerStore() {
    }

    /**
     * Gives the view a rounded outline of that radius (API 21+), so its shadow follows the corners.
     */
    public void applyRadius(View view, final float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
        }
    }

    /**
     * Adds to the path a rectangle with each corner rounded by its own radius.
     */
    public void buildPath(Path path, RectF rect, float bottomRight, float bottomLeft, float topRight, float topLeft) {
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
