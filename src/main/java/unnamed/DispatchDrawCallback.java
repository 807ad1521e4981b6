package unnamed;

import android.graphics.Canvas;

/**
 * Runs RoundedConstraintLayout's superclass child drawing inside the clip.
 */
public final class DispatchDrawCallback extends DrawCallback {
    public DispatchDrawCallback(RoundedConstraintLayout layout) {
        super(layout);
    }

    @Override
    public void draw(Canvas canvas) {
        RoundedConstraintLayout.callSuperDispatchDraw(layout, canvas);
    }
}
