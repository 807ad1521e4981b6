/*
 * Passes the Activity to AdWrapperBase unchanged and adds no behaviour of its own.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class ActivityPluginWrapper extends AdWrapperBase {
    public ActivityPluginWrapper(Activity activity) {
        super(activity);
    }
}
