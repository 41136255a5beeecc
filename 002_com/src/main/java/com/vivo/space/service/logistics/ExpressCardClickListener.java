/*
 * Handles a tap on a logistics card's title by opening the item's order detail URL as a web page
 * from the fragment's host activity. It then reports a click event carrying the card's one-based
 * position, its order number, a view type chosen from the service type and, for refund items, a
 * non-empty status description.
 */
package com.vivo.space.service.logistics;

import android.view.View;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;

import bridge.BridgeCenter;

import java.util.HashMap;

final class ExpressCardClickListener implements View.OnClickListener {

    final ServicelogisticsCardFragment fragment;

    ExpressCardClickListener(ServicelogisticsCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebIntentData data = new WebIntentData();
        data.setFromLogo(false);
        data.setFromXiaoV(false);
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPageWithData(
                ServicelogisticsCardFragment.getHostActivity(fragment),
                ServicelogisticsCardFragment.getExpressItem(fragment).getOrderDetailUrl(),
                data);
        HashMap<String, String> trackMap = new HashMap<>();
        // The "position" argument is the one-based index the activity stored, so a tap on the
        // first card reports "1".
        trackMap.put("position", String.valueOf(fragment.getArguments().getInt("position")));
        if (ServicelogisticsCardFragment.getExpressItem(fragment) != null) {
            trackMap.put("order_id", ServicelogisticsCardFragment.getExpressItem(fragment).getOrderNo());
            // Service type 2 is reported as "delivering"; every other type, 7 included, is
            // reported as "back".
            if (ServicelogisticsCardFragment.getExpressItem(fragment).getServiceType() == 2) {
                trackMap.put("qviewtype", "delivering");
            } else {
                trackMap.put("qviewtype", "back");
            }
        }

        if (ServicelogisticsCardFragment.getExpressItem(fragment) instanceof OrderRefundItem) {
            String orderTitle = ServicelogisticsCardFragment.getExpressItem(fragment).getOrderStatusDesc();
            if (orderTitle != null && !orderTitle.isEmpty()) {
                trackMap.put("order_title", orderTitle);
            }
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "012|016|01|077", trackMap);
    }

}
