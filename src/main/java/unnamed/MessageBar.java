/*
 * Builds a message bar in steps: create() fixes the activity and type, the setters fill in the
 * rest, and show() makes a new TextView on each call and inserts it as the parent's first child.
 * setParentView must be called before show().
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A coloured message line added to the top of a parent view, optionally removed after a delay.
 */
public final class MessageBar {

    private final Activity activity;
    private final MessageType type;
    private boolean autoHide;
    private int duration;
    private ViewGroup parentView;
    private String message;

    private MessageBar(Activity activity, MessageType type) {
        this.activity = activity;
        this.type = type;
    }

    public static MessageBar create(Activity activity, MessageType type) {
        return new MessageBar(activity, type);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        final TextView bar = new TextView(activity);
        // 12 dp of padding on every side, converted to pixels for the screen's density.
        int padding = (int) AppContext.INSTANCE.dpToPx(12);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundResource(type.background);
        bar.setTextColor(Color.WHITE);
        bar.setText(message);
        parentView.addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (autoHide) {
            // With autoHide on and the duration left at 0, the bar is removed on the next pass of
            // the message queue.
            bar.postDelayed(() -> parentView.removeView(bar), duration);
        }
    }
}
