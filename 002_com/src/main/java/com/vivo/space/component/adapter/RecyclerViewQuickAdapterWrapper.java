/*
 * Maps adapter positions to header, footer and normal view types by enum ordinal and creates an
 * empty holder for the header and footer types. Position 0 is reported as the header type and is
 * the only position onBindViewHolder accepts, binding nothing to it.
 */
package com.vivo.space.component.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewQuickAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.HEADER.ordinal()) {
            return new HeaderViewHolder();
        } else if (viewType == ItemType.FOOTER.ordinal()) {
            return new FooterViewHolder();
        } else {
            throw null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // only the header position is supported
        if (position != 0) {
            throw null;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.HEADER.ordinal();
        } else {
            throw null;
        }
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * The ordinals serve as view-type ints, so reordering the constants changes their values:
     * HEADER is 0, FOOTER is 1 and NORMAL is 2.
     */
    public enum ItemType {
        HEADER, FOOTER, NORMAL
    }
}
