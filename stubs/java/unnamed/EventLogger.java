// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

import android.content.Context;

public class EventLogger {
    public static EventLogger getEventTracker() {
        return new EventLogger();
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public void logEvent(Context context, String eventName, String eventId) {
    }
}
