package com.vivo.space.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;

/**
 * The pull-to-refresh layout of the forum tab pages, which sit in a horizontal pager. A drag that
 * goes more sideways than down is left to the pager instead of starting a pull, and the header
 * can start below the page's top bar (setHeaderInsetStart).
 */
public class ViewPagerRefreshLayout extends VSmartRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;
    private View header;
    private int headerInsetStart;

    public ViewPagerRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setRefreshHeader(View header) {
        super.setRefreshHeader(header);
        this.header = header;
    }

    /**
     * The header is laid out this many pixels lower, so it shows below a bar drawn over the top
     * of the list.
     */
    public void setHeaderInsetStart(int inset) {
        headerInsetStart = inset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A sideways swipe belongs to the pager: it never turns into a pull.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null && headerInsetStart != 0) {
            header.offsetTopAndBottom(headerInsetStart);
        }
    }
}
