/*
 * Holds one dialog and dismisses it when the view it is set on is clicked, whatever that view is.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A button that closes its dialog. */
public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
