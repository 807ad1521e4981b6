/*
 * Tests the settings screen under Robolectric. It covers the EEA-only consent row that opens the
 * consent screen with URL and publisher extras, clearing the cache folder through a confirmation
 * dialog, and the notification switch stored in AppPreferences. Each test opens a fresh activity
 * and idles the looper so the screen reflects the current preferences.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.ui.UserConsentSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.AppPreferences;

/**
 * With a paused looper, `open()` must idle so work queued during creation has run before views are
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void consentRowShowsOnlyInEeaAndOpensConsentScreen() {
        // The first open has no EEA flag set and expects the row hidden. A second activity is then
        // opened after setting the flag, because the row's visibility is only checked on a freshly
        // opened screen.
        assertEquals(View.GONE, open().findViewById(R.id.settings_rl_consent_setting).getVisibility());

        AppPreferences.Companion.getInstance().setUserLocationFromInEea(true);
        SettingsActivity activity = open();
        View row = activity.findViewById(R.id.settings_rl_consent_setting);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserConsentSettingsActivity.class.getName(), started.getComponent().getClassName());
        // Both extras come from string resources, so the consent screen gets the same values the
        // app is configured with.
        assertEquals(activity.getString(R.string.privacy_policy_url), started.getStringExtra("extra_key_privacy_url"));
        assertEquals(activity.getString(R.string.google_ad_publisher_id), started.getStringExtra("extra_key_publisher_id"));
    }

    @Test
    public void confirmedClearCacheEmptiesCacheFolder() throws Exception {
        SettingsActivity activity = open();
        // A file inside a subfolder checks that clearing the cache recurses: both the file and its
        // `images` folder must be gone afterwards.
        File nested = new File(activity.getCacheDir(), "images/step.png");
        nested.getParentFile().mkdirs();
        assertTrue(nested.createNewFile());

        activity.findViewById(R.id.settings_rl_clear_cache).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(nested.exists());
        assertFalse(nested.getParentFile().exists());
    }

    @Test
    public void notificationSwitchIsStored() {
        SwitchCompat notificationSwitch = open().findViewById(R.id.settings_notification_switch);
        // The switch starts checked when nothing has been stored yet.
        assertTrue(notificationSwitch.isChecked());

        notificationSwitch.performClick();

        // One click stores false under `show_notification_preferences`. A newly opened screen must
        // read it back as unchecked.
        assertFalse(AppPreferences.Companion.getInstance().getBoolean("show_notification_preferences"));
        assertFalse(open().<SwitchCompat>findViewById(R.id.settings_notification_switch).isChecked());
    }
}
