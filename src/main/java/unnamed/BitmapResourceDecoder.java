/*
 * A Glide ResourceDecoder that accepts any Bitmap and wraps it unchanged in a Resource, ignoring
 * the requested width, height and options. The wrapper returns the same Bitmap on each get and
 * reports Bitmap as its class.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(Bitmap source, Options options) {
        // Returning true for every source means this decoder never declines a Bitmap.
        return true;
    }

    private static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // The byte size is computed from the bitmap on each call rather than stored at
            // construction.
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
            // The wrapped bitmap is not released here.
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }
    }

}
