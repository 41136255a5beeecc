/*
 * Constraint layout that claims every touch event. onInterceptTouchEvent always returns true, so
 * no touch reaches its children, and each event goes to this layout's own onTouchEvent instead.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;

/**
 * 阻止父容器事件分发
 */
public class CustomConstraintLayout extends SpaceConstraintLayout {
    public CustomConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

}
