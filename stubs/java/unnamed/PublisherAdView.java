// Stand-in for the ad SDK's publisher banner view: no ads are fetched, it shows a labelled box.
package unnamed;

import android.content.Context;

public class PublisherAdView extends BannerAdView {
    public PublisherAdView(Context context) {
        super(context);
    }
}
