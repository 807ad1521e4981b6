/*
 * Groups stateless helpers for the UI and for intents: building share, store, browser and
 * social-page intents, tinting bitmaps and text with linear gradients, walking view trees to set
 * fonts, styling navigation menu titles, and adjusting the window. Most helpers act on an
 * activity, context or view passed in, while shareApp and setMenuItemFont take resources and
 * assets from AppContext. Every startActivity call sits inside a try, so a missing handler only
 * prints a stack trace. openDeveloperPage falls back to openUrl, which passes its URL through
 * addHttpPrefix. applyGradientToImage delegates to applyGradient, and setMenuFont calls
 * setMenuItemFont once per item.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.core.AdMobHandler

object AppHelper {

    /**
     * Each call builds a new array of five colours. The gradient helpers pass null positions to
     * LinearGradient, so these colours fall on evenly spaced stops at 0, 0.25, 0.5, 0.75 and 1
     * along the gradient.
     */
    fun getGradientColors(): IntArray{ return intArrayOf(Color.parseColor("#FF5500"), Color.parseColor("#FF2525"), Color.parseColor("#F5182A"), Color.parseColor("#BB5A2C"), Color.parseColor("#DC4E41")) }

    /**
     * Open share window with application info
     */
    fun shareApp() {
        val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        // The subject is the localized app name, and the body is built on the next line.
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppContext.resources.getString(R.string.app_name))
        // The share_text resource is used as a format string, with the package name as its only
        // argument.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.format(AppContext.resources.getString(R.string.share_text), AppContext.context!!.packageName))
        // Assigning flags replaces any flags set earlier instead of adding to them.
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        try {
            // Started from the application context, so the chooser needs a task of its own.
            AppContext.context.startActivity(Intent.createChooser(sharingIntent, "Share With...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // On failure no chooser appears and the user gets no message; the error is only
            // printed.
            e.printStackTrace()
        }
    }

    /**
     * Adds Http prefix if URL does not have it
     */
    fun addHttpPrefix(url: String): String {
        var url = url
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url
        }
        return url
    }

    /**
     * Creates official facebook page intent
     */
    fun createFacebookIntent(context: Context, fbId: String, fbUser: String): Intent {
        val FACEBOOK_URL = "https://www.facebook.com/" + fbUser

        // The page id is used only for the in-app scheme, and fbUser only for the web URL.
        val FACEBOOK_PAGE_ID = fbId
        try{
            // getPackageInfo throws when the package is not installed, so reaching the next line
            // means it is present. Any exception falls back to the web profile. The intent is only
            // returned here, not started.
            context.packageManager.getPackageInfo("com.facebook.katana", 0)
            // If Facebook application is installed, use this url
            return Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FACEBOOK_PAGE_ID))
        }
        catch (e: Exception) {
            return Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL))
        }
    }

    /**
     * Applies gradient to image
     */
    fun applyGradient(originalBitmap: Bitmap, colors: IntArray): Bitmap{
        val width = originalBitmap.width
        val height = originalBitmap.height
        // The result goes into a new ARGB_8888 bitmap of the same size, and the input bitmap is
        // only read.
        val updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(updatedBitmap)
        // Drawing the original first gives the canvas the alpha mask that the gradient is clipped
        // to.
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        val paint = Paint()
        // The gradient runs vertically from y=0 to y=height and is the same across each row. CLAMP
        // holds the end colours outside that span.
        val shader = LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP)
        paint.setShader(shader)
        // SRC_IN keeps the gradient only where the copied image has alpha and scales it by that
        // alpha. Transparent pixels stay transparent, and opaque ones take the gradient colour in
        // place of their own.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        return updatedBitmap
    }

    /**
     * Run embedded browser and open certain URL
     */
    fun openUrl(activity: Activity, url: String){
        try {
            val i = Intent(Intent.ACTION_VIEW)
            // The prefix makes a bare host such as "example.com" parse as an http URI that a
            // browser can resolve.
            i.data = Uri.parse(AppHelper.addHttpPrefix(url))
            activity.startActivity(i)
        }
        catch (e: Throwable){
            e.printStackTrace()
        }
    }

    /**
     * Recursive tool to apply default font throughout the sub-layouts
     */
    fun applyDefaultFont(context: Context?, parentLayout: ViewGroup) {
        val childCount = parentLayout.childCount
        for (i in 0 until childCount) {
            val v = parentLayout.getChildAt(i)
            // Text views get the fixed font asset and are not descended into. Any other ViewGroup
            // is searched recursively, so nested layouts of any depth are covered, and other leaf
            // views are skipped.
            if (v is TextView || v is Button) {
                FontApplier.applyFont(context, v, "Cocon-Next-Arabic.ttf")
            } else if (v is ViewGroup) {
                applyDefaultFont(context, v)
            }
        }
    }

    fun applyGradientToImage(context: Context, view: ImageView?, colors: IntArray){
        // view must be non-null and must currently hold a BitmapDrawable, or this cast throws.
        val bitmap = (view?.drawable as BitmapDrawable).bitmap
        val updatedBitmap = AppHelper.applyGradient(bitmap, colors)

        // The new drawable is built with the context's resources so the bitmap is scaled for the
        // screen density.
        view?.setImageDrawable(BitmapDrawable(context.resources, updatedBitmap))
    }

    /**
     * Override default menu item and apply new font from provided font  ASSET path
     */
    fun setMenuFont(navigation: NavigationView, fontPath: String){
        val mi = navigation.menu
        for (i in 0 until mi.size()) {
            val mItem = mi.getItem(i)
            val subMenu = mItem.subMenu
            // Items of a sub-menu are restyled before their parent item. Only one level of
            // sub-menus is visited.
            if (subMenu != null && subMenu.size() > 0) {
                for (j in 0 until subMenu.size()) {
                    val subMenuItem = subMenu.getItem(j)
                    setMenuItemFont(subMenuItem, fontPath)
                }
            }
            setMenuItemFont(mItem, fontPath)
        }
    }

    fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int){
        // Nothing is added to the back stack, so Back does not bring the replaced fragment back.
        // commit() runs the change later and throws if the activity has already saved its state.
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out)
                .replace(containerId, fragment)
                .commit()
    }

    /**
     * Installs custom font to menu item
     */
    private fun setMenuItemFont(menuItem: MenuItem, fontPath: String) {
        // A Typeface is loaded from assets on every call, which means once per menu item restyled.
        val font = Typeface.createFromAsset(AppContext.assets, fontPath)
        val mNewTitle = SpannableString(menuItem.title)
        // The span covers the whole title, from 0 to its length. INCLUSIVE_INCLUSIVE also
        // stretches it over text later inserted at either end.
        mNewTitle.setSpan(StyledTypefaceSpan("", font), 0, mNewTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        menuItem.title = mNewTitle
    }

    fun applyTextGradient(textView: TextView, text: String, colors: IntArray){
        //paint TextView

        val textWidth = textView.paint.measureText(text)
        // The gradient runs diagonally from (0,0) to (text width, text size in px). For example,
        // text measuring 200px at a 40px size gets a gradient over a 200 by 40 box, and CLAMP
        // repeats the end colours past it. The width is measured from the text argument, not from
        // what the view displays.
        val textShader = LinearGradient(0f, 0f, textWidth, textView.textSize, colors, null, Shader.TileMode.CLAMP)

        // The shader is set on the view's own paint, so it applies to all text the view draws
        // until it is replaced.
        textView.paint.shader = textShader
    }

    fun openDeveloperPage(activity: Activity, developerId: String) {
        try {
            // The market: scheme is handled by an installed store app. If nothing handles it,
            // startActivity throws and the catch opens the web store page through openUrl.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=$developerId")))
        }
        catch (e: Throwable){
            openUrl(activity, "https://play.google.com/store/apps/developer?id=" + developerId)
        }
    }

    /**
     * Makes the status bar transparent with dark icons
     */
    fun changeStatusBarColor(context: Activity){
        // statusBarColor needs API 21, so on older versions the window is left unchanged.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = context.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

            val decorView = window.decorView
            // This assignment replaces every other system UI flag with the light-status-bar flag
            // alone. That flag is honoured only from API 23, so on API 21–22 the status bar icons
            // stay light.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * This is the same traversal as applyDefaultFont, except that the caller chooses the font
     * asset.
     */
    fun deepChangeFont(context: Context?, parentLayout: ViewGroup, font: String) {
        val childCount = parentLayout.childCount
        for (i in 0 until childCount) {
            val v = parentLayout.getChildAt(i)
            if (v is TextView || v is Button) {
                FontApplier.applyFont(context, v, font)
            } else if (v is ViewGroup) {
                deepChangeFont(context, v, font)
            }
        }
    }

    fun enableFullscreen(context: Activity) {
        // requestWindowFeature throws once content has been set, so this must run before
        // setContentView.
        context.requestWindowFeature(Window.FEATURE_NO_TITLE)
        context.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun toastMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the handler's already loaded interstitial.
     */
    fun showInterstitialAd(activity: Activity, adMobHandler: AdMobHandler) {
        // When mInterstitialAd is null, nothing is shown.
        adMobHandler.mInterstitialAd?.show()
    }
}
