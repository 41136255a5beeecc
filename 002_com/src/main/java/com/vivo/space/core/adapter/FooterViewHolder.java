/*
 * Holder created for the wrapper adapter's FOOTER view type, given no item view.
 */
package com.vivo.space.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder() {
        super(null);
    }
}
