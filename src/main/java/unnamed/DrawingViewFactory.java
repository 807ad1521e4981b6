package unnamed;

import android.content.Context;

/**
 * Creates {@link DrawingView} instances.
 */

public class DrawingViewFactory
        implements ComponentProvider.ComponentFactory {

    /**
     * Builds a new DrawingView on every call; nothing is cached or reused.
     */
    @Override
    public DrawingView create(DrawingModel model, DrawingState drawingState,
                              DrawingListener drawingListener, Context context) {
        return new DrawingView(model, drawingState, drawingListener, context);
    }
}
