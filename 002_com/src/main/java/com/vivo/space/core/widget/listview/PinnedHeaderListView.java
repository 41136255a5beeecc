/*
 * Draws a section header pinned over the top of a list, taking the header view from an adapter
 * that also implements the nested PinnedHeaderAdapter interface. The list registers itself as its
 * own scroll listener and keeps the caller's listener to forward to. On each scroll it fetches,
 * measures and lays out the header, computes a vertical offset that pushes the header up as a row
 * reaches it, and hides rows scrolled above the top. dispatchDraw then paints the header over the
 * rows at that offset, and dispatchTouchEvent sends touches in the header's band to it. Any
 * adapter that does not implement the interface turns the header off.
 */
package com.vivo.space.core.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import logging.Logger;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Set by setAdapter only when the list adapter also implements PinnedHeaderAdapter; while
     * null, no header is drawn, hit-tested or updated.
     */
    private PinnedHeaderAdapter adapter;
    /**
     * Set to true in the constructor and not changed in this class; it gates drawing, touch
     * routing and the scroll work.
     */
    private boolean pinnedHeaderEnabled;
    /**
     * Vertical shift applied to the header when drawn and hit-tested: 0 while pinned at the top,
     * negative while a row pushes it up.
     */
    private float headerOffset;
    /**
     * Current header from the adapter; null means there is nothing to draw or route touches to.
     */
    private PinnedHeaderView headerView;
    /**
     * The caller's listener, which receives every scroll callback because the list's own listener
     * slot holds this view.
     */
    private OnScrollListener scrollListener;
    /**
     * Width measure-spec mode from the latest onMeasure, reused so the header is measured like the
     * list.
     */
    private int measureMode;
    /**
     * Header position seen on the previous scroll; a change forces the header to be remeasured.
     */
    private int lastHeaderPosition;
    /**
     * Section id from the last scroll that measured the header.
     */
    private int lastSectionId;

    /**
     * The list adapter must also implement this to get a pinned header. getHeaderView must return
     * a PinnedHeaderView, because onScroll casts it, and shouldPushHeader decides whether rows may
     * push the header up.
     */
    public interface PinnedHeaderAdapter {
        int getHeaderPosition();
        View getHeaderView();
        int getCount();
        boolean shouldPushHeader();
        int getSectionId();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }
    /**
     * Registers this view with the superclass as the scroll listener; the overridden
     * setOnScrollListener only stores the caller's listener, so this call must go through super.
     */
    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lastHeaderPosition = 0;
        this.pinnedHeaderEnabled = true;
        headerView = null;
        lastSectionId = 0;
        super.setOnScrollListener(this);
    }
    /**
     * Measures only a header that has requested layout, at the list's measured width and the width
     * mode from onMeasure, then lays it out at the origin; drawing moves it with headerOffset, not
     * with its layout position.
     */
    private void measureAndLayoutHeader(View view) {
        if (view.isLayoutRequested()) {
            int iSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), measureMode);
            int hSpec;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A positive fixed height in the layout params is measured exactly (1073741824 is
            // MeasureSpec.EXACTLY); otherwise the height is unspecified (mode 0), so the header
            // takes its content height.
            if ((lp != null) && (lp.height > 0)) {
                hSpec = MeasureSpec.makeMeasureSpec(lp.height, 1073741824);
            } else {
                hSpec = MeasureSpec.makeMeasureSpec(0, 0);
            }

            view.measure(iSpec, hSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // An exception while drawing the rows is logged and swallowed, so the header is still
        // painted over them.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Logger.error("PinnedHeaderListView", "ex", e);
        }

        int restoreCount;
        if ((adapter != null) && (pinnedHeaderEnabled) && (headerView != null)) {
            // Translating by the offset and clipping to the header's height keeps a pushed-up
            // header inside its band; save and restore return the canvas to its prior state.
            restoreCount = canvas.save();
            canvas.translate(0.0F, headerOffset);
            canvas.clipRect(0, 0, getWidth(), headerView.getMeasuredHeight());
            headerView.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches whose y lies between the header's drawn top and bottom, inclusive, go to the header.
        // All others go to the list.
        if ((adapter != null) && (pinnedHeaderEnabled) && (headerView != null)) {
            int y = (int) event.getY();
            // Bounds are the header's laid-out top and bottom plus headerOffset, the same shift
            // dispatchDraw uses, so hit-testing matches what is drawn.
            if ((y < headerView.getTop() + headerOffset) || (y > headerView.getBottom() + headerOffset)) {
                return super.dispatchTouchEvent(event);
            }
            return headerView.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureMode = MeasureSpec.getMode(widthSpec);
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The caller is notified first, even on scrolls where no header applies.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        PinnedHeaderView previousHeaderView;
        // The header applies only with a non-empty pinned-header adapter and once the first
        // visible row is past the list's own header views; otherwise the else branch clears it.
        if ((adapter != null) && (adapter.getCount() != 0) && pinnedHeaderEnabled && (firstVisibleItem >= getHeaderViewsCount())) {
            // Skips the list's header views to get an adapter position; for example, two list
            // headers and first visible item 5 give 3.
            int adapterPos = firstVisibleItem - getHeaderViewsCount();
            int sectionId = adapter.getSectionId();
            int headerPos = adapter.getHeaderPosition();
            // An unchanged header position keeps the previous view, which allows the remeasure to
            // be skipped.
            if (lastHeaderPosition == headerPos) {
                previousHeaderView = headerView;
            } else {
                previousHeaderView = null;
            }
            boolean shouldMeasure;
            // A new section or a new header position forces a measure, and measureAndLayoutHeader
            // still measures only when layout is requested.
            if ((sectionId != lastSectionId) || (previousHeaderView == null)) {
                shouldMeasure = true;
            } else {
                shouldMeasure = false;
            }
            View headerViews = adapter.getHeaderView();
            if (shouldMeasure) {
                measureAndLayoutHeader(headerViews);
                lastSectionId = sectionId;
            }
            // The adapter's view becomes the current header; a view that is not a PinnedHeaderView
            // makes this cast throw.
            measureAndLayoutHeader(headerView = (PinnedHeaderView) headerViews);
            lastHeaderPosition = headerPos;
            // Reset on every scroll so the header returns to the top when no row overlaps it.
            headerOffset = 0f;
            // Push the pinned header up while a visible row overlaps it; hide rows scrolled above the top.
            for (int i = adapterPos; i < (adapterPos + visibleItemCount); i++) {
                if (adapter.shouldPushHeader()) {
                    // The child index runs from 0 to visibleItemCount - 1; when several rows lie
                    // in the band, the last one checked sets the offset.
                    View itemView = getChildAt(i - adapterPos);
                    float tmp = itemView.getTop();
                    float measuredHeight = headerView.getMeasuredHeight();
                    // Each checked row is first made visible (0 is View.VISIBLE), which undoes a
                    // hide from an earlier scroll.
                    itemView.setVisibility(0);
                    // A row whose top is inside (0, header height] pushes the header up. For
                    // example, top 30 and header height 60 give an offset of -30.
                    if ((measuredHeight >= tmp) && (tmp > 0f)) {
                        headerOffset = tmp - measuredHeight;
                    } else if (tmp <= 0f) {
                        // A row whose top is at or above zero becomes View.INVISIBLE (4), keeping
                        // its space but not showing behind the header.
                        itemView.setVisibility(4);
                    }
                }
            }
            // Redraws so dispatchDraw paints the header at the new offset.
            invalidate();
        } else {
            // With no header, drawing and touch routing stop and every visible row is shown again.
            headerView = null;
            headerOffset = 0f;
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View childView = getChildAt(i - firstVisibleItem);
                if (childView != null) {
                    childView.setVisibility(0);
                }
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll-state changes are only forwarded; the list does no work of its own here.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        // Every adapter change clears the header. The adapter field is cleared when the new
        // adapter does not implement PinnedHeaderAdapter.
        headerView = null;
        if ((listAdapter instanceof PinnedHeaderAdapter)) {
            adapter = ((PinnedHeaderAdapter) listAdapter);
        } else {
            adapter = null;
        }
        // The superclass receives every adapter, so rows are shown with or without a pinned
        // header.
        super.setAdapter(listAdapter);
    }
    @Override
    public final void setOnScrollListener(OnScrollListener listener) {
        // Super is not called, so this view stays registered and passes the calls on from onScroll
        // and onScrollStateChanged.
        scrollListener = listener;
    }
}
