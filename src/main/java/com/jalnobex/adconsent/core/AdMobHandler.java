/*
 * Wraps one banner view, one interstitial and one rewarded-video object, all created in the
 * constructor from a single Context, and loads them with the one AdRequest passed in. The unit id
 * setters pick the fixed test ids whenever isDebugTestAds is set, so that flag has to be set
 * before them. The Builder collects settings and applies them in that order, while Companion keeps
 * one shared handler for callers that want it. Each load method attaches a listener that logs
 * every event and forwards it to an optional caller callback. Interstitials and rewarded videos
 * are shown by their listeners as soon as they load. The AfterCountOf methods keep a per-key
 * counter in AdvertisePreferences so that an ad only loads on every index-th call.
 */
package com.jalnobex.adconsent.core;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalnobex.adconsent.listener.abstracts.CustomAdListener;
import com.jalnobex.adconsent.listener.enums.CustomAdSize;
import com.jalnobex.adconsent.listener.interfaces.AdRewardedListener;
import com.jalnobex.adconsent.util.AdvertisePreferences;
import com.jalnobex.adconsent.util.LogDebug;
import com.jalnobex.adconsent.widget.CustomAdView;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSizeType;
import unnamed.AdViewController;
import unnamed.BannerAdView;
import unnamed.InterstitialAd;
import unnamed.MobileAds;
import kotlin.NoWhenBranchMatchedException;
import unnamed.RewardItem;
import unnamed.RewardedVideoAd;
import unnamed.RewardedVideoListener;

public class AdMobHandler {
   /**
    * Shared handler, written only through Companion.setMAdMobHandler; handlers made by the
    * constructor or the Builder never land here.
    */
   public static AdMobHandler mAdMobHandler;
   public static final AdMobHandler.Companion Companion = new AdMobHandler.Companion();
   /**
    * The count of the key in use, loaded from and stored under that key by the AfterCountOf
    * methods.
    */
   public int adCountFullScreen;
   /**
    * Counter for rewarded videos, handled like adCountFullScreen but by
    * loadRewardedVideoAfterCountOf.
    */
   public int adCountRewardedVideo;
   /**
    * The four test ids below are fixed in the constructor and replace the caller's ids in the
    * matching setters while isDebugTestAds is true.
    */
   public String adTestAppUnitId;
   public String adTestBannerId;
   public String adTestInterstitialId;
   public String adTestRewardedVideoId;
   public AdvertisePreferences advertisePreferences;
   /**
    * BANNER after construction, replaced by setAdViewSize; read by adViewListener and
    * loadCustomAdView, so it must be set before either loads.
    */
   public AdSizeType mBannerSize;
   /**
    * Callback kept by loadAdView and loadCustomAdView; createAdView passes it to the banner
    * listener.
    */
   public CustomAdListener mAdListener;
   public CustomAdView mCustomAdView;
   public InterstitialAd mInterstitialAd;
   public RewardedVideoAd mRewardedVideoAd;
   public String mTAG;
   public BannerAdView mAdView;
   /**
    * The four ids below hold what the setters resolved, so they are test ids when debug mode was
    * on at the time of the set call.
    */
   public String mAppUnitId;
   public String mAdViewUnitId;
   public String mInterstitialUnitId;
   public String mRewardedVideoUnitId;
   public Context context;
   /**
    * When true, adViewListener inserts the banner into mCustomAdView; loadCustomAdView sets it, so
    * a later loadAdView nests the banner there.
    */
   public boolean isCustomAdView;
   public boolean isDebugTestAds;
   /**
    * A single request object given to the constructor and reused for every banner, interstitial
    * and rewarded load.
    */
   public final AdRequest adRequest;

