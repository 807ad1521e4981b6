package com.jalnobex.adconsent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

/**
 * Toolbar whose title is drawn by its own TextView, centered across the full width.
 */
public final class CenteredToolbar extends Toolbar {

    public final TextView titleView = new TextView(getContext());

    public CenteredToolbar(Context context) {
        // Bit 2 selects a null attrs and bit 4 selects toolbarStyle. mask=6 applies both defaults;
        // mask=4 applies only the style default.
        this(context, null, 0, 6, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, "context");

        // See if there is a title other styling attrs
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, new int[]{R.attr.titleTextAppearance}, defStyleAttr, 0);
        int mTitleTextAppearance;
        try {
            mTitleTextAppearance = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        // A resource id of 0 means the theme gave no title appearance, so the TextView keeps its
        // defaults.
        if (mTitleTextAppearance > 0) {
            // Set any custom text styles
            titleView.setTextAppearance(context, mTitleTextAppearance);
        }

        // The title view is added as an ordinary child, so Toolbar lays it out like any other
        // child before onLayout re-centers it.
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker constructorMarker) {
        this(
                context,
                (mask & 2) != 0 ? null : attrs,
                (mask & 4) != 0 ? R.attr.toolbarStyle : defStyleAttr
        );

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Set the title text view's horizontal position
        titleView.setX((getWidth() - titleView.getWidth()) / 2);
    }

    @Override
    public void setTitle(CharSequence title) {
        Preconditions2.checkParameterIsNotNull(title, "title");
        titleView.setText(title);
    }

    /**
     * With true, tints the title and the navigation icon with textColorPrimary; false removes the
     * icon's tint.
     */
    public void setFilterColorTitleAndIcon(boolean filter) {
        Drawable icon = getNavigationIcon();
        if (filter) {
            int color = ContextCompat.getColor(getContext(), com.jalnobex.adconsent.R.color.textColorPrimary);
            titleView.setTextColor(color);
            if (icon != null) icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else if (icon != null) {
            icon.clearColorFilter();
        }
    }

    /**
     * Shows or hides the toolbar's logo; the navigation (up) icon is left as it is.
     */
    public void setIconVisible(boolean visible) {
        Drawable logo = getLogo();
        if (logo != null) logo.setAlpha(visible ? 255 : 0);
    }
}
