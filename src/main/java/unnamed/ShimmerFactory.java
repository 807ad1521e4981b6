package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Starts a loading indicator for a list.
 */
public final class ShimmerFactory {
    private ShimmerFactory() {
    }

    public static LoadingIndicator.Builder bind(RecyclerView recyclerView) {
        return new LoadingIndicator.Builder(recyclerView);
    }
}
