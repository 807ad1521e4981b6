/*
 * Feeds a RecyclerView of saved image files and shows one of three displays depending on mode: one
 * row per file in ITEM mode, or a single placeholder row for NO_FILES or PERMISSION_DENIED.
 * getItemCount, getItemViewType and onCreateViewHolder all read mode, so switching displays means
 * changing mode through setMode or updateMode, which both rebind every row. removeAt switches to
 * NO_FILES on its own once the list is empty. Clicks on row controls and on the permission button
 * go to the one OnItemClickListener with the clicked view and the position. Binding a placeholder
 * row stores a callback that refresh() later calls to show its alert.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.codeisesay.drawcartoons.R
import com.jalnobex.rippleview.EasyRippleView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import java.io.File

/**
 * images is the caller's list, and addFile and removeAt change it in place.
 */
class GalleryAdapter(private val context: Context?, private val images: MutableList<File>, private val itemClickListener: GalleryAdapter.OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var refreshListener: OnRefreshListener? = null
    private var lastPosition = 0

    /**
     * A path is appended every time an ITEM row is bound, so a row that is bound again appends its
     * path again.
     */
    val pathList: ArrayList<String> = ArrayList()

    var mode = DrawsViewState.ITEM
        private set

    private fun setRefreshListener(listener: OnRefreshListener?) {
        this.refreshListener = listener
    }

    fun addFiles(files: Array<File>) {
        // Sorting changes the caller's array in place, ordering files by path. Each addFile then
        // notifies separately, once per file.
        files.sort()
        for (f in files) addFile(f)
    }

    /**
     * This has the same effect as updateMode.
     */
    fun setMode(typeMode: DrawsViewState) {
        this.mode = typeMode
        this.notifyDataSetChanged()
    }

    fun updateMode(newMode: DrawsViewState) {
        this.mode = newMode
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // A placeholder mode reports exactly one row, however many files images holds.
            DrawsViewState.NO_FILES, DrawsViewState.PERMISSION_DENIED -> 1
            else -> images.size
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Mode values 4 and 6 select the NO_FILES and PERMISSION_DENIED view types; every other
        // value gives ITEM's value.
        val viewState = when (mode.value) {
            4 -> DrawsViewState.NO_FILES
            6 -> DrawsViewState.PERMISSION_DENIED
            else -> DrawsViewState.ITEM
        }

        return viewState.value
    }

    inner class NoFilesViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alertParent: LinearLayout = itemView.findViewById<LinearLayout>(R.id.alert_parent)!!

        init {
            // The font is applied once when the holder is created, not on each bind.
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    inner class PermissionViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alertParent: LinearLayout = itemView.findViewById<LinearLayout>(R.id.alert_parent)!!
        val permissionIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_permission_denied_icon)!!
        val permissionLabel: TextView = itemView.findViewById<TextView>(R.id.tv_permission_denied_label)!!
        val permissionText: TextView = itemView.findViewById<TextView>(R.id.tv_permission_denied_text)!!
        val permissionButton: Button = itemView.findViewById<Button>(R.id.btn_permission_denied)!!

        init {
            AppHelper.applyDefaultFont(context, itemView as ViewGroup)
        }
    }

    fun addFile(file: File) {
        // The file is appended at the end and every row is rebound.
        images.add(file)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val last_position = lastPosition
        // The entry animation plays on every bind, including when a row scrolls back into view.
        val animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom)
        viewHolder.itemView.startAnimation(animation)
        lastPosition = position

        val callback: OnRefreshListener

        when (mode) {
            DrawsViewState.ITEM -> {
                // This cast only holds if the holder was created while mode was ITEM, which is why
                // every mode change goes through a full notify.
                val holder = viewHolder as GalleryViewHolder
                pathList.add(images[position].absolutePath)

                try {
                    // NO_CACHE skips the memory-cache lookup, so a file changed on disk is decoded
                    // again. fit() waits until the ImageView has been measured.
                    val loader = Picasso.with(context).load("file://" + images[position].absolutePath)
                    loader.fit().centerInside()
                    loader.memoryPolicy(MemoryPolicy.NO_CACHE)
                    loader.into(holder.thumbnail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // All four controls report the same bind-time position, and the listener tells
                // them apart by the view passed in.
                holder.contentContainer.setOnClickListener { itemClickListener?.onItemClick(it, position) }
                holder.editButton.setOnClickListener { itemClickListener?.onItemClick(it, position) }
                holder.deleteButton.setOnClickListener { itemClickListener?.onItemClick(it, position) }
                holder.shareButton.setOnClickListener { itemClickListener?.onItemClick(it, position) }
                // Returning here skips setRefreshListener, so any callback stored from an earlier
                // placeholder row stays in place.
                return
            }
            DrawsViewState.NO_FILES -> {
                var holder = viewHolder as NoFilesViewHolder
                callback = object : OnRefreshListener {
                    override fun onRefresh() {
                        holder.alertParent.visibility = View.VISIBLE
                    }
                }
            }
            DrawsViewState.PERMISSION_DENIED -> {
                var holder = viewHolder as PermissionViewHolder
                holder.permissionLabel.text = context!!.resources.getString(R.string.permission_denied_label)
                // permission_denied_text is used as a format string, with the app name as its
                // argument.
                holder.permissionText.text = String.format(context!!.resources.getString(R.string.permission_denied_text), context!!.resources.getString(R.string.app_name))

                holder.permissionButton.text = context!!.resources.getString(R.string.okay_accept)
                holder.permissionButton.setBackgroundDrawable(context.resources.getDrawable(R.drawable.btn_perms_bg))
                holder.permissionButton.setOnClickListener { itemClickListener?.onItemClick(it, position) }

                callback = object : OnRefreshListener {
                    override fun onRefresh() {
                        holder.alertParent.visibility = View.VISIBLE
                    }
                }
            }
            else -> return
        }
        // Only the callback from the most recently bound placeholder row is kept.
        this.setRefreshListener(callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // The view type comes from getItemViewType, so it picks the layout for the current mode.
        if (viewType == DrawsViewState.NO_FILES.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.no_files_found, parent, false)
            holder = NoFilesViewHolder(view)
        } else if (viewType == DrawsViewState.PERMISSION_DENIED.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.permission_denied, parent, false)
            holder = PermissionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_gallery_view, parent, false)
            holder = GalleryViewHolder(view)
        }

        return holder
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun removeAt(position: Int) {
        images.removeAt(position)
        // every row is rebound, so the rows below report their new positions
        notifyDataSetChanged()

        // Removing the last of one file drops images to 0; the mode switch then makes getItemCount
        // return 1 for the no-files row.
        if (images.size <= 0) updateMode(DrawsViewState.NO_FILES)
    }

    fun refresh() {
        if (refreshListener != null){
            // refresh() does nothing until a placeholder row has been bound.
            refreshListener!!.onRefresh()

    }
    }

    interface OnRefreshListener{
        fun onRefresh()
    }



    inner class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The three buttons and contentContainer use !!, so inflating a layout without one of
         * these ids throws. The other views may be null.
         */
        val deleteButton = view.findViewById<ImageView>(R.id.iv_delete_saved)!!
        val editButton = view.findViewById<ImageView>(R.id.iv_edit_saved)!!
        val shareButton = view.findViewById<ImageView>(R.id.iv_share_saved)!!
        val controlsLayout = view.findViewById<LinearLayout>(R.id.ll_saved_controlls)
        val thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
        val rippleLayout = view.findViewById<EasyRippleView>(R.id.ripple_layout)
        val contentContainer = view.findViewById<RelativeLayout>(R.id.content_container)!!
    }
}
