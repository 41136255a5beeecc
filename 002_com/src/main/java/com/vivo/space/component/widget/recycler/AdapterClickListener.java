/*
 * Bridges a row click to the adapter's event callback. On each click it turns the holder's adapter
 * position into an index in the item list, then passes the view type and the item at that index to
 * the callback.
 */
package com.vivo.space.component.widget.recycler;

import android.view.View;

import com.vivo.space.ewarranty.utils.ArouterLogger;

import events2.EventCallback;

final class AdapterClickListener implements View.OnClickListener {

    final int viewType;
    final SuperRecyclerAdapter adapter;
    final BaseViewHolder holder;

    AdapterClickListener(SuperRecyclerAdapter adapter, BaseViewHolder holder, int viewType) {
        this.adapter = adapter;
        this.holder = holder;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View itemView) {
        BaseViewHolder baseViewHolder = holder;
        // The header row is subtracted, so with a header the first data row at adapter position 1
        // maps to index 0.
        int pos  = SuperRecyclerAdapter.getDataPosition(adapter, baseViewHolder);
        if (pos >= 0 && !ArouterLogger.isListEmpty(adapter.items) && pos < adapter.items.size() && SuperRecyclerAdapter.getClickListener(adapter) != null) {
            EventCallback clickListener = SuperRecyclerAdapter.getClickListener(adapter);
            Object item = adapter.items.get(pos);
            clickListener.onEvent(viewType, item);
        }
    }
}
