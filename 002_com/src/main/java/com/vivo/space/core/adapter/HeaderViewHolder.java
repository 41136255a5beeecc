/*
 * Holder created for the wrapper adapter's HEADER view type, given no item view.
 */
package com.vivo.space.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder() {
        super(null);
    }
}
