/*
 * When the hiding circular reveal ends, the favourites fragment's toolbar background is set to
 * colour 0, which is fully transparent. The adapter's default end handling runs first, and a null
 * toolbar is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.Toolbar;

/**
 * Makes the toolbar transparent once the hiding reveal has shrunk to nothing.
 */
public final class ToolbarRevealListener extends AnimatorListenerAdapter {
    public final FavoriteDrawsFragment fragment;

    public ToolbarRevealListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Toolbar toolbar = FavoriteDrawsFragment.getToolbar(fragment);
        if (toolbar != null) {
            toolbar.setBackgroundColor(0);
        }
    }
}
