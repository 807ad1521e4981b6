/*
 * When run, passes the loader's callback a new zzajh built from the loader's request, with the
 * other seven arguments null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;

public final class LoaderRunnable implements Runnable {
    public LoaderRunnable(AdResponseLoader loader) {
        this.loader = loader;
    }

    public final AdResponseLoader loader;

    @Override
    public final void run() {
        loader.callback.zzb(new zzajh(loader.request, null, null, null, null, null, null, null));
    }
}
