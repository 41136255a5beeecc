/*
 * FrameLayout that swallows every touch. dispatchTouchEvent reports each event to an optional
 * TouchEventListener and returns true without calling super, so no child ever receives a touch and
 * the parent sees the event as consumed.
 */
package com.vivo.space.widget;

import com.vivo.space.func.share.TouchEventListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EatTouchEventView extends FrameLayout {
    private TouchEventListener touchListener;

    public EatTouchEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EatTouchEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EatTouchEventView(Context context) {
        super(context);
    }

    public final void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.touchListener != null) {
            this.touchListener.onTouch(ev);
        }
        return true;
    }
}
