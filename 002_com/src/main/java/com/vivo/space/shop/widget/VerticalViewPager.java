/*
 * Subclasses YViewPager, runs two setup calls in its constructor and marks its lifecycle, touch
 * and item-selection overrides final. Most only forward to the parent, but touch interception is
 * forced on while a drag is flagged.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.widget.YViewPager;

public class VerticalViewPager extends  YViewPager {
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both setup calls run after the parent constructor has finished.
        setupPager();
        setupListeners();
    }

    /**
     * This override and the ones below forward unchanged, so subclasses cannot replace these
     * hooks.
     */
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
        // The super result decides interception unless a drag is already in progress.
        boolean intercepted = super.onInterceptTouchEvent(event);
        // Checked after the super call, so the parent still sees every event even when the result
        // is forced to true.
        if (mIsBeingDragged) {
            return true;
        }
        return intercepted;
    }
}
