/*
 * Undoing is left to the painting view, which removes its most recent stroke.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Undoes the last stroke. */
public final class UndoClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public UndoClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DrawingActivity.getPaintingView(activity).undo();
    }
}
