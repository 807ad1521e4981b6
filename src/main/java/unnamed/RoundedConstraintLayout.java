/*
 * A ConstraintLayout whose drawing goes through a RoundedClipHelper. init creates the helper over
 * a CornerRadii built from four zeros, and onSizeChanged keeps the helper's size current.
 * applyCornerRadius converts a dp radius to pixels and applies it to one corner or to all of them.
 * Both draw and dispatchDraw pass the canvas to the helper's drawClipped with a callback object
 * built from this layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;

public final class RoundedConstraintLayout extends ConstraintLayout {

    public RoundedClipHelper cornerDrawable;

    public CornerRadii cornerRadii;

    public RoundedConstraintLayout(Context context) {
        super(context);
        Preconditions2.checkParameterIsNotNull(context, "context");

        init();
    }

    public static final void callSuperDispatchDraw(RoundedConstraintLayout layout, Canvas canvas) {
        layout.superDispatchDraw(canvas);
    }

    public static final void callSuperDraw(RoundedConstraintLayout layout, Canvas canvas) {
        layout.superDraw(canvas);
    }

    /**
     * cornerRadius is in dp, so 8 dp on a screen with density 2.0 becomes 16 px. A result of zero
     * or less skips every step below, so this method cannot reset a corner to square.
     */
    public final void applyCornerRadius(float cornerRadius, CornerType cornerType) {
        Preconditions2.checkParameterIsNotNull(cornerType, "cornerType");

        Context context = this.getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Preconditions2.checkExpressionValueIsNotNull(resources, "context.resources");
        float roundRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, resources.getDisplayMetrics());

        if (roundRadius > 0) {
            switch (cornerType) {


                case TOP_LEFT:
                    if (cornerDrawable != null)
                        cornerDrawable.setTopLeftRadius(roundRadius);
                    break;


                case TOP_RIGHT:
                    if (cornerDrawable != null)
                        cornerDrawable.setTopRightRadius(roundRadius);
                    break;


                case BOTTOM_RIGHT:
                    if (cornerDrawable != null)
                        cornerDrawable.setBottomRightRadius(roundRadius);
                    break;

                case BOTTOM_LEFT:
                    if (cornerDrawable != null)
                        cornerDrawable.setBottomLeftRadius(roundRadius);
                    break;

                case ALL:
                    if (cornerDrawable != null)
                        cornerDrawable.setCornerRadius(roundRadius);
                    break;
                default:
                    break;
            }

            // After the helper is updated, the same pixel value goes to CornerStore for this view,
            // and invalidate asks for a redraw so the new radius shows.
            CornerStore.INSTANCE.applyRadius(this, roundRadius);
            this.invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Preconditions2.checkParameterIsNotNull(canvas, "canvas");

        if (this.cornerDrawable != null) {
            // super.dispatchDraw is not called here, so children are drawn only if the helper
            // draws them.
            cornerDrawable.drawClipped(canvas, new DispatchDrawCallback(this));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Preconditions2.checkParameterIsNotNull(canvas, "canvas");

        if (this.cornerDrawable != null) {
            this.cornerDrawable.drawClipped(canvas, new DrawCallback(this));
        }
    }

    public final void init() {
        cornerRadii = new CornerRadii(0f, 0f, 0f, 0f);

        if (cornerRadii == null) {
            Preconditions2.throwNpe();
        }

        // The constructor calls init, so the helper exists before any size or draw callback
        // arrives.
        cornerDrawable = new RoundedClipHelper(cornerRadii);
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gives the helper the new width and height in pixels.
        if (cornerDrawable != null) {
            cornerDrawable.setSize(w, h);
        }

    }

    // Lets the static accessors reach the superclass drawing from outside the instance.
    private void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

}
