/*
 * A Glide target that keeps no reference to its result. When the image is ready, it becomes the
 * container's background. When Glide clears the load, the placeholder, which may be null, replaces
 * it, so the container no longer holds a drawable Glide may reuse.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalnobex.drawing.ui.activity.GallerySlideActivity;

/**
 * Sets the loaded drawable as the background of the gallery's main container.
 */
public final class BackgroundTarget extends CustomTarget<Drawable> {
    public final GallerySlideActivity activity;

    public BackgroundTarget(GallerySlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.getMainContainer().setBackgroundDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        activity.getMainContainer().setBackgroundDrawable(placeholder);
    }
}
