// Stand-in for the ad SDK's banner view: no ads are fetched, it shows a labelled box.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Sizes its box like the requested banner. Unit id and size may be set again at any time, and
 * the id may be null.
 */
public class BannerAdView extends AdViewController {
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
        setAdSize(AdSizeType.BANNER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizeType size) {
        if (size == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = size.widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (size.widthDp * density);
        label.setLayoutParams(new LayoutParams(width, (int) (size.heightDp * density), Gravity.CENTER));
    }
}
