// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public class AdResponseLoader {
    public Callback callback;
    public zzaji request;

    public interface Callback {
        void zzb(zzajh response);
    }
}
