/*
 * Footer row holder that RecyclerViewQuickAdapterWrapper creates for the footer view type.
 */
package com.vivo.space.component.adapter;

import androidx.recyclerview.widget.RecyclerView;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder() {
        super(null);
    }
}
