// Compile-only stand-in for the support-transition overlay interface (package-private there) used by dead code.
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableOverlay {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
