/*
 * Adapter for the order quick-view pages that binds each BaseQuickViewItem into an OrderQuickView.
 * The button inside a page and the page itself get separate listeners. They forward to
 * ServiceOrderViewHolder's handleItemClick and handlePaidItemClick, each with the bound item and
 * its position.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.content.Context;
import android.view.View;

import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.widget.OrderQuickView;

import ui.scroll.BaseListAdapter;

import java.util.List;

final class OrderQuickViewAdapter extends BaseListAdapter<BaseQuickViewItem> {
    final ServiceOrderViewHolder holder;

    OrderQuickViewAdapter(ServiceOrderViewHolder holder, List list, Context context) {
        super(context, list);
        this.holder = holder;
    }

    @Override
    public final void bindView(View view, int i, Object obj) {
        BaseQuickViewItem item = (BaseQuickViewItem) obj;
        OrderQuickView orderQuickView = (OrderQuickView) view;
        orderQuickView.bindItem(item);
        orderQuickView.setButtonClickListener(new QuickViewOnClickListener(this, item, i));
        orderQuickView.setOnClickListener(new QuickViewPageClickListener(this, item, i));
        // The inherited tagMap receives the page's content description, keyed by position, only
        // while TalkBack is on.
        if (TalkBackUtils.isTalkBackEnabled()) {
            tagMap.put(i, orderQuickView.getContentDesc());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.space_service_order_quickview_item;
    }
}
