package unnamed;

import android.view.animation.Interpolator;

/** Goes out and back: 0 at the start, full at the middle, 0 again at the end, so a pressed view returns to full size. */
public final class ScaleInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
