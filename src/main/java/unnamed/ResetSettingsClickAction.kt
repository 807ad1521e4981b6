package unnamed

import android.view.View

import com.jalnobex.drawing.ui.activity.SettingsActivity

/** The reset settings row's action: a reference to SettingsActivity.onClick, which routes by view id. */
class ResetSettingsClickAction(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onClick(view)
}
