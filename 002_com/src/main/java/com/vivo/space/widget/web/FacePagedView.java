/*
 * A paged view that, on each intercept check, claims the current gesture from its parent. It gives
 * the gesture back when a horizontal move would go past the first or last page, so an enclosing
 * scrolling parent can take over.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class FacePagedView extends PagedView {
    /**
     * X position of the previous event, so each move is compared against the last event rather
     * than against the down point.
     */
    private float lastTouchX = 0;
    public FacePagedView(Context context) {
        this(context, null);
    }

    public FacePagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left empty, so requests from children neither change this view's interception nor reach its
     * parent.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercept pass first forbids the parent from intercepting; the edge check below may
        // lift this again.
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final int currentPage = this.currentPage;
                final float currentTouchX = ev.getX();
                // A positive diff means the finger moved right, toward the first page; a negative
                // diff means it moved toward the last page.
                final float diff = currentTouchX - lastTouchX;
                lastTouchX = currentTouchX;
                // Let the parent scroll when swiping past the first or last page
                if ((currentPage == 0 && diff > 0) ||
                        (currentPage == getChildCount() - 1 && diff < 0)) {
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false here leaves the event to children, and the parent is again
                    // allowed to intercept and scroll.
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
