/*
 * Handles a tap on a post card in a show-post list. It reports one of two trace events, chosen by
 * the list's source type, and then routes to the detail page for the card's content id. The base
 * bean carries list-level context such as request, tab and floor, and the order page bean carries
 * the tapped card.
 */
package com.vivo.space.ui.vpick.showpost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;

import java.util.HashMap;

/**
 * <p>晒单帖列表点击监听</p>
 */
final
class ListBaseClickListener implements View.OnClickListener {

    final VPickShowPostListBaseViewHolder holder;

    final VPickShowPostListBaseBean baseBean;
    final VPickShowPostListBean.OrderPageBean orderPage;
    final int position;

    ListBaseClickListener(VPickShowPostListBaseViewHolder holder, VPickShowPostListBaseBean baseBean, VPickShowPostListBean.OrderPageBean orderPage, int position) {
        this.holder = holder;
        this.baseBean = baseBean;
        this.orderPage = orderPage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        // Source type 2 reports the current detail post id along with the tapped card's content
        // id. Any other value reports request, tab and position data for the card instead.
        if (baseBean.getSourceType() == 2) {
            // 当前晒单帖Id
            map.put("show_id", baseBean.getShowPostDetailId());
            // Cover type 2 marks a video card: coverType 2 gives is_video "1" here and type 37 in
            // the other branch, and any other value counts as a plain post.
            map.put("is_video", orderPage.getCoverType() == 2 ? "1" : "0");
            map.put("show_id_recom", orderPage.getContentId());

            VivoDataReportUtils.reportTraceImmediateEvent(1, "189|003|01|077", map);
        } else {
            map.put("reqid", String.valueOf(baseBean.getRequestId()));
            map.put("ab_id", String.valueOf(baseBean.getAbId()));
            map.put("order", String.valueOf(baseBean.getFloorPosition()));
            // 晒单帖Id
            map.put("statId", orderPage.getId());
            // position is the card's index as given by whoever built the listener, and it is sent
            // unchanged.
            map.put("statPos", String.valueOf(position));
            map.put("tab_name", baseBean.getTabName());
            map.put("tab_position", String.valueOf(baseBean.getTabPosition()));
            // 晒单帖类型 36-普通 37-视频
            map.put("type", String.valueOf(orderPage.getCoverType() == 2 ? 37 : 36));
            map.put("push_id", BaseNotificationHelper.channelName);

            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|01|077", map);
        }

        String sourceFrom = "1";
        Context context = holder.context;
        Postcard router = androidx.constraintlayout.widget.a_2.a("/app/v_pick_detail_activity", "ARTICLE_ID", orderPage.getContentId())
                .withString("deepLinkSource", TextUtils.isEmpty(sourceFrom) ? "" : sourceFrom);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            router.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        router.navigation(context);
    }
}
