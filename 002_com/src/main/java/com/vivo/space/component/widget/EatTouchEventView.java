/*
 * Passes every touch event to its children as a normal frame layout would, then hands the same
 * event to an optional listener and reports it consumed, so touches never reach views behind it.
 */
package com.vivo.space.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;

public class EatTouchEventView extends SpaceFrameLayout {
    private TouchEventListener touchListener;

    public EatTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EatTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child dispatch result is ignored and true is returned even when no listener is set, so
     * the whole gesture, including later move and up events, stays with this view.
     */
    @Override
    public final boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        super.dispatchTouchEvent(event);
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return true; // 吃掉所有触摸事件
    }

    public interface TouchEventListener {
        void onTouchEvent(@NonNull MotionEvent event);
    }

    public final void setTouchEventListener(@Nullable TouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
