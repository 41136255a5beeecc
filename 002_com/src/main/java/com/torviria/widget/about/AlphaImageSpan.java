package com.torviria.widget.about;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image inside a clickable span whose drawable fades with the span's text while pressed
 * (ClickableSpanTextView animates its alpha).
 */
public class AlphaImageSpan extends ImageSpan {
    public AlphaImageSpan(Drawable drawable) {
        super(drawable);
    }
}
