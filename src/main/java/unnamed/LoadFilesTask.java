package unnamed;

/**
 * Loads the saved drawings once the fragment's views and adapter exist.
 */
public final class LoadFilesTask implements Runnable {
    public final SavedDrawsFragment fragment;

    public LoadFilesTask(SavedDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
