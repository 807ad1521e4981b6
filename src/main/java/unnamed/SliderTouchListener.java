/*
 * Keeps the activity's touching flag up to date: DOWN and MOVE set it, and UP and CANCEL clear it.
 * The auto-scroll reads this flag. Because the event is never consumed, the pager still scrolls
 * normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnobex.drawing.ui.activity.MainActivity;

/**
 * Pauses the slider's auto-scroll while a finger is on it; the pager still gets the touch.
 */
public final class SliderTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public SliderTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any other masked action, such as a second pointer going down, leaves the flag unchanged.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.setTouching(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.setTouching(false);
                break;
        }
        // Returning false lets the pager handle the touch as well.
        return false;
    }
}
