/*
 * Receives the asynchronous result of a request for drawing items and updates the fragment's
 * adapter. A successful, non-empty list is rebuilt with each item's steps reversed, added to the
 * adapter and shown in item mode. Any other response, or a failure, shows the no-connection state
 * when the device is offline and an error message otherwise. Both callbacks hide the shimmer at
 * the end.
 */
package unnamed

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DrawsCallbackImpl(private val fragment: DrawsFragment): Callback<@JvmSuppressWildcards List<DrawsItemModel>> {

    override fun onResponse(call: Call<List<DrawsItemModel>>, response: Response<List<DrawsItemModel>>) {
        Logger.d("SERVER_RESPONSE", response.isSuccessful.toString())
        // A successful but empty list falls to the else branch, so it shows as no connection or as
        // an error carrying the response message.
        if (response.isSuccessful && !response.body()!!.isEmpty()) {
            // draw by last step
            val steps = response.body() as ArrayList<DrawsItemModel>
            val cleanSteps: ArrayList<DrawsItemModel> = ArrayList()
            var i = 0
            val size = steps.size
            while (i < size) {
                val itemSteps = steps[i].steps
                // Reverses the list in place, so steps [a, b, c] reach the new model as [c, b, a]
                // and the last step comes first.
                itemSteps.reverse()
                cleanSteps.add(DrawsItemModel(
                        steps[i].name!!,
                        itemSteps
                ))
                i++
            }
            fragment.adapter?.addItems(cleanSteps)
            fragment.adapter?.setViewType(DrawsViewState.ITEM)
        }else {
            if (ConnectivityHelper.getInstance(fragment.context!!).isDisconnected) {
                fragment.adapter?.setViewType(DrawsViewState.NO_CONNECTION)
            }else {
                fragment.adapter?.setError(response.message())
            }
        }
        fragment.shimmerHandle?.hide()
    }

    override fun onFailure(call: Call<List<DrawsItemModel>>, t: Throwable) {
        if (ConnectivityHelper.getInstance(fragment.context).isDisconnected) {
            fragment.adapter?.setViewType(DrawsViewState.NO_CONNECTION)
        }else {
            // If the throwable has no message, toString() on the null gives the text "null".
            fragment.adapter?.setError(t.message.toString())
        }
        fragment.shimmerHandle?.hide()
    }

}
