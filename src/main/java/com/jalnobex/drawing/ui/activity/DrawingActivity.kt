/*
 * Runs a step-by-step drawing screen: a ViewPager shows the tutorial images passed in the intent,
 * and a PaintingView inside a Zoom container takes the user's strokes. onCreate reads the extras,
 * reverses the image list, binds every view and attaches a separate listener object to each
 * button, passing this activity to each one. It then selects the DRAW tool and loads brush
 * settings from AppPreferences. The tool, stroke size, colour and opacity fields are shared
 * between this class, its dialogs and those listeners, and the companion object gives the
 * listeners access to private members. View binding happens only when the intent carries extras,
 * so most view fields stay null without them.
 */
package com.jalnobex.drawing.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.core.AdMobHandler
import com.jalnobex.adconsent.listener.enums.CustomAdSize
import com.jalnobex.adconsent.ui.UserConsent
import com.jalnobex.adconsent.widget.CustomAdView
import com.jalnobex.drawing.paint.PaintingView
import com.jalnobex.drawing.paint.Zoom
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel
import com.jalnobex.adconsent.widget.CenteredToolbar
import com.larswerkman.holocolorpicker.OpacityBar

import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

import unnamed.DrawingButtonAction
import unnamed.DrawingActivityClickListener
import com.bumptech.glide.Glide
import unnamed.FileComparators
import unnamed.FileFilters
import unnamed.FontApplier
import unnamed.AppHelper
import unnamed.AppPreferences
import unnamed.DrawsDatabaseHelper
import unnamed.Logger
import unnamed.OnClickFunctionReference
import unnamed.ScaleAnimator
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.HideToolbarRunnable
import unnamed.DrawingPagerAdapter
import unnamed.UndoClickListener
import unnamed.RedoClickListener
import unnamed.PrevClickListener
import unnamed.NextClickListener
import android.support.v4.view.ViewCompat
import unnamed.FavoriteClickListener
import unnamed.BackClickListener
import unnamed.OptionsClickListener
import unnamed.PencilClickListener
import unnamed.EraserClickListener
import unnamed.ColorClickListener
import unnamed.StrokeClickListener
import unnamed.ActivityClickListener
import unnamed.ShowDrawImageClickListener
import unnamed.PermissionDialogClickListener
import unnamed.ClickFunctionWrapper
import unnamed.ApplyColorClickListener
import unnamed.CancelDialogClickListener
import unnamed.OnDrawChangedListener
import unnamed.SizeSeekBarListener
import unnamed.OpacitySeekBarListener
import com.bumptech.glide.request.RequestOptions
import unnamed.BrushOpacityListener
import com.larswerkman.holocolorpicker.ColorPicker
import unnamed.CancelDialogListener
import unnamed.ShowToolbarRunnable

/**
 * Implements several listener interfaces itself. Drawing changes, page changes and system UI
 * visibility are reported back here, while most button clicks go to dedicated listener classes.
 */
