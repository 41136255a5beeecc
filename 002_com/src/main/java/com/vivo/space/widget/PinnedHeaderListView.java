package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A {@link ListView} that keeps a section header pinned to the top of the list.
 * 
 */
public class PinnedHeaderListView extends ListView
implements AbsListView.OnScrollListener {
    /**
     * Outer listener that receives the forwarded scroll events.
     */
    private AbsListView.OnScrollListener scrollListener;

    /** Adapter */
    private PinnedHeaderAdapter adapter;

    /** Current header view */
    private PinnedHeaderView headerView;

    /** Offset Y */
    private float headerOffsetY;

    /** Current section id */
    private int lastSectionId = 0;

    /** Measure mode */
    private int measureMode;

    /** Whether the pinned header is enabled */
    private boolean pinnedEnabled = true;

    /** The first visible section id */
    private int currentSection = 0;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list registers itself through super because the override below only stores outside
        // listeners, so this registration cannot be replaced.
        super.setOnScrollListener(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @param adapter how to translate items from the adapter into Views
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropping the header keeps a view from the old adapter from being drawn or receiving
        // touches.
        headerView = null;
        if (adapter instanceof PinnedHeaderAdapter) {
            this.adapter = (PinnedHeaderAdapter) adapter;
        } else {
            this.adapter = null;
        }
        super.setAdapter(adapter);
    }

    /**
     * Listener interface to handler the scroll state changed.
     * 
     * @param view The view
     * @param firstVisibleItem index of the first visible item in the list,
     *            or 0 if the list is empty
     * @param visibleItemCount number of items shown on screen, or 0 if the list
     *            is empty
     * @param totalItemCount total number of items in the list, or 0 if
     *            the list is empty
     */
    @Override
    public void onScroll(
            AbsListView view, int firstVisibleItem, 
            int visibleItemCount, int totalItemCount) {
        // Outside listeners get every scroll event, including those where pinning is skipped.
        if (null != this.scrollListener) {
            this.scrollListener.onScroll(
                    view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // No header is pinned while the list's own header views are still on screen, or while
        // pinning is off or the adapter is empty. Rows hidden earlier are shown again.
        if (null == this.adapter
                || this.adapter.getCount() == 0
                || !this.pinnedEnabled
                || firstVisibleItem < this.getHeaderViewsCount()) {
            this.headerView = null;
            this.headerOffsetY = 0.0f;
            
            // Show the visible children again
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View child = getChildAt(i - firstVisibleItem);
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                }
            }
            return;
        }

        // Converts to an adapter position excluding list header views. With one header view,
        // firstVisibleItem 5 becomes position 4.
        firstVisibleItem = firstVisibleItem - this.getHeaderViewsCount();
        int section = this.adapter.getSectionForPosition(firstVisibleItem);
        int sectionId = this.adapter.getSectionId();
        // The header view is reused only while the adapter's section id is unchanged.
        View lastHeader = (lastSectionId == sectionId) ? this.headerView : null;
        boolean init = (section != currentSection) || (lastHeader == null);
        // Lay out the header again when the section changed
        View currentHeader = this.adapter.getHeaderView(section, lastHeader);
        if (init) {
            this.layoutHeader(currentHeader);
            this.currentSection = section;
        }
        this.headerView = (PinnedHeaderView) currentHeader;
        // Safe to call again after the init layout, because layoutHeader returns at once unless a
        // layout is requested.
        this.layoutHeader(this.headerView);
        this.lastSectionId = sectionId;
        this.headerOffsetY = 0.0F;
        // A section row whose top lies in (0, header height] pushes the pinned header up by top
        // minus its own height. Top 30 with height 40 gives offset -10. Rows scrolled to top 0 or
        // above are hidden behind the pinned copy.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (this.adapter.isSectionHeader(i)) {
                View child = this.getChildAt(i - firstVisibleItem);
                // Adjust offset while header have been pushed up
                float headerHeight = this.headerView.getMeasuredHeight();
                float classifyView = child.getTop();
                child.setVisibility(View.VISIBLE);
                if (headerHeight >= classifyView && classifyView > 0.0F) {
                    this.headerOffsetY = (classifyView - headerHeight);
                } else if (classifyView <= 0.0F) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Redraws so dispatchDraw paints the header at the new offset.
        this.invalidate();
    }

    /**
     * {@inheritDoc}
     * 
     * @param view The view
     * @param scrollState Scrollstate property
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != this.scrollListener) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Measure and lay out the header view if it requests a layout.
     * 
     * @param view View header
     */
    private void layoutHeader(View view) {
        // Measuring runs only when the header requested a layout, so repeated scroll events do not
        // remeasure it.
        if (!view.isLayoutRequested()) {
            return;
        }

        // Just use current listview width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), this.measureMode);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A fixed positive height is measured exactly. Wrap or match heights let the header size
        // itself.
        if (null != layoutParams && layoutParams.height > 0) {
            int heightSpec =  MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
        } else { 
            view.measure(
                    widthSpec, 
                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Draw the header view and items of this {@link PinnedHeaderListView}.
     * 
     * @param canvas Canvas to be drawn into
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An exception while drawing the rows is printed and swallowed, so the pinned header is
        // still drawn.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (null == this.adapter || !this.pinnedEnabled) {
            return;
        }

        if (null == this.headerView) {
            return;
        }

        // Draw the header at its current offset.
        int saveId = canvas.save();
        canvas.translate(0, this.headerOffsetY);
        canvas.clipRect(0, 0, this.getWidth(), this.headerView.getMeasuredHeight());
        this.headerView.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Dispatch a touch events to the view and widgets.
     * 
     * @param event Touch event used to dispatch
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null == this.adapter || !this.pinnedEnabled) {
            return super.dispatchTouchEvent(event);
        }
        
        if (null == this.headerView) {
            return super.dispatchTouchEvent(event);
        }
        // The hit test uses the header's laid-out bounds, shifted by its current offset. Touches
        // inside them go to the header instead of the rows.
        int touchY = (int) (event.getY() - this.headerOffsetY);
        if (touchY < this.headerView.getTop() || touchY > this.headerView.getBottom()) {
            return super.dispatchTouchEvent(event);
        }
        return this.headerView.dispatchTouchEvent(event);
    }

    /**
     * {@inheritDoc}
     * 
     * @param listener Listener to invoke when the scroll state changes.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Stored rather than passed to super, so the list's own listener stays registered and
        // forwards to this one.
        this.scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remember the width measure mode for laying out the header.
        this.measureMode = View.MeasureSpec.getMode(widthMeasureSpec);
    }
}
