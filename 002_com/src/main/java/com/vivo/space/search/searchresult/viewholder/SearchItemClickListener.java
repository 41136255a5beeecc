/*
 * One click listener for two kinds of search entry, fixed by the constructor used. Type 0 holds a
 * product bean: a click opens its shop url, with preload data, as a web page and reports the
 * product click. Type 1 holds a forum bean from an AI answer item: a click opens a service entry
 * with the bean's url and reports a topic click with the user query and conversation id.
 */
package com.vivo.space.search.searchresult.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.shop.viewholder.SearchProductViewHolder;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;
import com.vivo.space.service.customservice.aillm.BbsBean;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;
import app.exposure.ServiceReporter;
import search.report.SearchReporter;

public final class SearchItemClickListener implements View.OnClickListener {
    public final Object data;
    public final BaseItem item;
    public final Context context;
    public final int type; // 0: 搜询结果页名品汇 1: Ai大模型相关推荐

    /**
     * productBean drives navigation and bean drives reporting; a null bean only skips the report.
     */
    public SearchItemClickListener(SearchProductBean productBean, Context context, SearchProductViewHolder searchProductViewHolder, SearchProductBean bean) {
        this.type = 0;
        this.data = productBean;
        this.context = context;
        this.item = bean;
    }

    /**
     * Both bbsData and aiLlmContentItem are dereferenced on click, so neither may be null.
     */
    public SearchItemClickListener(Context context, BbsBean bbsData, AiLlmContentItem aiLlmContentItem) {
        this.type = 1;
        this.context = context;
        this.data = bbsData;
        this.item = aiLlmContentItem;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                SearchProductBean data = (SearchProductBean) this.data;
                String url = data.getShopUrl();
                // The keyword is appended only to a non-empty url that lacks search_kw=. Example
                // with key "red phone": "/item?id=7" becomes "/item?id=7&search_kw=red%20phone".
                // "/item" first becomes "/item&search_kw=red%20phone", and the step below turns it
                // into "/item?search_kw=red%20phone".
                if (!TextUtils.isEmpty(url) && !url.contains("search_kw=")) {
                    url += "&search_kw=" + Uri.encode(data.getSearchKey());
                    // 链接中没有?时，把第一个&换成?
                    if (!url.contains("?")) {
                        url = url.replaceFirst("&", "?");
                    }
                }
                // An empty or null url skips navigation, but the click is still reported below.
                if (!TextUtils.isEmpty(url)) {
                    WebIntentData webIntentData = new WebIntentData();
                    // 商品预加载数据
                    webIntentData.setPreLoadData(data.getPreLoadCommoditySkuInfoStr());
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPageWithData(context, url, webIntentData);
                }
                SearchProductBean productBean = (SearchProductBean) item;
                if (productBean != null) {
                    SearchReporter.getInstance().reportProductPageItemClickEvent(productBean);
                }
                break;
            // Every type other than 0 lands here, casting data to BbsBean and item to
            // AiLlmContentItem.
            default:
                ServiceStartHelper serviceStartHelper = new ServiceStartHelper(context);
                BbsBean bbsBean = (BbsBean) this.data;
                serviceStartHelper.startServiceEntry(context, 31, false, bbsBean.getUrl());
                ServiceReporter.getInstance().reportTopicKeywordClick(
                        ((AiLlmContentItem) item).getUserQuery(), ((AiLlmContentItem) item).getConversationId(), bbsBean.getTitle(), "1");
                break;
        }
    }
}
