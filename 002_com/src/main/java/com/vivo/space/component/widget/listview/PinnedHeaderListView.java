/*
 * ListView that draws a section header pinned over its top when the adapter implements
 * PinnedSectionAdapter. It installs itself as its own scroll listener and forwards every callback
 * to the listener set through setOnScrollListener. On each scroll, onScroll picks and measures the
 * adapter's header view and computes headerOffset, the upward shift as the next section's header
 * row arrives. dispatchDraw then paints the header over the children at that offset, and
 * dispatchTouchEvent routes touches in its area to it.
 */
package com.vivo.space.component.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vivo.space.lib.utils.LogUtils;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The callbacks take no position, so the header type, section and header-item answer come from
     * the adapter's own state at each scroll.
     */
    public interface PinnedSectionAdapter {
        int getHeaderType();

        int getSection();

        boolean isHeaderItem();

        int getCount();

        View getHeaderView();
    }

    /**
     * Section whose header is held in pinnedHeader; a change forces the header to be measured
     * again.
     */
    private int currentSection = 0;

    private boolean headerPinningEnabled = true;
    /**
     * Zero or negative: 0 when no row pushes the header, otherwise top minus header height, which
     * lies above minus the header height.
     */
    private float headerOffset;

    private int lastHeaderType = 0;
    /**
     * Width mode from the last onMeasure, reused to measure the header.
     */
    private int measureMode;

    private PinnedHeaderView pinnedHeader;

    private PinnedSectionAdapter pinnedAdapter;
    private AbsListView.OnScrollListener userScrollListener;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers this list with the base class directly, because the override below only stores
        // the caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Drops the old header so nothing from the previous adapter is drawn; an adapter without
        // the pinned interface turns pinning off.
        pinnedHeader = null;
        if (adapter instanceof PinnedSectionAdapter) {
            pinnedAdapter = (PinnedSectionAdapter) adapter;
        } else {
            pinnedAdapter = null;
        }
        super.setAdapter(adapter);
    }

    private void measureView(View v) {
        // Acts only when the view has asked for layout, so repeat calls on an unchanged header
        // cost nothing.
        if (v.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), measureMode);
            int heightSpec;
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int height = -1;
            if (layoutParams != null) {
                height = layoutParams.height;
            }
            // A positive layout height is used exactly, so 48 gives EXACTLY 48; MATCH_PARENT (-1),
            // WRAP_CONTENT (-2) or missing params measure unbounded.
            if (height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            v.measure(widthSpec, heightSpec);
            // Laid out at the origin because dispatchDraw draws it by hand at the top of the list.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // A failure while drawing the children is logged, and the header is still drawn.
            super.dispatchDraw(canvas);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("PinnedHeaderListView", "ex", ex);
        }
        if (pinnedAdapter == null || !headerPinningEnabled || pinnedHeader == null) {
            return;
        }
        int saveCount = canvas.save();
        // Drawn after the children so it covers them; the clip limits drawing to the header's own
        // height at the shifted position.
        canvas.translate(0, headerOffset);
        canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pinnedAdapter == null || !headerPinningEnabled || pinnedHeader == null) {
            return super.dispatchTouchEvent(ev);
        }
        // Touches inside the header's drawn bounds (shifted up by headerOffset) go to the header
        // instead of the list.
        int y = (int) ev.getY();
        if (y < pinnedHeader.getTop() + headerOffset || y > pinnedHeader.getBottom() + headerOffset) {
            return super.dispatchTouchEvent(ev);
        }
        return pinnedHeader.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Stored for measureView so the header is measured with the same width mode as the list.
        measureMode = widthMode;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int current;
        if (userScrollListener != null) {
            // The caller's listener hears every scroll first, whether or not a header is pinned.
            userScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean invalidate = false;
        // With no usable adapter, pinning off or list header views still in sight, the pinned
        // header is cleared and every visible child is made visible again, undoing the hiding done
        // below.
        if (pinnedAdapter == null || pinnedAdapter.getCount() == 0 || !headerPinningEnabled || firstVisibleItem < getHeaderViewsCount()) {
            pinnedHeader = null;
            headerOffset = 0.0f;
            int index = firstVisibleItem;
            while (index < firstVisibleItem + visibleItemCount) {
                View childAt = getChildAt(index - firstVisibleItem);
                if (childAt != null) {
                    childAt.setVisibility(View.VISIBLE);
                }
                index++;
            }
            return;
        }
        // Position among adapter rows, with the list's header views subtracted.
        int firstItem = firstVisibleItem - getHeaderViewsCount();
        int headerType = pinnedAdapter.getHeaderType();
        int section = pinnedAdapter.getSection();
        View headerView = null;
        if (currentSection == section) {
            headerView = pinnedHeader;
        }
        // The header is measured again when its type changes, when the section has moved on, or
        // when no header was held.
        if (headerType != lastHeaderType || headerView == null) {
            invalidate = true;
        }
        View newHeaderView = pinnedAdapter.getHeaderView();
        if (invalidate) {
            measureView(newHeaderView);
            lastHeaderType = headerType;
        }
        pinnedHeader = (PinnedHeaderView) newHeaderView;
        // This second measureView acts only if the header still requests layout.
        measureView(pinnedHeader);
        currentSection = section;
        headerOffset = 0.0f;
        int index = firstItem;
        // current is always index, so each visible row is visited once, and getChildAt(index -
        // firstItem) runs over children 0 to visibleItemCount - 1.
        while (index < firstItem + visibleItemCount) {
            if (pinnedAdapter.isHeaderItem()) {
                View child = getChildAt(index - firstItem);
                float top = child.getTop();
                float measuredHeight = pinnedHeader.getMeasuredHeight();
                child.setVisibility(View.VISIBLE);
                // No push when the header row sits below the pinned header's height or has reached
                // the top. A row at or above the top is hidden because the pinned copy covers it.
                // Otherwise, for example, top 30 and header height 50 give an offset of -20, which
                // draws the pinned header 20 px higher.
                if (measuredHeight < top || top <= 0.0f) {
                    current = index;
                    if (top <= 0.0f) {
                        child.setVisibility(View.INVISIBLE);
                    }
                } else {
                    current = index;
                    // the next section pushes the pinned header up
                    headerOffset = top - measuredHeight;
                }
            } else {
                current = index;
            }
            index = current + 1;
        }
        // Redraws so dispatchDraw applies the new header and offset.
        invalidate();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

}
