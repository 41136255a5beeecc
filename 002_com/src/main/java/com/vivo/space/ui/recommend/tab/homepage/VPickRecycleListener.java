/*
 * When RecyclerView recycles a view holder, calls onRecycled on it if it is a VPickRecViewHolder;
 * holders of other types are left alone.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.ui.vpick.rec.VPickRecViewHolder;

public final class VPickRecycleListener implements RecyclerView.RecyclerListener {
    public VPickRecycleListener() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.RecyclerListener
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof VPickRecViewHolder) {
            ((VPickRecViewHolder) viewHolder).onRecycled();
        }
    }
}
