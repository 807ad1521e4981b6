/*
 * Answers whether the device has a usable network by asking the system connectivity service
 * through a context that the companion object keeps statically. Callers get the one shared
 * instance from getInstance, which first replaces the stored context, so each getter uses the
 * context passed in most recently. Each getter also caches its answer in connected for later
 * calls.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

class ConnectivityHelper {

    var connectivityManager: ConnectivityManager? = null
    var connected = false


    val isDisconnected: Boolean
        get() {
            try {
                // With no stored context this throws. The catch then falls back to the last cached
                // connected value, which is false until a check succeeds, so isDisconnected
                // reports true and isOnline reports false.
                connectivityManager = (mContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
                        ?: throw NullPointerException()) as ConnectivityManager
                val networkInfo = connectivityManager?.activeNetworkInfo
                connected = networkInfo != null && networkInfo.isAvailable &&
                        networkInfo.isConnected
                return !connected

            } catch (e: Exception) {
                println("CheckConnectivity Exception: " + e.message)
                Log.v("connectivity", e.toString())
            }

            return !connected
        }

    val isOnline: Boolean
        get() {
            try {
                connectivityManager = (mContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
                        ?: throw NullPointerException()) as ConnectivityManager
                val networkInfo = connectivityManager?.activeNetworkInfo
                connected = networkInfo != null && networkInfo.isAvailable &&
                        networkInfo.isConnected
                return connected

            } catch (e: Exception) {
                println("CheckConnectivity Exception: " + e.message)
                Log.v("connectivity", e.toString())
            }

            return connected
        }

    companion object {
        /**
         * the shared ConnectivityHelper object.
         */
        private val mInstance = ConnectivityHelper()
        /**
         * the context object
         */
        private var mContext: Context? = null

        fun setAppContext(context: Context?) {
            mContext = context
        }

        /**
         * Passing null clears the stored context, so later checks fall back to the cached value.
         */
        fun getInstance(context: Context?): ConnectivityHelper {
            setAppContext(context)
            return mInstance
        }
    }

}
