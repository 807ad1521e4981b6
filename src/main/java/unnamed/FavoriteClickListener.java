/*
 * Click listener that calls the drawing screen's favourite toggle; the clicked view is ignored, so
 * one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code toggleFavorite()} on the drawing screen. */
public final class FavoriteClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public FavoriteClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFavorite();
    }
}
