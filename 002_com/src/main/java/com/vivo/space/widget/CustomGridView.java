package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;

/**
 * Takes over touch interception, dispatch and handling. All three overrides are final, so
 * subclasses cannot change them. A grid set inside a scroll view locks that scroll view while a
 * finger is on the grid, so the grid's own touches are not taken for scrolling.
 */
public class CustomGridView extends GridView {
    private ScrollView scrollView;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (scrollView != null) {
            int action = motionEvent.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
