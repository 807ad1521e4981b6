// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.app.Activity;

public class AdWrapperBase {
    public AdWrapperBase(Activity activity) {
    }
}
