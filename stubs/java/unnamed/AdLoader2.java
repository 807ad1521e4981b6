// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.content.Context;

public class AdLoader2 {
    public static VersionInfo getVersionInfo(AdLoader2 loader) {
        return new VersionInfo();
    }

    public static Context getContext(AdLoader2 loader) {
        return null;
    }

    public static class VersionInfo {
        public String zzcw;
    }
}
