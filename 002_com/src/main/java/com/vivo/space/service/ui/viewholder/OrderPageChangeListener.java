/*
 * Reacts to the order quick-view pager settling on a page. It records the page index on the
 * holder's floor data and sends one exposure report for the shown item. Items whose sub type is
 * "service" produce a trace event with a count and a status title. All other items go to
 * ServiceReporter's quick-view exposure with the position, service type, order number and the two
 * status values computed below.
 */
package com.vivo.space.service.ui.viewholder;

import android.text.TextUtils;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.component.adapter.OnPageChangeAdapter;
import app.stats.VivoDataReportUtils;
import app.exposure.ServiceReporter;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;

import java.util.ArrayList;
import java.util.HashMap;

final class OrderPageChangeListener extends OnPageChangeAdapter {
    final ServiceOrderViewHolder holder;

    OrderPageChangeListener(ServiceOrderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageSelected(int pos) {
        ServiceOrderViewHolder holder = this.holder;
        ArrayList items = ServiceOrderViewHolder.getQuickViewAdapter(holder).getItems();
        // A position outside the adapter's items ends the call before the page index is stored or
        // anything is reported.
        if (pos < 0 || pos >= items.size()) return;
        ServiceOrderViewHolder.getFloorData(holder).setPageIndex(pos);
        BaseQuickViewItem item = (BaseQuickViewItem) items.get(pos);
        String expressState = "";
        // desc is filled only for refund items. commentState is "2" for a comment item still in its
        // reward window, "1" otherwise, and empty for other types.
        String desc = item instanceof OrderRefundItem
                ? ((OrderRefundItem) item).getOrderStatusDesc() : "";
        String commentState = item instanceof OrderCommentItem
                ? (((OrderCommentItem) item).isValidTimeRange() ? "2" : "1") : "";
        if (TextUtils.equals("service", item.getSubType())) {
            // statTitle is the express status description for BaseExpressItem instances and empty
            // for other service items. This branch returns, so the quick-view exposure below is
            // not also sent for these items.
            HashMap map = n3_2.a("count", "1");
            if (item instanceof BaseExpressItem) {
                expressState = ((BaseExpressItem) item).getOrderStatusDesc();
            }
            map.put("statTitle", expressState);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|018|02|077", map);
            return;
        }
        ServiceReporter.getInstance().getClass();
        ServiceReporter.reportQuickViewExposure(pos, item.getServiceType(),
                item.getOrderNo(), desc, commentState);
    }
}
