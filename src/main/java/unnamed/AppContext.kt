package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

/** The application context, set once by DrawingApplication before any screen runs. */
object AppContext {
    lateinit var context: Context

    val resources: Resources
        get() = context.resources

    val assets: AssetManager
        get() = context.assets

    fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
}
