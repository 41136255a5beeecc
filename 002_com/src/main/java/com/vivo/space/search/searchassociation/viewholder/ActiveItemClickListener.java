/*
 * Handles a tap on an active card in the search suggestion list: it opens the card's jump target,
 * then sends one click report built from the card's fields and the current search word state. The
 * listener is created on each bind by the active item holder, which passes in the bound item, and
 * it uses the holder only for its context.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;

import bridge.BridgeCenter;
import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchassociation.data.SearchAssociationActiveItem;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

final class ActiveItemClickListener implements View.OnClickListener {
    /**
     * Supplies the context used to start the target page.
     */
    final SearchAssociationActiveItemViewHolder holder;
    final SearchAssociationActiveItem item;

    ActiveItemClickListener(SearchAssociationActiveItemViewHolder searchAssociationActiveItemViewHolder, SearchAssociationActiveItem searchAssociationActiveItem) {
        this.holder = searchAssociationActiveItemViewHolder;
        this.item = searchAssociationActiveItem;
    }

    @Override
    public final void onClick(View v) {
        BridgeCenter.getBridge();
        CommonStartHelper.startByForwardType(holder.context, item.getJumpUrl(), null);
        // The page is started first, so if starting throws, this report is never sent. The keys
        // and event id match those of the product and topic listeners.
        HashMap reportMap = new HashMap<>();
        reportMap.put("spuid", item.getSpuId());
        reportMap.put("keyword", item.getAssociationKeyWord());
        reportMap.put("type", String.valueOf(item.getCardType()));
        reportMap.put("source_type", SearchSourceHelper.getSourceType());
        reportMap.put("statId", String.valueOf(item.getContentId()));
        reportMap.put("content", String.valueOf(item.getReportContent()));
        reportMap.put("name", String.valueOf(item.getTitle()));
        reportMap.put("reqid", SearchWordState.getLoopWord());
        reportMap.put("page_from", SearchWordState.getLoopWordType());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "109|002|01|077", reportMap);
    }
}
