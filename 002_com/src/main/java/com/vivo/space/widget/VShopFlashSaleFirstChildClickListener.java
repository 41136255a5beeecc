/*
 * Click listener for the first child of a big-font flash sale card. A tap does nothing unless the
 * item has a channel URL. Otherwise it opens that web page and then reports the click. A "more"
 * item sends an immediate event with module type 3 and floor type 1. A product item sends SKU,
 * round, floor style, plan and test ids, either as a traced event or as a cache click report.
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

/**
 * 特价
 */
final class VShopFlashSaleFirstChildClickListener implements View.OnClickListener {
    VShopFlashSaleFirstChildClickListener(VShopFlashSaleFirstChildBigFontCardViewHolder vShopFlashSaleFirstChildBigFontCardViewHolder, RecLimitScaleChildItem recLimitScaleChildItem) {
        VShopFlashSaleFirstChildClickListener.this.holder = vShopFlashSaleFirstChildBigFontCardViewHolder;
        VShopFlashSaleFirstChildClickListener.this.childItem = recLimitScaleChildItem;
    }

    @Override
    public void onClick(View v) {
        RecLimitScaleChildItem childItem = VShopFlashSaleFirstChildClickListener.this.childItem;
        // An empty or null channel URL skips both navigation and reporting.
        if (!TextUtils.isEmpty(childItem.getChannelUrl())) {
            CommonStartHelper.startWebPage(holder.getContext(), childItem.getChannelUrl());
            if (childItem.isMore()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("moduletype", "3");
                // Floor type is fixed at 1 here rather than read from the item, unlike the product
                // branch.
                map.put("floor_type", String.valueOf(1));
                map.put("planid", childItem.getPlanId());
                map.put("testid", childItem.getTestId());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", map);
            } else {
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("skuid", String.valueOf(childItem.getCommodityId()));
                map2.put("round", String.valueOf(childItem.getRound()));
                map2.put("floor_type", String.valueOf(childItem.getFloorStyleVersion()));
                map2.put("planid", childItem.getPlanId());
                map2.put("testid", childItem.getTestId());
                // The traced event is sent only when the current recommend data came from the
                // network. Cache-loaded data is reported through AppReporter with the exposure
                // helper's source type instead.
                if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                    VivoDataReportUtils.reportTraceEventWithPierce("017|004|01|077", 1, map2, null, true);
                } else {
                    RecommendExposureHelper.getInstance();
                    AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "7");
                }
            }
        }
    }

    RecLimitScaleChildItem childItem;
    VShopFlashSaleFirstChildBigFontCardViewHolder holder;
}
