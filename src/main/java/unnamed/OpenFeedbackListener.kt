/*
 * Dismisses the rating dialog, then starts the Feedback screen from the dialog's own context. The
 * rating value and the threshold flag are ignored.
 */
package unnamed

import android.content.Intent

import com.codemybrainsout.ratingdialog.RatingDialog
import com.jalnobex.drawing.ui.activity.FeedbackActivity

/** Rating below the threshold: opens the Feedback screen. */
object OpenFeedbackListener : RatingDialog.Builder.RatingThresholdFailedListener {
    override fun onThresholdFailed(ratingDialog: RatingDialog, rating: Float, thresholdCleared: Boolean) {
        ratingDialog.dismiss()
        ratingDialog.context.startActivity(Intent(ratingDialog.context, FeedbackActivity::class.java))
    }
}
