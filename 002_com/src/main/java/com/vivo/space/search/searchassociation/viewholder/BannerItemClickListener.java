/*
 * Handles a tap on the banner card: it opens the banner's link, then reports the click with its
 * activity name, report content and keyword under an event id of its own. The banner is read from
 * the holder at tap time rather than captured, so it is whatever item that holder bound last.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;

import bridge.BridgeCenter;
import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

final class BannerItemClickListener implements View.OnClickListener {
    final SearchAssociationBannerItemViewHolder holder;

    BannerItemClickListener(SearchAssociationBannerItemViewHolder searchAssociationBannerItemViewHolder) {
        this.holder = searchAssociationBannerItemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        BridgeCenter.getBridge();
        CommonStartHelper.startByForwardType(holder.context, SearchAssociationBannerItemViewHolder.getBannerItem(holder).getLinkUrl(), null);
        // Unlike the card listeners, no spuid, type or statId is sent. statTitle carries the
        // activity name instead of name.
        HashMap reportMap = new HashMap<>();
        reportMap.put("source_type", SearchSourceHelper.getSourceType());
        reportMap.put("statTitle", SearchAssociationBannerItemViewHolder.getBannerItem(holder).getActivityName());
        reportMap.put("content", SearchAssociationBannerItemViewHolder.getBannerItem(holder).getReportContent());
        reportMap.put("keyword", SearchAssociationBannerItemViewHolder.getBannerItem(holder).getAssociationKeyWord());
        reportMap.put("reqid", SearchWordState.getLoopWord());
        reportMap.put("page_from", SearchWordState.getLoopWordType());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "109|003|01|077", reportMap);
    }
}
