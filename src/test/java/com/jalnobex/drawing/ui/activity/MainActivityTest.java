/*
 * Tests the main screen under Robolectric with a paused looper. Each test starts a ContentServer
 * serving `DrawsListTest.DRAWINGS` and points the app at it, and stops it afterwards. Tests cover
 * the splash-to-main launch, the seven-slide auto slider with its dot colours, drawer navigation
 * between fragments and other screens, and the back-button sequence. Helpers open the activity and
 * drain due tasks, read the fragment in `frame_container`, select drawer items, pop started
 * intents and read dot colours. Slider timing is checked by advancing the fake clock in 3 s steps.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.widget.CenteredToolbar;
import com.jalnobex.drawing.DrawsListTest;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.time.Duration;

import unnamed.AppPreferences;
import unnamed.DrawsFragment;
import unnamed.FavoriteDrawsFragment;
import unnamed.SavedDrawsFragment;

/**
 * In PAUSED mode, posted and delayed tasks run only when a test idles the main looper, so each
 * test decides how much fake time passes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    private ContentServer server;

    /**
     * The server starts before any activity is built, so the draws section loads its list from it.
     * `stopServer` shuts it down after every test.
     */
    @Before
    public void pointServerUrlAtStandIn() throws IOException {
        server = ContentServer.start(DrawsListTest.DRAWINGS);
        DrawsListTest.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * `idle()` runs only tasks due at the current fake time and does not advance the clock, so the
     * 3 s slider tick has not fired yet when this returns.
     */
    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the fragment currently hosted in `frame_container`, or null if none is attached.
     */
    private static Fragment section(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void selectDrawerItem(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Flag 0 runs the item's action as if the user tapped it. The idle then runs the fragment
        // transaction or activity start that results.
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each dot is a TextView child of `layout_dots`, so its state is read from its text colour.
     */
    private static int dotColor(MainActivity activity, int index) {
        LinearLayout dots = activity.findViewById(R.id.layout_dots);
        return ((TextView) dots.getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void launcherOpensMainScreenWithDrawsSection() {
        // Consent is marked confirmed before the splash screen is built, so it goes straight to
        // its delayed start of the main screen, which the 5 s idle lets fire.
        AppPreferences.Companion.getInstance().setUserConfirmConsent(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash actually sent, so any extras it
        // carries take effect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section(activity) instanceof DrawsFragment);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_draws).isChecked());
        CenteredToolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.titleView.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.textColorPrimary), toolbar.titleView.getCurrentTextColor());
    }

    @Test
    public void sliderShowsSevenSlidesAndAdvancesEveryThreeSecondsWithItsDots() {
        MainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.pager_slider);
        LinearLayout dots = activity.findViewById(R.id.layout_dots);
        int[] colors = activity.getResources().getIntArray(R.array.dots_inactive_active);
        // In `dots_inactive_active`, index 0 is the inactive colour and index 1 the active one, as
        // the assertions below use them. At start, page 0 and dot 0 are active.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, dots.getChildCount());
        assertEquals(colors[1], dotColor(activity, 0));

        assertEquals(0, pager.getCurrentItem());
        // One 3 s tick moves the pager to page 1 and moves the active colour from dot 0 to dot 1.
        // The next tick reaches page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(colors[0], dotColor(activity, 0));
        assertEquals(colors[1], dotColor(activity, 1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void sliderPausesWhileTouchedAndWrapsAfterLastSlide() {
        MainActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.pager_slider);
        // `obtain(downTime, eventTime, action, x, y, metaState)`: holding a finger down must stop
        // the ticks, so after 6 s, two tick periods, the pager is still on page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, pager.getCurrentItem());

        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // After the finger lifts, the pager jumps to the last of seven pages. One tick must wrap
        // it to page 0 and make dot 0 active again.
        pager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getResources().getIntArray(R.array.dots_inactive_active)[1], dotColor(activity, 0));
    }

    @Test
    public void sliderStopsWhenTheScreenIsDestroyed() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager_slider);
        controller.pause().stop().destroy();   // as for a rotation: destroyed, not finishing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // If the timer kept running after destroy, 6 s would move the pager off page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void drawerSectionItemsSwitchTheFragment() {
        MainActivity activity = open();
        // Each section item replaces the fragment in `frame_container`. Going back to `nav_draws`
        // must restore DrawsFragment.
        selectDrawerItem(activity, R.id.nav_my_favorite);
        assertTrue(section(activity) instanceof FavoriteDrawsFragment);
        selectDrawerItem(activity, R.id.nav_my_saved);
        assertTrue(section(activity) instanceof SavedDrawsFragment);
        selectDrawerItem(activity, R.id.nav_draws);
        assertTrue(section(activity) instanceof DrawsFragment);
    }

    @Test
    public void drawerSettingsAndAboutOpenTheirScreens() {
        MainActivity activity = open();
        selectDrawerItem(activity, R.id.nav_settings);
        // Settings and About start activities, not fragments, so they are checked through the
        // recorded start intents.
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        selectDrawerItem(activity, R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerTryMoreAppsOpensDeveloperPage() {
        selectDrawerItem(open(), R.id.nav_moreApps);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://developer?id=SampleDeveloper", intent.getDataString());
    }

    @Test
    public void drawerInviteFriendsStartsShareChooser() {
        MainActivity activity = open();
        selectDrawerItem(activity, R.id.nav_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The invite text must contain the package name, so the shared message points at this app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void backClosesDrawerThenReturnsToDrawsThenLeaves() {
        MainActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The test switches to My saved first, so the second back has a section to return from.
        selectDrawerItem(activity, R.id.nav_my_saved);
        drawer.openDrawer(GravityCompat.START, false);

        // The first back only closes the drawer, and the section stays SavedDrawsFragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();   // the close animation moves on draw passes, which do not run here
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertTrue(section(activity) instanceof SavedDrawsFragment);

        // The second back returns to DrawsFragment and re-checks its drawer item without
        // finishing. Only the third back finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section(activity) instanceof DrawsFragment);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_draws).isChecked());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
