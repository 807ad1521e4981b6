/*
 * Maps a tapped About row to its action by the row index fixed at construction. The actions are
 * the website, the rating dialog, the Facebook page, the feedback screen, privacy policy or terms
 * in an in-app web view, and the licences dialog.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.codeisesay.drawcartoons.R
import com.jalnobex.drawing.ui.activity.AboutActivity
import com.jalnobex.drawing.ui.activity.FastWebViewActivity
import com.jalnobex.drawing.ui.activity.FeedbackActivity

/** Does the action of the About row at [position] (order fixed in AboutActivity.onCreate). */
class ItemClickListener(private val adapter: AboutActivity.AboutAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = adapter.activity
        // A position outside 0 to 6 matches no branch, so the tap does nothing.
        when (position) {
            0 -> AppHelper.openUrl(activity, activity.getString(R.string.website_url))
            1 -> AboutActivity.launchRatingDialog(activity)
            2 -> activity.startActivity(AppHelper.createFacebookIntent(activity,
                    activity.getString(R.string.facebook_page_id), activity.getString(R.string.facebook_page_user)))
            3 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            // Rows 4 and 5 share one web view screen. The URL string is picked by position, and
            // the title is the row's own text from adapter.items, so position 5 opens the terms
            // URL under that row's label.
            4, 5 -> activity.startActivity(Intent(activity, FastWebViewActivity::class.java)
                    .putExtra("fast_web_view_url", activity.getString(
                            if (position == 4) R.string.privacy_policy_url else R.string.terms_url))
                    .putExtra("fast_web_view_title", adapter.items[position]))
            6 -> AboutActivity.launchLicensesDialog(activity)
        }
    }
}
