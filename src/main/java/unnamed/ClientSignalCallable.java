/*
 * Callable that builds a zzch from the loader's zzcw version field and its context, with the flag
 * false, and returns it wrapped in a zzci.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Callable;

public final class ClientSignalCallable implements Callable {
    public final AdLoader2 adLoader;

    public ClientSignalCallable(AdLoader2 adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final Object call() {
        zzch signals = zzch.zza(AdLoader2.getVersionInfo(this.adLoader).zzcw, AdLoader2.getContext(this.adLoader), false);
        return new zzci(signals);
    }
}
