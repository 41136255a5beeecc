/*
 * Pages through face panels and keeps the parent from taking horizontal drags, except when the
 * user swipes past the first or last page. Each event first blocks parent interception. On every
 * move the new x is compared with the previous one, and a rightward move on page 0 or a leftward
 * move on the last page hands the gesture back to the parent. All other events go through the
 * paged base logic.
 */
package com.vivo.space.core.widget.facetext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.vivo.space.core.widget.tabhost.PagedView;

public class FacePagedView extends PagedView {
    private float lastTouchX = 0;

    public FacePagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        final ViewParent parent = getParent();
        // This runs for every event, so the parent is blocked by default and is unblocked only by
        // the edge check below.
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start x gives the first move a baseline to compare against.
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float newTouchX = ev.getX();
                final float diff = newTouchX - lastTouchX;
                lastTouchX = newTouchX;
                // Example: on page 0, a move from x=100 to x=130 gives diff 30 > 0, so the drag
                // goes to the parent and is not intercepted here. With three children, the same
                // happens on page 2 when diff is negative.
                if (currentPage == 0 && diff > 0 || currentPage == getChildCount() - 1 && diff < 0) {
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
