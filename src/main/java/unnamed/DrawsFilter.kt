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
        // An empty list is never filtered. Instead a placeholder is chosen from mode. DRAWING
        // mode while connected leaves the view state untouched.
        if (adapter.mDrawItemModel.size > 0) {
            val moodRestore = DrawsViewState.ITEM

            if (charString.isEmpty()) {
                adapter.filteredItems = adapter.mDrawItemModel
                adapter.setViewTypeSilently(moodRestore)
            } else {
                val filteredList: ArrayList<DrawsItemModel> = ArrayList()
                for (item in adapter.mDrawItemModel) {
                    val math: Boolean = item.name!!.lowercase().contains(charString.lowercase())
                    if (math) filteredList.add(item)
                }
                val mood = if (filteredList.isNotEmpty()) moodRestore else DrawsViewState.NO_SEARCH_KEYWORD
                adapter.setViewTypeSilently(mood)
                // Replaces the alias with a new list, so later addItem calls no longer reach
                // mDrawItemModel.
                adapter.filteredItems = filteredList
            }
        } else {
            if (adapter.mode == ContentType.DRAWING) {
                if (ConnectivityHelper.getInstance(adapter.context).isDisconnected)
                    adapter.setViewTypeSilently(DrawsViewState.NO_CONNECTION)
            } else if (adapter.mode == ContentType.FAVORITE) {
                adapter.setViewTypeSilently(DrawsViewState.NO_FAVORITE)
            }
        }

        val filterResults = FilterResults()
        filterResults.values = adapter.filteredItems
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        // Notifies on the main thread for every query; performFiltering runs on a worker thread.
        adapter.notifyDataSetChanged()
    }
}
