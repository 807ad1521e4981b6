/*
 * Touch events build a Path in currentPath. On lift it becomes a Stroke whose Paint is made from
 * the colour, width and mode of that moment, so later setting changes leave earlier strokes alone.
 * paths holds the committed strokes in drawing order, and undone is a stack of strokes taken off
 * by undo. Every change to these lists goes through changed(), which redraws and notifies the
 * listener. onDraw and getBitmapTransparent both render through drawStrokes.
 */
package com.jalnobex.drawing.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnDrawChangedListener;

/**
 * The drawing surface: records each touch stroke as a path with the colour, width and mode that
 * were current. Mode 0 draws; mode 1 erases the strokes drawn before it (only this view's ink, the
 * step image beneath stays).
 */
public class PaintingView extends View {

    /** One committed stroke: its path and the paint it was made with. */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Committed strokes, oldest first. Order matters because an eraser stroke clears only what
     * earlier strokes drew, and later strokes paint over its cleared area.
     */
    private final List<Stroke> paths = new ArrayList<>();
    /**
     * Undo stack: the last element is the most recently undone stroke and the first one redo
     * brings back.
     */
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * The stroke in progress, drawn live by onDraw. It is null between an up or cancel and the
     * next down.
     */
    private Path currentPath;
    private int strokeColor = Color.BLACK;
    private int strokeWidth = 10;
    /**
     * 0 draws and 1 erases; any other value draws, since newPaint checks only for 1.
     */
    private int mode;
    private OnDrawChangedListener onDrawChangedListener;

    public PaintingView(Context context) {
        super(context);
    }

    public PaintingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width of the next strokes; the second value is not used. */
    public void setSize(int size, int unused) {
        strokeWidth = size;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<Stroke> getPaths() {
        return paths;
    }

    public int getUndoneCount() {
        return undone.size();
    }

    public void setOnDrawChangedListener(OnDrawChangedListener listener) {
        onDrawChangedListener = listener;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            // Moves the newest stroke onto the undone stack. For example, with strokes A, B, C,
            // one undo leaves A, B in paths and C in undone.
            undone.add(paths.remove(paths.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            // Brings back the most recently undone stroke. From A, B, C, two undos leave A with
            // undone holding C, B; one redo then restores B, not C.
            paths.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    public void clear() {
        // Empties both lists, so nothing can be redone after a clear.
        paths.clear();
        undone.clear();
        changed();
    }

    /** The strokes on a transparent bitmap of this view's size, or null while the view has no size. */
    public Bitmap getBitmapTransparent() {
        // A view not yet laid out has zero size, and createBitmap throws on a zero dimension, so
        // null is returned instead.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Only committed strokes are drawn here; a stroke still under the finger is left out.
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A layer of its own, so erasing clears only this view's ink.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawStrokes(canvas);
        if (currentPath != null) {
            // The live stroke gets a fresh paint on each frame from the current settings, so it
            // looks as ACTION_UP will commit it.
            canvas.drawPath(currentPath, newPaint());
        }
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view records nothing and returns false, leaving the touch to others.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no preceding down, for example after a cancel, are ignored.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // The paint is fixed here, so changing the colour afterwards does not recolour
                    // this stroke.
                    paths.add(new Stroke(currentPath, newPaint()));
                    // A new stroke empties the redo stack, so older undone strokes cannot come
                    // back on top of it.
                    undone.clear();
                    currentPath = null;
                    changed();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without being committed, and the listener is not
                // told.
                currentPath = null;
                break;
            default:
                break;
        }
        // Redraws after every event so the live stroke follows the finger. Returning true keeps
        // the rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // CLEAR wipes the pixels under the stroke within the layer saved in onDraw instead of
        // adding colour, so the colour set above has no visible effect.
        if (mode == 1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * Called after every list change, so the screen and the listener stay in step with paths.
     */
    private void changed() {
        invalidate();
        if (onDrawChangedListener != null) {
            onDrawChangedListener.onDrawChanged();
        }
    }
}
