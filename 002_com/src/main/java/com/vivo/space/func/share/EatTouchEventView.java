/*
 * A FrameLayout that swallows every touch: dispatchTouchEvent hands each event to an optional
 * listener and returns true without calling super, so its children never receive it. Visibility
 * changes go to an optional listener as a flag that is true only for GONE.
 */
package com.vivo.space.func.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class EatTouchEventView extends FrameLayout {
    private TouchEventListener touchListener;
    private VisibilityListener visibilityListener;

    public EatTouchEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public final void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) touchListener.onTouch(ev);
        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // INVISIBLE reports false, the same as VISIBLE; the listener runs before the superclass
        // handling.
        if (visibilityListener != null) visibilityListener.onVisibilityChanged(visibility == View.GONE);
        super.onVisibilityChanged(changedView, visibility);
    }
}
