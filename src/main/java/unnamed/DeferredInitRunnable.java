package unnamed;

/**
 * Loads the favourites once the list and its loading rows are set up.
 */
public final class DeferredInitRunnable implements Runnable {
    public final DrawsFragment2 fragment;

    public DeferredInitRunnable(DrawsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DrawsFragment2.refreshFavorites(fragment);
    }
}
