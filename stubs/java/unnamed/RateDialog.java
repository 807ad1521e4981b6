// Compile-only stand-in for the rating dialog library's internal dialog type used by dead code.
package unnamed;

import android.content.Context;

public class RateDialog {
    public static Context getTarget(RateDialog dialog) {
        return null;
    }

    public static void openTarget(RateDialog dialog, Context target) {
    }

    public void dismiss() {
    }

    public static class Builder {
        public interface RatingListener {
            void onRating(RateDialog dialog, float rating, boolean fromUser);
        }
    }
}
