/*
 * Robolectric tests of the favourites section. Setup starts the ContentServer and opens the main
 * screen with the full drawings list. Each favourite is added or removed on the drawing screen:
 * the main activity is stopped, a drawing activity is built from the intent the list fired, and
 * the main activity is restarted. The tests then check that favourites reloads, keeps its search
 * filter, and empties only after the delete dialog is confirmed.
 */
package com.jalnobex.drawing;

import static com.jalnobex.drawing.DrawsListTest.DRAWINGS;
import static com.jalnobex.drawing.DrawsListTest.expandSearch;
import static com.jalnobex.drawing.DrawsListTest.list;
import static com.jalnobex.drawing.DrawsListTest.pointAt;
import static com.jalnobex.drawing.DrawsListTest.row;
import static com.jalnobex.drawing.DrawsListTest.rowType;
import static com.jalnobex.drawing.DrawsListTest.waitFor;
import static com.jalnobex.drawing.DrawsListTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.codeisesay.drawcartoons.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DrawsDatabaseHelper;
import unnamed.FavoriteDrawsFragment;
import unnamed.DrawsViewState;

/** My favourites: filled from the drawing screen's heart, searched, and emptied. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1400dp")
public class FavoritesTest {
    private ContentServer server;
    /**
     * The controller is kept so the main activity can be paused, stopped and restarted around each
     * visit to the drawing screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openDrawingsList() throws Exception {
        server = ContentServer.start(DRAWINGS);
        pointAt(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Setup waits until the full list has loaded, so every test starts from rows that can be
        // clicked.
        waitForRows(list(main), "Cat", "Fish", "House");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call flips the heart once, so a second call on the same drawing removes it again.
     */
    private void toggleFavorite(String name) {
        openAndGoBack(name, true);
    }

    /** Opens the drawing from the shown list, taps the heart if asked and comes back. */
    private void openAndGoBack(String name, boolean heart) {
        // The row is looked up in whatever list the frame shows, the drawings list or favourites.
        row(list(main), name).findViewById(R.id.btn_how_to_draw).performClick();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Stopping the main activity first and restarting it afterwards runs the same lifecycle as
        // returning from the drawing screen, which is when favourites reloads.
        controller.pause().stop();
        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (heart) {
            drawing.findViewById(R.id.iv_favorite).performClick();
        }
        drawing.finish();
        controller.restart().resume();
    }

    private RecyclerView openFavorites() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_my_favorite, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early if the navigation did not put the favourites fragment in the frame, before
        // its list is used.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FavoriteDrawsFragment);
        return list(main);
    }

    @Test
    public void heartOnTheDrawingScreenAddsItToMyFavourites() throws Exception {
        toggleFavorite("Fish");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Fish");
        RecyclerView strip = row(favorites, "Fish").findViewById(R.id.rv_draws);
        // Fish has two steps, so its strip in favourites shows two thumbnails, and each must
        // receive an image.
        waitFor("thumbnails", () -> strip.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = strip.getChildAt(i).findViewById(R.id.image_view);
            waitFor("thumbnail " + i + " loaded", () -> thumbnail.getDrawable() != null);
        }
    }

    @Test
    public void searchNarrowsMyFavourites() throws Exception {
        toggleFavorite("Cat");
        toggleFavorite("House");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Cat", "House");

        // "hou" matches only House among the two favourites.
        expandSearch(main).setQuery("hou", false);
        waitForRows(favorites, "House");
    }

    @Test
    public void heartTurnedOffOnTheDrawingScreenLeavesTheListOnReturn() throws Exception {
        toggleFavorite("Cat");
        toggleFavorite("Fish");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Cat", "Fish");

        // The list already on screen updates on return, without reopening the section.
        toggleFavorite("Fish");
        waitForRows(favorites, "Cat");
    }

    @Test
    public void searchFindsTheOnlyFavourite() throws Exception {
        toggleFavorite("Cat");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Cat");

        SearchView search = expandSearch(main);
        search.setQuery("zebra", false);
        // A query that matches no favourite shows the no-result row instead of an empty list.
        waitFor("no-result row", () -> rowType(favorites) == DrawsViewState.NO_SEARCH_KEYWORD.getValue());
        search.setQuery("ca", false);
        waitForRows(favorites, "Cat");
    }

    @Test
    public void openSearchStillFiltersMyFavouritesOnReturn() throws Exception {
        toggleFavorite("Cat");
        toggleFavorite("House");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Cat", "House");
        SearchView search = expandSearch(main);
        search.setQuery("hou", false);
        waitForRows(favorites, "House");

        // A visit that changes nothing must keep both the filtered rows and the query text.
        openAndGoBack("House", false);
        waitForRows(favorites, "House");
        assertEquals("hou", search.getQuery().toString());

        toggleFavorite("House");
        // Removing the only match leaves the filter with no result.
        waitFor("no-result row", () -> rowType(favorites) == DrawsViewState.NO_SEARCH_KEYWORD.getValue());
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.m_search).collapseActionView();
        // Collapsing the search clears the filter, so the remaining favourite shows again.
        waitForRows(favorites, "Cat");
    }

    @Test
    public void deleteAllAsksFirstAndEmptiesMyFavouritesOnlyWhenConfirmed() throws Exception {
        toggleFavorite("Cat");
        toggleFavorite("Fish");
        RecyclerView favorites = openFavorites();
        waitForRows(favorites, "Cat", "Fish");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Reads the stored favourites directly, so the tests check the table as well as the list.
        DrawsDatabaseHelper table = new DrawsDatabaseHelper(main);

        toolbar.getMenu().performIdentifierAction(R.id.delete_all_fav, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling must leave both stored favourites and both rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, table.getAll().size());
        waitForRows(favorites, "Cat", "Fish");

        toolbar.getMenu().performIdentifierAction(R.id.delete_all_fav, 0);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming empties the table, and the list then shows a single no-favourite row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, table.getAll().size());
        waitFor("no-favourite row", () -> rowType(favorites) == DrawsViewState.NO_FAVORITE.getValue()
                && favorites.getChildCount() == 1);
    }
}
