/*
 * Declares the callbacks for a mediation banner adapter's events: load success, failure with an
 * error code, open, click, leaving the app, close and named app events.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdListener {

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAppEvent(MediationBannerAdapter adapter, String name, String data);
}
