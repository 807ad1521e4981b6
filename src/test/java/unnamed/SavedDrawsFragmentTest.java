/*
 * Tests the My saved section, opened through MainActivity's drawer, with storage permissions
 * granted or denied. Two drawings are written into the shared saved folder before each test, and a
 * ContentServer serves the draws list. The tests look at list rows, thumbnails drawn in full, row
 * actions that start the gallery, the share chooser or the drawing screen, deleting one or all
 * files, reloading after other screens change the folder, and the permission row. Rows are
 * scrolled into view and laid out before use, and taps idle so actions posted after the press
 * animation run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.drawing.DrawsListTest;
import com.jalnobex.drawing.ui.activity.DrawingActivity;
import com.jalnobex.drawing.ui.activity.DrawingActivityTest;
import com.jalnobex.drawing.ui.activity.GallerySlideActivity;
import com.jalnobex.drawing.ui.activity.GallerySlideActivityTest;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** "My saved", opened from MainActivity's drawer, over PNGs in Pictures/DrawCartoons. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SavedDrawsFragmentTest {
    /**
     * Both storage permissions are always granted or denied together.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * `a` (Cat) is expected in row 0 and `b` (Dog) in row 1.
     */
    private File a;
    private File b;
    private ActivityController<MainActivity> controller;
    private SavedDrawsFragment fragment;

    private ContentServer server;

    @Before
    public void pointServerUrlAtStandIn() throws IOException {
        server = ContentServer.start(DrawsListTest.DRAWINGS);
        DrawsListTest.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void saveTwoDrawings() throws IOException {
        // Reusing the gallery test's folder keeps the FileProvider root the same and empties
        // leftovers from earlier tests.
        File dir = GallerySlideActivityTest.savedFolder();
        a = save(dir, "Cat_20200101_100000.png");
        b = save(dir, "Dog_20200101_110000.png");
    }

    private static File save(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file;
    }

    private void openMySaved(boolean permitted) {
        // Permissions are set before MainActivity is built, so the fragment sees them when it
        // loads.
        if (permitted) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        } else {
            shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        NavigationView nav = controller.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_my_saved, 0);
        idle();
        // The fragment is read only after the drawer action has run, so it is My saved's fragment.
        fragment = (SavedDrawsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.rv_draws);
    }

    private View row(int position) {
        // A RecyclerView creates holders only for laid-out rows. Scrolling and idling makes the
        // row exist, because `findViewHolderForAdapterPosition` otherwise returns null.
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a row; its action runs after the press animation. */
    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Draws in black on a transparent 400x646 PNG, as the drawing screen saves; returns the ink's box. */
    private static Rect paint(File file, boolean round) throws IOException {
        Bitmap drawing = Bitmap.createBitmap(400, 646, Bitmap.Config.ARGB_8888);
        Paint ink = new Paint();
        ink.setStyle(Paint.Style.STROKE);
        // The default paint colour is black. A 60 px stroke spreads 30 px each side of the path.
        // For the circle, the outer radius is 180, so ink covers about x 20..380 and y 143..503.
        // For the line, ink covers about x 40..360 and y 293..353.
        ink.setStrokeWidth(60);
        if (round) {
            new Canvas(drawing).drawCircle(200, 323, 150, ink);
        } else {
            new Canvas(drawing).drawLine(40, 323, 360, 323, ink);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return inkBox(drawing);
    }

    private static Rect inkBox(Bitmap bitmap) {
        // The Rect starts empty, and the first `union` replaces it with that pixel's box. A bitmap
        // with no dark pixels leaves it at 0,0,0,0.
        Rect box = new Rect();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Only fairly opaque, dark-red-channel pixels count, so transparent areas and the
                // white backdrop are ignored.
                if (Color.alpha(pixel) > 128 && Color.red(pixel) < 128) {
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        return box;
    }

    /** The row's thumbnail shows the whole drawing, uncut, in the file's proportions. */
    private static void assertShownWhole(Rect inFile, ImageView thumbnail) throws InterruptedException {
        // The thumbnail loads asynchronously, so the test waits for a drawable before measuring.
        DrawsListTest.waitFor("thumbnail", () -> thumbnail.getDrawable() != null);
        idle();
        // Rendering the thumbnail over white turns transparent pixels white, and those fail the
        // `red < 128` check.
        Rect box = inkBox(DrawingActivityTest.drawnOn(thumbnail, Color.WHITE));
        // Ink must stop short of all four edges, or the image was cropped.
        assertTrue(box.toShortString(), box.left > 0 && box.top > 0 && box.right < thumbnail.getWidth() && box.bottom < thumbnail.getHeight());
        // The ink's width/height is compared with the file's. For example, the line is 320x60
        // (about 5.33), so a thumbnail showing 160x30 gives a ratio of 1. Anything outside
        // 0.75–1.25 means the image was stretched.
        float ratio = (float) box.width() / box.height() / ((float) inFile.width() / inFile.height());
        assertTrue(box.toShortString() + " of " + inFile.toShortString(), ratio > 0.75f && ratio < 1.25f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheSavedDrawingsAndOpensTheGalleryAtTheTappedOne() throws Exception {
        Rect round = paint(a, true);
        Rect line = paint(b, false);
        openMySaved(true);
        assertEquals(2, list().getAdapter().getItemCount());
        assertShownWhole(round, row(0).findViewById(R.id.thumbnail));
        assertShownWhole(line, row(1).findViewById(R.id.thumbnail));
        int bar = ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary);
        for (int button : new int[] {R.id.iv_edit_saved, R.id.iv_share_saved, R.id.iv_delete_saved}) {
            // Each row action must render over the bar colour.
            assertNotNull(DrawingActivityTest.drawnOn(row(1).findViewById(button), bar));
        }

        // Tapping row 1 must open the gallery with the full path list and a position that picks
        // `b`. The gallery counter then reads "2/2".
        tap(1, R.id.content_container);
        Intent intent = nextStarted();
        assertEquals(GallerySlideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringArrayListExtra("image_list_array").get(intent.getIntExtra("item_position", -1)));
        GallerySlideActivity gallery = Robolectric.buildActivity(GallerySlideActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void shareSendsTheDrawingThroughTheFileProvider() {
        openMySaved(true);
        tap(1, R.id.iv_share_saved);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.codeisesay.drawcartoons.provider", uri.getAuthority());
        // The shared file goes out as a content Uri from the app's provider, not as a file path.
        assertTrue(uri.getPath().endsWith("/" + b.getName()));
    }

    /** DrawingActivity reverses the list it gets, then shows item_position. */
    private static String drawingShown(Intent intent) {
        assertEquals(DrawingActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(intent.getStringArrayListExtra("image_list_array"));
        Collections.reverse(paths);
        return paths.get(intent.getIntExtra("item_position", -1));
    }

    @Test
    public void editOpensTheDrawingScreenOnTheTappedDrawingEveryTime() {
        openMySaved(true);
        tap(0, R.id.iv_edit_saved);
        assertEquals(a.getAbsolutePath(), drawingShown(nextStarted()));
        // A second tap on the same row must still open `a`.
        tap(0, R.id.iv_edit_saved);
        assertEquals(a.getAbsolutePath(), drawingShown(nextStarted()));
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndItsRow() {
        openMySaved(true);
        tap(0, R.id.iv_delete_saved);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(a.exists());
        assertTrue(b.exists());
        // After deleting `a`, one row remains. Tapping it passes a list holding only `b`, at
        // position 0.
        assertEquals(1, list().getAdapter().getItemCount());
        tap(0, R.id.content_container);
        Intent intent = nextStarted();
        assertEquals(Arrays.asList(b.getAbsolutePath()), intent.getStringArrayListExtra("image_list_array"));
        assertEquals(0, intent.getIntExtra("item_position", -1));
    }

    @Test
    public void drawingsDeletedOrSavedOnOtherScreensShowWhenMySavedShowsAgain() throws IOException {
        openMySaved(true);
        tap(1, R.id.content_container);
        // My saved is stopped while the gallery deletes `b` and a new file appears. Restarting
        // must reload the folder, not reuse the old list.
        controller.pause().stop();
        GallerySlideActivity gallery = Robolectric.buildActivity(GallerySlideActivity.class, nextStarted()).setup().get();
        gallery.findViewById(R.id.iv_delete_saved_signel_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        gallery.finish();
        File saved = save(b.getParentFile(), "Fox_20200102_100000.png");   // as the drawing screen saves
        controller.restart().resume();
        idle();

        assertFalse(b.exists());
        // The reloaded list holds `a` and the new Fox file, in that order, and not the deleted
        // `b`.
        assertEquals(2, list().getAdapter().getItemCount());
        tap(1, R.id.content_container);
        assertEquals(Arrays.asList(a.getAbsolutePath(), saved.getAbsolutePath()),
                nextStarted().getStringArrayListExtra("image_list_array"));
    }

    @Test
    public void deleteAllRemovesEveryFileAndShowsTheNoFilesRow() {
        openMySaved(true);
        // Delete-all comes from the activity's options menu. Its confirmation dialog appears after
        // an idle.
        shadowOf(controller.get()).clickMenuItem(R.id.delete_all_files);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(1, list().getAdapter().getItemCount());
        // With no files, the single row is the `alert_parent` row without a permission button,
        // which sets it apart from the denied-permission row.
        assertEquals(R.id.alert_parent, row(0).getId());
        assertNull(row(0).findViewById(R.id.btn_permission_denied));
    }

    @Test
    public void withoutPermissionThePermissionRowAsksAgain() {
        openMySaved(false);
        assertEquals(1, list().getAdapter().getItemCount());
        tap(0, R.id.btn_permission_denied);
        // Tapping the permission row must request storage access again, including
        // READ_EXTERNAL_STORAGE.
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }
}