   /**
    * Starts a load with the shared adRequest, then attaches a new listener that forwards each
    * event to callback when it is not null and logs it. The unit id must already be on
    * mInterstitialAd through setInterstitialUnitId.
    */
   private final void interstitialAdListener(final CustomAdListener callback) {
      InterstitialAd interstitialAd = this.mInterstitialAd;
      if (interstitialAd != null) {
         interstitialAd.loadAd(this.adRequest);
      }

      interstitialAd = this.mInterstitialAd;
      if (interstitialAd != null) {
         interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
               super.onAdClicked();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdClicked();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdClicked()}]");
            }

            @Override
            public void onAdClosed() {
               super.onAdClosed();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdClosed();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdClosed()}]");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
               super.onAdFailedToLoad(errorCode);
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdFailedToLoad(errorCode);
               }

               StringBuilder message = new StringBuilder();
               message.append("[loadInterstitialAd(){\nonAdFailedToLoad(");
               message.append(errorCode);
               message.append(")}]");
               LogDebug.d(AdMobHandler.this.mTAG, message.toString());
            }

            @Override
            public void onAdImpression() {
               super.onAdImpression();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdImpression();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdImpression()}]");
            }

            @Override
            public void onAdLeftApplication() {
               super.onAdLeftApplication();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdLeftApplication();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdLeftApplication()}]");
            }

            @Override
            public void onAdLoaded() {
               super.onAdLoaded();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdLoaded();
               }

               // The interstitial is shown as soon as it has finished loading
               InterstitialAd loadedAd = AdMobHandler.this.mInterstitialAd;
               if (loadedAd == null) {
                  throw new NullPointerException();
               }

               if (loadedAd.isLoaded()) {
                  loadedAd = AdMobHandler.this.mInterstitialAd;
                  if (loadedAd == null) {
                     throw new NullPointerException();
                  }

                  loadedAd.show();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdLoaded()}]");
            }

            @Override
            public void onAdOpened() {
               super.onAdOpened();
               CustomAdListener listener = callback;
               if (listener != null) {
                  listener.onAdOpened();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadInterstitialAd(){\nonAdOpened()}]");
            }
         });
      }

   }

   /**
    * Increments the interstitial counter and returns it as text, which the caller turns back into
    * an Integer. For example, a counter of 4 becomes 5 and "5".
    */
   private final String doCountInterstitialAd() {
      ++this.adCountFullScreen;
      return String.valueOf(this.adCountFullScreen);
   }

   /**
    * Same as doCountInterstitialAd, but for the rewarded counter.
    */
   private final String doCountRewardedVideo() {
      ++this.adCountRewardedVideo;
      return String.valueOf(this.adCountRewardedVideo);
   }

   /**
    * Loads the rewarded video under mRewardedVideoUnitId with the shared request, then replaces
    * its listener with one that forwards each event to callback when that is not null and logs it.
    * The unit id is passed on each load rather than stored on the ad object, so
    * setRewardedVideoUnitId must run before this.
    */
   private final void rewardedVideoListener(final AdRewardedListener callback) {
      RewardedVideoAd rewardedVideoAd = this.mRewardedVideoAd;
      if (rewardedVideoAd != null) {
         rewardedVideoAd.loadAd(this.mRewardedVideoUnitId, this.adRequest);
      }

      rewardedVideoAd = this.mRewardedVideoAd;
      if (rewardedVideoAd != null) {
         rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewarded(rewardItem);
               }

               StringBuilder message = new StringBuilder();
               message.append("[loadAdRewardedVideo(){\nonRewarded(");
               // The log line shows the reward's type and amount separated by " : ".
               message.append(rewardItem.getType());
               message.append(" : ");
               message.append(rewardItem.getAmount());
               message.append(")}]");
               LogDebug.d(AdMobHandler.this.mTAG, message.toString());
            }

            @Override
            public void onRewardedVideoAdClosed() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoAdClosed();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoAdClosed()}]");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoAdFailedToLoad(errorCode);
               }

               StringBuilder message = new StringBuilder();
               message.append("[loadAdRewardedVideo(){\nonRewardedVideoAdFailedToLoad(");
               message.append(errorCode);
               message.append(")}]");
               LogDebug.d(AdMobHandler.this.mTAG, message.toString());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoAdLeftApplication();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoAdLeftApplication()}]");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoAdLoaded();
               }

               // The rewarded video is shown as soon as it has finished loading
               RewardedVideoAd loadedAd = AdMobHandler.this.mRewardedVideoAd;
               // A missing ad throws here, but the second check below only skips show, so a null
               // at that point fails silently.
               if (loadedAd == null) {
                  throw new NullPointerException();
               }

               if (loadedAd.isLoaded()) {
                  loadedAd = AdMobHandler.this.mRewardedVideoAd;
                  if (loadedAd != null) {
                     loadedAd.show();
                  }
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoAdLoaded()}]");
            }

            @Override
            public void onRewardedVideoAdOpened() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoAdOpened();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoAdOpened()}]");
            }

            @Override
            public void onRewardedVideoCompleted() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoCompleted();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoCompleted()}]");
            }

            @Override
            public void onRewardedVideoStarted() {
               AdRewardedListener listener = callback;
               if (listener != null) {
                  listener.onRewardedVideoStarted();
               }

               LogDebug.d(AdMobHandler.this.mTAG, "[loadAdRewardedVideo(){\nonRewardedVideoStarted()}]");
            }
         });
      }

   }

   /**
    * Applies mBannerSize to mAdView and loads it with the shared request. In custom mode it places
    * the banner as the first child of mCustomAdView, then sets a listener that forwards and logs
    * each event. Unlike the full-screen listeners, this one never shows anything itself, because
    * the banner is already a view.
    */
   private final void adViewListener(final CustomAdListener callback) {
      BannerAdView adView = this.mAdView;
      if (adView != null) {
         adView.setAdSize(this.mBannerSize);
      }

      AdViewController adViewController = this.mAdView;
      if (adViewController != null) {
         adViewController.loadAd(this.adRequest);
      }

      if (this.isCustomAdView) {
         RelativeLayout customAdView = this.mCustomAdView;
         if (customAdView != null) {
            customAdView.addView(this.mAdView, 0);
         }
      }

      // The earlier steps skip a null mAdView, but the listener cannot be attached without it, so
      // a null view throws here.
      BannerAdView listenedView = this.mAdView;
      if (listenedView == null) {
         throw new NullPointerException();
      }

      listenedView.setAdListener(new AdListener() {
         @Override
         public void onAdClicked() {
            super.onAdClicked();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdClicked();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdClicked()}]");
         }

         @Override
         public void onAdClosed() {
            super.onAdClosed();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdClosed();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdClosed()}]");
         }

         @Override
         public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdFailedToLoad(errorCode);
            }

            StringBuilder message = new StringBuilder();
            message.append("[loadCustomAdView(){\nonAdFailedToLoad(");
            message.append(errorCode);
            message.append(")}]");
            LogDebug.d(AdMobHandler.this.mTAG, message.toString());
         }

         @Override
         public void onAdImpression() {
            super.onAdImpression();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdImpression();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdImpression()}]");
         }

         @Override
         public void onAdLeftApplication() {
            super.onAdLeftApplication();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdLeftApplication();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdLeftApplication()}]");
         }

         @Override
         public void onAdLoaded() {
            super.onAdLoaded();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdLoaded();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdLoaded()}]");
         }

         @Override
         public void onAdOpened() {
            super.onAdOpened();
            CustomAdListener listener = callback;
            if (listener != null) {
               listener.onAdOpened();
            }

            LogDebug.d(AdMobHandler.this.mTAG, "[loadCustomAdView(){\nonAdOpened()}]");
         }
      });
   }

   /**
    * Uses the callback stored in mAdListener, so loadAdView has to set it first.
    */
   private final void createAdView() {
      this.adViewListener(this.mAdListener);
   }

   /**
    * The three lifecycle calls reach only mAdView; mCustomAdView, the interstitial and the
    * rewarded video are not forwarded pause, resume or destroy.
    */
   public final void destroy() {
      if (this.mAdView != null) {
         this.mAdView.destroy();
      }

   }

   public final boolean isCustomAdView() {
      return this.isCustomAdView;
   }

   public final boolean isDebugTestAds() {
      return this.isDebugTestAds;
   }

   /**
    * False both when there is no interstitial and when it has not finished loading.
    */
   public final boolean getInterstitialIsLoaded() {
      return this.mInterstitialAd != null && this.mInterstitialAd.isLoaded();
   }

   /**
    * Looks up the unit id as a string resource through context, which throws when context is null,
    * then loads with it.
    */
   public final void loadAdRewardedVideo(int resId, AdRewardedListener listener) {
      Context context = this.context;
      if (context == null) {
         throw new NullPointerException();
      }

      this.setRewardedVideoUnitId(context.getResources().getString(resId));
      this.rewardedVideoListener(listener);
   }

   /**
    * Reuses whatever unit id an earlier set call left in mRewardedVideoUnitId.
    */
   public final void loadAdRewardedVideo(AdRewardedListener listener) {
      this.rewardedVideoListener(listener);
   }

   /**
    * Despite the parameter name, the string is used directly as the unit id, with no resource
    * lookup.
    */
   public final void loadAdRewardedVideo(String unitIdRes, AdRewardedListener listener) {
      this.setRewardedVideoUnitId(unitIdRes);
      this.rewardedVideoListener(listener);
   }

   /**
    * Replaces the banner built in the constructor with adView. The size and request are applied to
    * the new view, but the unit id set earlier through setAdViewUnitId went to the old view.
    */
   public final void loadAdView(BannerAdView adView, CustomAdListener mAdListener) {
      this.mAdListener = mAdListener;
      this.mAdView = adView;
      this.createAdView();
   }

   /**
    * Does not go through adViewListener: the custom view gets the shared request, the current
    * mAdViewUnitId and mBannerSize, so no banner listener is attached here and mAdListener is only
    * stored.
    */
   public final void loadCustomAdView(CustomAdView customView, CustomAdListener mAdListener) {
      this.mAdListener = mAdListener;
      this.mCustomAdView = customView;
      this.isCustomAdView = true;
      customView.loadAd(this.adRequest, this.mAdViewUnitId, this.mBannerSize);
   }

   /**
    * Resolves the unit id from a string resource, then sets it on mInterstitialAd before loading;
    * a null context throws.
    */
   public final void loadInterstitialAd(int resId, CustomAdListener listener) {
      Context context = this.context;
      if (context == null) {
         throw new NullPointerException();
      }

      this.setInterstitialUnitId(context.getResources().getString(resId));
      this.interstitialAdListener(listener);
   }

   /**
    * Loads with the unit id already on mInterstitialAd from an earlier setInterstitialUnitId.
    */
   public final void loadInterstitialAd(CustomAdListener listener) {
      this.interstitialAdListener(listener);
   }

   public final void loadInterstitialAd(String unitIdRes, CustomAdListener listener) {
      this.setInterstitialUnitId(unitIdRes);
      this.interstitialAdListener(listener);
   }

   /**
    * Shows an interstitial only on every index-th call with the same key. Each key counts on from
    * its own stored value, and the new count is written under key before being compared. With
    * index 3, the first two calls report onAdClosed at once, and the third loads the ad and resets
    * both the stored value and the counter to 0. Only an exact match triggers, so an index of 0 or
    * less never matches because the stored count is at least 1.
    */
   public final void loadInterstitialAfterCountOf(String key, int index, CustomAdListener listener) {
      AdvertisePreferences preferences = this.advertisePreferences;
      if (preferences != null) {
         this.adCountFullScreen = preferences.getAdCountPref(key);
         // The stored value is read back into the counter, increased, and written under key. For a
         // stored value of 2, the counter goes 2 to 3 and 3 is stored.
         preferences.setAdCountPref(key, Integer.valueOf(this.doCountInterstitialAd()));
      }

      // The comparison below needs preferences, so the null skip above turns into a throw here.
      preferences = this.advertisePreferences;
      if (preferences == null) {
         throw new NullPointerException();
      }

      if (preferences.getAdCountPref(key) == index) {
         preferences = this.advertisePreferences;
         if (preferences != null) {
            preferences.setAdCountPref(key, 0);
         }

         // The load starts before the counter is reset; the stored value was already zeroed just
         // above.
         this.interstitialAdListener(listener);
         this.adCountFullScreen = 0;
      } else if (listener != null) {
         listener.onAdClosed();
      }

   }

   /**
    * Counts per key in the same way as loadInterstitialAfterCountOf, but a call that does not
    * match notifies nothing. With index 3 and a stored 0, the first two calls only store 1 and
    * then 2. The third call stores 3, matches, writes 0 back, loads the video and resets the
    * counter.
    */
   public final void loadRewardedVideoAfterCountOf(String key, int index, AdRewardedListener listener) {
      AdvertisePreferences preferences = this.advertisePreferences;
      if (preferences == null) {
         throw new NullPointerException();
      }

      this.adCountRewardedVideo = preferences.getAdCountPref(key);
      preferences.setAdCountPref(key, Integer.valueOf(this.doCountRewardedVideo()));
      preferences = this.advertisePreferences;
      if (preferences == null) {
         throw new NullPointerException();
      }

      if (preferences.getAdCountPref(key) == index) {
         preferences = this.advertisePreferences;
         if (preferences != null) {
            preferences.setAdCountPref(key, 0);
         }

         this.rewardedVideoListener(listener);
         this.adCountRewardedVideo = 0;
      }

   }

   public final void pause() {
      if (this.mAdView != null) {
         this.mAdView.pause();
      }

   }

   public final void resume() {
      if (this.mAdView != null) {
         this.mAdView.resume();
      }

   }

   /**
    * Maps each CustomAdSize to the AdSizeType of the same name. A constant with no case throws
    * NoWhenBranchMatchedException, and a null argument throws NullPointerException from the
    * switch.
    */
   public final void setAdViewSize(CustomAdSize bannerSize) {
      AdSizeType adSize;
      switch(bannerSize) {
      case BANNER:
         adSize = AdSizeType.BANNER;
         break;
      case SMART_BANNER:
         adSize = AdSizeType.SMART_BANNER;
         break;
      case MEDIUM_RECTANGLE:
         adSize = AdSizeType.MEDIUM_RECTANGLE;
         break;
      case FULL_BANNER:
         adSize = AdSizeType.FULL_BANNER;
         break;
      case LARGE_BANNER:
         adSize = AdSizeType.LARGE_BANNER;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      this.mBannerSize = adSize;
   }

   /**
    * Picks the test banner id in debug mode and applies the same id to both the plain banner and
    * the custom view. Either one being null throws, though the constructor creates both.
    */
   public final void setAdViewUnitId(String unitId) {
      String resolvedId;
      if (this.isDebugTestAds) {
         resolvedId = this.adTestBannerId;
      } else {
         resolvedId = unitId;
      }

      this.mAdViewUnitId = resolvedId;
      BannerAdView adView = this.mAdView;
      if (adView == null) {
         throw new NullPointerException();
      }

      adView.setAdUnitId(this.mAdViewUnitId);
      CustomAdView customAdView = this.mCustomAdView;
      if (customAdView == null) {
         throw new NullPointerException();
      }

      customAdView.setAdUnitId(this.mAdViewUnitId);
   }

   /**
    * Resolves the app id in the same way, then initializes MobileAds with it and the stored
    * context; Builder.build calls this first among the setters.
    */
   public final void setAppUnitId(String unitId) {
      String resolvedId;
      if (this.isDebugTestAds) {
         resolvedId = this.adTestAppUnitId;
      } else {
         resolvedId = unitId;
      }

      this.mAppUnitId = resolvedId;
      MobileAds.initialize(this.context, this.mAppUnitId);
   }

   /**
    * Only changes the flag; it takes effect at the next adViewListener run.
    */
   public final void setCustomAdView(boolean isCustomAdView) {
      this.isCustomAdView = isCustomAdView;
   }

   /**
    * Only affects unit id setters called afterwards; ids already resolved keep their values.
    */
   public final void setDebugTestAds(boolean isDebugTestAds) {
      this.isDebugTestAds = isDebugTestAds;
   }

   /**
    * Stores the resolved id and pushes it to mInterstitialAd right away, so later loads without an
    * id reuse it.
    */
   public final void setInterstitialUnitId(String unitId) {
      String resolvedId;
      if (this.isDebugTestAds) {
         resolvedId = this.adTestInterstitialId;
      } else {
         resolvedId = unitId;
      }

      this.mInterstitialUnitId = resolvedId;
      InterstitialAd interstitialAd = this.mInterstitialAd;
      if (interstitialAd == null) {
         throw new NullPointerException();
      }

      interstitialAd.setAdUnitId(this.mInterstitialUnitId);
   }

   /**
    * Only stores the id; rewardedVideoListener passes it to loadAd on each load.
    */
   public final void setRewardedVideoUnitId(String unitId) {
      String resolvedId;
      if (this.isDebugTestAds) {
         resolvedId = this.adTestRewardedVideoId;
      } else {
         resolvedId = unitId;
      }

      this.mRewardedVideoUnitId = resolvedId;
   }

   /**
    * Creates every ad object from the given context right away, so setters that dereference
    * mAdView, mCustomAdView or mInterstitialAd find them non-null unless they are later replaced.
    * The rewarded video comes from MobileAds.getRewardedVideoAdInstance rather than a constructor.
    */
   public AdMobHandler(Context context, AdRequest adRequest) {
      this.adRequest = adRequest;
      this.mTAG = AdMobHandler.class.getName();
      this.adTestAppUnitId = "ca-app-pub-3940256099942544~3347511713";
      this.adTestBannerId = "ca-app-pub-3940256099942544/6300978111";
      this.adTestInterstitialId = "ca-app-pub-3940256099942544/1033173712";
      this.adTestRewardedVideoId = "ca-app-pub-3940256099942544/5224354917";
      this.mBannerSize = AdSizeType.BANNER;
      this.context = context;
      this.advertisePreferences = new AdvertisePreferences(this.context);
      this.mInterstitialAd = new InterstitialAd(this.context);
      this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
      this.mAdView = new BannerAdView(this.context);
      this.mCustomAdView = new CustomAdView(this.context);
   }

   public static final class Companion {
      public final AdMobHandler getMAdMobHandler() {
         return AdMobHandler.mAdMobHandler;
      }

      /**
       * The first caller's application context and adRequest create the instance; later calls
       * return it and ignore their arguments. Handlers made with the constructor or the Builder
       * are not registered here. The method locks the Companion, and the block also locks
       * AdMobHandler.class.
       */
      public final synchronized AdMobHandler getInstance(Context context, AdRequest adRequest) {
         synchronized(AdMobHandler.class) {
            if (AdMobHandler.Companion.getMAdMobHandler() == null) {
               AdMobHandler.Companion.setMAdMobHandler(new AdMobHandler(context.getApplicationContext(), adRequest));
               return AdMobHandler.Companion.getMAdMobHandler();
            }
         }

         // Reached only when a handler already exists; the first-time path returns inside the
         // synchronized block.
         return this.getMAdMobHandler();
      }

      /**
       * Overwrites any existing shared handler, so a later getInstance returns the one set here.
       */
      public final void setMAdMobHandler(AdMobHandler handler) {
         AdMobHandler.mAdMobHandler = handler;
      }
   }

   /**
    * Holds plain settings with no validation; build passes them to the handler. Only mAdRequest is
    * checked, and a null request throws before any handler is made.
    */
   public static final class Builder {
      public Context mContext;
      public String mAdViewUnitId;
      public String mInterstitialUnitId;
      public String mRewardedVideoUnitId;
      public String mAppUnitId;
      public AdRequest mAdRequest;
      /**
       * A Builder that is never given a size yields a BANNER-sized handler.
       */
      public CustomAdSize mBannerSize = CustomAdSize.BANNER;
      public boolean isDebugTestAds;

      public final AdMobHandler build() {
         Context context = this.mContext;
         AdRequest adRequest = this.mAdRequest;
         if (adRequest == null) {
            throw new NullPointerException();
         }

         AdMobHandler handler = new AdMobHandler(context, adRequest);
         // The debug flag must be set first, the unit id setters depend on it
         handler.setDebugTestAds(this.isDebugTestAds);
         // Initializes MobileAds during build, so the context must already be set by then.
         handler.setAppUnitId(this.mAppUnitId);
         // Leaving any of these ids unset passes null on to the handler unless debug mode replaces
         // it with a test id.
         handler.setAdViewUnitId(this.mAdViewUnitId);
         handler.setInterstitialUnitId(this.mInterstitialUnitId);
         handler.setRewardedVideoUnitId(this.mRewardedVideoUnitId);
         handler.setAdViewSize(this.mBannerSize);
         return handler;
      }

      public final AdRequest getMAdRequest() {
         return this.mAdRequest;
      }

      public final String getMAdViewUnitId() {
         return this.mAdViewUnitId;
      }

      public final String getMAppUnitId() {
         return this.mAppUnitId;
      }

      public final CustomAdSize getMBannerSize() {
         return this.mBannerSize;
      }

      public final Context getMContext() {
         return this.mContext;
      }

      public final String getMInterstitialUnitId() {
         return this.mInterstitialUnitId;
      }

      public final String getMRewardedVideoUnitId() {
         return this.mRewardedVideoUnitId;
      }

      public final boolean isDebugTestAds() {
         return this.isDebugTestAds;
      }

      public final Builder setAdRequest(AdRequest adRequest) {
         this.mAdRequest = adRequest;
         return this;
      }

      public final Builder setAdViewSize(CustomAdSize bannerSize) {
         this.mBannerSize = bannerSize;
         return this;
      }

      public final Builder setAdViewUnitId(String adUnitId) {
         this.mAdViewUnitId = adUnitId;
         return this;
      }

      public final Builder setAppUnitId(String adUnitId) {
         this.mAppUnitId = adUnitId;
         return this;
      }

      public final Builder setContext(Context context) {
         this.mContext = context;
         return this;
      }

      /**
       * Chainable form; setDebugTestAdsFlag below sets the same field but returns nothing.
       */
      public final Builder setDebugTestAds(boolean debugTestAds) {
         this.isDebugTestAds = debugTestAds;
         return this;
      }

      public final void setDebugTestAdsFlag(boolean debugTestAds) {
         this.isDebugTestAds = debugTestAds;
      }

      public final Builder setInterstitialUnitId(String adUnitId) {
         this.mInterstitialUnitId = adUnitId;
         return this;
      }

      /**
       * The plain setM setters below write the same fields as the chainable setters but do not
       * return the Builder.
       */
      public final void setMAdRequest(AdRequest mAdRequest) {
         this.mAdRequest = mAdRequest;
      }

      public final void setMAdViewUnitId(String mAdViewUnitId) {
         this.mAdViewUnitId = mAdViewUnitId;
      }

      public final void setMAppUnitId(String mAppUnitId) {
         this.mAppUnitId = mAppUnitId;
      }

      public final void setMBannerSize(CustomAdSize mBannerSize) {
         this.mBannerSize = mBannerSize;
      }

      public final void setMContext(Context mContext) {
         this.mContext = mContext;
      }

      public final void setMInterstitialUnitId(String mInterstitialUnitId) {
         this.mInterstitialUnitId = mInterstitialUnitId;
      }

      public final void setMRewardedVideoUnitId(String mRewardedVideoUnitId) {
         this.mRewardedVideoUnitId = mRewardedVideoUnitId;
      }

      public final Builder setRewardedVideoUnitId(String adUnitId) {
         this.mRewardedVideoUnitId = adUnitId;
         return this;
      }
   }
}
