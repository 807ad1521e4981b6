package unnamed

import com.codemybrainsout.ratingdialog.RatingDialog

/** Logs the text sent from the dialog's own feedback form. */
object FeedbackFormLogListener : RatingDialog.Builder.RatingDialogFormListener {
    override fun onFormSubmitted(feedback: String) {
        Logger.i("RatingDialog", "feedback: $feedback")
    }
}
