package unnamed

import android.view.View

import com.jalnobex.drawing.ui.activity.SettingsActivity

/** The clear cache row's action: a reference to SettingsActivity.onClick, which routes by view id. */
class ClearCacheClickAction(private val activity: SettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onClick(view)
}
