/*
 * Shows the drawings saved in a folder under the public Pictures directory as a single-column
 * list, and lets the user share them, delete one or delete all. When the view is created, the
 * widgets are bound, the adapter is built around the files list, and a LoadFilesTask is posted.
 * onResume calls refresh, which clears the lists and reloads them when storage permissions allow.
 * loadFiles lists the matching files, sorts them, switches the adapter's mode and passes the files
 * to the adapter. The adapter and the dialogs receive callback and listener objects that are built
 * with this fragment.
 */
package unnamed

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.core.AdMobHandler
import com.jalnobex.adconsent.ui.UserConsent
import java.io.File
import java.io.FileFilter
import java.util.Arrays

class SavedDrawsFragment : Fragment() {

    /**
     * Holds the result of the latest directory listing, and is reset to null before each reload.
     */
    var savedFiles: Array<File>? = null
    var adHandler: AdMobHandler? = null
    var adapter: GalleryAdapter? = null
    var mainLayout: RelativeLayout? = null
    var mRecyclerView: RecyclerView? = null
    /**
     * This same list object is given to the adapter in init, so clearing it in refresh affects the
     * list the adapter was built with. shareFile indexes into it and the delete-all menu checks
     * its size.
     */
    var files: ArrayList<File> = ArrayList()

    /**
     * loadFiles only appends to this list, in sorted order, and refresh empties it before
     * reloading.
     */
    val filePaths = ArrayList<String>()

    /**
     * Each cast throws if the layout lacks the id or the id belongs to another view type.
     */
    fun bindViews(view: View) {
        mRecyclerView  = view.findViewById<View>(R.id.rv_draws) as RecyclerView
        mainLayout   = view.findViewById<View>(R.id.rl_main_my_saved) as RelativeLayout
    }

