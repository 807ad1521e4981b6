/*
 * Sends the feedback text by email when its button is clicked. Non-blank input becomes an
 * ACTION_SEND intent, with the recipient and subject taken from resources and the text as the
 * body, and is opened through a chooser. Blank input, or no app able to handle the intent, instead
 * shows an auto-hiding danger message bar in the activity's alert parent.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View

import com.codeisesay.drawcartoons.R
import com.jalnobex.drawing.ui.activity.FeedbackActivity

class FeedbackClickListener(
        private val activity: FeedbackActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // check input is not empty
        if(FeedbackActivity.getInputEdit(activity)!!.text.toString().trim() != "") {
            // prepare intent
            val intent = Intent(android.content.Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.resources.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.feedback_label))
            intent.putExtra(Intent.EXTRA_TEXT, FeedbackActivity.getInputEdit(activity)!!.text.toString())
            try {
                // startActivity throws ActivityNotFoundException when nothing can resolve the
                // chooser intent, which the catch turns into a message bar.
                activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.server_email_select_app)))
            }catch (error: ActivityNotFoundException) {
                val bar = MessageBar.create(activity, MessageType.DANGER)
                bar.setAutoHide(true)
                bar.setDuration(3000)
                bar.setParentView(FeedbackActivity.getAlertParent(activity)!!)
                bar.setMessage(activity.resources.getString(R.string.server_email_no_app))
                bar.show()
            }
        } else {
            // show error
            val bar = MessageBar.create(activity, MessageType.DANGER)
            bar.setAutoHide(true)
            bar.setDuration(3000)
            bar.setParentView(FeedbackActivity.getAlertParent(activity)!!)
            bar.setMessage(activity.resources.getString(R.string.text_is_empty))
            bar.show()
        }
    }
}
