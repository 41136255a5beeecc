/*
 * Handles a tap on a product card in the no-result list by opening the product's shop page in a
 * web view when the product has a URL, then reporting the click to analytics. The report carries
 * the product's position and ids and the current search state.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.text.TextUtils;
import android.view.View;

import app.url.UrlUtils;
import bridge.BridgeCenter;
import app.cashier.ErrorLogUtil;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.utils.CommonStartHelper;
import search.report.SearchReporter;
import search.state.SearchWordState;

import java.util.HashMap;

final class ProductClickListener implements View.OnClickListener {
    final SearchProductBean bean;
    final SearchNoResultProductHolder holder;
    ProductClickListener(SearchNoResultProductHolder holder, SearchProductBean bean) {
        this.holder = holder;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // An empty or null shop URL skips navigation only, and the click is still reported below.
        String skipUrl = bean.getShopUrl();
        if (!TextUtils.isEmpty(skipUrl)) {
            // The device ids are appended before launch, so the opened page receives them with the
            // shop URL.
            String jumpUrl = UrlUtils.appendDeviceIds(holder.getContext(), skipUrl);
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(holder.getContext(), jumpUrl);
        }
        SearchReporter.getInstance();
        // Any exception while building or sending the report is logged here, so a reporting
        // failure never escapes the click handler and never undoes the navigation above.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("position", String.valueOf(bean.getItemIndex()));
            map.put("sku_id", bean.getSkuId());
            map.put("spu_id", bean.getSpuId());
            map.put("source", SearchWordState.getInstance().getSource());
            map.put("source_type", SearchSourceHelper.getSourceType());
            map.put("reqid", SearchWordState.getSavedKeyword());
            // The debug log is written before the keyword entry is added, so the logged map lacks
            // that key.
            LogUtils.debug("SearchReporter", "reportNoResultProductClick map: " + map);
            map.put("keyword", SearchWordState.getInstance().getSource());
            VivoDataReportUtils.reportEvent(1, "032|003|01|077", map);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportNoResultProductClick: "), "SearchReporter");
        }
    }
}
