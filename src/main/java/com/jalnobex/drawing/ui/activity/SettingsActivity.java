/*
 * Settings screen with rows for ad consent, cache clearing, ad removal and reset, plus a
 * notification switch. Each row's click goes through a ClickFunctionWrapper around an action
 * object that holds this activity. The remove-ads row is always hidden, and the consent row is
 * shown only when stored preferences say the user is in the EEA. The switch starts from the stored
 * "show_notification_preferences" value and reports changes to NotificationCheckedListener.
 * clearCache, which launchClearCache also exposes, deletes the app's cache directory tree
 * depth-first.
 */
package com.jalnobex.drawing.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.ui.UserConsentSettingsActivity;

import java.io.File;

import unnamed.ClearCacheConfirmListener;
import unnamed.CancelDialogListener;
import unnamed.BackClickListener;
import unnamed.ConsentClickAction;
import unnamed.ClearCacheClickAction;
import unnamed.RemoveAdsClickAction;
import unnamed.ResetSettingsClickAction;
import unnamed.NotificationCheckedListener;
import unnamed.ClickFunctionWrapper;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public final class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar mToolbar;
    public RelativeLayout consentLayout;
    public RelativeLayout clearCacheLayout;
    public RelativeLayout removeAdsLayout;
    public RelativeLayout resetSettingsLayout;
    public SwitchCompat notificationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppHelper.INSTANCE.changeStatusBarColor(SettingsActivity.this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_settings);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(true);
            if (mToolbar == null)
                throw new NullPointerException();
            AppHelper.INSTANCE.deepChangeFont(this, mToolbar, "Cocon-Next-Arabic.ttf");
        }
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        }

        notificationSwitch = (SwitchCompat) findViewById(R.id.settings_notification_switch);

        consentLayout = (RelativeLayout) findViewById(R.id.settings_rl_consent_setting);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.settings_rl_clear_cache);
        removeAdsLayout = (RelativeLayout) findViewById(R.id.settings_rl_remove_ads);
        resetSettingsLayout = (RelativeLayout) findViewById(R.id.settings_rl_reset_settings);

        // Each row is null-checked, so a layout without one of these rows simply skips its
        // listener.
        if (consentLayout != null) {
            consentLayout.setOnClickListener(new ClickFunctionWrapper(new ConsentClickAction(this)));
        }

        if (clearCacheLayout != null) {
            clearCacheLayout.setOnClickListener(new ClickFunctionWrapper(new ClearCacheClickAction(this)));
        }
        if (removeAdsLayout != null) {
            removeAdsLayout.setOnClickListener(new ClickFunctionWrapper(new RemoveAdsClickAction(this)));
        }
        if (resetSettingsLayout != null) {
            resetSettingsLayout.setOnClickListener(new ClickFunctionWrapper(new ResetSettingsClickAction(this)));
        }

        // Hidden after its listener is set; a view with visibility GONE gets no clicks, so that
        // listener does not fire.
        if (removeAdsLayout != null) {
            removeAdsLayout.setVisibility(View.GONE);
        }

        // Read once at creation; a later change to the stored EEA flag shows only when the
        // activity is created again.
        boolean userLocationFromGdpr = AppPreferences.Companion.getInstance().isUserLocationFromInEea();

        if (userLocationFromGdpr) {

            if (consentLayout != null) {
                consentLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (!userLocationFromGdpr) {

            if (consentLayout != null) {
                consentLayout.setVisibility(View.GONE);
            }
        }


        if (notificationSwitch != null) {
            // The switch shows the stored value before the listener is attached, so this initial
            // setChecked is not reported as a change.
            notificationSwitch.setChecked(AppPreferences.Companion.getInstance().getBoolean("show_notification_preferences"));
        }

        if (notificationSwitch != null) {
            notificationSwitch.setOnCheckedChangeListener(NotificationCheckedListener.INSTANCE);
        }
    }

    /**
     * Chooses the action by view ID: the consent row opens UserConsentSettingsActivity and the
     * clear-cache row opens the confirmation dialog. The remove-ads row, any other ID and a null
     * view do nothing.
     */
    @Override
    public void onClick(View view) {

        Integer id;
        if (view != null) {
            id = view.getId();
        }
        else {
            id = null;
        }
        if (id == null || id.intValue() != R.id.settings_rl_consent_setting) {

            if (id == null || id.intValue() != R.id.settings_rl_clear_cache) {

                if (id != null && id.intValue() == R.id.settings_rl_remove_ads) {

                }
                else if (id != null) {
                    id.intValue();
                }
            }
            else {

                showClearCacheDialog();
            }
        }
        else {

            UserConsentSettingsActivity.Companion companion = UserConsentSettingsActivity.Companion;
            String string = getResources().getString(R.string.google_ad_publisher_id);
            // Arguments in order: this context, the privacy policy URL, then the ad publisher ID.
            companion.start(this, getString(R.string.privacy_policy_url), string);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out);
        finish();
    }

    public final void showClearCacheDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setMessage(getResources().getString(R.string.clear_cache_msg));
        // "Yes" goes to ClearCacheConfirmListener, which is given this activity; "No" goes to
        // CancelDialogListener.
        builder.setPositiveButton(getResources().getString(R.string.yes_label), new ClearCacheConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.no_label), CancelDialogListener.INSTANCE);

        final AlertDialog dialog = builder.create();
        // The window exists only after create(), so the animation style is set before show().
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    // Accessor used by the dialog listener classes.
    public static final void launchClearCache(SettingsActivity activity) {

        activity.clearCache();
    }

    /**
     * Logs only when the whole tree, including the cache directory itself, was deleted. Exceptions
     * are printed and not rethrown, so a failure leaves the cache partly cleared with no message
     * to the user.
     */
    public final void clearCache() {

        try {
            if (deleteRecursively(getCacheDir())) {
                Log.i("CACHE-->", "CLEARED");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. For example, with
     * cache/a.txt and cache/sub/b.txt it deletes a.txt, b.txt and sub, then cache, in the order
     * list() returns. It stops at the first failure and returns false, leaving the remaining
     * entries. A null or missing path returns false.
     */
    public final boolean deleteRecursively(File fileOrDirectory) {

        boolean z = false;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String str : fileOrDirectory.list()) {
                if (!deleteRecursively(new File(fileOrDirectory, str))) {
                    return false;
                }
            }
            // The directory is deleted only after every child was removed.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            z = fileOrDirectory.delete();
        }
        return z;
    }
}
