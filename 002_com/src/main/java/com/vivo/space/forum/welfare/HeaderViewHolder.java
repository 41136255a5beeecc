/*
 * Wraps a fixed header or footer view as a RecyclerView item holder.
 */
package com.vivo.space.forum.welfare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
