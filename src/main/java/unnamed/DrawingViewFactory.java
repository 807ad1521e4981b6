package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Creates {@link RequestManager} instances.
 */

public class DrawingViewFactory
        implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * Builds a new RequestManager on every call; nothing is cached or reused.
     */
    @Override
    public RequestManager build(Glide model, Lifecycle drawingState,
                              RequestManagerTreeNode drawingListener, Context context) {
        return new RequestManager(model, drawingState, drawingListener, context);
    }
}
