/*
 * A Glide request listener that reads the view holder out of a shared Ref wrapper on each
 * callback, so the holder stored there when the load started is the one whose progress bar gets
 * hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Ref;

/**
 * Hides a step thumbnail's progress bar once its image has loaded or failed; Glide still sets the
 * image itself.
 */
public final class RequestListenerRefreshCallback implements RequestListener<Bitmap> {
    /**
     * element must hold a DrawStepsAdapter.ImageViewHolder when a callback fires; any other value
     * fails the cast.
     */
    public final Ref.ObjectRef<Object> callback;

    public RequestListenerRefreshCallback(Ref.ObjectRef<Object> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ((DrawStepsAdapter.ImageViewHolder) callback.element).getProgressBar().setVisibility(View.GONE);
        // Returning false leaves failure handling to Glide, so a configured error image is still
        // shown.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ((DrawStepsAdapter.ImageViewHolder) callback.element).getProgressBar().setVisibility(View.GONE);
        return false;
    }
}
