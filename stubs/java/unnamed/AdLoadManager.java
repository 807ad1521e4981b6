// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import com.google.android.gms.internal.ads.zzjj;

public class AdLoadManager {
    public static Object getLock(AdLoadManager owner) {
        return owner;
    }

    public static boolean isReady(AdLoadManager owner) {
        return false;
    }

    public static void loadAd(AdLoadManager owner, zzjj request) {
    }

    public static void loadAdDeferred(AdLoadManager owner, zzjj request, int attempts) {
    }
}
