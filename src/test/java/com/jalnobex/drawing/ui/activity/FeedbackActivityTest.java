/*
 * Checks both outcomes of the feedback screen's send button. Entered text goes out as an email
 * through a chooser, while blank text shows a red alert for a while and starts nothing. Each test
 * builds its own FeedbackActivity. The looper is paused, so the alert is removed only when the
 * test moves the clock forward.
 */
package com.jalnobex.drawing.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackActivityTest {

    @Test
    public void textIsSentThroughEmailChooser() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.edit_text).setText("Nice steps");

        activity.findViewById(R.id.btn_send).performClick();

        // The started intent is the chooser, and the email intent is inside it as EXTRA_INTENT. It
        // must carry the rfc822 type, the single address from feedback_email and the typed text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{activity.getString(R.string.feedback_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Nice steps", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyTextShowsRedAlertForThreeSeconds() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        LinearLayout alertParent = activity.findViewById(R.id.alert_parent);
        // Text made only of spaces must count as empty.
        activity.<EditText>findViewById(R.id.edit_text).setText("   ");

        activity.findViewById(R.id.btn_send).performClick();

        TextView alert = (TextView) alertParent.getChildAt(0);
        assertEquals(activity.getString(R.string.text_is_empty), alert.getText().toString());
        // The alert's background must be built from the alert_danger_bg drawable.
        assertEquals(R.drawable.alert_danger_bg, shadowOf(alert.getBackground()).getCreatedFromResId());
        // Moving the paused clock forward three seconds runs the alert's removal. The container is
        // then empty, and no email was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, alertParent.getChildCount());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
