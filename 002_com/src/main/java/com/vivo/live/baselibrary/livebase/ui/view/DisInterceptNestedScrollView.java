/*
 * A NestedScrollView that, during a drag, asks its parents not to intercept touches when the
 * movement is mostly vertical, and lifts that request when the gesture ends or is cancelled.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class DisInterceptNestedScrollView extends NestedScrollView {
    private float lastX;
    private float lastY;

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_UP) {
                    requestDisallowInterceptTouchEvent(false);
                }
            } else {
                // 以纵向为主的滑动时不让父容器拦截
                float abs = Math.abs(x - lastX);
                float abs2 = Math.abs(y - lastY);
                // Vertical counts as dominant when dy is more than twice dx: dx=3, dy=10 gives 5 >
                // 3 and blocks the parents; dx=6, dy=10 gives 5 < 6 and leaves them free.
                if (abs2 > 0.0f && abs2 * 0.5f > abs) {
                    requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            requestDisallowInterceptTouchEvent(false);
        }
        // Saved on every event, including ACTION_DOWN, so each MOVE is measured against the
        // previous point.
        lastX = x;
        lastY = y;
        return super.onTouchEvent(ev);
    }
}
