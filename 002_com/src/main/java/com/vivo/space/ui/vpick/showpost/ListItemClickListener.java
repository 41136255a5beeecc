/*
 * Handles a tap on an item in a show-post list by reporting a trace event and opening a new
 * show-post detail page for the item. Unlike the base-card listener, it keys both the report and
 * the route on orderPage.getId() and needs no view holder.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;

import alias.AliasUtils;
import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;

import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;

import java.util.HashMap;

/**
 * <p>晒单帖列表点击监听</p>
 */
final
class ListItemClickListener implements View.OnClickListener {

    final VPickShowPostListBaseBean baseBean;
    final VPickShowPostListBean.OrderPageBean orderPage;
    final int position;

    ListItemClickListener(VPickShowPostListBaseBean baseBean, VPickShowPostListBean.OrderPageBean orderPage, int position) {
        this.baseBean = baseBean;
        this.orderPage = orderPage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        // Source type 2 reports the detail post id together with the tapped item's id. Other
        // values report request, floor, tab and position data plus the notification channel name.
        if (baseBean.getSourceType() == 2) {

            map.put("is_video", orderPage.getCoverType() == 2 ? "1" : "0");
            // 当前item晒单帖Id
            map.put("show_id_recom", orderPage.getId());
            map.put("show_id", baseBean.getShowPostDetailId());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "189|003|01|077", map);
        } else {

            map.put("order", String.valueOf(baseBean.getFloorPosition()));
            map.put("reqid", String.valueOf(baseBean.getRequestId()));
            map.put("ab_id", String.valueOf(baseBean.getAbId()));
            map.put("statId", orderPage.getId());
            // position is the item's index as given by whoever built the listener, and it is sent
            // unchanged as statPos.
            map.put("statPos", String.valueOf(position));
            map.put("tab_name", baseBean.getTabName());
            AliasUtils.putPair(38, "tab_position", String.valueOf(baseBean.getTabPosition()), "type", map);
            map.put("push_id", BaseNotificationHelper.channelName);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|01|077", map);
        }
        // 新开晒单帖详情页
        androidx.constraintlayout.core.a_2.a("/app/vpickShowPost")
                .withString("id", orderPage.getId())
                .navigation();
    }
}
