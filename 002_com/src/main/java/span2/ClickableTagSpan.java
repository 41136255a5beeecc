/*
 * Makes a tag-matched span clickable. Each createSpan call returns a fresh ClickableSpan that
 * forwards clicks to onSpanClick and styles its text. Subclasses supply the click action and any
 * extra paint changes.
 */
package span2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableTagSpan extends TagSpan {
    public abstract void applyPaintStyle(TextPaint textPaint);

    public abstract void onSpanClick();

    public ClickableTagSpan(String str) {
        super(str);
    }

    @Override // span2.TagSpan
    public final CharacterStyle createSpan() {
        return new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public final void onClick(View view) {
                ClickableTagSpan.this.onSpanClick();
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public final void updateDrawState(TextPaint textPaint) {
                textPaint.setFakeBoldText(true);
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
                ClickableTagSpan.this.applyPaintStyle(textPaint);
            }
        };
    }
}
