/*
 * Adapts a View's ViewOverlay to the DrawableOverlay interface, forwarding add and remove of
 * drawables unchanged; the overlay is fetched once, in the constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayAdapter implements DrawableOverlay {
    public final ViewOverlay overlay;

    public ViewOverlayAdapter(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }
}
