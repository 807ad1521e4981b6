/*
 * On each refresh from the DrawsAdapter, fetches the adapter's AdMobHandler and calls
 * loadInterstitialAfterCountOf with key "onFavRefresh" and count 1, passing a
 * FavRefreshLoadCallback built around this listener.
 */
package unnamed;

import com.jalnobex.adconsent.core.AdMobHandler;
import kotlin.jvm.internal.Ref;

public final class FavRefreshListener implements DrawsAdapter.RefreshListener {
    public final Ref.ObjectRef<Object> callback;
    public final DrawsAdapter drawsAdapter;

    @Override
    public void onRefresh() {
        AdMobHandler handler = DrawsAdapter.getAdMobHandler(this.drawsAdapter);
        // Without a handler no ad call is made and the refresh has no further effect here.
        if (handler != null) {
            handler.loadInterstitialAfterCountOf("onFavRefresh", 1, new FavRefreshLoadCallback(this));
        }

    }

    public FavRefreshListener(DrawsAdapter drawsAdapter, Ref.ObjectRef<Object> callback) {
        this.drawsAdapter = drawsAdapter;
        this.callback = callback;
    }
}
