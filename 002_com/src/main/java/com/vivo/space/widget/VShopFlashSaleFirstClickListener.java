/*
 * Click listener for a big-font flash sale card. If the item has a channel URL, it opens that web
 * page and reports the click. The report carries SKU, round, floor style, plan and test ids. It is
 * sent as a traced event when the current recommend data was loaded from the network. Otherwise it
 * is sent as a cache click report with the exposure helper's source type.
 */
package com.vivo.space.widget;

import android.text.TextUtils;
import android.view.View;

import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.stats.VivoDataReportUtils;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

final class VShopFlashSaleFirstClickListener implements View.OnClickListener {
    VShopFlashSaleFirstClickListener(VShopFlashSaleFirstBigFontCardViewHolder vShopFlashSaleFirstBigFontCardViewHolder, RecLimitScaleChildItem recLimitScaleChildItem) {
        VShopFlashSaleFirstClickListener.this.holder = vShopFlashSaleFirstBigFontCardViewHolder;
        VShopFlashSaleFirstClickListener.this.childItem = recLimitScaleChildItem;
    }

    @Override
    public void onClick(View v) {
        RecLimitScaleChildItem childItem = VShopFlashSaleFirstClickListener.this.childItem;
        // With no channel URL the tap neither navigates nor reports.
        if (!TextUtils.isEmpty(childItem.getChannelUrl())) {
            CommonStartHelper.startWebPage(holder.getContext(), childItem.getChannelUrl());
            HashMap<String, String> map = new HashMap<>();
            map.put("skuid", String.valueOf(childItem.getCommodityId()));
            map.put("round", String.valueOf(childItem.getRound()));
            map.put("floor_type", String.valueOf(childItem.getFloorStyleVersion()));
            map.put("planid", childItem.getPlanId());
            map.put("testid", childItem.getTestId());
            // The page is opened before this check, so navigation happens whichever report path
            // runs.
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                VivoDataReportUtils.reportTraceEventWithPierce("017|004|01|077", 1, map, null, true);
            } else {
                RecommendExposureHelper.getInstance();
                AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "7");
            }
        }
    }

    RecLimitScaleChildItem childItem;
    VShopFlashSaleFirstBigFontCardViewHolder holder;
}
