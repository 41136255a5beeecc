/*
 * Adapter that encodes view types as ItemType ordinals, giving position 0 the HEADER type and
 * creating a header or footer holder by type.
 */
package com.vivo.space.core.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewQuickAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordinals are the numeric view types (HEADER 0, FOOTER 1), so reordering the constants
     * changes them.
     */
    public enum ItemType {
        HEADER, FOOTER, NORMAL
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares against ordinals, matching what getItemViewType returns.
        if (viewType == ItemType.HEADER.ordinal()) {
            return new HeaderViewHolder();
        } else if (viewType == ItemType.FOOTER.ordinal()){
            return new FooterViewHolder();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.HEADER.ordinal();
        }
        throw new NullPointerException();
    }

    @Override
    public final int getItemCount() {
        throw new NullPointerException();
    }
}
