package com.jalnobex.adconsent.listener.abstracts;

/**
 * Ad events relayed by AdMobHandler and CustomAdView; subclasses override only what they need.
 */
public abstract class CustomAdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