class DrawingActivity : AppCompatActivity(), View.OnClickListener, View.OnSystemUiVisibilityChangeListener, OnDrawChangedListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    /**
     * Active editing tool. DRAW and ERASE enable the painting view and disable zoom; NONE does the
     * opposite (see setTool).
     */
    enum class EditMode {
        NONE, DRAW, ERASE
    }

    /**
     * Navigation request for setNavigation: NEXT and PREV move the pager by one page, while NONE
     * only disables the prev button.
     */
    enum class PageNav {
        NONE, NEXT, PREV
    }

    /**
     * Pager that shows the reversed imageList through DrawingPagerAdapter; its page changes are
     * reported to onPageSelected.
     */
    private var pager: ViewPager? = null
    /**
     * Image view that receives the draw_bg background through Glide in loadBackground.
     */
    private var previewImage: ImageView? = null

    /**
     * Layout of the stroke dialog, inflated again on every showStrokeDialog call and cleared in
     * onDestroy.
     */
    private var dialogView: View? = null
    private var sizeSeekBar: SeekBar? = null
    /**
     * These three labels are looked up from dialogView in showStrokeDialog and are public so
     * listener classes constructed with this activity can reach them.
     */
    var imageOpacityText: TextView? = null
    var penBrushOpacityText: TextView? = null
    var penEraseSizeText: TextView? = null
    private var opacitySeekBar: SeekBar? = null
    private var opacityBar: OpacityBar? = null
    /**
     * Colour picker of the most recent colour dialog; each showColorDialog call replaces it with a
     * new instance.
     */
    var colorPicker: ColorPicker? = null

    private var paintingView: PaintingView? = null
    private var zoom: Zoom? = null
    private var drawSize: Int = 5
    /**
     * Holds the size preference for the current tool (pen size for DRAW, eraser size for ERASE),
     * whatever the name suggests; applyBrushSettings copies it into strokeSize.
     */
    var eraseSize: Int = 5
    /**
     * Loaded from the "color_picker_preferences" preference in applyBrushSettings and pushed to
     * the painting view.
     */
    var strokeColor: Int = 0
    /**
     * Brush size last sent to the painting view; it also seeds the size seek bar in the stroke
     * dialog.
     */
    var strokeSize: Int = 0
    /**
     * Starts at 255 and seeds the image-opacity seek bar and its label in the stroke dialog.
     */
    var imageOpacity: Int = 255
    /**
     * Flipped by toggleFullScreen; true means the toolbar is hidden.
     */
    private var fullScreen: Boolean = false

    /**
     * Readable from outside but written only by setTool. setTool(NONE) leaves it unchanged, so
     * after switching to NONE it still holds the previous DRAW or ERASE value.
     */
    var tool: EditMode? = EditMode.NONE
        private set
    private var extras: Bundle? = null
    /**
     * Start page from the "item_position" extra, defaulting to 0; it indexes the list after the
     * list is reversed.
     */
    private var itemPosition: Int = 0
    /**
     * Used as the favourites key, the toolbar title and the prefix of saved PNG names.
     */
    private var itemName: String? = null
    /**
     * Replaced in onCreate by the "image_list_array" extra, which can be null, and then reversed
     * in place.
     */
    private var imageList: ArrayList<String>? = ArrayList()

    /**
     * fileList and filePaths are filled together by loadSavedFiles, so the same index refers to
     * the same file in both.
     */
    private val fileList = ArrayList<File>()
    private val filePaths = ArrayList<String>()

    // To get current saved files
    private var savedFiles: Array<File>? = null

    /**
     * Favourites store keyed by itemName; it is queried and updated by toggleFavorite and
     * updateFavoriteIcon.
     */
    private var favorites: DrawsDatabaseHelper? = null
    /**
     * Set in onCreateOptionsMenu; addFavoriteMenuItem requires it to be non-null.
     */
    private var menu: Menu? = null
    /**
     * favoriteView is inflated in onCreate only so that favoriteIcon can serve as the action view
     * of the favourite menu item.
     */
    private var favoriteView: View? = null
    private var favoriteIcon: ImageView? = null


    /**
     * Built in onCreate from string resources; it loads the banner into mCustomAdView.
     */
    private var adMobHandler: AdMobHandler? = null

    /**
     * Released and set to null in onDestroy.
     */
    private var pagerAdapter: DrawingPagerAdapter? = null
    private var containerAll: LinearLayout? = null
    var menuSection: LinearLayout? = null
    private var pencilButton: ImageButton? = null
    private var colorButton: ImageButton? = null
    private var eraserButton: ImageButton? = null
    private var strokeButton: ImageButton? = null
    private var clearButton: ImageButton? = null
    private var saveButton: ImageButton? = null
    private var exitFullScreenButton: ImageButton? = null
    private var showDrawImageButton: ImageButton? = null
    private var optionsButton: ImageButton? = null
    private var prevButton: Button? = null
    private var nextButton: Button? = null
    private var undoButton: ImageView? = null
    private var redoButton: ImageView? = null
    private var stepsText: TextView? = null
    /**
     * Paused, resumed and destroyed together with the activity lifecycle.
     */
    private var mCustomAdView: CustomAdView? = null
    /**
     * Slid out of view and back by hideToolbar and showToolbar.
     */
    private var mToolbar: CenteredToolbar? = null


    /**
     * Set to the intrinsic width of the circle drawable each time showStrokeDialog runs.
     */
    private var size: Int = 0


    // TODO: STAR============================================================== Custom Methods
    /**
     * Method used to toggle add/remove state of item to favorite list
     */
    fun toggleFavorite() {
        // Checks the database by name, then updates the heart icon in the same branch, so the icon
        // matches the new state without calling updateFavoriteIcon.
        if (favorites!!.existsByName(itemName)) {
            favorites?.remove(itemName)

            favoriteIcon?.setImageDrawable(resources.getDrawable(R.drawable.icon_heart_outline))
        } else {
            // onCreate already reversed imageList once, so a reversed copy stores the steps in the
            // order they arrived in the intent.
            favorites?.saveDraw(DrawsItemModel(itemName!!, ArrayList(imageList!!.reversed())))

            favoriteIcon?.setImageDrawable(resources.getDrawable(R.drawable.icon_heart_active))
        }
    }

    /**
     * Returns true only when both read and write external storage permissions are granted;
     * listener classes reach it through callHasStoragePermissions.
     */
    private fun hasStoragePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Loads the draw_bg resource center-cropped into previewImage; previewImage must already be
     * bound, which onCreate ensures by calling this after findViewById.
     */
    private fun loadBackground() {
        val options = RequestOptions()
        options.centerCrop()
        val request = Glide.with(this).load(R.drawable.draw_bg)
        request.apply(options)
        request.transition(DrawableTransitionOptions())
        request.into(previewImage!!)
    }

    /**
     * Sets the heart to active or outline from the database state; onCreate calls it once so the
     * menu icon starts out correct.
     */
    private fun updateFavoriteIcon() {
        if (favorites!!.existsByName(itemName)) {
            favoriteIcon?.setImageDrawable(resources.getDrawable(R.drawable.icon_heart_active))
        } else {
            favoriteIcon?.setImageDrawable(resources.getDrawable(R.drawable.icon_heart_outline))
        }
    }

    /**
     * Up to API 16 (JELLY_BEAN) the folder sits under the app's internal files directory; on later
     * versions it sits under the public Pictures directory. The folder name is appName, so a label
     * "My App" gives ".../Pictures/MyApp".
     */
    private val savePath: String
        get() {
            var str = ""
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                str = this.filesDir.toString()
            else
                str = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).toString()
            return str + File.separator + appName
        }


    /**
     * Slides the toolbar up by exactly its own height and switches the full-screen button to the
     * normal-screen icon. HideToolbarRunnable runs 200 ms later, after the 200 ms animation would
     * have had time to play.
     */
    private fun hideToolbar() {
        mToolbar!!.animate().translationY(-mToolbar!!.height.toFloat()).setInterpolator(AccelerateInterpolator(2F)).start()
        exitFullScreenButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.icon_normal_screen))
        Handler().postDelayed(HideToolbarRunnable(this), 200)

    }

    /**
     * Reads the size preference for the current tool; for NONE eraseSize keeps its old value. It
     * then copies that value to strokeSize and sends size and colour to the painting view. For
     * example, with tool ERASE and an eraser preference of 20, strokeSize becomes 20. paintingView
     * must be bound, because invalidate uses !!.
     */
    private fun applyBrushSettings() {
        when (tool) {
            EditMode.DRAW -> eraseSize = AppPreferences.Companion.instance.getInt("pen_size_preferences")
            EditMode.ERASE -> eraseSize = AppPreferences.Companion.instance.getInt("eraser_size_preferences")
            else -> {
            }
        }

        strokeColor = AppPreferences.Companion.instance.getColor("color_picker_preferences")
        strokeSize = eraseSize
        paintingView?.setSize(strokeSize, 0)
        paintingView?.strokeColor = strokeColor
        paintingView!!.invalidate()
        Logger.d("PAINT_COLOR", paintingView?.strokeColor.toString())
    }


    /**
     * Returns true only for MEDIA_MOUNTED, so read-only or removed storage counts as unavailable.
     */
    private fun isExternalStorageMounted(): Boolean {

        val state = android.os.Environment.getExternalStorageState()
        return if (android.os.Environment.MEDIA_MOUNTED == state) {
            true
        } else {
            false
        }
    }

    /**
     * Both lists are cleared first, so an unmounted card or a missing folder leaves them empty
     * instead of stale. Any exception is printed and leaves the lists with whatever was added
     * before it.
     */
    private fun loadSavedFiles() {
        fileList.clear()
        filePaths.clear()
        try {

            val state = android.os.Environment.getExternalStorageState()
            if (android.os.Environment.MEDIA_MOUNTED != state)
                return

            val root = File(savePath)

            if (!root.exists())
                return

            savedFiles = null
            // listFiles returns null when the path is not a readable directory; the sort then
            // throws and the catch leaves both lists empty.
            savedFiles = root.listFiles(FileFilters.SAVED_FILES as FileFilter)

            // Sorting before the loop gives fileList and filePaths the order defined by
            // FileComparators.SAVED_FILES.
            Arrays.sort(savedFiles, FileComparators.SAVED_FILES)


            for (file: File in savedFiles!!) {
                fileList.add(file)
                filePaths.add(file.getAbsolutePath())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds the favourite item at order 100, always shown as an action. favoriteIcon is its action
     * view, so taps are handled by the FavoriteClickListener set on that icon in onCreate.
     */
    private fun addFavoriteMenuItem() {
        val item = menu!!.add(0, R.id.add_fav, 100, resources.getString(R.string.add_favorite))
        item.setIcon(R.drawable.icon_heart_outline)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setActionView(favoriteIcon)
    }

    /**
     * Builds the dialog in code: a ScrollView wraps a vertical layout holding the picker and a row
     * of Apply and Cancel buttons. The picker starts at the painting view's current stroke colour.
     * Apply is handled by ApplyColorClickListener with this activity and the dialog; Cancel only
     * gets the dialog.
     */
    fun showColorDialog() {
        val dialog = Dialog(this)

        val scrollView = ScrollView(this)
        val scrollLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        colorPicker = ColorPicker(this)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        colorPicker?.setColor(paintingView!!.strokeColor)

        val buttonLayout = LinearLayout(this)
        buttonLayout.orientation = LinearLayout.HORIZONTAL
        buttonLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val confirmButton = Button(this)
        val cancelButton = Button(this)

        val confirmLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Both buttons get weight 1 and the same width spec, so they split the row into equal
        // halves.
        confirmLp.weight = 1f
        confirmButton.text = resources.getString(R.string.apply_label)
        confirmButton.setBackgroundColor(Color.TRANSPARENT)

        val cancelLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        cancelLp.weight = 1f
        cancelButton.text = resources.getString(R.string.cancel_label)
        cancelButton.setBackgroundColor(Color.TRANSPARENT)

        buttonLayout.addView(confirmButton, confirmLp)
        buttonLayout.addView(cancelButton, cancelLp)

        linearLayout.addView(colorPicker, lp)
        linearLayout.addView(buttonLayout)

        scrollView.addView(linearLayout, scrollLayoutParams)

        confirmButton.setOnClickListener(ApplyColorClickListener(this, dialog))

        cancelButton.setOnClickListener(CancelDialogClickListener(dialog))

        dialog.setContentView(scrollView)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.show()

    }

    /**
     * DRAW and ERASE turn zoom off, enable the painting view, pass mode 0 or 1, and dim the other
     * tool button to 0.4 alpha. NONE turns zoom on and disables the painting view, but changes
     * neither the tool field nor the button alpha. In every case brush settings are reloaded
     * afterwards, and any exception is only printed.
     */
    fun setTool(newTool: EditMode) {

        try {

            when (newTool) {
                EditMode.DRAW -> {
                    tool = EditMode.DRAW
                    zoom?.setZoom(false)
                    paintingView?.isEnabled = true
                    paintingView?.setMode(0)
                    ViewCompat.setAlpha(eraserButton, 0.4f)
                    ViewCompat.setAlpha(pencilButton, 1f)

                }
                EditMode.ERASE -> {
                    tool = EditMode.ERASE
                    zoom?.setZoom(false)
                    paintingView?.isEnabled = true
                    paintingView?.setMode(1)
                    ViewCompat.setAlpha(pencilButton, 0.4f)
                    ViewCompat.setAlpha(eraserButton, 1f)

                }
                EditMode.NONE -> {
                    zoom?.setZoom(true)
                    paintingView?.isEnabled = false
                }

            }
            applyBrushSettings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the pager for NEXT and PREV and adjusts button state. The pager change also triggers
     * onPageSelected, which recomputes both buttons from the new index.
     */
    fun setNavigation(nav: PageNav) {

        when (nav) {
            PageNav.NONE -> {
                ViewCompat.setAlpha(prevButton, 0.4f)
                prevButton?.isEnabled = false
            }
            PageNav.NEXT -> {
                val current_item = pager!!.currentItem
                var next_item = current_item + 1

                if (current_item + 1 > 0) {
                    ViewCompat.setAlpha(prevButton, 1f)
                    prevButton?.isEnabled = true
                }
                next_item++


                Logger.d("DRAW_POSITION", "CURRENT_ITEM >> " + next_item + " ITEM_SIZE >>" + imageList!!.size)

                pager!!.setCurrentItem(current_item + 1)

                // The new page is current_item + 1, so this disables next when that page is the
                // last; for example, with 5 images, moving from 3 to 4 disables it.
                if (current_item + 2 == imageList!!.size) {
                    ViewCompat.setAlpha(nextButton, 0.4f)
                    nextButton?.isEnabled = false
                }
            }
            PageNav.PREV -> {
                val current_item = pager!!.currentItem
                val prev_item = current_item - 1
                // Disables prev when the page being moved to is index 0 or below, for example when
                // moving from 1 to 0.
                if (prev_item <= 0) {

                    ViewCompat.setAlpha(prevButton, 0.4f)
                    prevButton?.isEnabled = false
                }

                Logger.d("DRAW_POSITION", "CURRENT_ITEM >> " + prev_item + " ITEM_SIZE >>" + imageList!!.size)

                pager!!.setCurrentItem(current_item - 1)

                if (prev_item < imageList!!.size) {
                    ViewCompat.setAlpha(nextButton, 1f)
                    nextButton?.isEnabled = true
                }
            }
        }
    }


    /**
     * Cancel has no listener, so it only dismisses the dialog; OK runs the given listener. The
     * permission rationale flow uses this method.
     */
    fun showConfirmDialog(msg: String, listener: DialogInterface.OnClickListener) {

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(msg)
        alertDialog.setPositiveButton(resources.getString(R.string.ok_label), listener)
        alertDialog.setNegativeButton(resources.getString(R.string.cancel_label), null)
        val alert = alertDialog.create()
        alert.window!!.attributes.windowAnimations = R.style.DialogAnimation
        alert.show()

    }


    /**
     * Inflates a fresh stroke dialog on each call and seeds its bars and labels from strokeSize
     * and imageOpacity. It then wires the listeners that receive this activity. applyBrushSettings
     * reloads strokeSize from preferences, which is why the size bar is set again after that call.
     */
    fun showStrokeDialog() {

        val alertDialog = AlertDialog.Builder(this)
        dialogView = layoutInflater.inflate(R.layout.stroke_dialog, null)


        val drawable: Drawable = resources.getDrawable(R.drawable.circle)
        size = drawable.intrinsicWidth

        sizeSeekBar = dialogView!!.findViewById<SeekBar>(R.id.seek_bar_size)
        sizeSeekBar!!.setProgress(strokeSize)

        opacitySeekBar = dialogView!!.findViewById<SeekBar>(R.id.seek_bar_img_opacity)
        opacitySeekBar!!.setProgress(imageOpacity)

        opacityBar = dialogView!!.findViewById<OpacityBar>(R.id.brush_opacity_bar)

        imageOpacityText = dialogView!!.findViewById<TextView>(R.id.tv_image_opacity)
        penBrushOpacityText = dialogView!!.findViewById<TextView>(R.id.tv_pen_brush_opacity)
        penEraseSizeText = dialogView!!.findViewById<TextView>(R.id.tv_pen_erase_size)

        penEraseSizeText!!.setText("" + strokeSize)
        imageOpacityText!!.setText("" + imageOpacity)

        // The size label was filled at 463 from the strokeSize value held before this reload.
        applyBrushSettings()

        sizeSeekBar?.setProgress(strokeSize)

        sizeSeekBar!!.setOnSeekBarChangeListener(SizeSeekBarListener(this))

        opacitySeekBar?.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
        opacitySeekBar?.setProgress(imageOpacity)

        opacityBar?.setOnOpacityChangedListener(BrushOpacityListener(this))


        alertDialog.setView(dialogView)

        // The dialog has a single button: the negative slot, labelled with the apply text, handled
        // by CancelDialogListener.
        alertDialog.setNegativeButton(resources.getString(R.string.apply_label), CancelDialogListener)

        val alert = alertDialog.create()
        alert.window!!.attributes.windowAnimations = R.style.DialogAnimation
        alert.show()

    }

    /**
     * Reverses hideToolbar: slides the toolbar back to 0, restores the full-screen icon, and runs
     * ShowToolbarRunnable after 200 ms.
     */
    private fun showToolbar() {
        mToolbar!!.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2F)).start()
        exitFullScreenButton?.setBackgroundDrawable(resources.getDrawable(R.drawable.icon_full_screen))
        Handler().postDelayed(ShowToolbarRunnable(this), 200)


    }

    /**
     * Called by PaintingView after each change. Undo is enabled while any path exists, and redo
     * while undoneCount is above 0; disabled buttons are dimmed to 0.4.
     */
    override fun onDrawChanged() {
        if (paintingView!!.getPaths().size > 0) {
            ViewCompat.setAlpha(undoButton, 1f)
            undoButton?.isEnabled = true
        } else {
            ViewCompat.setAlpha(undoButton, 0.4f)
            undoButton?.isEnabled = false
        }
        if (paintingView!!.undoneCount > 0) {
            ViewCompat.setAlpha(redoButton, 1f)
            redoButton?.isEnabled = true
        } else {
            ViewCompat.setAlpha(redoButton, 0.4f)
            redoButton?.isEnabled = false
        }
    }

    /**
     * Flips the flag first, so the new value decides whether the toolbar is hidden or shown.
     */
    fun toggleFullScreen() {

        fullScreen = !fullScreen
        if (fullScreen) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    /**
     * The app label with spaces removed, so "My App" becomes "MyApp"; it names the save folder and
     * appears in the saved message.
     */
    private val appName: String
        get() {
            val output = applicationInfo.loadLabel(packageManager).toString()
            return output.replace(" ", "").trim()
        }

    /**
     * Creates only the last folder level, because mkdir does not create missing parents. The file
     * name is itemName with spaces turned into underscores plus a seconds-resolution timestamp,
     * for example "Cat_Face_yyyyMMdd_HHmmss.png". A file saved within the same second replaces the
     * earlier one. Failures are printed and shown in a toast.
     */
    private fun saveBitmap(mBitmap: Bitmap?) {

        val root = File(savePath)

        if (!root.exists()) {
            if (!root.mkdir()) {
                Logger.d("PathDirectory", "Problem creating Image folder :" + root.mkdir())
                Toast.makeText(this, "Problem creating Image folder :" + root.mkdir(), Toast.LENGTH_SHORT).show()
            }
        }

        val s = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val imgName = itemName!!.replace(" ", "_") + "_" + s + ".png"
        val file = File(root, imgName)

        if (file.exists())
            file.delete()

        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 does not change the output.
            mBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()

            Toast.makeText(this, this.resources.getString(R.string.saved_alert_msg) + appName, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Problem saving image :" + e.message, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Checks only that external storage is mounted before saving.
     */
    fun saveBitmapIfPermitted(mBitmap: Bitmap?) {

        if (isExternalStorageMounted()) {
            saveBitmap(mBitmap)
        } else {
            Toast.makeText(this, "prompt the user or do something", Toast.LENGTH_SHORT).show()
        }
    }

    // TODO: END============================================================== Custom Methods


    // TODO: STAR============================================================== Override Methods

    override fun onBackPressed() {
        // Sets the exit animation right after the default back handling so the screen slides out
        // to the right.
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        finish()

    }

    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {

    }

    override fun onClick(v: View){
        // Every click registered to the activity runs the scale animation first, then DrawingButtonAction
        // with the clicked view.
        ScaleAnimator.Companion.create(v).start(DrawingButtonAction(this, v))
    }

    /**
     * Full-screen mode and the enter transition are set before setContentView. After that, views
     * are bound, listeners attached, the tool selected and brush settings loaded, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.enableFullscreen(this)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.drawing_activity)

        // The ad handler takes its unit ids from string resources, uses a smart banner size, and
        // builds its request from UserConsent.
        adMobHandler = AdMobHandler.Builder()
                .setContext(this)
                .setDebugTestAds(false)
                .setAppUnitId(resources.getString(R.string.google_ad_app_unit_id))
                .setAdViewUnitId(resources.getString(R.string.google_ad_banner_unit_id))
                .setInterstitialUnitId(resources.getString(R.string.google_ad_interstitial_unit_id))
                .setAdViewSize(CustomAdSize.SMART_BANNER)
                .setAdRequest(UserConsent.getAdRequest(this))
                .build()

        mCustomAdView = findViewById<CustomAdView>(R.id.custom_ad_view)

        adMobHandler?.loadCustomAdView(mCustomAdView!!, null)

        // The favourite icon is created here, before the options menu, because onCreateOptionsMenu
        // attaches it as the action view.
        favorites = DrawsDatabaseHelper(this)
        favoriteView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.favorite_view, null)
        favoriteIcon = favoriteView!!.findViewById<ImageView>(R.id.iv_favorite)

        mToolbar = findViewById<CenteredToolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)

        // Shows the title and the up arrow; the up arrow is handled by BackClickListener.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            mToolbar!!.setIconVisible(false)
            AppHelper.deepChangeFont(this, mToolbar!!, "Cocon-Next-Arabic.ttf")
        }

        mToolbar?.setNavigationOnClickListener(BackClickListener(this))
        if (intent.extras != null) {
            extras = intent.extras

            // With no "item_position" extra the pager starts on the first page.
            itemPosition = extras!!.getInt("item_position", 0)
            itemName = extras!!.getString("item_name")

            imageList = extras!!.getStringArrayList("image_list_array")
            Logger.d("IMAGES_SIZE", imageList?.size.toString())
            supportActionBar!!.title = itemName

            // Reverses in place, so itemPosition and every later index refer to the reversed
            // order.
            imageList?.reverse()

            menuSection = findViewById<LinearLayout>(R.id.menu_section)
            containerAll = findViewById<LinearLayout>(R.id.container_all)
            previewImage = findViewById<ImageView>(R.id.image_view)

            loadBackground()

            pager = findViewById<ViewPager>(R.id.pager)
            stepsText = findViewById<TextView>(R.id.text_steps)

            paintingView = findViewById<PaintingView>(R.id.paintView)

            zoom = findViewById<Zoom>(R.id.zfl_main)

            paintingView?.setOnDrawChangedListener(this)

            optionsButton = findViewById<ImageButton>(R.id.btn_options)

            pencilButton = findViewById<ImageButton>(R.id.btn_pencil)
            colorButton = findViewById<ImageButton>(R.id.btn_color)
            eraserButton = findViewById<ImageButton>(R.id.btn_eraser)
            strokeButton = findViewById<ImageButton>(R.id.btn_stroke)
            clearButton = findViewById<ImageButton>(R.id.btn_clear)
            saveButton = findViewById<ImageButton>(R.id.btn_save)
            showDrawImageButton = findViewById<ImageButton>(R.id.btn_show_draw_image)
            exitFullScreenButton = findViewById<ImageButton>(R.id.btn_exit_full_screen)

            undoButton = findViewById<ImageView>(R.id.btn_undo)
            redoButton = findViewById<ImageView>(R.id.btn_redo)
            prevButton = findViewById<Button>(R.id.btn_prev)
            nextButton = findViewById<Button>(R.id.btn_next)

            // Runs after the tool buttons are bound, so their alpha values take effect, and after
            // paintingView and zoom are found.
            setTool(EditMode.DRAW)

            optionsButton?.setOnClickListener(OptionsClickListener(this))

            pencilButton?.setOnClickListener(PencilClickListener(this))
            eraserButton?.setOnClickListener(EraserClickListener(this))

            // The clear button's click goes through a function reference wrapped as a listener
            clearButton?.setOnClickListener(ClickFunctionWrapper(OnClickFunctionReference(this) as (View) -> Unit))
            colorButton?.setOnClickListener(ColorClickListener(this))
            strokeButton?.setOnClickListener(StrokeClickListener(this))
            saveButton?.setOnClickListener(ActivityClickListener(this))
            showDrawImageButton?.setOnClickListener(ShowDrawImageClickListener(this))
            exitFullScreenButton?.setOnClickListener(DrawingActivityClickListener(this))
            undoButton?.setOnClickListener(UndoClickListener(this))
            redoButton?.setOnClickListener(RedoClickListener(this))
            prevButton?.setOnClickListener(PrevClickListener(this))
            nextButton?.setOnClickListener(NextClickListener(this))


            // The adapter gets the already reversed list, so pages appear in reversed intent
            // order.
            pagerAdapter = DrawingPagerAdapter(this@DrawingActivity, imageList)
            pager?.setAdapter(pagerAdapter)

            pager?.setOnPageChangeListener(this)

            // Keeps every page alive; ViewPager raises any value below 1 to 1, so an empty list
            // still works.
            pager?.offscreenPageLimit = imageList!!.size

            pager?.setCurrentItem(itemPosition)

            if (imageList != null) {
                // Shows a 1-based position: starting at index 2 of 6 images gives "3/6".
                stepsText?.setText((itemPosition + 1).toString() + "/" + imageList!!.size)
                FontApplier.applyFont(this,stepsText!!,"Cocon-Next-Arabic.ttf")

            }

            // The first page selects no new page, so prev is disabled here; any other start page
            // sets both buttons through onPageSelected.
            if (itemPosition == 0) {
                setNavigation(PageNav.NONE)
            }

            applyBrushSettings()

            updateFavoriteIcon()
            favoriteIcon?.setOnClickListener(FavoriteClickListener(this))

        }


    }


    /**
     * Keeps the menu so addFavoriteMenuItem can add the favourite item with favoriteIcon as its
     * action view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        addFavoriteMenuItem()
        return true
    }


    /**
     * Destroys the ad view, then detaches pager, zoom and painting view content and clears the
     * background drawable's callback. The whole block ignores exceptions; for example, without
     * extras paintingView is null, the !! throws, and the remaining steps are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCustomAdView?.destroy()
        try
        {
            dialogView = null

            pager?.removeAllViews()
            pager?.removeAllViewsInLayout()
            pager?.destroyDrawingCache()
            pagerAdapter?.removeAllViews()
            pagerAdapter = null

            zoom?.destroyDrawingCache()
            zoom?.removeAllViews()
            zoom?.clearAnimation()
            zoom?.invalidate()

            paintingView?.destroyDrawingCache()
            paintingView?.clearAnimation()
            val bgd1: Drawable = paintingView!!.background
            bgd1.setCallback(null)
            paintingView?.invalidate()

            // Only a hint to the runtime to collect garbage, which may ignore it.
            Runtime.getRuntime().gc()
        }
        catch(e:Exception)
        {

        }

    }

    override fun onPageScrollStateChanged(i: Int) {}

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    /**
     * Shows the 1-based page number against the total number of images, and enables prev and next
     * where there is a page to go to, however the page was reached.
     */
    override fun onPageSelected(i: Int) {
        // For example, with 5 images, index 0 gives "1/5" with prev disabled, and index 4 gives
        // "5/5" with next disabled.
        stepsText?.setText((i + 1).toString() + "/" + imageList!!.size)
        ViewCompat.setAlpha(prevButton, if (i > 0) 1f else 0.4f)
        prevButton?.isEnabled = i > 0
        ViewCompat.setAlpha(nextButton, if (i < imageList!!.size - 1) 1f else 0.4f)
        nextButton?.isEnabled = i < imageList!!.size - 1

    }

    /**
     * Pauses the banner together with the activity.
     */
    override fun onPause() {
        super.onPause()
        // Pause the AdView.
        mCustomAdView?.pause()
    }



    /**
     * Request code 1 matches requestPermission. If either permission is denied on API 23 or later,
     * the rationale dialog appears only when the system says a rationale should be shown for the
     * read permission. Otherwise nothing is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0) {
                    val readExternalAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val writeExternalAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (!readExternalAccepted || !writeExternalAccepted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                                val msg = resources.getString(R.string.permission_msg_both)
                                showConfirmDialog(msg, PermissionDialogClickListener(this))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes the banner together with the activity.
     */
    override fun onResume() {
        super.onResume()
        // Resume the AdView.
        mCustomAdView?.resume()
    }

    /**
     * When the full-screen bit is absent, the flag is reset to false and the toggle then sets it
     * to true and hides the toolbar. When the bit is present, the current state is simply flipped.
     */
    override fun onSystemUiVisibilityChange(i: Int) {
        if ((i and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            fullScreen = false
        }
        toggleFullScreen()
    }

    // TODO: END============================================================== Override Methods

    private fun requestPermission() {
        // Asks for read then write, matching the grantResults order checked in
        // onRequestPermissionsResult under code 1.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
    }

    /**
     * Static accessors that let the separate listener classes reach private members and methods of
     * a given activity instance.
     */
    companion object {
        @JvmStatic fun getPaintingView(activity: DrawingActivity) = activity.paintingView
        @JvmStatic fun callHasStoragePermissions(activity: DrawingActivity) = activity.hasStoragePermissions()
        @JvmStatic fun callLoadSavedFiles(activity: DrawingActivity) = activity.loadSavedFiles()
        @JvmStatic fun getFilePaths(activity: DrawingActivity) = activity.filePaths
        @JvmStatic fun getPager(activity: DrawingActivity) = activity.pager
        @JvmStatic fun getItemName(activity: DrawingActivity) = activity.itemName
        @JvmStatic fun callRequestPermission(activity: DrawingActivity) = activity.requestPermission()
    }

}
