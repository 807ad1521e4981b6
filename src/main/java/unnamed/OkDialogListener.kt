package unnamed

import android.content.DialogInterface

/** OK of the licences dialog: closes it. */
object OkDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
