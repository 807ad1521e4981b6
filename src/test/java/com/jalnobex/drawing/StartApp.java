package com.jalnobex.drawing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalnobex.drawing.ui.activity.MainActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppPreferences;

/**
 * Starts the app here as Android would, with Robolectric as its host: the content-server
 * stand-in on 127.0.0.1, the server-URL setting pointed at it, then the manifest's launcher
 * activity and each screen it starts, until MainActivity shows. A PNG of each screen it
 * reaches goes to target/screens/. Not part of the test run; start it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/contentserver/drawings"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppPreferences.Companion.getInstance().preferences.edit()
                    .putString("server_url_preferences", server.baseUrl()).commit();
            Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            for (int second = 0; second < 30 && !(activity instanceof MainActivity); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    activity = show(next);
                }
            }
            assertTrue("MainActivity did not show", activity instanceof MainActivity);
            for (int i = 0; i < 50; i++) {   // the drawings list arrives from the server
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            screenshot(activity);
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screenshot(activity);
        return activity;
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
