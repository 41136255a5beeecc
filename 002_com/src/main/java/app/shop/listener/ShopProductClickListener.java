/*
 * Handles a tap on a shop product. It builds WebIntentData with the product's preload data and
 * SKU, opens the product link as a web page, then reports one of two click events. Ranking
 * products send a map with their ranking tab details. Other products send a map with price, SKU
 * and the grid's span count, plus several keys fixed to empty strings.
 */
package app.shop.listener;

import android.view.View;

import bridge.BridgeCenter;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.shop.classify.uibean.ShopProductUIBean;
import com.vivo.space.shop.classify.view.ShopProductResultAdapter;
import com.vivo.space.shop.classify.viewholder.ShopProductViewHolder;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;


/**
 * ShopProductClickListener - 商品点击监听器
 * 处理商品项的点击事件
 */
public final class ShopProductClickListener implements View.OnClickListener {
    public final ShopProductUIBean productBean;
    public final ShopProductViewHolder holder;

    public ShopProductClickListener(ShopProductUIBean productBean, ShopProductViewHolder holder) {
        this.productBean = productBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setPreLoadData(productBean.getPreCommodity());
        // The link is changed only when it is non-null, non-empty and lacks app_best_selling. The
        // separator is & if the link already contains ? and ? otherwise, so p?id=1 gets & and p
        // gets ?.
        String originalUrl = productBean.getLink();
        // 链接中没有 app_best_selling 参数时追加 app_best_selling=2
        String url = originalUrl != null && originalUrl.length() != 0
                && !originalUrl.contains("app_best_selling")
                ? androidx.concurrent.futures.a_2.b(originalUrl,
                        originalUrl.contains("?") ? "&" : "?", "app_best_selling=2")
                : originalUrl;
        webIntentData.setUseTurboFirstScreenSku(productBean.getSkuId());
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPageWithData(holder.getContext(), url, webIntentData);

        HashMap<String, String> map = new HashMap<>();
        boolean isRankingProduct = productBean.getRankingProduct();
        // The two branches swap roles. Ranking items put the product index in position and the
        // ranking tab index in statPos. Other items put the product index in statPos and leave
        // position empty.
        if (isRankingProduct) {
            map.put("click_Pos", "2");
            String spuId = productBean.getSpuId();
            map.put("spu_id", spuId != null ? spuId : "");
            map.put("position", String.valueOf(productBean.getPosition()));
            map.put("statPos", String.valueOf(productBean.getRankingTabPosition()));
            String rankingTabName = productBean.getRankingTabName();
            map.put("sub_tab", rankingTabName != null ? rankingTabName : "");
            String currentTabName = productBean.getCurrentTabName();
            map.put("tab_name", currentTabName != null ? currentTabName : "");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "022|011|01|077", map);
        } else {
            map.put("label", "");
            map.put("planid", "");
            String minPrice = productBean.getMinPrice();
            map.put("price", minPrice != null ? minPrice : "");
            map.put("recall_source", "");
            map.put("reqid", "");
            String skuId = productBean.getSkuId();
            map.put("sku_id", skuId != null ? skuId : "");
            String spuId2 = productBean.getSpuId();
            map.put("spu_id", spuId2 != null ? spuId2 : "");
            map.put("statPos", String.valueOf(productBean.getPosition()));
            map.put("position", "");
            // Records the span count read from ShopProductResultAdapter at click time.
            map.put("style", String.valueOf(ShopProductResultAdapter.getSpanCount()));
            String currentTabName2 = productBean.getCurrentTabName();
            map.put("tab_name", currentTabName2 != null ? currentTabName2 : "");
            map.put("testid", "");
            map.put("traceId", "");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "022|001|01|077", map);
        }
    }
}
