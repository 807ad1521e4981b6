/*
 * Hosts the main screen: a navigation drawer, a toolbar, an auto-scrolling image slider with dot
 * indicators, a fragment container and an ad handler. onCreate must call initViews first, because
 * the later setup steps use the lateinit views it assigns. Drawer items either swap a fragment
 * into frame_container, start another activity, or hand off to AppHelper. The slider's state
 * (handler, slideCount, currentPage, isTouching, dotsLayout, viewPager) is kept in public fields,
 * and the page-change listener, auto-scroll runnable and touch listener are each given this
 * activity. Back presses close the drawer first, then return to the draws section, and only then
 * leave.
 */
package com.jalnobex.drawing.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.codeisesay.drawcartoons.R
import com.jalnobex.adconsent.core.AdMobHandler
import com.jalnobex.adconsent.listener.enums.CustomAdSize
import com.jalnobex.adconsent.ui.UserConsent
import com.jalnobex.adconsent.widget.CenteredToolbar

import unnamed.AppContext
import unnamed.AppHelper
import unnamed.DrawsFragment
import unnamed.FavoriteDrawsFragment
import unnamed.MainPageChangeListener
import unnamed.BackClickListener
import unnamed.ContentType
import unnamed.NavigationDrawerToggle
import unnamed.SavedDrawsFragment
import unnamed.SlideAdapter
import unnamed.SliderAutoScrollRunnable
import unnamed.SliderTouchListener

