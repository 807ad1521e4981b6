package unnamed;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Runs after the toolbar's slide animation of full screen: shows the toolbar (the action bar). */
public final class ShowToolbarRunnable implements Runnable {
    public final DrawingActivity activity;

    public ShowToolbarRunnable(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
    }
}
