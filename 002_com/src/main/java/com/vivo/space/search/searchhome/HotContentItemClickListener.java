/*
 * Handles a tap on a product row in a hot-list tab. It opens the product's web page with the
 * product's preload string, then reports the click. The report fields come from the tapped item,
 * the holder's current position, and the owning adapter's tab index and type. The report goes out
 * under the same event id as the topic-row and more-link clicks.
 */
package com.vivo.space.search.searchhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.utils.CommonStartHelper;

import app.search.SearchHotProductBean;
import search.state.SearchWordState;
import bridge.BridgeCenter;
import search.report.TopicExposureReporter;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class HotContentItemClickListener implements View.OnClickListener {
    final SearchHomeHotTabContentAdapter adapter;
    final Context context;
    final SearchHotProductBean.ProductInfo item;
    final SearchHomeHotTabContentAdapter.ContentViewHolder holder;

    HotContentItemClickListener(SearchHomeHotTabContentAdapter adapter, SearchHotProductBean.ProductInfo item, Context context, SearchHomeHotTabContentAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        WebIntentData webIntentData = new WebIntentData();
        // The product's preload string travels with the URL inside the intent data.
        webIntentData.setPreLoadData(this.item.getPreLoadCommoditySkuInfoStr());
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPageWithData(this.context, this.item.getJumpUrl(), webIntentData);
        TopicExposureReporter reporter = SearchHomeHotTabContentAdapter.getReporter(this.adapter);
        SearchHomeHotTabContentAdapter.ContentViewHolder contentViewHolder = this.holder;
        SearchHotProductBean.ProductInfo item = this.item;
        // Position is read at click time, not at bind time, so it reflects any moves since
        // binding; an unbound holder gives -1, which is reported as "0".
        int position = contentViewHolder.getBindingAdapterPosition();
        int tabIndex = SearchHomeHotTabContentAdapter.getTabIndex(this.adapter);
        String tabName = SearchHomeHotTabContentAdapter.getTabName(this.adapter);
        reporter.getClass();
        LogUtils.a("SearchHotListReport", "clickReport bean: " + item + " position: " + position);
        HashMap map = new HashMap();
        map.put("sku_id", String.valueOf(item.getSkuId()));
        // The tab name is the group's hot search type: "0" reports brand_main, "1" reports
        // brand_sub, and anything else, such as "2", reports goods.
        if (TextUtils.equals(tabName, "0")) {
            map.put("name", "brand_main");
        } else if (TextUtils.equals(tabName, "1")) {
            map.put("name", "brand_sub");
        } else {
            map.put("name", "goods");
        }
        // Reported positions are 1-based: the first row, adapter position 0, goes out as "1".
        map.put("position", String.valueOf(position + 1));
        map.put("source_type", SearchSourceHelper.getSourceType());
        map.put("reqid", SearchWordState.getHotWord());
        map.put("tab_position", String.valueOf(tabIndex));
        // Topic fields stay empty for product clicks; click_Pos "1" marks a row tap, against "2"
        // for the topic tab's more link.
        map.put("topic_id", "");
        map.put("topic_name", "");
        map.put("click_Pos", "1");
        VivoDataReportUtils.reportEvent(1, "031|008|01|077", map);
    }
}
