/*
 * Holds the drawing screen it was built with and sends every click of its view to that screen's
 * page navigation, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code setNavigation(DrawingActivity.PageNav.NEXT)} on the drawing screen. */
public final class NextClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public NextClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setNavigation(DrawingActivity.PageNav.NEXT);
    }
}
