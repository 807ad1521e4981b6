package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Shows or hides the step image under the drawing; the button is dimmed while the image is hidden. */
public final class ShowDrawImageClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public ShowDrawImageClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View pager = DrawingActivity.getPager(activity);
        boolean show = pager.getVisibility() != View.VISIBLE;
        pager.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        view.setAlpha(show ? 1f : 0.4f);
    }
}
