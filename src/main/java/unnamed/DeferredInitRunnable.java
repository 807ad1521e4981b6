package unnamed;

/**
 * Loads the favourites once the list and its loading rows are set up.
 */
public final class DeferredInitRunnable implements Runnable {
    public final FavoriteDrawsFragment fragment;

    public DeferredInitRunnable(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FavoriteDrawsFragment.refreshFavorites(fragment);
    }
}
