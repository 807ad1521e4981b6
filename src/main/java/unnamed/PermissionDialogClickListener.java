/*
 * A dialog button handler that hands control back to the drawing screen's permission request step.
 * The which argument is not checked, so it acts the same for any button it is set on.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/** Asks for the storage permission again after the explanation. */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final DrawingActivity activity;

    public PermissionDialogClickListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DrawingActivity.callRequestPermission(activity);
    }
}
