/*
 * Maps each list position of a HeaderAndFooterRecyclerView to the header row, to one of the inner
 * adapter's items, or to the footer row. Counts and positions are worked out afresh on every call
 * from the view's current header and footer counts, so nothing is cached that could go stale. The
 * view's add and remove calls turn each list change into an insert, a removal, or a change of the
 * fixed row that carries a FixedViewUpdate payload. Binding a fixed row either replays those
 * payloads on its FixedViewHolder or refills it from the full view list.
 */
package com.vivo.space.core.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps the user adapter of a HeaderAndFooterRecyclerView: one row on top holds every header
 * view, one row at the bottom every footer view, and the user's items lie between. Each row is
 * there only while it has views. Changes of the inner adapter are passed on shifted by the
 * header row.
 */
public final class ProxyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the header row; also the type of the container HeaderAndFooterRecyclerView
     * hands out.
     */
    public static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE + 1;
    /**
     * Both fixed types sit at the very bottom of the int range; an inner adapter that returned
     * either value would have its items taken for a header or footer row.
     */
    public static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE;

    /**
     * Read on every call for header and footer counts and lists, so the rows always follow the
     * view's current lists.
     */
    @NonNull
    private final HeaderAndFooterRecyclerView recyclerView;
    /**
     * Null counts as zero user items, so only the fixed rows remain.
     */
    @Nullable
    private RecyclerView.Adapter innerAdapter;

    /**
     * Forwards the inner adapter's notifications with positions shifted by the header row, 0 or 1:
     * with headers present, an insert at inner position 2 becomes outer position 3.
     */
    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A whole-set change needs no shift; every row is bound again.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            // The payload is kept, so the inner adapter still gets its partial binds.
            notifyItemRangeChanged(positionStart + getHeaderRowCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView moves one item at a time.
            notifyItemMoved(fromPosition + getHeaderRowCount(), toPosition + getHeaderRowCount());
        }
    };

    public ProxyAdapter(@NonNull HeaderAndFooterRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Package visible so HeaderFooterSpanSizeLookup can give both fixed rows the full span count.
     */
    static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW_TYPE || viewType == FOOTER_VIEW_TYPE;
    }

    @Nullable
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * The observer moves from the old adapter to the new one, so the old adapter's changes stop
     * reaching this list. Every position from the first item to the footer may shift, hence the
     * full refresh.
     */
    public void setInnerAdapter(@Nullable RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(innerObserver);
        }
        notifyDataSetChanged();
    }

    /**
     * Any number of header views makes one row: three headers still give 1.
     */
    private int getHeaderRowCount() {
        return recyclerView.getHeaderViewsCount() > 0 ? 1 : 0;
    }

    private int getFooterRowCount() {
        return recyclerView.getFooterViewsCount() > 0 ? 1 : 0;
    }

    private int getInnerItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    /**
     * Also the count of rows above the footer: a header row plus 5 items puts the footer at 6.
     */
    private int getFooterPosition() {
        return getHeaderRowCount() + getInnerItemCount();
    }

    /**
     * Called after the view joined the header list: the header row appears with its first view,
     * later views are inserted into the row in place.
     */
    void addHeaderView(@NonNull android.view.View view, @Nullable Integer index) {
        // A count of 1 means the view just added is the first, so row 0 is new; otherwise row 0
        // exists and only gets a payload, which lets its holder add the one view without
        // refilling.
        if (recyclerView.getHeaderViewsCount() == 1) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0, new FixedViewUpdate(FixedViewUpdate.ACTION_INSERT, index, view));
        }
    }

    /**
     * Called after the view left the header list: the row goes with its last view.
     */
    void removeHeaderView(@NonNull android.view.View view, @Nullable Integer index) {
        // A count of 0 means the last header view just left, so row 0 goes away.
        if (recyclerView.getHeaderViewsCount() == 0) {
            notifyItemRemoved(0);
        } else {
            notifyItemChanged(0, new FixedViewUpdate(FixedViewUpdate.ACTION_REMOVE, index, view));
        }
    }

    /**
     * No index is passed for a footer view.
     */
    void addFooterView(@NonNull android.view.View view) {
        if (recyclerView.getFooterViewsCount() == 1) {
            notifyItemInserted(getFooterPosition());
        } else {
            notifyItemChanged(getFooterPosition(), new FixedViewUpdate(FixedViewUpdate.ACTION_INSERT, null, view));
        }
    }

    void removeFooterView(@NonNull android.view.View view, @Nullable Integer index) {
        if (recyclerView.getFooterViewsCount() == 0) {
            notifyItemRemoved(getFooterPosition());
        } else {
            notifyItemChanged(getFooterPosition(), new FixedViewUpdate(FixedViewUpdate.ACTION_REMOVE, index, view));
        }
    }

    @Override
    public int getItemCount() {
        // Two header views, 4 items and no footer views give 1 + 4 + 0 = 5.
        return getHeaderRowCount() + getInnerItemCount() + getFooterRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderRowCount()) {
            return HEADER_VIEW_TYPE;
        }
        // Reached with a null inner adapter for every position past the header, since the footer
        // position then equals the header row count; so the inner lookup below never runs on null.
        if (position >= getFooterPosition()) {
            return FOOTER_VIEW_TYPE;
        }
        // The inner adapter sees its own positions, without the header row.
        return innerAdapter.getItemViewType(position - getHeaderRowCount());
    }

    @Override
    public long getItemId(int position) {
        // A fixed row's view type doubles as its stable id, so the header and footer ids stay
        // constant and differ from each other.
        int viewType = getItemViewType(position);
        if (isFixedViewType(viewType)) {
            return viewType;
        }
        return innerAdapter.getItemId(position - getHeaderRowCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isFixedViewType(viewType)) {
            // The holder starts empty; its views are put in at bind time.
            return FixedViewHolder.create(parent.getContext());
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list makes the fixed row refill from its full list.
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        if (!isFixedViewType(viewType)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderRowCount(), payloads);
            return;
        }
        FixedViewHolder fixedViewHolder = FixedViewHolder.fromHolder(holder);
        // Payloads are applied only if each one is a FixedViewUpdate; with none, or with any other
        // payload mixed in (a plain notifyItemChanged adds a null), the row is refilled instead.
        boolean updates = !payloads.isEmpty();
        for (Object payload : payloads) {
            updates &= payload instanceof FixedViewUpdate;
        }
        if (updates) {
            // Applied in the order the changes were notified.
            for (Object payload : payloads) {
                fixedViewHolder.applyUpdate(recyclerView, (FixedViewUpdate) payload);
            }
        } else {
            fixedViewHolder.fillViews(recyclerView, viewType == HEADER_VIEW_TYPE
                    ? recyclerView.getHeaderViews() : recyclerView.getFooterViews());
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Fixed holders are never passed on; the inner adapter only sees holders it created.
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Fixed holders answer false, as the base Adapter does.
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            return innerAdapter.onFailedToRecycleView(holder);
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && innerAdapter != null) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The inner adapter is told about the real RecyclerView, not about this proxy.
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
