/*
 * A single-line text view that scrolls overflowing text as a marquee and reports itself focused,
 * so the marquee runs without holding real focus.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class VMarqueeTextView extends TextView {

    /**
     * Fixed at 13 and never changed in this class, so every check against 4.5 passes.
     */
    private float marqueeThreshold = 13f;

    public VMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (marqueeThreshold >= 4.5f) {
            setSingleLine();
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setFocusable(true);
        }
    }

    @Override
    public final boolean isFocused() {
        // TextView runs its marquee only for a focused or selected view, so answering true here
        // keeps the text scrolling.
        if (marqueeThreshold >= 4.5f) {
            return true;
        }
        return super.isFocused();
    }

    public VMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (marqueeThreshold >= 4.5f) {
            setSingleLine();
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setFocusable(true);
        }
    }

}
