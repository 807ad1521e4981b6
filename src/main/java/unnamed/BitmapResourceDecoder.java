package unnamed;

import android.graphics.Bitmap;

/**
 * Passes a bitmap through unchanged, so any bitmap source is accepted.
 */
public final class BitmapResourceDecoder implements DataDecoder<Bitmap, Bitmap> {

    @Override
    public DecodedResource<Bitmap> decode(Bitmap source, int width, int height, DecodeOptions options) {
        // The requested width, height and options are ignored; the source is wrapped as is.
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(Bitmap source, DecodeOptions options) {
        // Every bitmap is accepted whatever the options.
        return true;
    }

    private static final class BitmapResource implements DecodedResource<Bitmap> {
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
            // The reported size is the bitmap's byte size.
            return BitmapUtils.getBitmapByteSize(bitmap);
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
