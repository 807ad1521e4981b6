// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.os.Parcelable;

public class ResultDetail {
    public static final Parcelable.Creator<ResultDetail> CREATOR = null;
}
