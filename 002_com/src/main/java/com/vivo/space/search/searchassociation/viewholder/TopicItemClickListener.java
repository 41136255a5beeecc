/*
 * Handles a tap on a topic card: it opens the topic link, then sends a click report with the same
 * event id and keys as the active and product listeners, using the topic title as the name. The
 * item is fetched from the holder through getTopicItem on each use, so every value comes from the
 * holder's latest bind.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;

import bridge.BridgeCenter;
import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

final class TopicItemClickListener implements View.OnClickListener {
    final SearchAssociationTopicItemViewHolder holder;

    TopicItemClickListener(SearchAssociationTopicItemViewHolder searchAssociationTopicItemViewHolder) {
        this.holder = searchAssociationTopicItemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        BridgeCenter.getBridge();
        // The page is started before the report is built, so if starting throws, no report is
        // sent.
        CommonStartHelper.startByForwardType(holder.context, SearchAssociationTopicItemViewHolder.getTopicItem(holder).getTopicLink(), null);
        HashMap reportMap = new HashMap<>();
        reportMap.put("spuid", SearchAssociationTopicItemViewHolder.getTopicItem(holder).getSpuId());
        reportMap.put("keyword", SearchAssociationTopicItemViewHolder.getTopicItem(holder).getAssociationKeyWord());
        reportMap.put("type", String.valueOf(SearchAssociationTopicItemViewHolder.getTopicItem(holder).getCardType()));
        reportMap.put("source_type", SearchSourceHelper.getSourceType());
        reportMap.put("statId", String.valueOf(SearchAssociationTopicItemViewHolder.getTopicItem(holder).getContentId()));
        reportMap.put("content", String.valueOf(SearchAssociationTopicItemViewHolder.getTopicItem(holder).getReportContent()));
        reportMap.put("name", String.valueOf(SearchAssociationTopicItemViewHolder.getTopicItem(holder).getTopicTitle()));
        // reqid and page_from come from the shared search word state, not from the topic.
        reportMap.put("reqid", SearchWordState.getLoopWord());
        reportMap.put("page_from", SearchWordState.getLoopWordType());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "109|002|01|077", reportMap);
    }
}
