package unnamed;

/** What runs when a button's press animation (ScaleAnimator) starts, ends or is cancelled. */
public abstract class ScaleListener {
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }
}
