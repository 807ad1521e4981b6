/*
 * Forwards a view animator's start, end and cancel events to the ScaleAnimator's optional
 * ScaleListener, dropping the View argument. Each callback first rejects a null view and does
 * nothing when no listener is set. The end event also calls cancel on the ScaleAnimator before the
 * listener is told.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public final class AnimationListenerAdapter implements ViewPropertyAnimatorListener {
    public final ScaleAnimator scaleAnimator;

    public AnimationListenerAdapter(ScaleAnimator scaleAnimator) {
        this.scaleAnimator = scaleAnimator;
    }

    @Override
    public void onAnimationCancel(View view) {
        Preconditions2.checkParameterIsNotNull(view, "view");
        // The listener is read twice, once for the check and once for the call, so the throwing
        // branch is reached only if it was cleared between the two reads.
        if (ScaleAnimator.getListener(scaleAnimator) != null) {
            ScaleListener listener = ScaleAnimator.getListener(scaleAnimator);
            if (listener != null) {
                listener.onAnimationCancel();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        Preconditions2.checkParameterIsNotNull(view, "view");
        // cancel runs before the listener's onAnimationEnd, so the listener is told of the end
        // only after the ScaleAnimator has handled it.
        scaleAnimator.cancel();
        if (ScaleAnimator.getListener(scaleAnimator) != null) {
            ScaleListener listener = ScaleAnimator.getListener(scaleAnimator);
            if (listener != null) {
                listener.onAnimationEnd();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onAnimationStart(View view) {
        Preconditions2.checkParameterIsNotNull(view, "view");
        if (ScaleAnimator.getListener(scaleAnimator) != null) {
            ScaleListener listener = ScaleAnimator.getListener(scaleAnimator);
            if (listener != null) {
                listener.onAnimationStart();
            } else {
                Preconditions2.throwNpe();
                throw null;
            }
        }
    }
}
