package unnamed

import android.view.View

/** A click listener that hands the clicked view to a one-argument function. */
class ClickFunctionWrapper(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