    // checks storage permissions; only when neither of them is granted does it return false
    fun hasStoragePermissions(): Boolean {
        // Below Android 6.0 storage permissions are granted at install time, so no runtime check
        // is made.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                false
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                true
            }
        } else {
            true
        }

    }

    // requests the permissions of reading and writing storage permissions
    fun requestStoragePermissions(requestCode: Int) {
        // The answer arrives in onRequestPermissionsResult with the same requestCode, and only
        // code 1 is handled there.
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
    }


    fun loadFiles() {
        try {
            // If external storage is not mounted, nothing happens, not even a mode change on the
            // adapter.
            val state = Environment.getExternalStorageState()
            if (state == Environment.MEDIA_MOUNTED) {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // the drawings folder is named after the app name without spaces
                val appName = resources.getString(R.string.app_name).replace(" ", "").trim { it <= ' ' }

                val file = File(dir, appName)
                try {
                    // A missing folder means nothing has been saved yet, so the no-files state is
                    // shown.
                    if (!file.exists()) {
                        adapter!!.setMode(DrawsViewState.NO_FILES)
                        return
                    }
                    savedFiles = null
                    // listFiles returns null when the path is not a readable directory. A later
                    // step then throws, and the catch shows the no-files state.
                    savedFiles = file.listFiles(FileFilters.SAVED_FILES)
                    Arrays.sort(savedFiles, FileComparators.SAVED_FILES)
                    savedFiles!!.let {
                        // The mode is ITEM when at least one file matched and NO_FILES otherwise.
                        adapter!!.setMode(if (it.isNotEmpty()) DrawsViewState.ITEM else DrawsViewState.NO_FILES)
                    }
                    adapter?.addFiles(savedFiles!!)
                    for (aFile in savedFiles!!) {
                        filePaths.add(aFile.absolutePath)
                    }
                    return

                } catch (e: Exception) {
                    e.printStackTrace()
                    adapter!!.setMode(DrawsViewState.NO_FILES)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // to update the saved drawings
    fun refresh() {
        // Without permission the lists are left as they are, and only the adapter's mode changes.
        if (hasStoragePermissions()) {
            savedFiles = null
            files.clear()
            filePaths.clear()
            loadFiles()
        } else
            adapter?.setMode(DrawsViewState.PERMISSION_DENIED)

    }

    /**
     * Must run after bindViews because it dereferences mRecyclerView with !!. It also creates the
     * adapter that loadFiles and refresh rely on.
     */
    fun init() {

        // Initialize the adapter with the saved files
        adapter = GalleryAdapter(context, files, FileAdapterCallback(this))
        // Set RecyclerView layout manager //spanCount = 1
        mRecyclerView!!.layoutManager = GridLayoutManager(context, 1)
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()

        // Set the adapter
        mRecyclerView!!.adapter = adapter


    }

    // shows the dialog for confirmation while deleting a drawing
    fun showDeleteDialog(i: Int) {
        val alertDialog = AlertDialog.Builder(context!!, R.style.MyAlertDialog)
        alertDialog.setMessage(resources.getString(R.string.delete_draw_msg))
        alertDialog.setPositiveButton(
            resources.getString(R.string.yes_label),
            DeleteFileConfirmListener(this, i)
        )
        alertDialog.setNegativeButton(
            resources.getString(R.string.no_label),
            CancelDialogListener
        )
        val alert: Dialog = alertDialog.create()
        // The dialog's window exists only after create, so the animation is set between create and
        // show.
        alert.window!!.attributes.windowAnimations = R.style.DialogAnimation
        alert.show()
    }

    // shares the particular drawing when share button is pressed
    // index of the file to be shared
    fun shareFile(i: Int) {
        // FileProvider throws unless a provider with this package-name-plus-".provider" authority
        // covers the file. This call is outside the try, so that exception is not caught, and i
        // must be a valid index into files.
        val uri =
            FileProvider.getUriForFile(context!!, context!!.packageName + ".provider", files[i])
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_SUBJECT, AppContext.resources.getString(R.string.app_name))
        // The package name is substituted into the share_text format string.
        val shareText: String = String.format(AppContext.resources.getString(R.string.share_text), context!!.packageName)
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Assigning flags replaces any earlier ones. The read grant lets the receiving app open
        // the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            // If starting the chooser fails, the error is only printed.
            startActivity(Intent.createChooser(intent, "Share With..."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // enables the options menu and builds the ad handler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        // Needs the fragment to be attached here because of context!!. The ad request comes from
        // UserConsent, and test ads are switched off.
        val adBuilder = AdMobHandler.Builder().setContext(context!!)
            .setDebugTestAds(false)
            .setAppUnitId(resources.getString(R.string.google_ad_app_unit_id)).setInterstitialUnitId(resources.getString(R.string.google_ad_interstitial_unit_id)).setAdRequest(
                UserConsent.getAdRequest(context)
            )
            .build()
        adHandler = adBuilder

    }

    // sets the menu for the app bar
    // menu to be set in the app bar
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Creation the menu item
        menu!!.add(Menu.NONE, R.id.delete_all_files, Menu.NONE, resources.getString(R.string.delete_all_fav)).setIcon(
            R.drawable.ic_delete_sweep_black_24dp
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_saved, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // a drawing saved or deleted on another screen shows when the list does again
    override fun onResume() {
        super.onResume()
        refresh()
    }

    // sets the on click events of menus in the app bar
    // menuitem to be actioned
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // With an empty list no dialog appears, and the adapter is only refreshed.
        if (item!!.itemId == R.id.delete_all_files) {
            if (files.size > 0) {
                showDeleteAllDialog()
            } else
                adapter?.refresh()
        }
        return super.onOptionsItemSelected(item)
    }

    // checks the permission results of storage permissions
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Both results must be granted. Their order follows the array in
                // requestStoragePermissions, read first and then write.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    loadFiles()
                else
                    adapter?.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the widgets in the beginning
        bindViews(view)
        init()
        // Posting defers the load to a later pass of the main thread's message queue, after the
        // view setup above has finished.
        Handler().post(LoadFilesTask(this))
    }


    // shows the alert for confirming the deletion of all drawings
    fun showDeleteAllDialog() {
        // This uses the platform AlertDialog, unlike the support dialog used for single deletes.
        // Its cancel listener also receives this fragment.
        val alert =
            android.app.AlertDialog.Builder(context)
        alert.setMessage(resources.getString(R.string.delete_all_fav_msg))
        alert.setPositiveButton(
            resources.getString(R.string.yes_label),
            DeleteAllConfirmListener(this)
        )
        alert.setNegativeButton(
            resources.getString(R.string.no_label),
            DeleteAllCancelListener(this)
        )
        val alert2 = alert.create()
        alert2.window!!.attributes.windowAnimations = R.style.DialogAnimation
        alert2.show()
    }

}
