package unnamed;

import android.content.res.Resources;

/**
 * Sizes taken from the screen.
 */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    /** Side of the square a full-screen preview is loaded at: the screen width in pixels. */
    public static int previewSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
