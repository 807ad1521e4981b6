/*
 * Each strategy maps source and requested dimensions to a scale factor and a rounding preference,
 * and the six variants are shared singleton instances. DEFAULT and DOWNSAMPLE_KEY are set in the
 * static block, after the instances exist.
 */
package unnamed;

import com.bumptech.glide.load.Option;

/**
 * 定义下采样策略
 */

public abstract class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new FitCenterStrategy();
    public static final DownsampleStrategy SCALE_FILL = new FillStrategy();
    public static final DownsampleStrategy POWER_OF_TWO = new PowerOfTwoStrategy();
    public static final DownsampleStrategy AT_MOST = new AtMostStrategy();
    public static final DownsampleStrategy CENTER_INSIDE = new CenterInsideStrategy();
    public static final DownsampleStrategy NONE = new NoneStrategy();
    public static final DownsampleStrategy DEFAULT;
    public static final Option<DownsampleStrategy> DOWNSAMPLE_KEY;

    static {
        // The static block runs after the field initializers above it, so SCALE_FILL is already
        // built; placed before them, DEFAULT and the option default would be null.
        DEFAULT = SCALE_FILL;
        // A memory-only Glide option under the Downsampler key, which falls back to DEFAULT when a
        // request does not set it.
        DOWNSAMPLE_KEY = Option
                .memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    }

    /**
     * Among the strategies here, only AtMost returns MEMORY; every other one returns QUALITY.
     */
    public abstract SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    /**
     * The result multiplies the source size: below 1 shrinks it, and above 1, possible with fill
     * and fit-center, enlarges it.
     */
    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public enum SampleSizeRounding {
        MEMORY, QUALITY

    }

    private static class AtMostStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.MEMORY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // Smallest power of two that is at least the needed reduction
            sourceWidth = (int)Math.ceil(Math.max((float)sourceHeight / requestedHeight, (float)sourceWidth / requestedWidth));
            int i = 1;
            // The parameters are reused as locals. The max with 1 covers a zero ratio from a
            // zero-sized source, which then yields a factor of 1.
            sourceHeight = Math.max(1, Integer.highestOneBit(sourceWidth));
            // For 1000x800 into 300x300 the ratio is ceil(3.33)=4, which is already a power of
            // two, so there is no shift and the factor is 1/4. A ratio of 3 has highest bit 2,
            // which is below 3, so it is shifted to 4.
            if (sourceHeight >= sourceWidth) {
                i = 0;
            }
            return 1.0F / (sourceHeight << i);
        }
    }

    private static class CenterInsideStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // The fit-center factor is capped at 1, so the image is never enlarged: 200x100 into
            // 400x400 gives min(2,4)=2, capped to 1, while 800x400 gives 0.5.
            return Math.min(1.0F, DownsampleStrategy.FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }
    }

    private static class FillStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // The larger ratio makes both sides cover the request: 1000x500 into 200x200 gives
            // max(0.2,0.4)=0.4, which is 400x200.
            return Math.max((float)requestedWidth / sourceWidth, (float)requestedHeight / sourceHeight);
        }
    }

    private static class FitCenterStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // The smaller ratio makes the whole image fit inside: the same 1000x500 into 200x200
            // gives 0.2, which is 200x100.
            return Math.min((float)requestedWidth / sourceWidth, (float)requestedHeight / sourceHeight);
        }
    }

    private static class NoneStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // The source size is kept whatever the request.
            return 1.0F;
        }
    }

    private static class PowerOfTwoStrategy extends DownsampleStrategy {
        @Override
        public DownsampleStrategy.SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            return DownsampleStrategy.SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight)
        {
            // Integer division truncates, so only whole reductions count.
            sourceHeight /= requestedHeight;
            requestedWidth = Math.min(sourceHeight, sourceWidth / requestedWidth);
            // Zero means the request exceeds the source on some side, so no reduction is applied.
            if (requestedWidth == 0) {
                return 1.0F;
            }
            // 1000x800 into 300x300 gives whole ratios 3 and 2, min 2, so the factor is 1/2.
            return 1.0F / Integer.highestOneBit(requestedWidth);
        }
    }
}
