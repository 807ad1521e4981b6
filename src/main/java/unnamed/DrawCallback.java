package unnamed;

import android.graphics.Canvas;

/**
 * Runs RoundedConstraintLayout's own (superclass) draw inside the clip.
 */
public class DrawCallback {
    public final RoundedConstraintLayout layout;

    public DrawCallback(RoundedConstraintLayout layout) {
        this.layout = layout;
    }

    public void draw(Canvas canvas) {
        RoundedConstraintLayout.callSuperDraw(layout, canvas);
    }
}
