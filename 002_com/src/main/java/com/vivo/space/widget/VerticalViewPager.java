/*
 * YViewPager subclass that reports every setCurrentItem call to an optional PageSelectedListener
 * and keeps the gesture once a drag is under way. The attach, detach and onTouchEvent overrides
 * only call the superclass.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends YViewPager {
    private PageSelectedListener pageSelectedListener;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass runs first; if the inherited mIsBeingDragged flag is then set, the
        // gesture is claimed whatever the superclass returned.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (mIsBeingDragged) {
            return true;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        // Notified after the superclass call with the requested index on every call, whether or
        // not the page actually changed.
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(item);
        }

    }

    public final void setPageSelectedListener(
            PageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

}
