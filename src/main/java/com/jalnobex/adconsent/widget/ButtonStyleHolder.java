/*
 * Reads a button's background, text color and text size once from the R.style.button style and
 * copies them onto each Button passed to applyStyle. All attributes are resolved in the
 * constructor, so a later theme change does not reach an existing holder.
 */
package com.jalnobex.adconsent.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Button;

import com.jalnobex.adconsent.R;

public class ButtonStyleHolder implements StyleHolder<Button> {
    public final Drawable background;
    public final ColorStateList textColor;
    public final int textSize;

    public ButtonStyleHolder(Context context) {
        final TypedArray a = context.obtainStyledAttributes(R.style.button, R.styleable.ButtonStyleHolder);
        final Resources res = context.getResources();

        background = a.getDrawable(R.styleable.ButtonStyleHolder_android_background);
        textColor = a.getColorStateList(R.styleable.ButtonStyleHolder_android_textColor);
        // Falls back to standard_text_size when the style sets no text size; either way the value
        // is in pixels.
        textSize = a.getDimensionPixelSize(R.styleable.ButtonStyleHolder_android_textSize,
                res.getDimensionPixelSize(R.dimen.standard_text_size));

        // The TypedArray is recycled only after every value has been read, because its values
        // can't be read once it is recycled.
        a.recycle();
    }

    @Override
    public void applyStyle(Button target) {
        // Each target gets its own copy of the Drawable, so the buttons keep their own state.
        target.setBackground(background == null ? null : background.getConstantState().newDrawable());
        target.setTextColor(textColor);
        // COMPLEX_UNIT_PX is used because textSize is already in pixels; the default sp unit would
        // scale it a second time.
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
