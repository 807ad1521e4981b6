/*
 * Wraps a PublisherAdView in a RelativeLayout and passes configuration and lifecycle calls on to
 * it. Every constructor creates and adds the ad view at once, so mAdView is set before any setter,
 * loadAd, pause, resume or destroy can run. loadAd sets the unit id and size on the ad view,
 * starts the request and then installs a listener that forwards each ad event to the optional
 * mAdListener and logs it. demoView adds a fixed-height grey placeholder with a caption as another
 * child. mAdUnitId and mBannerSize hold the last values given to the setters.
 */
package com.jalnobex.adconsent.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnobex.adconsent.R;
import com.jalnobex.adconsent.listener.abstracts.CustomAdListener;
import com.jalnobex.adconsent.util.LogDebug;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSizeType;
import unnamed.Preconditions2;
import unnamed.PublisherAdView;

public final class CustomAdView extends RelativeLayout {

    /**
     * The tag passed to every LogDebug call; it is the fully qualified class name.
     */
    public String mTAG = CustomAdView.class.getName();

    /**
     * Created by initAd in every constructor; destroy, pause and resume skip their call when it is
     * null, while loadAd and the setters throw NullPointerException.
     */
    public PublisherAdView mAdView;

    /**
     * Written by setAdViewSize and setAdSize; loadAd takes its size from its parameter and does
     * not read this field.
     */
    public AdSizeType mBannerSize;
    public String mAdUnitId;

    /**
     * Optional; each callback reads it when the event fires, so it can be set or replaced after
     * loadAd, and a null value only stops the forwarding.
     */
    public CustomAdListener mAdListener;

    public CustomAdView(Context context) {
        super(context);
        initAd();
    }

    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Preconditions2.checkParameterIsNotNull(context, "context");

