package unnamed

import android.content.DialogInterface

import com.jalnobex.drawing.ui.activity.SettingsActivity

/** "Yes" of the clear-cache dialog: clears the cache folder. */
class ClearCacheConfirmListener(private val activity: SettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        SettingsActivity.launchClearCache(activity)
    }
}
