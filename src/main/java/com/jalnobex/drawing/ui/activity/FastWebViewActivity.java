/*
 * Shows a web page in a FastWebView, taking the page URL from the intent extra "fast_web_view_url"
 * and the toolbar title from "fast_web_view_title". When the intent carries no extras, only the
 * status bar colour, the layout and the enter animation are set up: there is no toolbar, no back
 * listener and no page load. loadPage reads the stored extras, so it only works after onCreate has
 * saved them.
 */
package com.jalnobex.drawing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.drawing.view.FastWebView;

import unnamed.AppHelper;
import unnamed.BackClickListener;

public final class FastWebViewActivity extends AppCompatActivity {

    public Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppHelper.INSTANCE.changeStatusBarColor(FastWebViewActivity.this);
        setContentView(R.layout.activity_fast_webview);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Kept in a field so that loadPage can read the same extras later.
            extras = bundle;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {

                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null)
                    actionBar.setDisplayHomeAsUpEnabled(true);

                ActionBar titleBar = getSupportActionBar();
                if (titleBar != null) {
                    Bundle extras = this.extras;
                    if (extras == null) {
                        throw new NullPointerException();
                    }
                    // Bundle.getString returns null for a missing key, so an intent without a
                    // title gives an empty toolbar title.
                    titleBar.setTitle(extras.getString("fast_web_view_title"));
                }
                if (toolbar == null) {
                    throw new NullPointerException();
                }
                AppHelper.INSTANCE.deepChangeFont(this, toolbar, "Cocon-Next-Arabic.ttf");
            }
            if (toolbar != null) {
                // Set even when getSupportActionBar returned null, as long as the toolbar view
                // exists.
                toolbar.setNavigationOnClickListener(new BackClickListener(this));
            }
            loadPage();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out);
        finish();
    }

    /**
     * Finds the FastWebView and loads the URL from the extras, then applies the view's settings
     * and window hardware acceleration. It throws NullPointerException if the extras were never
     * stored.
     */
    public final void loadPage() {

        FastWebView fastWebView = (FastWebView) findViewById(R.id.fast_web_view);
        Bundle bundle = extras;
        if (bundle == null) {
            throw new NullPointerException();
        }
        fastWebView.loadUrl(bundle.getString("fast_web_view_url"));
        fastWebView.configureSettings();
        fastWebView.enableHardwareAcceleration(getWindow());
    }
}