        initAd();
    }

    public CustomAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Preconditions2.checkParameterIsNotNull(context, "context");

        initAd();
    }

    /**
     * One LayoutParams object (full width, wrapped height) goes to both this layout and the ad
     * view, so changing its fields later changes both.
     */
    private void initAd() {
        mAdView = new PublisherAdView(getContext());
        RelativeLayout.LayoutParams mLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mLP);
        mAdView.setLayoutParams(mLP);
        addView(mAdView);
    }

    /**
     * A missing unitId attribute gives resource id 0, and getString(0) throws
     * Resources.NotFoundException before any size is stored.
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CustomAdView, 0, 0);
        try {
            // Defaults to 0 when the attribute is absent, which setAdSize turns into BANNER.
            Integer unitSize = mTypedArray.getInt(
                    R.styleable.CustomAdView_unitSize, 0);

            String unitId;

            if (context != null) {
                unitId = context.getResources().getString(
                        mTypedArray.getResourceId(R.styleable.CustomAdView_unitId, 0));
            } else {
                Preconditions2.throwNpe();
                throw null;
            }

            if (unitId != null) {
                mAdUnitId = unitId;
            }

            setAdSize(unitSize);
        } finally {

            mTypedArray.recycle();
        }
    }

    /**
     * Maps unitSize to a size: 1 BANNER, 2 SMART_BANNER, 3 LARGE_BANNER, 4 FULL_BANNER, 5
     * MEDIUM_RECTANGLE, and 0 or any other number BANNER. Only mBannerSize is set; the ad view is
     * not touched.
     */
    private void setAdSize(Integer unitSize) {
        if (unitSize != null) {
            switch (unitSize) {
                case 1:
                    mBannerSize = AdSizeType.BANNER;
                    break;
                case 2:
                    mBannerSize = AdSizeType.SMART_BANNER;
                    break;
                case 3:
                    mBannerSize = AdSizeType.LARGE_BANNER;
                    break;
                case 4:
                    mBannerSize = AdSizeType.FULL_BANNER;
                    break;
                case 5:
                    mBannerSize = AdSizeType.MEDIUM_RECTANGLE;
                    break;
                default:
                    mBannerSize = AdSizeType.BANNER;
            }
        } else {

            Preconditions2.throwNpe();
            throw null;
        }
    }

    /**
     * Each call adds another placeholder, so calling it twice leaves two of them in the layout.
     */
    public final View demoView() {
        /*Banner Ad demo*/
        Context context = getContext();
        final LinearLayout mRootLayout = new LinearLayout(context);
        mRootLayout.setGravity(Gravity.CENTER);
        mRootLayout.setBackgroundColor(Color.parseColor("#D6D7D7"));

        TextView mTV = new TextView(context);
        mTV.setText("Ads by Google");
        mTV.setGravity(Gravity.CENTER);

        Preconditions2.checkExpressionValueIsNotNull(context, "context");
        Resources mResources = context.getResources();
        Preconditions2.checkExpressionValueIsNotNull(mResources, "context.resources");
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        // Converts 50dp to pixels with the screen density, for example 50 × 3.0 = 150px at density
        // 3; the int cast drops any fraction.
        float mHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mDisplayMetrics);
        int mPx = (int) mHeight;
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mPx));
        mTV.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mRootLayout.addView(mTV);
        // It is added after mAdView and has no RelativeLayout rules, so it sits at the top-left
        // and is drawn over the ad view.
        addView(mRootLayout);

        return mRootLayout;
    }

    /**
     * destroy, pause and resume only forward to the ad view, and each does nothing when mAdView is
     * null.
     */
    public final void destroy() {
        if (mAdView != null) {
            if (mAdView != null) {
                mAdView.destroy();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }

    /**
     * The unit id and size come from the arguments and are set before the request starts;
     * mAdUnitId and mBannerSize are left unchanged.
     */
    public final void loadAd(AdRequest request, String unitId, AdSizeType adSize) {
        if (this.mAdView != null) {
            this.mAdView.setAdUnitId(unitId);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }


        if (this.mAdView != null) {
            this.mAdView.setAdSize(adSize);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }

        if (this.mAdView != null) {
            this.mAdView.loadAd(request);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }

        if (this.mAdView != null) {
            // Each callback first calls the base AdListener method, then forwards the event to
            // mAdListener if one is set, then logs it.
            this.mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdLoaded()}]");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(i);
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdFailedToLoad(" + i + ")}]");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (mAdListener != null) {
                        mAdListener.onAdClicked();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdClicked()}]");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (mAdListener != null) {
                        mAdListener.onAdClosed();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdClosed()}]");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (mAdListener != null) {
                        mAdListener.onAdImpression();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdImpression()}]");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (mAdListener != null) {
                        mAdListener.onAdLeftApplication();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdLeftApplication()}]");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (mAdListener != null) {
                        mAdListener.onAdOpened();
                    }
                    LogDebug.d(mTAG, "[loadCustomAdView(){\nonAdOpened()}]");
                }
            });
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
    }

    public final void pause() {
        if (mAdView != null) {
            if (mAdView != null) {
                mAdView.pause();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }

    public final void resume() {
        if (mAdView != null) {
            if (mAdView != null) {
                mAdView.resume();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }


    // start setter

    public final void setAdUnitId(String mUnitId) {
        // The field is updated before the null check, so a null mAdView throws only after
        // mAdUnitId has already changed.
        mAdUnitId = mUnitId;

        if (this.mAdView != null) {
            this.mAdView.setAdUnitId(mAdUnitId);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
    }

    /**
     * resId must be a string resource id, or getString throws Resources.NotFoundException.
     */
    public final void setAdUnitId(int resId) {
        Context mContext = getContext();

        Preconditions2.checkExpressionValueIsNotNull(mContext, "context");
        // getString turns the resource id into its text, so the stored id is that text, not the
        // number.
        mAdUnitId = mContext.getResources().getString(resId);

        if (this.mAdView != null) {
            this.mAdView.setAdUnitId(mAdUnitId);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
    }

    /**
     * Like setAdUnitId, it updates the field first and then the ad view, and it throws
     * NullPointerException when mAdView is null.
     */
    public final void setAdViewSize(AdSizeType mUnitSize) {
        mBannerSize = mUnitSize;

        if (this.mAdView != null) {
            this.mAdView.setAdSize(mBannerSize);
        } else {
            Preconditions2.throwNpe();
            throw null;
        }
    }
}
