/*
 * Slants text with a horizontal skew of -0.25 in both the draw and measure passes, giving a faux
 * italic.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SkewSpan extends MetricAffectingSpan {

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setTextSkewX(-0.25f);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        tp.setTextSkewX(-0.25f);
    }


}
