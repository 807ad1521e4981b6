// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzov;

public class AdLoader {
    public Host zzvw;

    public void a(String value) {
    }

    public static class Host {
        public Listener zzadg;
    }

    public interface Listener {
        void zza(zzov response) throws RemoteException;
    }
}
