/*
 * Wraps another RecyclerView adapter and lays out positions as header views first, then the
 * wrapped adapter's items, then footer views. Each position is mapped by subtracting the header
 * count and then the wrapped item count, so getItemViewType, onBindViewHolder and isFooterPosition
 * share one layout. Header and footer entries bring their own view type and ready-made view, which
 * onCreateViewHolder matches back by type. Everything else, including the attach, detach and
 * recycle callbacks, goes to the wrapped adapter, and a null wrapped adapter counts as zero items.
 */
package com.vivo.space.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderViewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared fallback used when a null header or footer list is given, so the other methods can
     * call size() without null checks.
     */
    static final ArrayList<PrimaryRecyclerView.FixedViewInfo> emptyList = new ArrayList<>();
    ArrayList<PrimaryRecyclerView.FixedViewInfo> footerViews;
    ArrayList<PrimaryRecyclerView.FixedViewInfo> headerViews;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public HeaderViewListAdapter(ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList, ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList2, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.wrappedAdapter = adapter;
        ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList3 = emptyList;
        // The lists are kept by reference, not copied, so views added to them later change the
        // positions and counts this adapter reports.
        if (arrayList == null) {
            this.headerViews = arrayList3;
        } else {
            this.headerViews = arrayList;
        }
        if (arrayList2 == null) {
            this.footerViews = arrayList3;
        } else {
            this.footerViews = arrayList2;
        }
    }

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    public final boolean isFooterPosition(int i) {
        // Example with 2 headers and 5 items: position 7 gives 7 - 2 - 5 = 0, which is a footer;
        // position 6 gives -1, which is not.
        int size = i - this.headerViews.size();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        return size - (adapter != null ? adapter.getItemCount() : 0) >= 0;
    }

    @Override
    public final int getItemCount() {
        ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList = this.headerViews;
        ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList2 = this.footerViews;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            return adapter.getItemCount() + arrayList2.size() + arrayList.size();
        }
        return arrayList2.size() + arrayList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        int i2;
        ArrayList<PrimaryRecyclerView.FixedViewInfo> arrayList = this.headerViews;
        int size = arrayList.size();
        // Example with 2 headers, 3 items and 1 footer: position 1 is header 1, position 4 is
        // wrapped item 2, and position 5 is footer 0. Positions past the last footer throw
        // IndexOutOfBoundsException.
        if (i < size) {
            return arrayList.get(i).viewType;
        }
        int i3 = i - size;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            i2 = adapter.getItemCount();
            if (i3 < i2) {
                return adapter.getItemViewType(i3);
            }
        } else {
            i2 = 0;
        }
        return this.footerViews.get(i3 - i2).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int size = this.headerViews.size();
        // Header and footer views arrive already built, so only positions inside the wrapped range
        // are bound, shifted down by the header count.
        if (i >= size) {
            int i2 = i - size;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
            if (adapter == null || i2 >= adapter.getItemCount()) {
                return;
            }
            adapter.onBindViewHolder(viewHolder, i2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // view types at or below -10000 belong to header and footer views
        if (i <= -10000) {
            // Headers are searched before footers and the first matching type wins; if none
            // matches, the holder is built around a null view.
            Iterator<PrimaryRecyclerView.FixedViewInfo> it = this.headerViews.iterator();
            search:
            while (true) {
                if (!it.hasNext()) {
                    Iterator<PrimaryRecyclerView.FixedViewInfo> it2 = this.footerViews.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break search;
                        }
                        PrimaryRecyclerView.FixedViewInfo next = it2.next();
                        if (next.viewType == i) {
                            view = next.view;
                            break search;
                        }
                    }
                } else {
                    PrimaryRecyclerView.FixedViewInfo next2 = it.next();
                    if (next2.viewType == i) {
                        view = next2.view;
                        break;
                    }
                }
            }
            return new HeaderViewHolder(view);
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            return adapter.onCreateViewHolder(viewGroup, i);
        }
        // With no wrapped adapter, an item view type gets no holder and null is returned.
        return null;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // These callbacks go to the wrapped adapter for every holder, including the header and
        // footer holders it did not create.
        super.onViewAttachedToWindow(viewHolder);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            adapter.onViewAttachedToWindow(viewHolder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(viewHolder);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.wrappedAdapter;
        if (adapter != null) {
            adapter.onViewRecycled(viewHolder);
        }
    }
}
