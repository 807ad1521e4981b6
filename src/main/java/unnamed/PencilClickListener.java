/*
 * Holds the drawing screen it was built with and switches that screen to the draw tool on every
 * click, whatever tool was active before.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Calls {@code setTool(DrawingActivity.EditMode.DRAW)} on the drawing screen. */
public final class PencilClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public PencilClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setTool(DrawingActivity.EditMode.DRAW);
    }
}
