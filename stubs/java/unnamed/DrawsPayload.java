// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.os.Bundle;

public class DrawsPayload {
    public DrawsPayload(Bundle bundle, DrawStep[] steps) {
    }
}
