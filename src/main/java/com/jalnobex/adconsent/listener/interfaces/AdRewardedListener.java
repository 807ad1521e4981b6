/*
 * Every method here is abstract, so an implementer must handle all eight rewarded-video events,
 * unlike the empty defaults of CustomAdListener.
 */
package com.jalnobex.adconsent.listener.interfaces;

import unnamed.RewardItem;

/**
 * Rewarded-video events relayed by AdMobHandler.
 */
public interface AdRewardedListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();
}
