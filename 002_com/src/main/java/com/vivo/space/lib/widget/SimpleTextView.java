/*
 * A ComCompleteTextView that turns off the extra font padding, so the text box is sized tightly to
 * the font's ascent and descent.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleTextView extends ComCompleteTextView {
    public SimpleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

}
