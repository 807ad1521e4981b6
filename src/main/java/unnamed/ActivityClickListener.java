/*
 * Forwards each click to the DrawingActivity given at construction, first checking through
 * Preconditions2 that the clicked view is not null.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    @Override
    public final void onClick(View it) {
        DrawingActivity activity = this.activity;
        Preconditions2.checkExpressionValueIsNotNull(it, "it");
        activity.onClick(it);
    }

    public ActivityClickListener(DrawingActivity activity) {
        this.activity = activity;
    }
}
