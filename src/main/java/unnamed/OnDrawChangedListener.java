package unnamed;

/** Told after each change of the drawing: a stroke, undo, redo or clear. */
public interface OnDrawChangedListener {
    void onDrawChanged();
}
