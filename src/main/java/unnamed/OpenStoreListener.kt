/*
 * Builds the store link from the running package name, so the link points to whatever package id
 * the installed app has.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.codemybrainsout.ratingdialog.RatingDialog

/** Rating at or above the threshold: opens the app's store page. */
class OpenStoreListener : RatingDialog.Builder.RatingThresholdClearedListener {
    override fun onThresholdCleared(ratingDialog: RatingDialog, rating: Float, thresholdCleared: Boolean) {
        val context = ratingDialog.context
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            Logger.e("RatingDialog", "no app opens the store page", e)
        }
        // The dismiss comes after the try, so the dialog closes whether or not an app could open
        // the link.
        ratingDialog.dismiss()
    }
}
