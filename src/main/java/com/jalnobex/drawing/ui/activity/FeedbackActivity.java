/*
 * Feedback form screen with a toolbar and back navigation, a text input, a send button and an
 * alert container. A click on send goes to a FeedbackClickListener built with this activity, and
 * the static getters give such classes the input field and the alert container. Views are only
 * looked up in onCreate, so the getters return null before it has run.
 */
package com.jalnobex.drawing.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.codeisesay.drawcartoons.R;

import unnamed.AppHelper;
import unnamed.BackClickListener;
import unnamed.FeedbackClickListener;

public final class FeedbackActivity extends AppCompatActivity {

    public Toolbar mToolbar;
    public EditText inputEdit;
    public View sendButton;
    public LinearLayout alertParent;

    // Accessor used by the click listener classes.
    public static final LinearLayout getAlertParent(FeedbackActivity activity) {

        return activity.alertParent;
    }

    // Accessor used by the click listener classes.
    public static final EditText getInputEdit(FeedbackActivity activity) {

        return activity.inputEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppHelper.INSTANCE.changeStatusBarColor(FeedbackActivity.this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_feedback);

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

        inputEdit = (EditText) findViewById(R.id.edit_text);
        sendButton = findViewById(R.id.btn_send);
        alertParent = (LinearLayout) findViewById(R.id.alert_parent);
        // A layout without btn_send throws NullPointerException before any click handling is
        // attached.
        if (sendButton == null) {
            throw new NullPointerException();
        }
        // The input and alert views are not checked for null here; classes that read them through
        // the getters may receive null.
        sendButton.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // This screen closes with the push_right animation pair instead of the nothing and
        // trans_right_out pair used by the other screens.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
