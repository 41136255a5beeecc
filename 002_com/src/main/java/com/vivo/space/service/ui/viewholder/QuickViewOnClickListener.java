/*
 * Forwards a tap on a quick-view page's button to ServiceOrderViewHolder.handleItemClick, with the
 * owning holder, the bound item and its position, all captured when the page was bound.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;

final class QuickViewOnClickListener implements View.OnClickListener {
    final BaseQuickViewItem item;
    final int position;
    final OrderQuickViewAdapter adapter;

    QuickViewOnClickListener(OrderQuickViewAdapter adapter, BaseQuickViewItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderViewHolder.handleItemClick(adapter.holder, item, position);
    }
}
