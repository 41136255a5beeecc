/*
 * RecyclerView that can carry footer and header views around a normal adapter. When any such views
 * exist, setAdapter wraps the given adapter in a HeaderViewListAdapter built from this view's own
 * lists. It also observes the given adapter, shifting each change past the header count before
 * announcing it on the wrapper; with no such views, the adapter is used as is. getAdapter returns
 * whichever of the two was installed, and detaching from the window drops it and stops observing.
 */
package com.vivo.space.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import java.util.ArrayList;

public class PrimaryRecyclerView extends SpaceRecyclerView {
    /**
     * Observer registered on the wrapped adapter; created in the three-argument constructor.
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * The adapter handed to RecyclerView: either the HeaderViewListAdapter wrapper or the caller's
     * own adapter.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    private ArrayList<FixedViewInfo> footerList = new ArrayList<>();
    /**
     * Number of footers ever added; it only grows, so every footer gets its own view type.
     */
    private int footerCount = 0;
    private ArrayList<FixedViewInfo> headerList = new ArrayList<>();
    /**
     * True when the latest over-scroll had a positive scrollY; while true,
     * scrollToTopIfNotOverScrolled does nothing.
     */
    private boolean overScrolledDown = false;

    /**
     * A ready-made view and the negative view type that HeaderViewListAdapter uses to find it.
     */
    public static final class FixedViewInfo {
        public View view;
        public int viewType;
    }

    public PrimaryRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    static RecyclerView.Adapter innerAdapterOf(PrimaryRecyclerView primaryRecyclerView) {
        return primaryRecyclerView.innerAdapter;
    }

    @Override
    public final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        super.addItemDecoration(itemDecoration);
        // Any decoration that is not a DividerItemDecoration makes this cast throw
        // ClassCastException, after the decoration has already been added.
        DividerItemDecoration dividerItemDecoration = (DividerItemDecoration) itemDecoration;
    }

    @Override
    public final RecyclerView.Adapter getAdapter() {
        return this.innerAdapter;
    }

    @Override
    protected final void onDetachedFromWindow() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
        super.onDetachedFromWindow();
        // After a detach, getAdapter returns null until setAdapter is called again.
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            layoutManager.removeAllViews();
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.innerAdapter;
        if (adapter != null && (adapter instanceof HeaderViewListAdapter) && (wrappedAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter()) != null) {
            wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        this.innerAdapter = null;
    }

    @Override
    protected final void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        this.overScrolledDown = i2 > 0;
        super.onOverScrolled(i, i2, z, z2);
    }

    public final void addFooterView(View view) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.innerAdapter;
        // Footers may be added before setAdapter, or afterwards only if the adapter was wrapped;
        // an adapter set while no header or footer views existed makes this throw
        // IllegalStateException.
        if (adapter != null && !(adapter instanceof HeaderViewListAdapter)) {
            throw new IllegalStateException("Cannot add footer view to recycler view -- setAdapter has already been called.");
        }
        // A view still inside another parent is removed from it first so that it can be placed in
        // the list.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        int i = this.footerCount + 1;
        this.footerCount = i;
        FixedViewInfo fixedViewInfo = new FixedViewInfo();
        fixedViewInfo.view = view;
        // Example: the first footer gets type -10001 and the second gets -10002, keeping them in
        // the range HeaderViewListAdapter treats as fixed views.
        fixedViewInfo.viewType = -(i + 10000);
        this.footerList.add(fixedViewInfo);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.innerAdapter;
        // The wrapper holds this same footerList, so notifying it is enough for the new footer to
        // show.
        if (adapter2 != null && adapter2.hasObservers()) {
            this.innerAdapter.notifyDataSetChanged();
        }
    }

    public final int findFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // For a staggered grid, the smallest first completely visible position across spans is
        // returned (spans [7, 5, 9] give 5); other layout managers give 0.
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return 0;
        }
        int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        int[] iArr = new int[spanCount];
        ((StaggeredGridLayoutManager) this.layoutManager).findFirstCompletelyVisibleItemPositions(iArr);
        int i = iArr[0];
        for (int i2 = 0; i2 < spanCount; i2++) {
            int i3 = iArr[i2];
            if (i3 < i) {
                i = i3;
            }
        }
        return i;
    }

    @Override
    public final void setAdapter(RecyclerView.Adapter adapter) {
        ArrayList<FixedViewInfo> arrayList = this.headerList;
        int size = arrayList.size();
        ArrayList<FixedViewInfo> arrayList2 = this.footerList;
        // With any header or footer views, the observer moves from the previously wrapped adapter
        // to the new one.
        if (size <= 0 && arrayList2.size() <= 0) {
            this.innerAdapter = adapter;
        } else {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.innerAdapter;
            if (adapter2 != null && (adapter2 instanceof HeaderViewListAdapter)) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter = ((HeaderViewListAdapter) adapter2).getWrappedAdapter();
                if (wrappedAdapter != null) {
                    wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
                }
            }
            this.innerAdapter = new HeaderViewListAdapter(arrayList, arrayList2, adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(this.dataObserver);
            }
        }
        super.setAdapter(this.innerAdapter);
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        this.layoutManager = layoutManager;
    }

    public final int getAdapterItemCount() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.innerAdapter;
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    public final int getHeaderCount() {
        return this.headerList.size();
    }

    public final boolean isFooterPosition(int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.innerAdapter;
        if (!(adapter instanceof HeaderViewListAdapter)) {
            return false;
        }
        return ((HeaderViewListAdapter) adapter).isFooterPosition(i);
    }

    public final boolean isHeaderPosition(int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.innerAdapter;
        return (adapter instanceof HeaderViewListAdapter) && i < ((HeaderViewListAdapter) adapter).headerViews.size();
    }

    public final void scrollToTopIfNotOverScrolled() {
        if (this.overScrolledDown) {
            return;
        }
        smoothScrollToPosition(0);
    }

    public PrimaryRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // forwards changes of the wrapped adapter, shifted past the header views
        this.dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                // Each callback is dropped while innerAdapter is null, for example after a detach.
                if (PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this) != null) {
                    PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this).notifyDataSetChanged();
                }
            }

            @Override
            public final void onItemRangeChanged(int i2, int i3) {
                if (PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this) != null) {
                    // Only the first position of the changed range is announced, shifted by the
                    // header count: with 1 header, a change of 4 items from 3 gives
                    // notifyItemChanged(4).
                    PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this).notifyItemChanged(PrimaryRecyclerView.this.getHeaderCount() + i2);
                }
            }

            @Override
            public final void onItemRangeInserted(int i2, int i3) {
                if (PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this) != null) {
                    // Example: with 2 headers, an insert at 4 becomes
                    // notifyItemRangeInserted(6, count).
                    PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this).notifyItemRangeInserted(PrimaryRecyclerView.this.getHeaderCount() + i2, i3);
                }
            }

            @Override
            public final void onItemRangeMoved(int i2, int i3, int i4) {
                if (PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this) != null) {
                    // Both the from and the to positions are shifted by the header count.
                    PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this).notifyItemMoved(PrimaryRecyclerView.this.getHeaderCount() + i2, PrimaryRecyclerView.this.getHeaderCount() + i3);
                }
            }

            @Override
            public final void onItemRangeRemoved(int i2, int i3) {
                if (PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this) != null) {
                    PrimaryRecyclerView.innerAdapterOf(PrimaryRecyclerView.this).notifyItemRangeRemoved(PrimaryRecyclerView.this.getHeaderCount() + i2, i3);
                }
            }
        };
    }
}
