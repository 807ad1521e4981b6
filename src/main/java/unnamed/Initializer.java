/*
 * Deprecated hook that is handed a Context, a Glide instance and its Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface Initializer {

    void initialize(Context context, Glide drawingModel, Registry drawOptions);
}
