package unnamed

import android.widget.Filter

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel

/**
 * Matches items whose name contains the query, ignoring case.
 */
class DrawsFilter(private val adapter: DrawsAdapter) : Filter() {

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        var charString: String
        charString = charSequence.toString()
        Logger.d("DRAW_ARRAY_SIZE", adapter.mDrawItemModel.size.toString())
        var items = adapter.filteredItems
        var mood: DrawsViewState? = null
        // An empty list is never filtered. Instead a placeholder is chosen from mode. DRAWING
        // mode while connected leaves the view state untouched.
        if (adapter.mDrawItemModel.size > 0) {
            val moodRestore = DrawsViewState.ITEM

            if (charString.isEmpty()) {
                items = adapter.mDrawItemModel
                mood = moodRestore
            } else {
                val filteredList: ArrayList<DrawsItemModel> = ArrayList()
                for (item in adapter.mDrawItemModel) {
                    val math: Boolean = item.name!!.lowercase().contains(charString.lowercase())
                    if (math) filteredList.add(item)
                }
                mood = if (filteredList.isNotEmpty()) moodRestore else DrawsViewState.NO_SEARCH_KEYWORD
                // Replaces the alias with a new list, so later addItem calls no longer reach
                // mDrawItemModel.
                items = filteredList
            }
        } else {
            if (adapter.mode == ContentType.DRAWING) {
                if (ConnectivityHelper.getInstance(adapter.context).isDisconnected)
                    mood = DrawsViewState.NO_CONNECTION
            } else if (adapter.mode == ContentType.FAVORITE) {
                mood = DrawsViewState.NO_FAVORITE
            }
        }

        val filterResults = FilterResults()
        filterResults.values = Pair(items, mood)
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        // The list and view state are handed to the adapter here, on the main thread;
        // performFiltering runs on a worker thread.
        @Suppress("UNCHECKED_CAST")
        val (items, mood) = filterResults.values as Pair<ArrayList<DrawsItemModel>, DrawsViewState?>
        adapter.filteredItems = items
        if (mood != null) adapter.setViewTypeSilently(mood)
        adapter.notifyDataSetChanged()
    }
}
