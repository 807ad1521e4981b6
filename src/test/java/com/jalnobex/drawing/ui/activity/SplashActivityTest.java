/*
 * Tests the launch flow from the launcher intent through SplashActivity. A SIM country or default
 * locale decides whether the consent dialog appears. Clicking personalized ads stores consent, the
 * EEA flag and a consent date, and the main screen then starts exactly 5 s after launch. The
 * locale is saved before each test and restored afterwards because the tests change the JVM-wide
 * default. A second launch, with consent already confirmed, skips the dialog and shows a loading
 * text instead.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.preferences.UserConsentPreferences;
import com.jalnobex.adconsent.ui.UserConsent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import unnamed.AppPreferences;

/** The launcher flow: splash, EEA check and consent, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {
    /**
     * This is captured when the test instance is created, before any test changes the default, so
     * `restoreLocale` can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Resolving the package's launch intent proves the manifest routes launching to
     * SplashActivity, and the activity is built with that same intent.
     */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Nothing may start before 4900 ms, and the main screen must start within the next 100 ms,
     * which pins the delay to 5 s. The splash must also finish itself.
     */
    private void assertMainOpensAfterFiveSeconds(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text sizes lay the dialog out as a device does
    public void eeaFirstLaunchAsksConsentStoresItAndOpensMain() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        SplashActivity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        View button = dialog.findViewById(R.id.btn_personalized_ads);
        View window = dialog.getWindow().getDecorView();
        // `at` receives the button's top-left x and y in window coordinates. The check that
        // follows requires the whole button inside the decor view.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        // The two ad buttons must not share one background drawable object.
        assertNotSame(button.getBackground(), dialog.findViewById(R.id.btn_non_personalized_ads).getBackground());
        assertTrue(at[0] >= 0 && at[1] >= 0
                && at[0] + button.getWidth() <= window.getWidth() && at[1] + button.getHeight() <= window.getHeight());
        // Choosing personalized ads must close the dialog, yield a personalized ad request, store
        // a consent date and set both AppPreferences flags, and then the 5 s start still follows.
        button.performClick();

        assertFalse(dialog.isShowing());
        assertFalse(UserConsent.Companion.getAdRequest(splash).isNonPersonalized());
        assertNotNull(UserConsentPreferences.getInstance(splash).getUserConsentPersonalizedDate());
        AppPreferences preferences = AppPreferences.Companion.getInstance();
        assertTrue(preferences.isUserLocationFromInEea());
        assertTrue(preferences.isUserConfirmConsent());
        assertMainOpensAfterFiveSeconds(splash);
    }

    @Test
    public void nonEeaFirstLaunchOpensMainWithoutDialogAndHidesConsentRow() {
        // With the US locale and no SIM country set, the user counts as outside the EEA. Consent
        // is confirmed without a dialog and ads are non-personalized.
        Locale.setDefault(Locale.US);
        SplashActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(UserConsent.Companion.getAdRequest(splash).isNonPersonalized());
        assertTrue(AppPreferences.Companion.getInstance().isUserConfirmConsent());
        assertMainOpensAfterFiveSeconds(splash);

        // Outside the EEA, the settings screen must hide the consent row.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.settings_rl_consent_setting).getVisibility());
    }

    @Test
    public void secondLaunchShowsLoadingAndOpensMain() {
        Locale.setDefault(Locale.GERMANY);
        // Consent is already confirmed, so even with a German locale no dialog shows.
        AppPreferences.Companion.getInstance().setUserConfirmConsent(true);
        SplashActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        // The expected text includes the trailing space as shown.
        assertEquals("Loading ", statusText(splash.findViewById(android.R.id.content)));
        assertMainOpensAfterFiveSeconds(splash);
    }

    /**
     * Searches the view tree depth-first and returns the first TextView's text, or null if there
     * is none. An empty TextView still ends the search, because its text is not null.
     */
    private static String statusText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = statusText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
