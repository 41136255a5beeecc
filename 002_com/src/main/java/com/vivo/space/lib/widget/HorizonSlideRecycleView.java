/*
 * A recycler view that, during a drag, lets its parent intercept touches only when the latest move
 * was more vertical than horizontal.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import payment.util.PaymentLog;

public class HorizonSlideRecycleView extends SpaceRecyclerView {

    private int lastX;
    private int lastY;

    public HorizonSlideRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonSlideRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocking the parent on down makes sure the following moves reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = Math.abs(x - lastX);
                int yDiff = Math.abs(y - lastY);
                PaymentLog.logIndexAndLength(xDiff, yDiff, "xDiff: ", " yDiff: ", "HorizonSlideRecycleView");
                // Compares movement since the previous event, not since the down: dx 3 and dy 8
                // hand control to the parent, while dx 5 and dy 5 keep it here because ties count
                // as horizontal.
                if (xDiff < yDiff) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }

        // Stored after every action, including down, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;

        return super.dispatchTouchEvent(event);
    }
}
