/*
 * Robolectric tests of ad loading. Because the main looper is paused, posted work runs only when a
 * test idles it. The first test checks that the drawing screen's banner box is visible after
 * loading. The others drive loadInterstitialAfterCountOf and count the listener's open and close
 * callbacks per call.
 */
package com.jalnobex.adconsent.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.listener.abstracts.CustomAdListener;
import com.jalnobex.adconsent.ui.UserConsent;
import com.jalnobex.adconsent.widget.CustomAdView;
import com.jalnobex.drawing.ui.activity.DrawingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdMobHandlerTest {

    @Test
    public void drawingScreenShowsBannerBoxOnceLoaded() {
        DrawingActivity activity = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        // Runs the posted ad-loading work so the banner's state is final before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's box stays hidden until loadAd has run.
        TextView box = findText((CustomAdView) activity.findViewById(R.id.custom_ad_view));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("Ad", box.getText().toString());
    }

    /**
     * Builds a handler the same way the app does: application context, the app and interstitial
     * unit ids from resources, and the request from the user's stored consent.
     */
    private static AdMobHandler interstitialHandler() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return new AdMobHandler.Builder()
                .setContext(context)
                .setAppUnitId(context.getString(R.string.google_ad_app_unit_id))
                .setInterstitialUnitId(context.getString(R.string.google_ad_interstitial_unit_id))
                .setAdRequest(UserConsent.Companion.getAdRequest(context))
                .build();
    }

    @Test
    public void interstitialShowsOnEverySecondCall() {
        AdMobHandler handler = interstitialHandler();
        // Single-element arrays act as counters that the anonymous listener can change.
        final int[] opened = {0};
        final int[] closed = {0};
        CustomAdListener listener = new CustomAdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }

            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        };

        // First call, with a count of 2: no ad is shown, and onAdClosed fires at once so the
        // caller can carry on.
        handler.loadInterstitialAfterCountOf("key", 2, listener);
        assertEquals(1, closed[0]);
        assertEquals(0, opened[0]);

        // The second call reaches the count. Until the looper runs, neither callback fires; idling
        // then opens the ad and closes it.
        handler.loadInterstitialAfterCountOf("key", 2, listener);
        assertEquals(1, closed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened[0]);
        assertEquals(2, closed[0]);

        // The count starts again, so the third call behaves like the first: closed right away and
        // not opened.
        handler.loadInterstitialAfterCountOf("key", 2, listener);
        assertEquals(3, closed[0]);
        assertEquals(1, opened[0]);
    }

    @Test
    public void eachKeyCountsItsOwnCallsWhenKeysTakeTurns() {
        AdMobHandler handler = interstitialHandler();
        final int[] opened = {0};
        CustomAdListener listener = new CustomAdListener() {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }
        };
        // "a" shows on its 2nd, 4th and 6th call, "b" on its 3rd and 6th.
        for (int round = 0; round < 6; round++) {
            handler.loadInterstitialAfterCountOf("a", 2, listener);
            shadowOf(Looper.getMainLooper()).idle();
            handler.loadInterstitialAfterCountOf("b", 3, listener);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // "a" shows on calls 2, 4 and 6, which is 3 ads, and "b" on calls 3 and 6, which is 2
        // more, so 5 opens in total; neither key's count disturbs the other.
        assertEquals(5, opened[0]);
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, otherwise the first
     * TextView found among its descendants, or null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = findText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
