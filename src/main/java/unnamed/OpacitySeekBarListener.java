/*
 * Keeps three things in step on every progress change: the activity's stored opacity, the number
 * shown beside the bar, and the pager's alpha.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** The step image opacity bar (0-255): fades the step image under the drawing. */
public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawingActivity activity;

    public OpacitySeekBarListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setImageOpacity(progress);
        activity.getImageOpacityText().setText("" + progress);
        // Alpha runs from 0 to 1, so progress is divided by 255: 255 gives 1.0 and 128 gives about
        // 0.5.
        DrawingActivity.getPager(activity).setAlpha(progress / 255f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
