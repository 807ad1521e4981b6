/*
 * Forwards each click to the painting view of the drawing screen it was built with; that view
 * decides what redo means when nothing has been undone.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Brings back the last undone stroke. */
public final class RedoClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public RedoClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DrawingActivity.getPaintingView(activity).redo();
    }
}
