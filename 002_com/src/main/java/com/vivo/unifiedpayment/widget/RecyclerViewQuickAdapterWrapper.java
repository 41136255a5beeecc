package com.vivo.unifiedpayment.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This adapter wraps a RecyclerViewQuickAdapter and adds support
 * for a header and a footer view.
 */
public class RecyclerViewQuickAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Defines the different view types used in the RecyclerView.
     */
    public enum ItemType {
        HEADER, FOOTER, NORMAL
    }

    /**
     * Layout: 0 is the header, 1 to n are wrapped items 0 to n-1, and n+1 is the footer. For n =
     * 3, the footer is at 4 and the count is 5.
     */
    private RecyclerViewQuickAdapter wrappedAdapter;
    private View headerView;
    private View footerView;

    /**
     * Constructor that wraps a RecyclerViewQuickAdapter instance.
     *
     * @param adapter The adapter to be wrapped.
     */
    public RecyclerViewQuickAdapterWrapper(RecyclerViewQuickAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public final int getItemViewType(int position) {
        // The header and footer slots exist even if no views were set.
        if (position == 0) {
            return ItemType.HEADER.ordinal();
        }
        if (position == wrappedAdapter.getItemCount() + 1) {
            return ItemType.FOOTER.ordinal();
        }
        // All wrapped items share the NORMAL ordinal 2, so getItemLayout always receives 2,
        // whatever types the wrapped adapter uses.
        return ItemType.NORMAL.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views don't need data binding
        if (position == 0) {
            return;
        }
        if (position == wrappedAdapter.getItemCount() + 1) {
            return;
        }
        // Adjust the position by 1 for the wrapped normal adapter
        wrappedAdapter.onBindViewHolder((RecyclerViewQuickAdapter.VH) holder, position - 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.HEADER.ordinal()) {
            // Wraps the single header view directly, and it is never inflated again.
            return new HeaderViewHolder(headerView != null ? headerView : new View(parent.getContext()));
        }
        if (viewType == ItemType.FOOTER.ordinal()) {
            return new FooterViewHolder(footerView != null ? footerView : new View(parent.getContext()));
        }
        // Delegate the creation of normal item views to the wrapped adapter
        return RecyclerViewQuickAdapter.VH.create(parent, wrappedAdapter.getItemLayout(viewType));
    }

    /**
     * Sets the footer view.
     */
    public final void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Sets the header view.
     */
    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public final int getItemCount() {
        // Total item count = wrapped adapter's count + 1 header + 1 footer
        return wrappedAdapter.getItemCount() + 2;
    }
}
