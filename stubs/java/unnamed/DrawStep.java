// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.os.Parcelable;

public class DrawStep {
    public static final Parcelable.Creator<DrawStep> CREATOR = null;
}
