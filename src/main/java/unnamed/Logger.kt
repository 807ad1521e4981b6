/*
 * Thin wrappers over android.util.Log that accept a null message and log it as the text null.
 */
package unnamed

import android.util.Log

object Logger {
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun e(tag: String, msg: String?, tr: Throwable?) {
        Log.e(tag, msg.toString(), tr)
    }
}
