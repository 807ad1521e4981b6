package unnamed

import android.content.DialogInterface

/** Dismisses the dialog whose button was pressed. */
object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
