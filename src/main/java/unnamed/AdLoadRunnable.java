/*
 * Loads an ad for the stored request while holding the owner's lock: at once if the owner is
 * ready, otherwise through the deferred path with the argument 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzjj;

public final class AdLoadRunnable implements Runnable {
    public AdLoadRunnable(AdLoadManager owner, zzjj request) {
        this.owner = owner;
        this.request = request;
    }

    public final AdLoadManager owner;
    public final zzjj request;

    @Override
    public final void run() {
        // Other code holding this lock cannot slip in between the readiness check and the load
        // call it chooses.
        synchronized(AdLoadManager.getLock(owner)) {
            if (AdLoadManager.isReady(owner)) {
                AdLoadManager.loadAd(owner, request);
            } else {
                AdLoadManager.loadAdDeferred(owner, request, 1);
            }
        }
    }
}
