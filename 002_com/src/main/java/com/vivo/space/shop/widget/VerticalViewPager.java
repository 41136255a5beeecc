package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.widget.YViewPager;

public class VerticalViewPager extends  YViewPager {
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
        setupListeners();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The super result is discarded; only the checks below decide interception.
        super.onInterceptTouchEvent(event);
        if (mIsBeingDragged) {
            return true;
        }
        // ACTION_DOWN and ACTION_UP stay with the children; every other action, including MOVE and
        // CANCEL, is intercepted by this pager.
        return event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP;
    }
}
