/*
 * Forwards each click to the DrawingActivity given at construction, after passing the view to
 * Preconditions2.checkNotNull; the listener keeps no other state and does no work of its own.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/**
 * Forwards click events to {@link DrawingActivity}.
 */

public final class DrawingActivityClickListener
        implements View.OnClickListener {
    public final DrawingActivity activity;


    public DrawingActivityClickListener(DrawingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        Preconditions2.checkNotNull(view, "it");
        activity.onClick(view);
    }

}
