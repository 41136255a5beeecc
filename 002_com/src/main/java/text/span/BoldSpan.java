/*
 * Renders text bold by turning on fake bold for both drawing and measuring, so measured widths
 * match what is drawn.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BoldSpan extends MetricAffectingSpan {

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }

}
