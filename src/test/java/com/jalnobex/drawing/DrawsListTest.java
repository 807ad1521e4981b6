/*
 * Robolectric tests of the main screen's drawings list, fed by a ContentServer that serves the
 * DRAWINGS directory. The server's base URL is written into preferences so the app loads from it.
 * The main looper is paused, so waitFor keeps advancing simulated time while giving real threads
 * time to finish network loads. The static helpers find rows by their visible names and are shared
 * with the favourites tests. The tall screen qualifier leaves room for every row and thumbnail,
 * which matters because the helpers only see rows laid out as child views.
 */
package com.jalnobex.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.google.gson.Gson;
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;
import com.jalnobex.drawing.ui.activity.DrawingActivity;
import com.jalnobex.drawing.ui.activity.MainActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppPreferences;
import unnamed.DrawStepsAdapter;
import unnamed.DrawsAdapter;
import unnamed.DrawsViewState;

/** The drawings list on the start section, fed by the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1400dp")
public class DrawsListTest {
    /**
     * Directory the server serves the drawing list and step images from, also used by the
     * favourites tests.
     */
    public static final File DRAWINGS = new File("stubs/contentserver/drawings");
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test; stopServer shuts it down after each test.
        server = ContentServer.start(DRAWINGS);
        pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * commit writes synchronously, so the URL is stored before an activity built afterwards reads
     * it.
     */
    public static void pointAt(ContentServer server) {
        AppPreferences.Companion.getInstance().preferences.edit()
                .putString("server_url_preferences", server.baseUrl()).commit();
    }

    /**
     * Up to 200 rounds. Each round advances the main looper 50 ms of simulated time, then sleeps
     * 25 ms of real time so background loading can progress. That gives about 5 seconds of real
     * waiting before failing with the named condition.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The section's list (the first rv_draws under the activity's frame). */
    static RecyclerView list(MainActivity activity) {
        // Starting the search at the frame matters because each row also holds a thumbnail strip
        // with the same rv_draws id.
        return activity.findViewById(R.id.frame_container).findViewById(R.id.rv_draws);
    }

    /**
     * Only laid-out children with a name view count, so a no-data or no-result row gives an empty
     * list.
     */
    static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_draw_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.tv_draw_name);
            if (nameView != null && nameView.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The adapter check excludes the loading placeholder list; the names must match exactly and in
     * order.
     */
    static void waitForRows(RecyclerView list, String... names) throws InterruptedException {
        List<String> expected = Arrays.asList(names);
        waitFor("rows " + expected, () -> list.getAdapter() instanceof DrawsAdapter
                && rowNames(list).equals(expected));
    }

    /**
     * The state rows of DrawsViewState always sit at position 0, so its view type tells which
     * state the list shows.
     */
    static int rowType(RecyclerView list) {
        return list.getAdapter().getItemViewType(0);
    }

    static SearchView expandSearch(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.m_search);
        // Expanding the search item creates its SearchView; idling lets the toolbar react before
        // the view is returned.
        search.expandActionView();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchView) search.getActionView();
    }

    /**
     * For example, drawing "House", step 4 gives the base URL followed by img/House/4.png.
     */
    static String stepUrl(ContentServer server, String drawing, int step) {
        return server.baseUrl() + "img/" + drawing + "/" + step + ".png";
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsEachServedDrawingWithItsStepThumbnails() throws Exception {
        RecyclerView list = list(open());
        // The served directory holds three drawings, listed in this order.
        waitForRows(list, "Cat", "Fish", "House");

        RecyclerView strip = row(list, "House").findViewById(R.id.rv_draws);
        // House has four steps, so its strip gets four thumbnails.
        waitFor("thumbnails", () -> strip.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            View progress = strip.getChildAt(i).findViewById(R.id.loading_progress_bar);
            // A thumbnail counts as loaded when its progress bar is GONE and its image has a
            // drawable.
            waitFor("thumbnail " + i + " loaded", () -> progress.getVisibility() == View.GONE);
            assertTrue(((ImageView) strip.getChildAt(i).findViewById(R.id.image_view)).getDrawable() != null);
        }
        assertEquals(3, ((RecyclerView) row(list, "Cat").findViewById(R.id.rv_draws)).getChildCount());
    }

    @Test
    public void searchNarrowsTheListAndShowsTheNoResultRow() throws Exception {
        MainActivity activity = open();
        RecyclerView list = list(activity);
        waitForRows(list, "Cat", "Fish", "House");
        SearchView search = expandSearch(activity);

        // "OU" matches only House, so the filter ignores case.
        search.setQuery("OU", false);
        waitForRows(list, "House");

        search.setQuery("zebra", false);
        // A query with no match leaves one row, of the no-result type, whose first child holds the
        // message.
        waitFor("no-result row", () -> rowType(list) == DrawsViewState.NO_SEARCH_KEYWORD.getValue()
                && list.getChildCount() == 1);
        TextView text = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("No result found", text.getText().toString());

        // Clearing the query brings back the full list.
        search.setQuery("", false);
        waitForRows(list, "Cat", "Fish", "House");
    }

    @Test
    public void drawingServedWithoutStepsGetsAnEmptyStepStrip() {
        // JSON with only a name parses without steps; the strip adapter must then report zero
        // items instead of failing.
        DrawsItemModel item = new Gson().fromJson("{\"name\": \"Cat\"}", DrawsItemModel.class);
        assertEquals(0, new DrawStepsAdapter(RuntimeEnvironment.getApplication(), "Cat", item).getItemCount());
    }

    /** The colour that shows where the toolbar is: its own, or else the first coloured view behind it. */
    private static int toolbarColour(MainActivity activity) {
        // Walks from the toolbar up through its parents. A background with alpha 0 is skipped,
        // because a transparent toolbar shows whatever colour lies behind it.
        for (ViewParent view = activity.findViewById(R.id.toolbar); view instanceof View; view = view.getParent()) {
            Drawable background = ((View) view).getBackground();
            if (background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() != 0) {
                return ((ColorDrawable) background).getColor();
            }
        }
        return 0;
    }

    @Test
    public void toolbarGetsItsColourBackAfterASearchInDrawsAndFavourites() throws Exception {
        MainActivity activity = open();
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        // The same check runs in both the drawings section and the favourites section.
        for (int section : new int[] {R.id.nav_draws, R.id.nav_my_favorite}) {
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(section, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(primary, toolbarColour(activity));
            expandSearch(activity);
            // With search expanded, the visible colour is opaque white.
            assertEquals(0xFFFFFFFF, toolbarColour(activity));
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.m_search).collapseActionView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the closing animation ends
            assertEquals(primary, toolbarColour(activity));
        }
    }

    @Test
    public void serverDownShowsNoDataRowWhoseRetryLoadsTheList() throws Exception {
        // Stopping the server before opening makes the first load fail.
        server.stop();
        RecyclerView list = list(open());
        waitFor("no-data row", () -> list.getAdapter() instanceof DrawsAdapter
                && rowType(list) == DrawsViewState.NO_ITEM.getValue() && list.getChildCount() == 1);
        TextView error = list.getChildAt(0).findViewById(R.id.tv_no_data);
        // The error text names the server host it tried, and the assertion message prints the
        // whole text if it does not.
        assertTrue(error.getText().toString(), error.getText().toString().contains("127.0.0.1"));

        // The restarted server may have a new base URL, so it is written to preferences again
        // before the retry.
        server = ContentServer.start(DRAWINGS);
        pointAt(server);
        // Tapping the no-data row retries the load.
        list.getChildAt(0).performClick();
        waitForRows(list, "Cat", "Fish", "House");
    }

    @Test
    public void howToDrawOpensTheDrawingScreenOnThatDrawing() throws Exception {
        RecyclerView list = list(open());
        waitForRows(list, "Cat", "Fish", "House");

        row(list, "House").findViewById(R.id.btn_how_to_draw).performClick();
        Intent intent = nextStarted();
        assertEquals(DrawingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("House", intent.getStringExtra("item_name"));
        // The button opens the drawing at position 0 of the pager order.
        assertEquals(0, intent.getIntExtra("item_position", -1));
        List<String> steps = new ArrayList<>();
        for (int step = 1; step <= 4; step++) {
            steps.add(stepUrl(server, "House", step));
        }
        Collections.reverse(steps);   // the list holds the last step first; the drawing screen turns it back
        assertEquals(steps, intent.getStringArrayListExtra("image_list_array"));
    }

    @Test
    public void stepThumbnailOpensTheDrawingScreenAtThatStep() throws Exception {
        RecyclerView list = list(open());
        waitForRows(list, "Cat", "Fish", "House");
        RecyclerView strip = row(list, "House").findViewById(R.id.rv_draws);
        waitFor("thumbnails", () -> strip.getChildCount() == 4);

        strip.getChildAt(0).performClick();   // the first thumbnail shows the last step
        Intent intent = nextStarted();
        assertEquals(DrawingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("House", intent.getStringExtra("item_name"));
        List<String> pagerOrder = new ArrayList<>(intent.getStringArrayListExtra("image_list_array"));
        Collections.reverse(pagerOrder);
        // The extra is reversed into drawing order, and item_position must index House's step 4
        // there, which is position 3 of 4.
        assertEquals(stepUrl(server, "House", 4), pagerOrder.get(intent.getIntExtra("item_position", -1)));
    }
}
