/*
 * Plain view holder that wraps a header or footer view for HeaderViewListAdapter.
 */
package com.vivo.space.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
