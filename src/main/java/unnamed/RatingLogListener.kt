/*
 * Writes each selected rating, and whether it cleared the dialog's threshold, at info level under
 * the RatingDialog tag.
 */
package unnamed

import com.codemybrainsout.ratingdialog.RatingDialog

/** Logs the chosen rating. */
object RatingLogListener : RatingDialog.Builder.RatingDialogListener {
    override fun onRatingSelected(rating: Float, thresholdCleared: Boolean) {
        Logger.i("RatingDialog", "rating $rating, threshold cleared: $thresholdCleared")
    }
}
