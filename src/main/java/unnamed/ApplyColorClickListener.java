package unnamed;

import android.app.Dialog;
import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Takes the picked colour as the stroke colour, keeps it in the settings and closes the dialog. */
public final class ApplyColorClickListener implements View.OnClickListener {
    public final DrawingActivity activity;
    public final Dialog dialog;

    public ApplyColorClickListener(DrawingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int color = activity.getColorPicker().getColor();
        activity.setStrokeColor(color);
        DrawingActivity.getPaintingView(activity).setStrokeColor(color);
        AppPreferences.Companion.getInstance().setInt("color_picker_preferences", color);
        dialog.dismiss();
    }
}
