package unnamed

import android.view.View

import com.jalnobex.drawing.ui.activity.SettingsActivity

/** The remove ads row's action: a reference to SettingsActivity.onClick, which routes by view id. */
class RemoveAdsClickAction(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onClick(view)
}
