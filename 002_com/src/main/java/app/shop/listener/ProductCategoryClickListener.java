/*
 * Handles a tap on a product-category item. It opens the category's link through
 * CommonStartHelper.launchStore with the view holder's context, then reports a click event with
 * the current tab name, the item position and the category name.
 */
package app.shop.listener;

import android.content.Context;
import android.view.View;

import bridge.BridgeCenter;

import com.vivo.space.shop.classify.uibean.ShopBaseUIBean;
import com.vivo.space.shop.classify.uibean.ShopProductCategoryDataBean;
import com.vivo.space.shop.classify.viewholder.ShopProductCategoryViewHolder;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/**
 * ProductCategoryClickListener - 商品分类点击监听器
 * 处理商品分类项的点击事件
 */
public final class ProductCategoryClickListener implements View.OnClickListener {
    public final ShopProductCategoryViewHolder holder;
    public final ShopProductCategoryDataBean categoryData;
    public final int position;

    public ProductCategoryClickListener(ShopProductCategoryViewHolder holder,
                                        ShopProductCategoryDataBean categoryData, int position) {
        this.holder = holder;
        this.categoryData = categoryData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BridgeCenter.getBridge();
        Context context = ShopProductCategoryViewHolder.getContext(holder);
        CommonStartHelper.launchStore(context, categoryData.getLink(), null);

        // The report is built only after the launch call returns. A null tab name or category name
        // becomes an empty string, so every key is always filled.
        HashMap<String, String> map = new HashMap<>();
        ShopBaseUIBean bean = ShopProductCategoryViewHolder.getBean(holder);
        String currentTabName = bean != null ? bean.getCurrentTabName() : null;
        map.put("tab_name", currentTabName != null ? currentTabName : "");
        // Uses the index fixed at construction, not one looked up at click time.
        map.put("position", String.valueOf(position));
        String catTitle = categoryData.getName();
        map.put("title", catTitle != null ? catTitle : "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "022|009|01|077", map);
    }
}
