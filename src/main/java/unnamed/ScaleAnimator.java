/*
 * Scales a view through a support-library property animation. Settings come from the defaults in
 * reset and from fluent setters. start builds the animation and attaches an
 * AnimationListenerAdapter, which reads the caller's ScaleListener back through the static
 * getListener. The built animator is kept so cancel can stop it; before start, cancel does
 * nothing.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScaleAnimator {
    /**
     * Shared factory whose create only calls the constructor.
     */
    public static final Factory Companion = new ScaleAnimator.Factory((DefaultConstructorMarker)null);
    public final View view;
    public Interpolator interpolator;
    public int duration;
    public float scaleX;
    public float scaleY;
    public ViewPropertyAnimatorCompat animator;
    public ScaleListener listener;

    /**
     * Returns this so calls can be chained; the new value applies only from the next start.
     */
    public final ScaleAnimator setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Stores the listener before building the animation so the AnimationListenerAdapter can read it
     * through getListener. Duration, scale and interpolator are read now, so later setters don't
     * change a running animation.
     */
    public final ScaleAnimator start(ScaleListener listener) {
        Preconditions2.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        this.animator = ViewCompat.animate(this.view).setDuration(this.duration).scaleX(this.scaleX).scaleY(this.scaleY).setInterpolator(this.interpolator).setListener(new AnimationListenerAdapter(this));
        return ScaleAnimator.this;
    }

    public final void cancel() {
        if (this.animator != null) {
            ViewPropertyAnimatorCompat compat = this.animator;
            if (compat == null) {
                Preconditions2.throwNpe();
            }

            compat.cancel();
        }

    }

    public final void reset() {
        // Defaults are a ScaleInterpolator, 100 ms and a scale of 0.9 on both axes, so start
        // without setters shrinks the view to 90%.
        this.interpolator = new ScaleInterpolator();
        this.duration = 100;
        this.scaleX = 0.9F;
        this.scaleY = 0.9F;
    }

    public ScaleAnimator(View view) {
        this.view = view;
        // Every new instance starts from the reset defaults.
        this.reset();
    }

    // Gives the animation listener access to the current listener.
    public static final ScaleListener getListener(ScaleAnimator animator) {
        return animator.listener;
    }

    public static final class Factory {
        public Factory() {
        }

        public final ScaleAnimator create(View view) {
            return new ScaleAnimator(view);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
