/*
 * Runs the drawing screen end to end. Setup starts a local ContentServer, reads its JSON list,
 * takes the steps of a drawing with three steps and opens DrawingActivity with them, as the Draws
 * list would. The tests act through button clicks, dialogs and touch events sent to the window,
 * idling the paused main looper after each so posted work and animations run. They assert on the
 * pager, the step counter, PaintingView's paths and pixels, saved files, started intents and the
 * favourites database. The server is stopped after every test.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.drawing.paint.PaintingView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;

import contentserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import unnamed.DrawsDatabaseHelper;

/** The drawing screen, opened as the Draws list's "how to draw" opens it, with the step images from the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {

    private ContentServer server;
    private DrawingActivity activity;
    private PaintingView paint;
    /**
     * Step image URLs of the chosen drawing, passed to the activity and later compared with what
     * the favourites database stores.
     */
    private ArrayList<String> steps = new ArrayList<>();

    @Before
    public void open() throws Exception {
        server = ContentServer.start(new File("stubs/contentserver/drawings"));
        String json;
        try (InputStream in = new URL(server.baseUrl() + "?type=json").openStream()) {
            // The \A delimiter makes next return the whole stream as one token.
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        JSONArray draws = new JSONArray(json);
        // Stops at the first drawing with exactly three steps; if none has three, the last
        // drawing's steps are used.
        for (int i = 0; i < draws.length() && steps.size() != 3; i++) {
            JSONArray urls = draws.getJSONObject(i).getJSONArray("steps");
            // Cleared for each drawing so that lists from earlier drawings do not pile up.
            steps.clear();
            for (int j = 0; j < urls.length(); j++) {
                steps.add(urls.getString(j));
            }
        }
        // item_name is used both as the favourites key and, with spaces turned into underscores,
        // in the saved file name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class)
                .putExtra("item_position", 0)
                .putExtra("item_name", "Cat Face")
                .putExtra("image_list_array", steps);
        activity = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
        // Runs the work that setup posted to the paused looper.
        idle(0);
        paint = activity.findViewById(R.id.paintView);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle(long millis) {
        // Moves the paused clock forward by millis, running tasks that fall due, then runs
        // whatever is queued for the current time; idle(0) only drains the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a tool button and lets its press animation end. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Assertions made right after a click rely on this 300 ms wait.
        idle(300);
    }

    private void confirmLatestDialog() {
        // The cast means the latest dialog must be an AlertDialog. Clear, save and the permission
        // explanation are each confirmed through its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** A horizontal stroke across the middle of the drawing surface, sent to the window. */
    private void stroke() {
        int[] at = new int[2];
        paint.getLocationInWindow(at);
        // Down at one quarter of the width, a move to three eighths and up at one half, all at mid
        // height. The coordinates are window positions because the events go to the decor view.
        float y = at[1] + paint.getHeight() / 2f;
        float left = at[0] + paint.getWidth() / 4f;
        float right = at[0] + paint.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (left + right) / 2, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, right, y, 0));
        idle(0);
    }

    private int inkAlphaOnStroke() {
        // Samples the transparent layer at three eighths of the width and mid height, which is the
        // move point of stroke and so lies on its line.
        return Color.alpha(paint.getBitmapTransparent().getPixel(paint.getWidth() * 3 / 8, paint.getHeight() / 2));
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.text_steps)).getText().toString();
    }

    @Test
    public void opensOnTheFirstStepImageWithTheCounter() throws Exception {
        // The counter reads current step over total, counting from 1.
        assertEquals("1/3", counter());
        ViewPager pager = activity.findViewById(R.id.pager);
        ImageView page = (ImageView) pager.getChildAt(0);
        // The step image arrives from the server asynchronously, so this polls for up to 100 × 50
        // ms = 5 s, idling so the result can be delivered.
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertNotNull("the step image did not load", page.getDrawable());
    }

    @Test
    public void nextAndPrevMoveThePagerAndTheCounter() {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Prev is disabled on the first page and next on the last; two next clicks move from page
        // 0 to page 2.
        assertFalse(activity.findViewById(R.id.btn_prev).isEnabled());
        click(R.id.btn_next);
        click(R.id.btn_next);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", counter());
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        click(R.id.btn_prev);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter());
    }

    @Test
    public void strokeUndoRedoAndConfirmedClear() {
        stroke();
        // One down, move, up sequence makes one path.
        assertEquals(1, paint.getPaths().size());
        assertTrue(activity.findViewById(R.id.btn_undo).isEnabled());
        click(R.id.btn_undo);
        assertEquals(0, paint.getPaths().size());
        assertTrue(activity.findViewById(R.id.btn_redo).isEnabled());
        click(R.id.btn_redo);
        assertEquals(1, paint.getPaths().size());
        // Clear asks first, so the path stays until the dialog is confirmed; afterwards undo is
        // disabled.
        click(R.id.btn_clear);
        assertEquals(1, paint.getPaths().size());
        confirmLatestDialog();
        assertEquals(0, paint.getPaths().size());
        assertFalse(activity.findViewById(R.id.btn_undo).isEnabled());
    }

    @Test
    public void eraserRemovesInk() {
        stroke();
        assertEquals(255, inkAlphaOnStroke());
        // Drawing the same line with the eraser must bring the sampled pixel's alpha from 255 to
        // 0.
        click(R.id.btn_eraser);
        stroke();
        assertEquals(0, inkAlphaOnStroke());
    }

    @Test
    public void appliedColourIsUsedAndKeptAcrossToolSwitches() {
        click(R.id.btn_color);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker picker = find(dialog.getWindow().getDecorView(), ColorPicker.class);
        picker.setColor(Color.BLUE);
        // The expected colour is what the picker reports after setColor, not Color.BLUE itself.
        int picked = picker.getColor();
        // Apply is found by its label text, by walking the dialog's view tree.
        Button apply = findButton(dialog.getWindow().getDecorView(), activity.getString(R.string.apply_label));
        apply.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(picked, paint.getStrokeColor());
        // Going to the eraser and back to the pencil must keep the applied colour.
        click(R.id.btn_eraser);
        click(R.id.btn_pencil);
        assertEquals(picked, paint.getStrokeColor());
    }

    @Test
    public void strokeDialogSetsSizeBrushOpacityAndImageOpacity() {
        click(R.id.btn_stroke);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar_size)).setProgress(30);
        ((SeekBar) dialog.findViewById(R.id.seek_bar_img_opacity)).setProgress(51);
        // The opacity bar is set by a touch at its middle, so the expected value is read back from
        // the bar and only required to lie strictly between 0 and 255.
        OpacityBar bar = dialog.findViewById(R.id.brush_opacity_bar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        int opacity = bar.getOpacity();
        assertTrue("opacity " + opacity, opacity > 0 && opacity < 255);
        // Closing with the negative button still applies the settings. Image opacity 51 shows as
        // pager alpha 0.2, since 51 / 255 = 0.2.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0.2f, activity.findViewById(R.id.pager).getAlpha(), 0.01f);
        click(R.id.btn_eraser);
        click(R.id.btn_pencil);
        stroke();
        // The new stroke's colour alpha must equal the bar's opacity, and its width the size of
        // 30.
        PaintingView.Stroke drawn = paint.getPaths().get(0);
        assertEquals(opacity, Color.alpha(drawn.paint.getColor()));
        assertEquals(30f, drawn.paint.getStrokeWidth(), 0f);
    }

    @Test
    public void confirmedSaveWritesThePngAndOpensTheGallery() {
        // With mounted storage and both permissions granted, save writes the file without asking
        // for permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_next);
        stroke();
        click(R.id.btn_save);
        confirmLatestDialog();
        // Saved images go to a DrawCartoons folder under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DrawCartoons");
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // The name is Cat_Face_, then eight digits, an underscore, six digits and .png.
        assertTrue(saved[0], saved[0].matches("Cat_Face_\\d{8}_\\d{6}\\.png"));
        // After saving, the gallery opens at item 0, and the saved file's absolute path is first
        // in its list.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GallerySlideActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("item_position", -1));
        assertEquals(new File(folder, saved[0]).getAbsolutePath(), gallery.getStringArrayListExtra("image_list_array").get(0));

        click(R.id.btn_save);
        confirmLatestDialog();
        Intent again = shadowOf(activity).getNextStartedActivity();
        // After a second save, the gallery's list holds as many entries as the folder holds files.
        assertEquals(folder.list().length, again.getStringArrayListExtra("image_list_array").size());
    }

    @Test
    public void refusedStoragePermissionIsAskedAgainAfterTheExplanation() {
        // Nothing grants the storage permissions here, so confirming save requests them with
        // request code 1.
        stroke();
        click(R.id.btn_save);
        confirmLatestDialog();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        // With the rationale flag set and both permissions denied, the activity shows an
        // explanation. Confirming it must make a new request; assertNotSame passes for any new
        // request object.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, first.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        confirmLatestDialog();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void fullScreenHidesAndShowsTheToolbar() {
        View toolbar = activity.findViewById(R.id.toolbar);
        // The same button switches full screen on and off, hiding and then showing the toolbar.
        click(R.id.btn_exit_full_screen);
        assertEquals(View.GONE, toolbar.getVisibility());
        click(R.id.btn_exit_full_screen);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void optionsAndShowImageButtonsToggleTheToolPanelAndTheStepImage() {
        // Options hides the tool panel and shows it again. The show-image button then hides the
        // step pager with INVISIBLE, not GONE.
        click(R.id.btn_options);
        assertEquals(View.GONE, activity.findViewById(R.id.menu_section).getVisibility());
        click(R.id.btn_options);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_section).getVisibility());
        click(R.id.btn_show_draw_image);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pager).getVisibility());
    }

    /** The view drawn on its bar's colour; null where nothing of it shows there. */
    public static Bitmap drawnOn(View view, int barColour) {
        // Draws the view over a bitmap filled with the bar colour and compares it with a plain
        // bitmap of that colour. A match means the view adds nothing visible there. The heart test
        // uses this to tell its two states apart by pixels.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(barColour);
        view.draw(new Canvas(drawn));
        Bitmap bar = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bar.eraseColor(barColour);
        return drawn.sameAs(bar) ? null : drawn;
    }

    @Test
    public void heartAddsAndRemovesTheFavouriteKeepingTheStepOrder() {
        View heart = activity.findViewById(R.id.iv_favorite);
        int toolbar = ContextCompat.getColor(activity, R.color.colorPrimary);
        Bitmap off = drawnOn(heart, toolbar);
        // Opens the database the activity writes, so favourites can be checked directly.
        DrawsDatabaseHelper favorites = new DrawsDatabaseHelper(activity);
        heart.performClick();
        assertTrue(favorites.existsByName("Cat Face"));
        Bitmap on = drawnOn(heart, toolbar);
        // Both heart states must show something and differ from each other.
        assertTrue(off != null && on != null && !on.sameAs(off));
        heart.performClick();
        assertFalse(favorites.existsByName("Cat Face"));
        // A third click adds the favourite again. With it as the only entry, entry 0's steps must
        // equal the intent's list in the same order.
        heart.performClick();
        assertEquals(steps, favorites.getAll().get(0).getSteps());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first walk that checks the root itself first and returns the first view of the
        // type, or null if none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button findButton(View root, String text) {
        // The same walk, matching a Button whose text equals the given string; contentEquals
        // compares it with the CharSequence from getText.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
