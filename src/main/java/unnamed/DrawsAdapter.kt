/*
 * Shows drawing categories in a RecyclerView, or a single placeholder row for no connection, no
 * data, no favorites or no search match. The field viewType decides the row count, the holder type
 * and the bind branch, and it applies to every row at once. The rows come from filteredItems,
 * which starts as the same list object as mDrawItemModel; DrawsFilter later swaps in another list
 * and sets the state. Tapping a category's button may show an interstitial ad and then opens
 * DrawingActivity with that item's steps. The placeholder rows route taps through refresh() to the
 * current RefreshListener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.core.AdMobHandler
import com.jalnobex.adconsent.ui.UserConsent
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel
import com.jalnobex.drawing.ui.activity.DrawingActivity
import com.jalnobex.drawing.ui.activity.MainActivity

import java.net.URI
import java.util.Locale

class DrawsAdapter(val context: Context?, var mDrawItemModel: ArrayList<DrawsItemModel>, private val listenerType: ListenerType) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Every position shares this one state, so any placeholder state yields exactly one row.
     */
    private var viewType = DrawsViewState.ITEM
    /**
     * The init block points this at mDrawItemModel, so addItem and removeAll change that list too
     * until a filter assigns a different one.
     */
    var filteredItems: ArrayList<DrawsItemModel> = ArrayList()
    var mode: ContentType = ContentType.DRAWING
    /**
     * Set by setError and shown by the NO_ITEM row.
     */
    private var errorText: String? = null
    private var adMobHandler: AdMobHandler
    /**
     * Called by refresh(); binding a NO_FAVORITE row overwrites it.
     */
    var listener: RefreshListener? = null
    /**
     * Only DRAWINGLISTENER makes the how-to-draw button take part in interstitial toggling.
     */
    private var activeListener: ListenerType

    init {
        filteredItems = mDrawItemModel
        // The ad handler takes its app and interstitial unit IDs from resources, takes its request
        // from the user's consent, and has test ads turned off.
        adMobHandler = AdMobHandler.Builder()
                .setContext(context).setDebugTestAds(false)
                .setAppUnitId(AppContext.resources.getString(R.string.google_ad_app_unit_id))
                .setInterstitialUnitId(AppContext.resources.getString(R.string.google_ad_interstitial_unit_id))
                .setAdRequest(UserConsent.getAdRequest(context))
                .build()
        activeListener = listenerType
    }

    /**
     * Each item goes through addItem, so a list of n items triggers n full notifyDataSetChanged
     * calls.
     */
    fun addItems(items: ArrayList<DrawsItemModel>) {
        items.forEach { addItem(it) }
    }

    fun addItem(item: DrawsItemModel) {
        filteredItems.add(item)
        notifyDataSetChanged()
    }

    fun setViewType(typeMode: DrawsViewState) {
        viewType = typeMode
        notifyDataSetChanged()
    }

    /**
     * Does not notify; DrawsFilter.publishResults calls this and then notifies once itself.
     */
    fun setViewTypeSilently(typeMode: DrawsViewState) {
        viewType = typeMode
    }

    /**
     * Each call builds a new DrawsFilter that reads and writes this adapter's lists and state.
     */
    override fun getFilter(): Filter {
        return DrawsFilter(this)
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            DrawsViewState.NO_CONNECTION,
            DrawsViewState.NO_ITEM,
            DrawsViewState.NO_FAVORITE,
            DrawsViewState.NO_SEARCH_KEYWORD -> 1
            else -> filteredItems.size
        }
    }

    /**
     * The position is ignored. Values 1, 2, 3 and 5 pick a placeholder state, and any other value
     * gives ITEM's value, which onCreateViewHolder then matches.
     */
    override fun getItemViewType(position: Int): Int {
        val viewState = when (viewType.value) {
            1 -> DrawsViewState.NO_CONNECTION
            2 -> DrawsViewState.NO_ITEM
            3 -> DrawsViewState.NO_FAVORITE
            5 -> DrawsViewState.NO_SEARCH_KEYWORD
            else -> DrawsViewState.ITEM
        }
        return viewState.value
    }

    /**
     * This viewType is the int from getItemViewType, not the adapter's field of the same name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            DrawsViewState.NO_CONNECTION.value -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.no_network_found, parent, false)
                NoConnectionViewHolder(v)
            }
            DrawsViewState.NO_ITEM.value -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.no_data_found, parent, false)
                NoDataViewHolder(v)
            }
            DrawsViewState.NO_FAVORITE.value -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.no_favorite_found, parent, false)
                NoFavoriteViewHolder(v)
            }
            DrawsViewState.NO_SEARCH_KEYWORD.value -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.no_search_keyword_found, parent, false)
                NoSearchViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.draws_category_item, parent, false)
                CategoryViewHolder(v)
            }
        }
    }

    private var lastPosition = 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The animation restarts on every bind and is cleared when the view detaches.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom)
        viewHolder.itemView.startAnimation(animation)
        lastPosition = position

        when (viewType) {
            DrawsViewState.ITEM -> {
                // The cast holds because onCreateViewHolder builds a CategoryViewHolder for the
                // ITEM value.
                val nbHolder = viewHolder as CategoryViewHolder
                val item = filteredItems[position]

                nbHolder.nameView.text = item.name
                nbHolder.nameView.textSize = 15F

                // A new horizontal layout manager and a new DrawStepsAdapter are made on every
                // bind; item.name!! throws if the name is null.
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                linearLayoutManager.isSmoothScrollbarEnabled = false
                assert(nbHolder.recyclerView != null)
                nbHolder.recyclerView.layoutManager = linearLayoutManager

                val drawStepsAdapter = DrawStepsAdapter(context, item.name!!, filteredItems[position])
                nbHolder.recyclerView.adapter = drawStepsAdapter
                nbHolder.progressBar.visibility = View.GONE

                // In DRAWINGLISTENER mode the shared InterstitialToggle flag alternates. When it
                // is true, the first tap resets it to false and shows the ad if one has loaded;
                // the next tap only sets it back to true. So at most every other tap shows an ad.
                nbHolder.howToDrawButton.setOnClickListener {
                    if (activeListener == ListenerType.DRAWINGLISTENER) {
                        if (InterstitialToggle.showInterstitialAd) {
                            InterstitialToggle.showInterstitialAd = false
                            if (adMobHandler.interstitialIsLoaded) AppHelper.showInterstitialAd((context as Activity), adMobHandler)
                        } else InterstitialToggle.showInterstitialAd = true
                    }
                    // DrawingActivity gets start position 0, the item name and the item's list of
                    // step images.
                    val intent = Intent(context, DrawingActivity::class.java).apply {
                        putExtra("item_position", 0)
                        putExtra("item_name", item.name)
                        putStringArrayListExtra("image_list_array", item.steps)
                    }
                    // Nothing starts when context is null.
                    context?.startActivity(intent)
                }
            }

            DrawsViewState.NO_ITEM -> {
                // The error text may be null if setError was never called.
                val b: NoDataViewHolder = viewHolder as NoDataViewHolder
                b.noDataView.text = errorText
                b.itemView.setOnClickListener(NoDataClickListener(this))
            }

            DrawsViewState.NO_CONNECTION -> {
                val b: NoConnectionViewHolder = viewHolder as NoConnectionViewHolder
                // When online the tap runs refresh(); otherwise it only shows a toast asking the
                // user to check the connection.
                b.itemView.setOnClickListener { if (ConnectivityHelper.getInstance(context).isOnline) refresh() else context?.let { AppHelper.toastMessage(it, it.getString(R.string.message_please_check_internet)) } }
            }

            DrawsViewState.NO_FAVORITE -> {
                viewHolder as NoFavoriteViewHolder
                // The listener casts context to MainActivity, so a different host throws
                // ClassCastException on refresh.
                listener = object : RefreshListener {
                    override fun onRefresh() {
                        (context as MainActivity).loadFavoriteItem()
                        context.setNavigationPosition(ContentType.FAVORITE)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Clearing the animation keeps a recycled view from carrying a running animation into its next
     * bind.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * Each holder's lookups use !!, so a layout without one of these ids throws during
     * construction; each holder also applies the default font to its root in init.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_draw_name)!!
        private val badgeView: TextView = itemView.findViewById<TextView>(R.id.tv_draw_badge)!!
        val howToDrawButton: Button = itemView.findViewById<Button>(R.id.btn_how_to_draw)!!
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_draws)!!
        val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)!!

        init {
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    inner class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noDataView: TextView = itemView.findViewById<TextView>(R.id.tv_no_data)!!

        init {
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    inner class NoConnectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var alertParent: LinearLayout = itemView.findViewById<LinearLayout>(R.id.alert_parent)!!
        private var noConnectionImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_no_connection)!!

        init {
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    inner class NoFavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alertParent: LinearLayout

        init {
            alertParent = itemView.findViewById<LinearLayout>(R.id.alert_parent)!!
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    inner class NoSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    /**
     * Unless a filter has replaced filteredItems, this also empties mDrawItemModel.
     */
    fun removeAll() {
        filteredItems.clear()
        notifyDataSetChanged()
    }

    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * When no listener has been set, this does nothing.
     */
    fun refresh() {
        if (listener != null) listener!!.onRefresh()
    }

    /**
     * The quoted server host followed by a colon is masked, and the text is logged only when that
     * replacement happens. Then the text is uppercased and stored, and the state changes to
     * NO_ITEM with a notify. For example, {"<host>":"timeout"} becomes {"*******""TIMEOUT"}.
     */
    fun setError(error: String) {
        var errorText = error
        val serverDomainName: String = URI("https://backend.example/").host
        val pattern = "\"$serverDomainName\":"
        val hidePattern = "\"*******\""
        if (errorText.contains(pattern)) {
            errorText = errorText.replace(pattern, hidePattern)
            Logger.d("FAILURE", errorText)
        }
        errorText = errorText.uppercase(Locale.getDefault())

        this.errorText = errorText
        setViewType(DrawsViewState.NO_ITEM)
    }

    companion object {
        @JvmStatic
        fun getContext(adapter: DrawsAdapter): Context? = adapter.context

        @JvmStatic
        fun getAdMobHandler(adapter: DrawsAdapter): AdMobHandler = adapter.adMobHandler
    }
}
