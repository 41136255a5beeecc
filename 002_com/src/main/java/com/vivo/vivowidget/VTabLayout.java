/*
 * A Material tab layout whose touch handling can be switched off. While touchEnabled is true,
 * onTouchEvent passes events to the tab layout. Otherwise it reports every event as consumed
 * without handling it, so the tabs do not react.
 */
package com.vivo.vivowidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;

import com.google.android.material.tabs.TabLayout;

public class VTabLayout extends TabLayout {
    private boolean touchEnabled=true;
    static final PathInterpolator SLIDE_INTERPOLATOR=
            new PathInterpolator(0.33f,0.0f,0.67f,1.0f);

    public VTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(touchEnabled){
            return super.onTouchEvent(event);
        }
        return true;
    }

}
