/*
 * Splash screen that builds its loading UI in code: a tinted progress spinner above a status label
 * and a PlaceholderLayout, placed 300dp down. If consent is already confirmed, it shows "Loading "
 * and schedules navigation after five seconds. Otherwise it shows a location-check message and
 * calls requestUserConsent from its UserConsentActivity parent, passing a LocationCheckCallback
 * that holds this activity and the label's holder. triggerScheduleNavigation lets outside classes
 * start the same delayed navigation.
 */
package com.jalnobex.drawing.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;

import kotlin.jvm.internal.Ref;
import unnamed.DelayedNavigationRunnable;
import unnamed.LocationCheckCallback;
import unnamed.AppContext;
import unnamed.PlaceholderLayout;
import unnamed.AppPreferences;

public final class SplashActivity extends UserConsentActivity {

    // Accessor used by the callback classes.
    public static final void triggerScheduleNavigation(SplashActivity activity) {

        activity.scheduleNavigation();
    }

    /**
     * new Handler() binds to the calling thread's looper, so DelayedNavigationRunnable later runs
     * on that same thread. Each call posts another runnable, so calling it twice schedules
     * navigation twice.
     */
    public final void scheduleNavigation() {

        ( new Handler() ).postDelayed(new DelayedNavigationRunnable(this), 5000L);
    }

    public final void showLoadingScreen() {

        final LinearLayout linearLayout2 = new LinearLayout(this);
        final ProgressBar progressBar = new ProgressBar(this);
        // The label is wrapped in Ref.ObjectRef so that LocationCheckCallback receives a holder
        // for this same TextView.
        final Ref.ObjectRef<TextView> ref = new Ref.ObjectRef<TextView>();
        ref.element = new TextView(this);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setPadding(0, 0, 0, 50);
        // The 50dp size is converted to pixels and the cast drops the fraction; for example,
        // 137.5px becomes 137.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams((int)AppContext.INSTANCE.dpToPx(50), (int)AppContext.INSTANCE.dpToPx(50)));
        progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressdrawable));
        final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            final Drawable mutate = indeterminateDrawable.mutate();
            // Red is applied to a mutated copy so other users of the drawable keep their colour.
            DrawableCompat.setTint(mutate, Color.RED);
            progressBar.setProgressDrawable(mutate);
        }
        final LinearLayout linearLayout3 = new LinearLayout(this);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout3.setLayoutParams(layoutParams);
        // Changed after setLayoutParams but on the same object, so it still applies. The value is
        // 10 raw pixels, not dp.
        layoutParams.topMargin = 10;
        linearLayout3.setGravity(Gravity.CENTER);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ref.element.setLayoutParams(layoutParams2);
        ref.element.setTextColor(Color.RED);
        final LinearLayout layout = new PlaceholderLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout3.addView(ref.element);
        linearLayout3.addView(layout);
        linearLayout2.addView(progressBar);
        linearLayout2.addView(linearLayout3);
        final RelativeLayout rl = new RelativeLayout(this);
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.setGravity(Gravity.CENTER);
        // 300dp converted to pixels pushes the loading block down from the top of the screen.
        layoutParams3.topMargin = (int)AppContext.INSTANCE.dpToPx(300);
        rl.addView(linearLayout2, layoutParams3);
        // The whole screen is this code-built tree; no layout resource is used.
        this.setContentView(rl);
        // Once consent is confirmed, the location check is skipped and only the five-second delay
        // remains.
        if (AppPreferences.Companion.getInstance().isUserConfirmConsent()) {
            ref.element.setText("Loading ");
            this.scheduleNavigation();
        }
        else {
            ref.element.setText("Checking Location In Eea Or No ");
            this.requestUserConsent(new LocationCheckCallback(this, ref));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loading screen is built after super.onCreate, so the UserConsentActivity setup runs
        // first.
        showLoadingScreen();
    }
}
