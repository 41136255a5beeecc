/*
 * Forwards a tap on a whole quick-view page to ServiceOrderViewHolder.handlePaidItemClick, with
 * the owning holder, the bound item and its position, captured when OrderQuickViewAdapter bound
 * the page.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;

final class QuickViewPageClickListener implements View.OnClickListener {
    final BaseQuickViewItem item;
    final int position;
    final OrderQuickViewAdapter adapter;

    QuickViewPageClickListener(OrderQuickViewAdapter adapter, BaseQuickViewItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServiceOrderViewHolder.handlePaidItemClick(adapter.holder, item, position);
    }
}
