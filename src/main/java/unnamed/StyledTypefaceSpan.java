/*
 * A TypefaceSpan that puts a fixed Typeface on the text paint for both measuring and drawing, so
 * the actual font does not come from the family given to the base class. When the paint's previous
 * typeface had bold or italic that the new one lacks, applyTypeface fakes the missing style on the
 * paint before setting the new typeface.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface newTypeface;

    public StyledTypefaceSpan(String family, Typeface newType) {
        super(family);
        Preconditions2.checkParameterIsNotNull(family, "family");
        Preconditions2.checkParameterIsNotNull(newType, "newType");
        this.newTypeface = newType;
    }

    // Fakes bold or italic when the old style had it but the new typeface lacks it.
    public final void applyTypeface(Paint paint, Typeface newType) {
        int oldStyle = 0;
        Typeface oldTypeface = paint.getTypeface();
        if (oldTypeface != null) {
            oldStyle = oldTypeface.getStyle();
        }

        // fake keeps the style bits the old typeface had and the new one lacks; e.g. old
        // BOLD_ITALIC (3) with new BOLD (1) gives 2, so only italic is faked.
        int fake = oldStyle & ~newType.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & 2) != 0) {
            // A negative skew slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(newType);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Preconditions2.checkParameterIsNotNull(ds, "ds");
        // Drawing and measuring use the same setup, so measured widths match the drawn text, faked
        // bold and italic included.
        this.applyTypeface(ds, this.newTypeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Preconditions2.checkParameterIsNotNull(paint, "paint");
        this.applyTypeface(paint, this.newTypeface);
    }
}
