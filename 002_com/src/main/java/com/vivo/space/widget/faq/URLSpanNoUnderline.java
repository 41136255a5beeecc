/*
 * Draws a URLSpan in a given colour with no underline. The colour is set before
 * super.updateDrawState, which applies linkColor and turns underlining on, and underlining is
 * turned off afterwards.
 */
package com.vivo.space.widget.faq;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {
    private int linkColor;

    public URLSpanNoUnderline(String url, int linkColor) {
        super(url);
        this.linkColor = linkColor;
    }

    public void updateDrawState(TextPaint ds) {
        ds.linkColor = this.linkColor;
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
