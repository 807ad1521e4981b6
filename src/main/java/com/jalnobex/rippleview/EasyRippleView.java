package com.jalnobex.rippleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that shows the touch ripple of the theme when it or one of its children is pressed.
 */
public class EasyRippleView extends FrameLayout {

    public EasyRippleView(Context context) {
        this(context, null);
    }

    public EasyRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
        setAddStatesFromChildren(true);
    }
}
