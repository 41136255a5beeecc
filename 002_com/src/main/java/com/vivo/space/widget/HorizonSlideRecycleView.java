/*
 * Keeps the parent from intercepting touches while a gesture stays mostly horizontal: blocking
 * starts on ACTION_DOWN, and each ACTION_MOVE re-decides from travel since the previous event
 * before RecyclerView handles it.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizonSlideRecycleView extends RecyclerView {
    /**
     * Previous event's coordinates, overwritten after every event, so the first move is measured
     * against the down point.
     */
    private int lastX = 0;
    private int lastY = 0;

    public HorizonSlideRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HorizonSlideRecycleView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Block interception at once so the parent cannot claim the gesture before any
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = Math.abs(x - lastX);
                final int yDiff = Math.abs(y - lastY);
                androidx.compose.ui.graphics.g_2.b("xDiff: ", xDiff, " yDiff: ", yDiff, "HorizonSlideRecycleView");
                // Let the parent intercept only for mostly vertical moves
                if (xDiff < yDiff) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Ties such as xDiff 5 and yDiff 5 count as horizontal and keep the parent
                    // blocked.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(event);
    }
}
