/*
 * Styles inline code as monospace text shrunk to 87 percent, drawn over a faint background tinted
 * from its own text color.
 */
package text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import io.noties.markwon.utils.ColorUtils;
import io.noties.markwon.core.MarkwonTheme;

public final class MonospaceSpan extends MetricAffectingSpan {

    private final MarkwonTheme style;

    public MonospaceSpan(@NonNull MarkwonTheme style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        style.getClass();
        tp.setTypeface(Typeface.MONOSPACE);
        // Scales the current size, so 16 px becomes 13.92 px; measuring applies the same factor so
        // that line widths match the drawn text.
        tp.setTextSize(tp.getTextSize() * 0.87f);

        int color = tp.getColor();
        style.getClass();
        // 背景色为文字颜色加上透明度
        tp.bgColor = ColorUtils.applyAlpha(color, 25);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        style.getClass();
        tp.setTypeface(Typeface.MONOSPACE);
        tp.setTextSize(tp.getTextSize() * 0.87f);
    }

}
