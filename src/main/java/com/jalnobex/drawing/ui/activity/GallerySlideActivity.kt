/*
 * Shows a swipeable full-screen gallery of image paths passed in the launching intent, with close,
 * share, edit and delete actions for the page on screen. onCreate binds views, then attaches
 * listeners, then reads the intent, so the pager exists before initData gives it an adapter.
 * imageList is shared state: the inner adapter reads it for page count and content, the counter
 * reads its size, and deletion shrinks it. imageFiles mirrors the same paths as File objects and
 * is used for sharing and for finding the file to delete.
 */
package com.jalnobex.drawing.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.codeisesay.drawcartoons.R

import java.io.File

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.AppHelper
import unnamed.ScreenMetrics
import unnamed.BackgroundTarget

class GallerySlideActivity : AppCompatActivity(),
        ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Replaced in initData by the intent's list, which is null when the "image_list_array" extra
     * is absent.
     */
    private var imageList: ArrayList<String>? = ArrayList<String>()
    private var initialPosition: Int = 0
    var mainContainer: RelativeLayout? = null
    private var adapter: PreviewPagerAdapter? = null
    /**
     * Filled in the same order as imageList, so one pager position indexes both lists; a delete
     * removes the matching entry from each.
     */
    private val imageFiles = ArrayList<File>()

    private var viewPager: ViewPager? = null
    private var countText: TextView? = null
    private var closeButton: ImageView? = null
    private var shareButton: ImageView? = null
    private var editButton: ImageView? = null
    private var deleteButton: ImageView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.changeStatusBarColor(this)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_gallery_slide)
        bindViews()
        setListeners()
        initData()
    }

    fun bindViews() {
        mainContainer = findViewById<View>(R.id.main_container) as RelativeLayout
        viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        countText = findViewById<View>(R.id.tv_count) as TextView
        closeButton = findViewById<View>(R.id.iv_close_gallery) as ImageView
        editButton = findViewById<View>(R.id.iv_edit_saved_signel_view) as ImageView
        deleteButton = findViewById<View>(R.id.iv_delete_saved_signel_view) as ImageView
        shareButton = findViewById<View>(R.id.iv_share_saved_signel_view) as ImageView

        // Loads the draw_bg drawable through Glide into a BackgroundTarget built for this
        // activity.
        val requestDrawable = Glide.with(this)
                .asDrawable()
        requestDrawable.load(R.drawable.draw_bg)
        requestDrawable.into(BackgroundTarget(this))
    }

    fun initData() {
        // Without extras no adapter is set and the pager stays empty.
        if (intent.extras != null) {
            imageList = intent.extras!!.getStringArrayList("image_list_array")
            initialPosition = intent.extras!!.getInt("item_position")

            if (imageList != null) {
                for (data in imageList!!) {
                    val file = File(data)
                    imageFiles.add(file)
                }
            }

            adapter = PreviewPagerAdapter()
            viewPager!!.adapter = adapter
            setCurrentItem(initialPosition)
        }

    }

    fun setListeners() {
        closeButton!!.setOnClickListener(this)
        shareButton!!.setOnClickListener(this)
        editButton!!.setOnClickListener(this)
        deleteButton!!.setOnClickListener(this)
        viewPager!!.addOnPageChangeListener(this)
    }

    /**
     * Finds the file whose name equals the text after the last "/" of imageList[position], e.g.
     * "/pics/a/b.png" gives "b.png", then removes the pager's current page and, once the loop
     * ends, deletes that file from storage.
     */
    fun showDeleteDialog(position: Int) {
        val dialog: Dialog
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialog)
        builder.setMessage(resources.getString(R.string.delete_draw_msg))
        builder.setPositiveButton(resources.getString(R.string.yes_label)) { dialog, which ->
            val fdelete = ArrayList<File>()
            for (file in imageFiles) {
                if (file.name == imageList?.get(position)!!.substring(imageList?.get(position)!!.lastIndexOf("/") + 1)) {
                    fdelete.add(file)
                    // removeItem shortens imageList by one before the bounds check below reads its
                    // size.
                    var currentItem = viewPager!!.currentItem
                    adapter?.removeItem(currentItem, viewPager!!.currentItem)
                    // When the removed page was the last one, the pager moves back one: with 3
                    // images and page 2 removed, the size drops to 2, 2 >= 2 holds, so page 1 is
                    // shown.
                    if (currentItem >= imageList!!.size) {
                        currentItem = imageList!!.size - 1
                        viewPager!!.adapter = adapter
                        viewPager!!.currentItem = currentItem
                        updateCounter(viewPager!!.currentItem)
                    }

                    // Deleting the only remaining image closes the gallery.
                    if (imageList!!.size == 0) {
                        finish()
                    }
                    break
                }
            }
            // Files are deleted and removed only after the search loop, so imageFiles is not
            // changed while it is being iterated.
            for (file in fdelete) {
                file.delete()
                imageFiles.remove(file)
            }
            dialog.cancel()
        }
        builder.setNegativeButton(resources.getString(R.string.no_label)) { dialog, which -> dialog.cancel() }
        dialog = builder.create()
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.show()
    }

    /**
     * The counter is drawn from initialPosition, which is the value initData passes here.
     */
    fun setCurrentItem(position: Int) {
        viewPager!!.setCurrentItem(position, false)
        updateCounter(initialPosition)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * The counter follows the position reported while scrolling; onPageSelected does nothing, so
     * this callback alone keeps the count current.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        updateCounter(position)
    }

    private fun updateCounter(position: Int) {
        // Shown as one-based position over total, e.g. position 0 of 5 images gives "1/5".
        countText!!.text = (position + 1).toString() + "/" + imageList!!.size
    }

    fun shareImage(position: Int) {
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app, or getUriForFile throws.
        var arrImages = FileProvider.getUriForFile(this@GallerySlideActivity, "${packageName}.provider", imageFiles.get(position))
        var shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("image/png")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,resources.getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(resources.getString(R.string.share_text), packageName))
        shareIntent.putExtra(Intent.EXTRA_STREAM, arrImages)
        // Lets the receiving app read the content URI of the shared file.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            // Any exception while starting the chooser is printed and the activity carries on.
            startActivity(Intent.createChooser(shareIntent, "Share With..."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the exit transition for this close before finish is called.
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.iv_close_gallery -> finish()
            R.id.iv_share_saved_signel_view -> shareImage(viewPager!!.currentItem)

            R.id.iv_edit_saved_signel_view -> {

                // A reversed copy is passed on; the list the pager reads keeps its order.
                startActivity(Intent(this, DrawingActivity::class.java)
                        .putExtra("item_position", viewPager!!.currentItem)
                        .putExtra("item_name", "Drawing")
                        .putStringArrayListExtra("image_list_array", imageList?.reversed()?.let { ArrayList(it) }))
            }

            // The dialog asks first; nothing is removed until the positive button is pressed.
            R.id.iv_delete_saved_signel_view -> showDeleteDialog(viewPager!!.currentItem)
        }
    }

    /**
     * An inner class, so it reads and changes the activity's imageList, viewPager and adapter
     * directly.
     */
    inner class PreviewPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is its inflated layout, as returned by instantiateItem.
            return view === obj
        }

        override fun getCount(): Int {
            return imageList!!.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Reassigning the adapter makes the pager rebuild its pages from the shortened list; the
         * caller passes the same index twice, so the image after the removed one moves into that
         * slot.
         */
        fun removeItem(iSelectedPositionToRemove: Int, iSelectedPositionToShow: Int) {
            imageList!!.removeAt(iSelectedPositionToRemove)
            notifyDataSetChanged()
            viewPager!!.adapter = adapter
            viewPager!!.currentItem = iSelectedPositionToShow
            updateCounter(viewPager!!.currentItem)
        }

        /**
         * Inflates one preview layout per page and has Glide load the path at that position, sized
         * to a square of ScreenMetrics.previewSize() and fit to centre.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(this@GallerySlideActivity)
            val layout = inflater.inflate(R.layout.image_fullscreen_preview, container, false)

            val imageView = layout.findViewById<View>(R.id.image_preview) as ImageView

            val options = RequestOptions()
            options.override(ScreenMetrics.previewSize(), ScreenMetrics.previewSize())
            options.fitCenter()

            var drawingView = Glide.with(this@GallerySlideActivity)
            val requestDrawable = drawingView.load(imageList!![position])

            requestDrawable.apply(options);
            requestDrawable.into(imageView);

            // A second set of options is built here but never applied to a request
            try {

                val options16xBitmap = RequestOptions()

                options16xBitmap.override(ScreenMetrics.previewSize(), ScreenMetrics.previewSize())
                options16xBitmap.fitCenter()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The layout must be added to the container here, since the pager only displays views
            // its adapter adds.
            container.addView(layout)
            return layout
        }
    }

    /**
     * Clears the pager's views and the image list, drops the adapter and requests a garbage
     * collection; any exception during this cleanup is ignored.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            viewPager?.removeAllViews()
            viewPager?.removeAllViewsInLayout()
            viewPager?.destroyDrawingCache()
            imageList?.clear()
            adapter = null
            Runtime.getRuntime().gc()
        } catch (ignored: Exception) {
        }

    }
}
