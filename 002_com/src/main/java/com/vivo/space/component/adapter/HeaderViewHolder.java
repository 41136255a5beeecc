/*
 * Header row holder that RecyclerViewQuickAdapterWrapper creates for the header view type, the
 * type that position 0 reports.
 */
package com.vivo.space.component.adapter;

import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder() {
        super(null);
    }
}
