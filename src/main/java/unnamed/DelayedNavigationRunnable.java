/*
 * Opens the main screen from the splash activity it holds, then finishes that splash.
 */
package unnamed;

import android.content.Intent;

import com.jalnobex.drawing.ui.activity.MainActivity;
import com.jalnobex.drawing.ui.activity.SplashActivity;

/**
 * Leaves the splash for the main screen.
 */
public final class DelayedNavigationRunnable implements Runnable {
    private final SplashActivity activity;

    public DelayedNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start means the splash is not left under the main screen.
        activity.finish();
    }
}
