package unnamed;

import com.jalnobex.drawing.ui.activity.DrawingActivity;
import com.larswerkman.holocolorpicker.OpacityBar;

/** The brush opacity bar: puts the opacity into the stroke colour's alpha and keeps it in the settings. */
public final class BrushOpacityListener implements OpacityBar.OnOpacityChangedListener {
    public final DrawingActivity activity;

    public BrushOpacityListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpacityChanged(int opacity) {
        activity.getPenBrushOpacityText().setText("" + opacity);
        int color = (opacity << 24) | (activity.getStrokeColor() & 0x00FFFFFF);
        activity.setStrokeColor(color);
        DrawingActivity.getPaintingView(activity).setStrokeColor(color);
        AppPreferences.Companion.getInstance().setInt("color_picker_preferences", color);
    }
}
