/*
 * A button that keeps AppCompatButton's behaviour; VSearchView2 uses it as its cancel button, and
 * onDraw adds nothing beyond the default drawing.
 */
package com.vivo.common.widget.search;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class DrawableButton extends AppCompatButton {

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
