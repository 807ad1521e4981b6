package unnamed;

import android.content.Context;
import android.support.v4.util.Preconditions;

/**
 * Holds the application Context.
 */
public final class AppContextHolder {
    public final Context appContext;

    /**
     * @param appContext context whose application context is kept, cannot be null
     */
    public AppContextHolder(Context appContext) {
        Preconditions.checkNotNull(appContext);
        // Keeps the application context, not the one passed in, so a short-lived context such as
        // an activity is not retained.
        appContext = appContext.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
    }
}
