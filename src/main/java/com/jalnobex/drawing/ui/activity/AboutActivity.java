/*
 * Builds the About screen: a toolbar with back navigation and a custom font, a header icon and app
 * title painted with the app's gradient colours, a fixed version label, and a RecyclerView of
 * seven menu rows. The inner adapter keeps its own copy of the row labels and gives each bound row
 * an ItemClickListener holding the adapter and that row's position. Through the adapter's
 * getActivity and the static launch helpers, other classes can open the rating dialog or the
 * licenses dialog. The rating dialog comes from RatingDialog.Builder and sends its outcomes to
 * four listener objects.
 */
package com.jalnobex.drawing.ui.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codeisesay.drawcartoons.R;
import com.codemybrainsout.ratingdialog.RatingDialog;

import java.util.ArrayList;

import unnamed.ItemClickListener;
import unnamed.OkDialogListener;
import unnamed.BackClickListener;
import unnamed.OpenStoreListener;
import unnamed.OpenFeedbackListener;
import unnamed.RatingLogListener;
import unnamed.FeedbackFormLogListener;
import unnamed.FontApplier;
import unnamed.AppHelper;

public final class AboutActivity extends AppCompatActivity {

    public Toolbar mToolbar;
    public ImageView mHeaderIcon;
    public TextView mHeaderTitle;
    public RecyclerView mRecyclerView;
    public AboutAdapter adapter;
    /**
     * Filled once in onCreate and then handed to the adapter, which adds each string to its own
     * list, so later changes to this list do not reach the screen.
     */
    public ArrayList<String> menuItems = new ArrayList<>();
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppHelper.INSTANCE.changeStatusBarColor(AboutActivity.this);
        // The slide-in animation is set when the screen opens; onBackPressed sets the matching
        // slide-out when it closes.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_about);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar font is only changed when an action bar was installed; a missing toolbar
        // view at that point throws NullPointerException.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(true);
            if (mToolbar == null)
                throw new NullPointerException();
            AppHelper.INSTANCE.deepChangeFont(this, mToolbar, "Cocon-Next-Arabic.ttf");
        }
        if (mToolbar != null) {
            // The toolbar's up arrow goes to BackClickListener, which is given this activity.
            mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        }

        mHeaderIcon = (ImageView) findViewById(R.id.about_header_icon);
        mHeaderTitle = (TextView) findViewById(R.id.about_header_title);
        versionText = (TextView) findViewById(R.id.about_header_version);

        mRecyclerView = (RecyclerView) findViewById(R.id.about_recycler_view);

        //apply gradient on header icon.
        AppHelper.INSTANCE.applyGradientToImage(this, mHeaderIcon, AppHelper.INSTANCE.getGradientColors());

        //apply gradient on header title.
        if (mHeaderTitle == null)
            throw new NullPointerException();
        // The title text is the app_label string, painted with the same gradient colours as the
        // header icon.
        AppHelper.INSTANCE.applyTextGradient(mHeaderTitle
                                            , getResources().getString(R.string.app_label)
                                            , AppHelper.INSTANCE.getGradientColors());

        FontApplier.INSTANCE.applyFontToView(this, mHeaderTitle, "Cocon-Next-Arabic.ttf");
        if (versionText == null)
            throw new NullPointerException();
        FontApplier.INSTANCE.applyFontToView(this, versionText, "Cocon-Next-Arabic.ttf");

        // The adapter is attached while still empty; each later addItem calls
        // notifyDataSetChanged, so the rows appear as they are added.
        adapter = new AboutAdapter();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }

        // This order fixes the row positions, from 0 for "Our website" to 6 for "Licenses", and
        // that position is what each row's ItemClickListener receives.
        menuItems.add("Our website");
        menuItems.add("Rating us");
        menuItems.add("Like us on Facebook");
        menuItems.add("Feedback");
        menuItems.add("Privacy Policy");
        menuItems.add("Terms & service");
        menuItems.add("Licenses");

        if (adapter != null) {
            adapter.setItems(menuItems);
        }
        if (versionText != null) {
            // The version label is a fixed literal and is not read from the package info.
            versionText.setText("v1.1");
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The transition is set after super.onBackPressed so that this exit animation replaces the
        // default one.
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out);
        finish();
    }


    // Accessor used by the click listener classes.
    public static final void launchLicensesDialog(AboutActivity activity) {

        activity.showLicensesDialog();
    }

    // Accessor used by the click listener classes.
    public static final void launchRatingDialog(AboutActivity activity) {

        activity.showRatingDialog();
    }

    /**
     * Any Throwable is caught and only printed, including the NullPointerException thrown when the
     * launcher icon can't be loaded, so in those cases no dialog appears.
     */
    public final void showRatingDialog() {

        try {

            final RatingDialog.Builder builder = new RatingDialog.Builder(AboutActivity.this);
            Drawable icon = ContextCompat.getDrawable(AboutActivity.this, R.mipmap.ic_launcher);

            if (icon != null) {

                builder.icon(icon);
                // With this library, a rating at or above 4 goes to onThresholdCleared and
                // anything lower goes to onThresholdFailed; for example, 4 or 5 stars clear it and
                // 3 stars fail it.
                builder.threshold(4.0f);
                builder.title(getResources().getString(R.string.rating_dialog_feedback_title));
                // These colour setters receive resource IDs, not resolved colour values.
                builder.titleTextColor(R.color.black);
                builder.positiveButtonText(getResources().getString(R.string.not_now));
                builder.negativeButtonText(getResources().getString(R.string.rating_dialog_never));
                builder.positiveButtonTextColor(R.color.colorAccent);
                builder.negativeButtonTextColor(R.color.grey_500);
                builder.feedbackTextColor(R.color.black);
                builder.formTitle(getResources().getString(R.string.rating_dialog_experience));
                builder.formHint(getResources().getString(R.string.rating_dialog_suggestions));
                builder.formSubmitText(getResources().getString(R.string.rating_dialog_submit));
                builder.formCancelText(getResources().getString(R.string.rating_dialog_cancel));
                builder.ratingBarColor(R.color.colorAccent);
                // The store link is built from the running package name, so it follows the
                // installed application ID.
                builder.playstoreUrl("http://play.google.com/store/apps/details?id=" + getPackageName());
                // Four listeners, one for each of the builder's listener setters.
                builder.onThresholdCleared(new OpenStoreListener());
                builder.onThresholdFailed(OpenFeedbackListener.INSTANCE);
                builder.onRatingChanged(RatingLogListener.INSTANCE);
                builder.onRatingBarFormSumbit(FeedbackFormLogListener.INSTANCE);

                final RatingDialog ratingDialog = builder.build();
                // Cancelable, so the back key or a tap outside the dialog closes it.
                ratingDialog.setCancelable(true);
                ratingDialog.show();
            }
            else {
                throw new NullPointerException();
            }
        }
        catch (Throwable e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds a titled dialog around the licenses_view layout, with a single OK button handled by
     * OkDialogListener.
     */
    public final void showLicensesDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.licenses_label));
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the AlertDialog supplies the container, so the
        // root's XML layout params are not applied.
        final View dialogView = inflater.inflate(R.layout.licenses_view, null);
        builder.setView(dialogView);
        builder.setPositiveButton(getResources().getString(R.string.ok_label), OkDialogListener.INSTANCE);

        final AlertDialog dialog = builder.create();
        // The window exists only after create(), so the animation style is set between create()
        // and show().
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Holds its own list of row labels and binds each label to an about_row_item view; it is an
     * inner class so that getActivity can return the owning activity.
     */
    public final class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<String> items = new ArrayList<String>();

        // Lets the row listener reach the activity that owns this adapter.
        public final AboutActivity getActivity() {

            return AboutActivity.this;
        }

        /**
         * Appends rather than replaces: calling it twice with the same list doubles every row.
         * Each item also triggers its own notifyDataSetChanged.
         */
        public final void setItems(ArrayList<String> list) {

            for (String str : list) {
                addItem(str);
            }
        }

        public final void addItem(String item) {

            items.add(item);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it, which RecyclerView does itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.about_row_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerView, int pos) {

            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
            ItemViewHolder itemHolder = (ItemViewHolder) recyclerView;
            TextView name = itemHolder.getNameView();

            if (name != null)
                name.setText(items.get(pos));
            // A new listener is set on every bind, so a recycled row view carries its current
            // position and not the one it was first bound at.
            itemHolder.itemView.setOnClickListener(new ItemClickListener(this, pos));
        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        /**
         * Looks up the row's text view once and applies the segoeui font when the holder is
         * created, so binding only has to set text.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public ItemViewHolder(View itemView) {

                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.about_item_name);

                // A row layout without about_item_name throws NullPointerException here, before
                // the font is applied.
                if (nameView == null)
                    throw new NullPointerException();
                FontApplier.INSTANCE.applyFontToView(itemView.getContext(), nameView, "segoeui.ttf");
            }

            public final TextView getNameView() {

                return nameView;
            }
        }
    }
}
