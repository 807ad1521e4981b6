/*
 * Keeps the drawing activity so that a click on the view it is set on opens the colour dialog; the
 * clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code showColorDialog()} on the drawing screen. */
public final class ColorClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public ColorClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorDialog();
    }
}
