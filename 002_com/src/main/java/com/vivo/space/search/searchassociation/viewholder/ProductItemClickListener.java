/*
 * Handles a tap on a product card: it opens the product's jump URL with a WebIntentData extra that
 * carries the item's preload data, then sends a click report. It uses the same event id and report
 * keys as the active and topic listeners, and only name differs, taking the product name.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;

import bridge.BridgeCenter;
import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

final class ProductItemClickListener implements View.OnClickListener {
    final SearchAssociationProductItemViewHolder holder;
    final SearchAssociationProductItem item;

    ProductItemClickListener(SearchAssociationProductItemViewHolder searchAssociationProductItemViewHolder, SearchAssociationProductItem searchAssociationProductItem) {
        this.holder = searchAssociationProductItemViewHolder;
        this.item = searchAssociationProductItem;
    }

    @Override
    public final void onClick(View v) {
        // This extra is the one launch difference from the other card listeners: its preload data
        // goes to startByForwardType, which they call with null.
        WebIntentData extra = new WebIntentData();
        extra.setPreLoadData(item.getPreLoadData());
        BridgeCenter.getBridge();
        CommonStartHelper.startByForwardType(holder.context, item.getJumpUrl(), extra);
        // Reporting follows the start call, so a failure to start skips the report.
        HashMap reportMap = new HashMap<>();
        reportMap.put("spuid", item.getSpuId());
        reportMap.put("keyword", item.getAssociationKeyWord());
        reportMap.put("type", String.valueOf(item.getCardType()));
        reportMap.put("source_type", SearchSourceHelper.getSourceType());
        reportMap.put("statId", String.valueOf(item.getContentId()));
        reportMap.put("content", String.valueOf(item.getReportContent()));
        reportMap.put("name", String.valueOf(item.getProductName()));
        reportMap.put("reqid", SearchWordState.getLoopWord());
        reportMap.put("page_from", SearchWordState.getLoopWordType());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "109|002|01|077", reportMap);
    }
}
