/*
 * Robolectric tests of the consent settings screen, run on a paused main looper. Each test opens
 * the screen through its start helper and acts on the real views: the two choice boxes, the update
 * button and its confirm dialog, and the partners link with its dialog. The last test calls
 * makeMultiLinks directly on two bare TextViews.
 */
package com.jalnobex.adconsent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnobex.adconsent.ConsentStatus;
import com.jalnobex.adconsent.R;
import com.jalnobex.adconsent.models.AdProviders;
import com.jalnobex.adconsent.preferences.UserConsentPreferences;
import com.jalnobex.adconsent.util.SpannableText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserConsentSettingsActivityTest {

    /**
     * A plain caller activity is needed because the start helper launches the screen with an
     * intent. That intent is then taken back and used to build the screen, so its extras arrive as
     * in the app.
     */
    private UserConsentSettingsActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserConsentSettingsActivity.Companion.start(caller, "https://app-site.example/?page=privacy", "publisher");
        UserConsentSettingsActivity activity = Robolectric.buildActivity(UserConsentSettingsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Lets work that the screen posted during setup finish before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void changingChoiceAndConfirmingStoresStatusAndDate() {
        UserConsentSettingsActivity activity = open();
        CheckBox personalized = activity.findViewById(R.id.radio_btn_personalized_ads);
        CheckBox nonPersonalized = activity.findViewById(R.id.radio_btn_non_personalized_ads);
        Button update = activity.findViewById(R.id.btn_revoke_consent);
        // With no choice stored yet, non-personalized is the checked box and update stays disabled
        // until the choice changes.
        assertTrue(nonPersonalized.isChecked());
        assertFalse(update.isEnabled());

        // The two boxes behave as one choice: checking personalized clears the other box.
        personalized.performClick();
        assertFalse(nonPersonalized.isChecked());
        update.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances one simulated second so the work started by the confirm button, including the
        // date being stored and shown, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        UserConsentPreferences preferences = UserConsentPreferences.getInstance(activity);
        assertEquals(ConsentStatus.PERSONALIZED.toString(), preferences.getUserConsentStatus());
        String date = preferences.getUserConsentPersonalizedDate();
        assertNotNull(date);
        assertTrue(((TextView) activity.findViewById(R.id.tv_date_personalized_ads)).getText().toString().contains(date));
        // Once stored, the choice matches again, so update turns off, and the request built from
        // preferences is now personalized.
        assertFalse(update.isEnabled());
        assertFalse(UserConsent.Companion.getAdRequest(activity).isNonPersonalized());
    }

    @Test
    public void partnersLinkListsThePartners() {
        UserConsentSettingsActivity activity = open();
        TextView text = activity.findViewById(R.id.tv_text_personalized_ads);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span in the personalized-ads text is the partners link; calling
        // onClick on it opens the dialog directly.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView list = dialog.findViewById(R.id.provider_list);
        String[] names = activity.getResources().getStringArray(R.array.ad_partner_names);
        // The grid holds one entry per name in the partner-names array, in the same order.
        assertEquals(names.length, list.getAdapter().getCount());
        assertEquals(names[0], ((AdProviders) list.getAdapter().getItem(0)).getName());
        // The back button dismisses the dialog.
        dialog.findViewById(R.id.provider_btn_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiLinksFindEachLinkInEachViewsOwnText() {
        TextView first = new TextView(RuntimeEnvironment.getApplication());
        first.setText("Read the Privacy policy");
        TextView second = new TextView(RuntimeEnvironment.getApplication());
        second.setText("Privacy comes first");
        ClickableSpan link = new ClickableSpan() {
            @Override
            public void onClick(android.view.View widget) {
            }
        };
        // One phrase and one span are applied to both views, and each view gets the span where the
        // phrase falls in its own text.
        SpannableText.INSTANCE.makeMultiLinks(new TextView[]{first, second}, new String[]{"Privacy"}, new ClickableSpan[]{link});
        // "Read the " is 4 + 1 + 3 + 1 = 9 characters, so "Privacy" starts at 9 in the first text
        // and at 0 in the second.
        assertEquals(9, ((Spanned) first.getText()).getSpanStart(link));
        assertEquals(0, ((Spanned) second.getText()).getSpanStart(link));
    }
}
