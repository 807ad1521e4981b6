package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.drawing.ui.activity.DrawingActivity;

/**
 * Runs the action of a drawing-screen button once its press animation has ended: save and clear
 * ask first, full screen toggles at once.
 */
public final class DrawingButtonAction extends ScaleListener implements DialogInterface.OnClickListener {
    public final DrawingActivity activity;
    public final View view;

    public DrawingButtonAction(DrawingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        switch (view.getId()) {
            case R.id.btn_save:
                activity.showConfirmDialog(activity.getString(R.string.save_confirm_msg), new DrawingSaveClickListener(this));
                break;
            case R.id.btn_clear:
                activity.showConfirmDialog(activity.getString(R.string.clear_confirm_msg), this);
                break;
            case R.id.btn_exit_full_screen:
                activity.toggleFullScreen();
                break;
            default:
                break;
        }
    }

    /** The clear dialog's OK. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DrawingActivity.getPaintingView(activity).clear();
    }
}
