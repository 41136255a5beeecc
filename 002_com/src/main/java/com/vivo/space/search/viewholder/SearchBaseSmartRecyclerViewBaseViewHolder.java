/*
 * Search view holder base built from a plain view or from a ViewBinding, whose root then becomes
 * the item view.
 */
package com.vivo.space.search.viewholder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

public class SearchBaseSmartRecyclerViewBaseViewHolder extends SmartRecyclerViewBaseViewHolder {
    public SearchBaseSmartRecyclerViewBaseViewHolder(View itemView) {
        super(itemView);
    }

    public SearchBaseSmartRecyclerViewBaseViewHolder(ViewBinding itemView) {
        super(itemView.getRoot());
    }
}
