package unnamed;

import android.content.Context;

/**
 * Deprecated; receives the context, model and options it sets up.
 */
@Deprecated
public interface Initializer {

    void initialize(Context context, DrawingModel drawingModel, DrawOptions drawOptions);
}
