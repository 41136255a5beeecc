/*
 * Relative layout that claims every touch event. onInterceptTouchEvent always returns true, so
 * children never get touches, and each event is handled by this layout's own onTouchEvent.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

/**
 * 阻止父容器事件分发
 */
public class CustomRelativeLayout extends SpaceRelativeLayout {
    public CustomRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
