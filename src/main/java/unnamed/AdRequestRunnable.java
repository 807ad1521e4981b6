/*
 * Delivers a response to the stored handler when run, by wrapping the zzaji request in a new zzajh
 * whose remaining seven arguments are null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdRequestRunnable implements Runnable {
    public final AdResponseHandler listener;
    public final zzaji request;
    public AdRequestRunnable(AdResponseHandler adLoader, zzaji request) {
        this.listener = adLoader;
        this.request = request;
    }
    @Override
    public final void run() {
        listener.handleResponse(new zzajh(request, null, null, null, null, null, null, null));
    }
}
