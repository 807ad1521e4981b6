/*
 * Writes each change of the switch under the key show_notification_preferences, so the stored
 * value follows the switch's latest state.
 */
package unnamed

import android.widget.CompoundButton

/** Stores the Settings notification switch. */
object NotificationCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.Companion.instance.setBoolean("show_notification_preferences", isChecked)
    }
}
