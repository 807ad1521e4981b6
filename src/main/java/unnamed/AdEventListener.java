/*
 * Forwards a message's eventName and eventId parameters to the shared event tracker, but only when
 * the tracker reports itself enabled for the held context; the target object is ignored.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzadh;

import java.util.Map;

@zzadh
public final class AdEventListener implements MessageHandler<Object> {
    public final Context context;

    public AdEventListener(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Object target, Map<String, String> params) {
        if (!EventLogger.getEventTracker().isEnabled(this.context)) {
            return;
        }

        // A missing key gives null from the map, and that null is passed on unchanged.
        String eventName = params.get("eventName");
        String eventId = params.get("eventId");

        EventLogger.getEventTracker().logEvent(this.context, eventName, eventId);
    }
}
