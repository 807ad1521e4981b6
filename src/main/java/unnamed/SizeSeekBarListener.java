/*
 * Changing the stroke size bar sets both the pen size and the eraser size on the drawing screen,
 * shows the number beside the bar and resizes the painting view at once. The value is also saved
 * under the pen key or the eraser key, depending on the tool in use.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** The stroke size bar: applies the size at once and keeps it for the current tool (pen or eraser). */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawingActivity activity;

    public SizeSeekBarListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setStrokeSize(progress);
        activity.setEraseSize(progress);
        // Concatenating with an empty string turns the int into text; passing the int directly to
        // setText would be read as a resource id.
        activity.getPenEraseSizeText().setText("" + progress);
        DrawingActivity.getPaintingView(activity).setSize(progress, 0);
        // Only the ERASE tool picks the eraser key; every other tool saves under the pen key.
        String key = activity.getTool() == DrawingActivity.EditMode.ERASE ? "eraser_size_preferences" : "pen_size_preferences";
        AppPreferences.Companion.getInstance().setInt(key, progress);
    }

    /**
     * Nothing happens when a drag starts or ends, because each value is already handled in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
