package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Sets a typeface from the app's assets on a view and, for a ViewGroup, on every TextView inside it. */
object FontApplier {
    fun applyFont(context: Context?, view: View, font: String) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyFont(context, view.getChildAt(i), font)
            }
        } else {
            applyFontToView(context, view, font)
        }
    }

    fun applyFontToView(context: Context?, view: View, font: String) {
        if (context != null && view is TextView) {
            view.typeface = Typeface.createFromAsset(context.assets, font)
        }
    }
}
