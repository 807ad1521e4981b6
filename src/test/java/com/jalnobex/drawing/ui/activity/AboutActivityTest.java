/*
 * Clicks the About screen's list rows as a user would and checks which screen, link or dialog each
 * one opens. The looper is paused, so clickRow idles the main looper after scrolling and again
 * after clicking. It then takes the next started activity from the application's shadow; rows that
 * only show a dialog give null. The tests fix this row order: 0 website, 1 rating, 2 social page,
 * 3 feedback, 4 privacy, 5 terms, 6 licenses.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.codeisesay.drawcartoons.R;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.jalnobex.drawing.view.FastWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutActivityTest {

    /**
     * Built and set up anew for each test, because JUnit creates a new instance per test method.
     */
    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    /** Clicks the About row at position, as the user taps it, and returns the screen it started. */
    private Intent clickRow(int position) {
        RecyclerView list = activity.findViewById(R.id.about_recycler_view);
        // Scrolling and idling first lets the RecyclerView lay out the row, so that
        // findViewHolderForAdapterPosition has a holder to return.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what was
        // started since the last one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenWebsiteFacebookFeedbackAndTerms() {
        Intent website = clickRow(0);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(activity.getString(R.string.website_url), website.getDataString());

        // Row 2's link is built from the facebook_page_user string, not from a full URL resource.
        assertEquals("https://www.facebook.com/" + activity.getString(R.string.facebook_page_user), clickRow(2).getDataString());

        assertEquals(FeedbackActivity.class.getName(), clickRow(3).getComponent().getClassName());

        Intent terms = clickRow(5);
        assertEquals(FastWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(activity.getString(R.string.terms_url), terms.getStringExtra("fast_web_view_url"));
    }

    @Test
    public void privacyRowShowsPageInAppWithItsTitle() {
        Intent privacy = clickRow(4);
        assertEquals("Privacy Policy", privacy.getStringExtra("fast_web_view_title"));

        // Opens the started intent in a real FastWebViewActivity to check that the title and URL
        // extras reach the toolbar and the web view.
        FastWebViewActivity page = Robolectric.buildActivity(FastWebViewActivity.class, privacy).setup().get();

        assertEquals("Privacy Policy", page.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        FastWebView webView = page.findViewById(R.id.fast_web_view);
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void ratingBelowThresholdOpensFeedbackAndAboveOpensStore() {
        // The rating row opens a RatingDialog and starts no activity.
        assertEquals(null, clickRow(1));
        RatingDialog low = (RatingDialog) ShadowDialog.getLatestDialog();
        // A rating of 2 must open FeedbackActivity and close the dialog.
        low.getRatingBarView().setRating(2f);
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertFalse(low.isShowing());

        // A second click makes a new dialog, which is checked to be showing before it gets the
        // rating of 5.
        clickRow(1);
        RatingDialog high = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(high.isShowing());
        high.getRatingBarView().setRating(5f);
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store link ends with the app's own package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void licensesRowShowsDialogClosedByOk() {
        clickRow(6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.licenses_label), shadowOf(dialog).getTitle().toString());

        // OK is the positive button. Its click only takes effect once the looper is idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
