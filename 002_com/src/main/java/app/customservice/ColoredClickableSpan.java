/*
 * Clickable text span that keeps the default link styling but forces its own colour and removes
 * the underline; subclasses supply onClick.
 */
package app.customservice;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColoredClickableSpan extends ClickableSpan {

    private int color;

    public ColoredClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
