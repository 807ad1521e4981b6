/*
 * Opening the stroke dialog is left entirely to the drawing screen.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code showStrokeDialog()} on the drawing screen. */
public final class StrokeClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public StrokeClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStrokeDialog();
    }
}
