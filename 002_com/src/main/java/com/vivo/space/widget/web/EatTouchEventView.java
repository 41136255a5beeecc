/*
 * Blocks every touch aimed at its children: dispatchTouchEvent reports each event as handled
 * without passing it down, so no child ever receives touches.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EatTouchEventView extends FrameLayout {
    public EatTouchEventView(Context context) {
        super(context);
    }

    public EatTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EatTouchEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
