package unnamed;

import com.jalnobex.adconsent.listener.abstracts.CustomAdListener;

/**
 * Runs the favourites refresh held in the listener's callback once the interstitial has closed.
 */
public final class FavRefreshLoadCallback extends CustomAdListener {
    private final FavRefreshListener listener;

    public FavRefreshLoadCallback(FavRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        Object refresh = listener.callback.element;
        if (refresh instanceof Runnable) {
            ((Runnable) refresh).run();
        }
    }
}
