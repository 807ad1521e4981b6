package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.Toolbar;

/**
 * Makes the toolbar transparent once the hiding reveal has shrunk to nothing.
 */
public final class ToolbarRevealListener2 extends AnimatorListenerAdapter {
    public final DrawsFragment2 fragment;

    public ToolbarRevealListener2(DrawsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Toolbar toolbar = DrawsFragment2.getToolbar(fragment);
        if (toolbar != null) {
            toolbar.setBackgroundColor(0);
        }
    }
}
