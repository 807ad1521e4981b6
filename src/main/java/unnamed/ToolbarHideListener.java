/*
 * When the toolbar's fade-out animation ends, the favourites fragment's toolbar background is set
 * to colour 0, which is fully transparent. If the toolbar is null, nothing happens. The start and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.animation.Animation;

/**
 * Makes the toolbar transparent once the fade-out slide has ended.
 */
public final class ToolbarHideListener implements Animation.AnimationListener {
    public final FavoriteDrawsFragment fragment;

    public ToolbarHideListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Toolbar toolbar = FavoriteDrawsFragment.getToolbar(fragment);
        if (toolbar != null) {
            toolbar.setBackgroundColor(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
