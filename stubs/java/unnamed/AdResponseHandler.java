// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import com.google.android.gms.internal.ads.zzajh;

public interface AdResponseHandler {
    void handleResponse(zzajh response);
}