/**
 * Acts as its own drawer listener; setupNavigationDrawer registers it on navigationView.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Filled with every drawer item in setupNavigationDrawer, not from a menu resource.
	 */
	private lateinit var navigationMenu: Menu
	private lateinit var moreSubMenu: SubMenu
	private lateinit var mDrawerLayout: DrawerLayout
	private var mToolbar: CenteredToolbar? = null
	private lateinit var drawerToggle: ActionBarDrawerToggle
	private lateinit var navigationView: NavigationView
	private lateinit var linearMain: LinearLayout
	private lateinit var adMobHandler: AdMobHandler
	/**
	 * Created in setupSlider and cleared in onDestroy, so pending slider posts do not outlive the
	 * activity.
	 */
	var handler: Handler? = null
	var sliderRunnable: Runnable? = null
	/**
	 * Set from the adapter in setupSlider; it sizes the dot array in updateDots.
	 */
	var slideCount: Int = 0
	/**
	 * Index of the highlighted dot, valid from 0 to slideCount - 1.
	 */
	var currentPage: Int = 0
	var isTouching: Boolean = false
	var dotsLayout: LinearLayout? = null
	var viewPager: ViewPager? = null
	
	/**
	 * Closes the drawer before acting. The fragment items replace the container only when a
	 * fragment of another type is showing, so tapping the current section does not rebuild it. Ids
	 * with no branch leave intent null and still return true.
	 */
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		closeDrawerIfOpen()
		val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_container)
		var intent: Intent? = null
		
		when (item.itemId) {
			
			R.id.nav_draws -> {
				if (currentFragment !is DrawsFragment) AppHelper.replaceFragment(this, DrawsFragment(), R.id.frame_container)
				return true
			}
			
			R.id.nav_my_saved -> {
				if (currentFragment !is SavedDrawsFragment) AppHelper.replaceFragment(this, SavedDrawsFragment(), R.id.frame_container)
				return true
			}
			
			R.id.nav_my_favorite -> {
				if (currentFragment !is FavoriteDrawsFragment) AppHelper.replaceFragment(this, FavoriteDrawsFragment(), R.id.frame_container)
				return true
			}
			
			R.id.nav_issues -> {
				intent = Intent(this@MainActivity, MainActivity::class.java)
			}
			
			R.id.nav_faq -> {
				intent = Intent(this@MainActivity, MainActivity::class.java)
			}
			
			R.id.nav_settings -> {
				intent = Intent(this@MainActivity, SettingsActivity::class.java)
			}
			
			R.id.nav_moreApps -> {
				AppHelper.openDeveloperPage(this, getString(R.string.developer_id))
				return true
			}
			
			R.id.nav_share -> {
				AppHelper.shareApp()
				return true
			}
			
			R.id.nav_privacy -> {
				AppHelper.openUrl(this, "https://privacy-policy.example/?page=privacy")
				return true
			}
			
			R.id.nav_about -> {
				intent = Intent(this@MainActivity, AboutActivity::class.java)
			}
		}
		// Only branches that assign an intent reach this point; fragment and helper branches have
		// already returned.
		if (intent != null) { startActivity(intent) }
		return true
	}
	
	/**
	 * The !! calls throw at once if activity_main lacks one of these ids. Setting the toolbar as
	 * the support action bar is what lets setupToolbarTitle later find supportActionBar non-null.
	 */
	private fun initViews() {
		mToolbar = findViewById<CenteredToolbar>(R.id.toolbar)
		setSupportActionBar(mToolbar)
		linearMain = findViewById(R.id.ll_Main)!!
		navigationView = findViewById(R.id.nav_view)!!
		mDrawerLayout = findViewById(R.id.drawer_layout)!!
		dotsLayout = findViewById(R.id.layout_dots)
		viewPager = findViewById(R.id.pager_slider)
	}
	
	/** Shows the favourites section, as the drawer's My favourite item does. */
	fun loadFavoriteItem() {
		AppHelper.replaceFragment(this, FavoriteDrawsFragment(), R.id.frame_container)
	}
	
	/** Checks the drawer item of the given section. */
	fun setNavigationPosition(type: ContentType) {
		// Any value other than FAVORITE checks nav_draws.
		navigationView.setCheckedItem(if (type == ContentType.FAVORITE) R.id.nav_my_favorite else R.id.nav_draws)
	}
	
	fun closeDrawerIfOpen() {
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawer(Gravity.START)
		}
	}
	
	/**
	 * The toggle is added as a drawer listener so the toolbar icon follows the drawer as it
	 * slides. syncState sets its first state, and onPostCreate calls it again after restore.
	 */
	private fun setupNavigationDrawer() {
		
		drawerToggle = NavigationDrawerToggle(this,
				this,
				mDrawerLayout,
				mToolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close)
		mDrawerLayout.addDrawerListener(drawerToggle)
		drawerToggle.isDrawerIndicatorEnabled = true
		
		mDrawerLayout.drawerElevation = 0f
		
		val arrowDrawable = drawerToggle.drawerArrowDrawable
		arrowDrawable.color = resources.getColor(R.color.textColorPrimary)
		
		// Handles toolbar navigation clicks when the drawer indicator is not in use.
		drawerToggle.toolbarNavigationClickListener = BackClickListener(this)
		drawerToggle.syncState()
		
		navigationMenu = navigationView.menu
		navigationMenu.add(R.id.nav_group1, R.id.nav_draws, 0, resources.getString(R.string.draws_label))
				.setIcon(R.drawable.icon_gimp)
		navigationMenu.add(R.id.nav_group1, R.id.nav_my_favorite, 0, resources.getString(R.string.my_favorite_label))
				.setIcon(R.drawable.icon_favorite_folder)
		navigationMenu.add(R.id.nav_group1, R.id.nav_my_saved, 0, resources.getString(R.string.my_saved_label))
				.setIcon(R.drawable.icon_gallery)
		moreSubMenu = navigationMenu.addSubMenu(resources.getString(R.string.more_label))
		
		navigationMenu.add(R.id.nav_group2, R.id.nav_moreApps, 0, resources.getString(R.string.try_more_apps))
				.setIcon(R.drawable.icon_shopping_bag)
		navigationMenu.add(R.id.nav_group2, R.id.nav_share, 0, resources.getString(R.string.invite_friends))
				.setIcon(R.drawable.icon_share)
		
		navigationMenu.add(R.id.nav_group2, R.id.nav_settings, 0, resources.getString(R.string.settings_label))
				.setIcon(R.drawable.icon_settings)
		navigationMenu.add(R.id.nav_group2, R.id.nav_about, 0, resources.getString(R.string.about_label))
				.setIcon(R.drawable.icon_about)
		
		// Makes the three section items exclusive, so checking one unchecks the others;
		// setCheckedItem in onBackPressed and setNavigationPosition rely on this. nav_group2 items
		// stay uncheckable.
		navigationMenu.setGroupCheckable(R.id.nav_group1, true, true)
		
		// Matches the DrawsFragment that onCreate loads first.
		val defaulItem = navigationMenu.findItem(R.id.nav_draws)
		defaulItem.isChecked = true
		
		navigationView.setBackgroundDrawable(resources.getDrawable(R.drawable.home_bg))
		navigationView.itemBackground = resources.getDrawable(R.drawable.nav_view_item_background)
		navigationView.itemTextColor = ColorStateList.valueOf(Color.parseColor("#ffffff"))
		navigationView.itemIconTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
		navigationView.clipToPadding = true
		navigationView.setNavigationItemSelectedListener(this)
		
		AppHelper.setMenuFont(navigationView, "Cocon-Next-Arabic.ttf")
		
		// Inflated with no parent, so the header container gets explicit layout params below
		// rather than relying on those from the XML.
		val inflatedView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null)
		val navHeaderContainer = inflatedView.findViewById<LinearLayout>(R.id.header_container)!!
		val navHeaderIcon = inflatedView.findViewById<ImageView>(R.id.header_icon)
		val navHeaderLabel = inflatedView.findViewById<TextView>(R.id.header_title)!!
		
		AppHelper.applyGradientToImage(this, navHeaderIcon, AppHelper.getGradientColors())
		AppHelper.applyTextGradient(navHeaderLabel, resources.getString(R.string.app_label), AppHelper.getGradientColors())
		AppHelper.applyDefaultFont(this, inflatedView as ViewGroup)
		
		// The pixel value is truncated to an Int for the layout params.
		val headerHeight = AppContext.dpToPx(150).toInt()
		val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, headerHeight)
		navHeaderContainer.layoutParams = params
		
		navigationView.addHeaderView(inflatedView)
	}
	
	/**
	 * Loads seven fixed slides. offscreenPageLimit equals slideCount, so every page is kept alive,
	 * and the first auto-scroll step is posted 3000 ms later on the handler of the thread that
	 * runs this method, the main thread when called from onCreate.
	 */
	fun setupSlider() {
		val slideAdapter = SlideAdapter(this)
		val slideImages = intArrayOf(R.drawable.slide_01,
				R.drawable.slide_02,
				R.drawable.slide_03,
				R.drawable.slide_04,
				R.drawable.slide_05,
				R.drawable.slide_06,
				R.drawable.slide_07)
		
		slideAdapter.setSlides(slideImages)
		viewPager?.adapter = slideAdapter
		// Must be read before updateDots, which sizes the dots from it.
		slideCount = slideAdapter.count
		viewPager?.offscreenPageLimit = slideCount
		viewPager?.overScrollMode = View.OVER_SCROLL_NEVER
		viewPager?.setOnPageChangeListener(MainPageChangeListener(this))
		
		handler = Handler()
		handler?.postDelayed(SliderAutoScrollRunnable(this), 3000)
		viewPager?.setOnTouchListener(SliderTouchListener(this))
		
		// currentPage is still 0 on the first call, so the first dot starts highlighted.
		updateDots(currentPage)
	}
	
	private fun setupToolbarTitle() {
		val actionBar = supportActionBar
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true)
			mToolbar?.setFilterColorTitleAndIcon(true)
			AppHelper.deepChangeFont(this, mToolbar!!, "Cocon-Next-Arabic.ttf")
		}
	}
	
	/**
	 * dots for slide images
	 */
	fun updateDots(currentPage: Int) {
		// Rebuilds every dot on each call instead of recolouring existing ones. Index 0 of
		// dots_inactive_active holds the inactive colour and index 1 the active one. With seven
		// slides and currentPage 3, the fourth dot gets the active colour.
		val dots = arrayOfNulls<TextView>(slideCount)
		val dots_inactive_active = resources.getIntArray(R.array.dots_inactive_active)
		
		dotsLayout?.removeAllViews()
		for (i in dots.indices) {
			dots[i] = TextView(this)
			dots[i]!!.text = Html.fromHtml("&#8226;")
			dots[i]!!.textSize = 38f
			dots[i]!!.setTextColor(dots_inactive_active[0])
			dotsLayout?.addView(dots[i])
		}
		// Skips highlighting when there are no slides, since index 0 would not exist then.
		if (dots.isNotEmpty()) {
			dots[currentPage]?.setTextColor(dots_inactive_active[1])
		}
	}
	
	/**
	 * The first matching case wins: an open or sliding drawer is closed; otherwise any non-draws
	 * section returns to draws and re-checks its item; only on the draws section does back leave
	 * the activity.
	 */
	override fun onBackPressed() {
		val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_container)
		when {
			mDrawerLayout.isDrawerVisible(GravityCompat.START) -> mDrawerLayout.closeDrawer(GravityCompat.START)
			currentFragment !is DrawsFragment -> {
				navigationView.setCheckedItem(R.id.nav_draws)
				AppHelper.replaceFragment(this, DrawsFragment(), R.id.frame_container)
			}
			else -> super.onBackPressed()
		}
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Lets the toggle re-measure its indicator for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// The slider's auto-scroll stops with the screen.
		handler?.removeCallbacksAndMessages(null)
	}
	
	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		// Runs after the activity's state is restored, so the indicator reflects whether the
		// drawer came back open.
		drawerToggle.syncState()
	}
	
	/**
	 * Setup order matters: views, then the drawer (which creates drawerToggle, used by
	 * onPostCreate and onConfigurationChanged), then the toolbar title and slider, then the first
	 * fragment.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppHelper.changeStatusBarColor(this)
		setContentView(R.layout.activity_main)
		
		initViews()
		setupNavigationDrawer()
		setupToolbarTitle()
		setupSlider()
		AppHelper.replaceFragment(this, DrawsFragment(), R.id.frame_container)
		
		// Built last, with the ad request taken from UserConsent for this activity; real ads are
		// requested because debug test ads are off.
		adMobHandler = AdMobHandler.Builder().setContext(this)
				.setDebugTestAds(false)
				.setAppUnitId(resources.getString(R.string.google_ad_app_unit_id))
				.setAdViewUnitId(resources.getString(R.string.google_ad_banner_unit_id))
				.setInterstitialUnitId(resources.getString(R.string.google_ad_interstitial_unit_id))
				.setAdViewSize(CustomAdSize.LARGE_BANNER)
				.setAdRequest(UserConsent.getAdRequest(this))
				.build()
	}
}
