package com.vivo.space.component.widget.input.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.vivo.space.component.widget.tabhost.PagedView;

/**
 * Pager for the face grids. It keeps the parent from taking touches, except when the user drags
 * past the first or last page.
 */
public class FacePagedView extends PagedView {
    private float lastTouchXPos = 0;
    /**
     * Instantiates a new paged view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public FacePagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new paged view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public FacePagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children's requests are ignored, so a child grid can never stop this pager from intercepting
     * a horizontal swipe.
     */
    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Ignore children's requests so the pager can still intercept events.
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every intercept pass claims the gesture from the parent. Only the edge case below
        // releases it.
        ViewParent scroll = getParent();
        if (scroll != null) {
            scroll.requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchXPos = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float mXPos = ev.getX();
                float diffXPos = mXPos - lastTouchXPos;
                lastTouchXPos = mXPos;
                // A rightward drag (positive diff) on page 0, or a leftward drag on the last page,
                // gives the gesture back to the parent. Returning false then stops this pager from
                // intercepting.
                if ((currentPage == 0 && diffXPos > 0)
                    || (currentPage == getChildCount() - 1 && diffXPos < 0)) {
                    if (scroll != null) {
                        scroll.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
