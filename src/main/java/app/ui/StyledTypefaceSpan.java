/*
 * Draws and measures text with a given Typeface object rather than only a family name.
 * updateDrawState and updateMeasureState both go through applyTypeface, so measured widths match
 * the drawn glyphs.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    // Fakes bold/italic styles of the current typeface that the new one lacks.
    public static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // These are the style bits the old typeface had and the new one lacks, for example old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, ITALIC only.
        int changedStyles = oldStyle & ~typeface.getStyle();
        if ((changedStyles & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((changedStyles & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
