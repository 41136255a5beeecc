package com.vivo.space.service.view;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Lets a link take a chosen color without an underline. The color goes in before
 * super.updateDrawState, which paints using linkColor, and the underline is switched off after
 * super turns it on.
 */
public class URLSpanNoUnderline extends URLSpan {
    private int linkColor;

    public URLSpanNoUnderline(String url, int linkColor) {
        super(url);
        this.linkColor = linkColor;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.linkColor = linkColor;
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
