/*
 * Tests the full-screen gallery under Robolectric with a paused main looper, so queued work runs
 * only when a test idles it. Before each test, three small files are written into a freshly
 * emptied saved folder, and the gallery is launched with their absolute paths and start position
 * 1. The tests then drive the pager and the share, edit and delete buttons. They check the
 * "current/total" counter and the intents recorded by the application shadow. The `paths` list
 * keeps the files in write order, and the assertions compare file existence and shared or edited
 * paths against it.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The full-screen gallery, opened on three saved drawings at the second, as "My saved" opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GallerySlideActivityTest {
    /**
     * Absolute paths in the order written: index 0 is A_1, 1 is B_2 and 2 is C_3. Tests index into
     * it to name the drawing each action should hit.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private GallerySlideActivity gallery;

    /**
     * The saved folder, emptied: Pictures/DrawCartoons on a mounted external storage that holds the
     * public Pictures folder (as on a device), at one path for all tests because FileProvider keeps
     * its roots in a static cache.
     */
    public static File savedFolder() {
        // This resolves against the working directory, so every test, and SavedDrawsFragmentTest,
        // which calls this method too, gets the same folder and the same FileProvider root.
        Path storage = new File("target/external-storage").getAbsoluteFile().toPath();
        // The state is set to mounted and the storage root and public directory are set to one
        // path, so `getExternalStoragePublicDirectory(DIRECTORY_PICTURES)` resolves to a folder
        // under `target/external-storage`.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DrawCartoons");
        dir.mkdirs();
        // Only the folder's direct files are deleted, which clears whatever an earlier test left,
        // so each test sees only the files it writes.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        return dir;
    }

    /**
     * The three files are written first so they exist when the activity reads the path list. The
     * intent gets its own copy of `paths`.
     */
    @Before
    public void openGallery() throws IOException {
        File dir = savedFolder();
        for (String name : new String[]{"A_1.png", "B_2.png", "C_3.png"}) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            paths.add(file.getAbsolutePath());
        }
        // `item_position` is zero-based, so 1 opens on B_2 and the counter reads "2/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallerySlideActivity.class)
                .putExtra("item_position", 1).putExtra("item_name", "Drawing")
                .putStringArrayListExtra("image_list_array", new ArrayList<>(paths));
        gallery = Robolectric.buildActivity(GallerySlideActivity.class, intent).setup().get();
        // With the looper paused, posted work from creating the activity (pager layout, counter
        // update) runs only here.
        idle();
    }

    /**
     * This advances the fake clock by one second and runs every main-looper task due in that time,
     * including delayed ones such as those posted after a dialog click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the counter text, asserted in the form "current/total" with 1-based current.
     */
    private String counter() {
        return ((TextView) gallery.findViewById(R.id.tv_count)).getText().toString();
    }

    /**
     * Pops the oldest recorded started intent, so consecutive calls see consecutive starts. It
     * returns null when nothing was started.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks share and expects the started intent to wrap an ACTION_SEND intent under
     * EXTRA_INTENT. It returns that intent's stream Uri, which names the file on the shown page.
     */
    private Uri share() {
        gallery.findViewById(R.id.iv_share_saved_signel_view).performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void opensAtTheGivenDrawingAndSwipingMovesTheCounter() {
        // Start position 1 of 3 shows "2/3". Jumping without animation to index 2 must move the
        // counter to "3/3" once the looper idles.
        assertEquals("2/3", counter());
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        idle();
        assertEquals("3/3", counter());
    }

    @Test
    public void shareSendsTheShownDrawingAsAContentUri() {
        Uri uri = share();
        assertEquals("content", uri.getScheme());
        assertEquals("com.codeisesay.drawcartoons.provider", uri.getAuthority());
        // The Uri path ends with the shown page's file name, here B_2 at position 1.
        assertTrue(uri.getPath().endsWith("/B_2.png"));
    }

    @Test
    public void editOpensTheDrawingScreenOnTheShownDrawingEveryTime() {
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // The edit button is clicked twice, so a second click must still target the current page,
        // C_3 at index 2.
        for (int i = 0; i < 2; i++) {
            gallery.findViewById(R.id.iv_edit_saved_signel_view).performClick();
            Intent intent = nextStarted();
            assertEquals(DrawingActivity.class.getName(), intent.getComponent().getClassName());
            ArrayList<String> list = new ArrayList<>(intent.getStringArrayListExtra("image_list_array"));
            Collections.reverse(list);   // as DrawingActivity does
            // The test reverses the list and reads `item_position` in it. For example, if the list
            // arrives in write order [A,B,C], it becomes [C,B,A], and C_3 needs position 0.
            assertEquals(paths.get(2), list.get(intent.getIntExtra("item_position", -1)));
        }
    }

    @Test
    public void confirmedDeleteRemovesTheShownDrawingFromDiskAndPager() {
        // The click opens a confirmation dialog. Only its positive button deletes the file.
        gallery.findViewById(R.id.iv_delete_saved_signel_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Only B_2, the shown file, is removed from disk, and its neighbours stay.
        assertFalse(new File(paths.get(1)).exists());
        assertTrue(new File(paths.get(0)).exists());
        assertTrue(new File(paths.get(2)).exists());
        // After the delete, two pages remain and the pager shows the second one. The share then
        // confirms that this page is C_3, which moved into B_2's place.
        assertEquals("2/2", counter());
        assertTrue(share().getPath().endsWith("/C_3.png"));

        // Deleting the last page leaves only A_1. The pager must fall back to it, giving "1/1".
        gallery.findViewById(R.id.iv_delete_saved_signel_view).performClick();   // on the last page
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(paths.get(2)).exists());
        assertEquals("1/1", counter());
        assertTrue(share().getPath().endsWith("/A_1.png"));
    }
}
