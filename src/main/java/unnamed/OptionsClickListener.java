/*
 * Toggles the activity's menu section on each click. VISIBLE becomes GONE, and GONE or INVISIBLE
 * becomes VISIBLE, so the hidden panel takes no layout space.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Shows or hides the tool panel. */
public final class OptionsClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public OptionsClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View menuSection = activity.getMenuSection();
        menuSection.setVisibility(menuSection.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
