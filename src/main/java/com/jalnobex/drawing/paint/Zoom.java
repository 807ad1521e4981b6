package com.jalnobex.drawing.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds the drawing surface; in zoom mode it takes the touches so they no longer draw. */
public class Zoom extends FrameLayout {

    private boolean isZoom;

    public Zoom(Context context) {
        super(context);
    }

    public Zoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isZoom;
    }
}
