package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.jalnobex.drawing.ui.activity.MainActivity;

/**
 * Moves the main screen's slider to the next slide every 3000 ms, wrapping after the last one,
 * unless the user is touching it. Stops once the activity is finishing.
 */
public final class SliderAutoScrollRunnable implements Runnable {
    public final MainActivity activity;

    public SliderAutoScrollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        ViewPager pager = activity.getViewPager();
        int count = activity.getSlideCount();
        if (!activity.isTouching() && pager != null && count > 0) {
            pager.setCurrentItem((activity.getCurrentPage() + 1) % count, true);
        }
        Handler handler = activity.getHandler();
        if (handler != null) handler.postDelayed(this, 3000);
    }
}
