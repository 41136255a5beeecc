/*
 * A FloatLayout whose onInterceptTouchEvent returns the public intercept flag, so callers choose
 * whether it takes touches from its children; false by default.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.component.widget.FloatLayout;

public class EvaluateFloatLayout extends FloatLayout {
    public boolean intercept = false;

    public EvaluateFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }
}
