/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and fixed
 * footer views after them. Positions fall into three bands: headers first, then the wrapped items
 * shifted by the header count, then footers. Header and footer entries carry their own view and
 * view type, which onCreateViewHolder matches to build a HeaderViewHolder around that view. Every
 * other type, and all binding, goes to the wrapped adapter. Holder lifecycle callbacks are passed
 * on to the wrapped adapter, and a null wrapped adapter counts as zero items.
 */
package com.vivo.space.forum.welfare;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderViewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every instance given a null header or footer list shares this list, so anything added to it
     * would appear in all of them.
     */
    static final ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo> EMPTY_ITEMS = new ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo>();
    ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo> headerItems;
    ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo> footerItems;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public HeaderViewListAdapter(ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo> header, ArrayList<WelfarePrimaryRecyclerView.FixedViewInfo> footer, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.wrappedAdapter = adapter;
        if (header == null) {
            this.headerItems = EMPTY_ITEMS;
        } else {
            this.headerItems = header;
        }
        if (footer == null) {
            this.footerItems = EMPTY_ITEMS;
        } else {
            this.footerItems = footer;
        }
    }

    private int getHeaderCount() {
        return this.headerItems.size();
    }

    /**
     * True once position passes the headers and the wrapped items. With 2 headers and 10 items,
     * position 12 gives 12 - 2 - 10 = 0, the first footer, and positions past the end also return
     * true.
     */
    public final boolean isFooterPosition(int position) {
        return (position - getHeaderCount()) - (this.wrappedAdapter != null ? this.wrappedAdapter.getItemCount() : 0) >= 0;
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public final int getItemCount() {
        if (this.wrappedAdapter != null) {
            return getHeaderCount() + this.footerItems.size() + this.wrappedAdapter.getItemCount();
        }
        return getHeaderCount() + this.footerItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with 2 headers, 10 wrapped items and 1 footer: position 1 takes header 1's type,
        // position 5 asks the wrapped adapter for position 3, and position 12 gives wrappedPos 10
        // and so footer index 0.
        int headerPos = getHeaderCount();
        if (position < headerPos) {
            return this.headerItems.get(position).viewType;
        }
        int wrappedPos = position - headerPos;
        int wrappedItemCount = 0;
        if (this.wrappedAdapter != null) {
            wrappedItemCount = this.wrappedAdapter.getItemCount();
            if (wrappedPos < wrappedItemCount) {
                return this.wrappedAdapter.getItemViewType(wrappedPos);
            }
        }
        return this.footerItems.get(wrappedPos - wrappedItemCount).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerPos = getHeaderCount();
        // Header and footer views come prebuilt, so only wrapped positions are bound, shifted down
        // by the header count.
        if (position < headerPos) {
            return;
        }
        int wrappedPos = position - headerPos;
        if (this.wrappedAdapter != null && wrappedPos < this.wrappedAdapter.getItemCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, wrappedPos);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType <= -10000) {
            // Header and footer views use view types of -10000 and below; headers are searched first.
            Iterator it = this.headerItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    view = null;
                    break;
                }
                WelfarePrimaryRecyclerView.FixedViewInfo viewHolder = (WelfarePrimaryRecyclerView.FixedViewInfo) it.next();
                if (viewHolder.viewType == viewType) {
                    return new HeaderViewHolder(viewHolder.view);
                }
            }
            Iterator it2 = this.footerItems.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                WelfarePrimaryRecyclerView.FixedViewInfo fixedViewInfo = (WelfarePrimaryRecyclerView.FixedViewInfo) it2.next();
                if (fixedViewInfo.viewType == viewType) {
                    view = fixedViewInfo.view;
                    break;
                }
            }
            return new HeaderViewHolder(view);
        } else if (this.wrappedAdapter != null) {
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return null;
    }

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Lifecycle calls reach the wrapped adapter for every holder, including header and footer
        // holders it did not create.
        super.onViewAttachedToWindow(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewRecycled(holder);
        }
    }
}
