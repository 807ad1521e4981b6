/*
 * Click listener that switches the drawing screen's tool to erase mode; the clicked view is
 * ignored, so several buttons can share it.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code setTool(DrawingActivity.EditMode.ERASE)} on the drawing screen. */
public final class EraserClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public EraserClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setTool(DrawingActivity.EditMode.ERASE);
    }
}
