/*
 * Extends RecyclerView so that fixed footer and header views can be shown around the caller's
 * adapter. When either list is non-empty, setAdapter wraps the given adapter in a
 * HeaderViewListAdapter built from both lists. It also registers an observer on the inner adapter
 * that replays each change on the wrapper, with positions shifted by the header count.
 * addFooterView throws once a plain, unwrapped adapter is set, so footers must be added first. The
 * layout manager is kept so that leaving the window can clear its views, unregister the observer
 * and drop the adapter.
 */
package com.vivo.space.forum.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WelfarePrimaryRecyclerView extends RecyclerView {
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Either the caller's adapter or the HeaderViewListAdapter wrapping it. This, not the inner
     * adapter, is what getAdapter returns and what the observer notifies. It is null after
     * onDetachedFromWindow.
     */
    private Adapter<ViewHolder> adapter;
    /**
     * Incremented once per footer, before that footer's view type is derived from it, so the first
     * footer sees 1.
     */
    private int footerCount = 0;
    /**
     * Passed with footerViews to each new wrapper; its size is the offset the observer adds to
     * inner positions.
     */
    private ArrayList<FixedViewInfo> headerViews = new ArrayList();
    private ArrayList<FixedViewInfo> footerViews = new ArrayList();
    protected WelfareDividerDecoration dividerDecoration;
    /**
     * Read by addItemDecoration and passed to the decoration; all three keep their declared value
     * of false.
     */
    private boolean firstDividerEnabled = false;
    private boolean lastDividerEnabled = false;
    private boolean sideDividerEnabled = false;

    public WelfarePrimaryRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WelfarePrimaryRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void addItemDecoration(ItemDecoration decoration) {
        // Super adds the decoration before the cast, so a decoration of another type is already
        // attached when the cast throws ClassCastException.
        super.addItemDecoration(decoration);
        dividerDecoration = (WelfareDividerDecoration) decoration;
        if (dividerDecoration != null) {
            dividerDecoration.setDrawTopEdge(firstDividerEnabled);
        }
        firstDividerEnabled = firstDividerEnabled;
        if (dividerDecoration != null) {
            dividerDecoration.setDrawFirstItem(lastDividerEnabled);
        }
        lastDividerEnabled = lastDividerEnabled;
        if (dividerDecoration != null) {
            dividerDecoration.setDrawLastItem(sideDividerEnabled);
        }
        sideDividerEnabled = sideDividerEnabled;
    }

    public final int getHeaderCount() {
        return this.headerViews.size();
    }

    public final void addFooterView(View v) {
        // Throws only while an adapter other than the wrapper is set; with no adapter or a
        // wrapping one, the footer is recorded.
        if (this.adapter != null && !(this.adapter instanceof HeaderViewListAdapter)) {
            throw new IllegalStateException("Cannot add footer view to recycler view -- setAdapter has already been called.");
        } else {
            // A View can have only one parent, so the footer is detached from its current one
            // before being stored; a null view skips this and is still recorded.
            if (v != null) {
                ViewParent vp = v.getParent();
                if (vp != null) {
                    ((ViewGroup) vp).removeView(v);
                }
            }

            this.footerCount += 1;
            FixedViewInfo info = new FixedViewInfo();
            info.view = v;
            // Footer view types count downward and stay negative: the first footer gets -10001,
            // the second -10002.
            info.viewType = -(this.footerCount + 10000);
            this.footerViews.add(info);
            // Refreshes only when some observer, such as a RecyclerView showing the adapter, is
            // registered on it.
            if (this.adapter != null && this.adapter.hasObservers()) {
                this.adapter.notifyDataSetChanged();
            }

        }
    }

    public final boolean isHeaderPosition(int adapterPosition) {
        return this.adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) this.adapter).isFooterPosition(adapterPosition) : false;
    }

    public final boolean isFooterPosition(int adapterPosition) {
        return this.adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) this.adapter).isHeaderPosition(adapterPosition) : false;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.layoutManager != null) {
            this.layoutManager.removeAllViews();
        }

        // Unregistering stops later changes in the inner adapter from being forwarded to the
        // wrapper through this view.
        if (this.adapter != null && this.adapter instanceof HeaderViewListAdapter) {
            Adapter originalAdapter = ((HeaderViewListAdapter) this.adapter).getWrappedAdapter();
            if (originalAdapter != null) {
                originalAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
            }
        }

        // The header and footer lists are kept, so a later setAdapter wraps the new adapter again.
        this.adapter = null;
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        // Wrapping happens only when at least one header or footer exists; otherwise the adapter
        // is used as given and no observer is registered.
        if (this.headerViews.size() > 0 || this.footerViews.size() > 0) {
            // The observer comes off the previously wrapped adapter first, so that adapter cannot
            // keep forwarding changes into the new wrapper.
            if (this.adapter != null && this.adapter instanceof HeaderViewListAdapter) {
                Adapter originalAdapter = ((HeaderViewListAdapter) this.adapter).getWrappedAdapter();
                if (originalAdapter != null) {
                    originalAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
                }
            }

            // A null adapter still gets a wrapper holding just the fixed views, and no observer is
            // registered.
            this.adapter = new HeaderViewListAdapter(this.headerViews, this.footerViews, adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(this.adapterDataObserver);
            }
        } else {
            this.adapter = adapter;
        }

        super.setAdapter(this.adapter);
    }

    @Override
    public final Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        this.layoutManager = layout;
    }

    @Override
    protected final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Relays change events from the wrapped adapter to the wrapper, shifting positions past the
     * headers. With 2 headers, an insert at inner position 3 becomes
     * notifyItemRangeInserted(5, count).
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            // After onDetachedFromWindow the adapter is null, so any event arriving then is
            // dropped.
            if (WelfarePrimaryRecyclerView.this.adapter != null) {
                WelfarePrimaryRecyclerView.this.adapter.notifyDataSetChanged();
            }

        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            if (WelfarePrimaryRecyclerView.this.adapter != null) {
                WelfarePrimaryRecyclerView.this.adapter.notifyItemChanged(positionStart + WelfarePrimaryRecyclerView.this.getHeaderCount());
            }

        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            if (WelfarePrimaryRecyclerView.this.adapter != null) {
                WelfarePrimaryRecyclerView.this.adapter.notifyItemRangeInserted(positionStart + WelfarePrimaryRecyclerView.this.getHeaderCount(), itemCount);
            }

        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (WelfarePrimaryRecyclerView.this.adapter != null) {
                WelfarePrimaryRecyclerView.this.adapter.notifyItemMoved(fromPosition + WelfarePrimaryRecyclerView.this.getHeaderCount(), toPosition + WelfarePrimaryRecyclerView.this.getHeaderCount());
            }

        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            if (WelfarePrimaryRecyclerView.this.adapter != null) {
                // With 1 header, removing 2 inner items from position 3 becomes
                // notifyItemRangeRemoved(4, 2) on the wrapper.
                WelfarePrimaryRecyclerView.this.adapter.notifyItemRangeRemoved(positionStart + WelfarePrimaryRecyclerView.this.getHeaderCount(), itemCount);
            }

        }
    };

    /**
     * One header or footer view together with its synthetic view type.
     */
    public static final class FixedViewInfo {
        public View view;
        /**
         * Footers added by addFooterView get -(footerCount + 10000), so their types are below
         * -10000.
         */
        public int viewType;
    }
}
