/*
 * RelativeLayout that hands each touch event passing through it to a zzald built from the ad unit
 * id and origin URL, unless touchTrackingDisabled is set.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzald;

@zzadh
public final class AdTouchLayout extends RelativeLayout {
    public zzald touchTracker;
    public boolean touchTrackingDisabled;
    
    public AdTouchLayout(Context context, String adUnitId, String originWebViewUrl) {
        super(context);
        this.touchTracker = new zzald(context, adUnitId);
        this.touchTracker.zzda(originWebViewUrl);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchTrackingDisabled) {
            this.touchTracker.zze(motionEvent);
        }
        // Returning false means the layout never intercepts, so the child views still receive
        // every event.
        return false;
    }
}
