/*
 * Handles a tap on a product card in the customer service list: the commodity's URL is opened
 * first, then a SKU card click is reported through ServiceReporter. The entry label and the last
 * report code depend on isRecommend. A recommendation uses the label space_service_recommend and
 * code "1"; a plain product uses space_service_product and code "3".
 */
package customservice.ui;

import com.vivo.space.service.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CardBean2;
import com.vivo.space.service.jsonparser.customservice.CommodityBean2;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductItem;
import com.vivo.space.utils.CommonStartHelper;

import app.exposure.ServiceReporter;
import bridge.BridgeCenter;

public final class CommodityCardClickListener implements View.OnClickListener {

    public final CommodityBean2 commodity;
    public final Context context;
    public final boolean isRecommend;
    public final CtsDataItem dataItem;

    public CommodityCardClickListener(CommodityBean2 commodity, Context context, boolean isRecommend, CtsDataItem dataItem) {
        this.commodity = commodity;
        this.context = context;
        this.isRecommend = isRecommend;
        this.dataItem = dataItem;
    }

    @Override
    public void onClick(View v) {
        final CommodityBean2 commodityBean = commodity;
        // A commodity without a URL makes the tap do nothing at all, so no click is reported
        // either.
        if (!TextUtils.isEmpty(commodityBean.getCommodityUrl())) {
            LogUtils.d("CommoditySingleCardDelegate", "onBindViewHolder commodityBean.url2 = " + commodityBean.getCommodityUrl());
            BridgeCenter.getBridge();
            CommonStartHelper.startByUrl(context, commodityBean.getCommodityUrl());
            // 商品卡片点击上报
            ServiceReporter reporter = ServiceReporter.getInstance();
            String skuId = String.valueOf(commodityBean.getCommoditySkuId());
            String entryName = BaseApplication.getInstance().getResources().
                    getString(isRecommend ? R.string.space_service_recommend : R.string.space_service_product);
            // The data item is cast without a check, so it must be a CtsCardProductItem. Any other
            // type throws here, after navigation has already started, and no report is sent.
            CardBean2 cardBean = ((CtsCardProductItem) dataItem).getCtsCardDataBean();
            // A missing card bean gives an empty style string instead of stopping the report;
            // otherwise the integer style, for example 2, becomes "2".
            String cardStyle = cardBean == null ? "" : Integer.valueOf(cardBean.getCardStyle()).toString();
            reporter.reportSkuCardClick(
                    skuId,
                    entryName,
                    cardStyle,
                    "1",
                    isRecommend ? "1" : "3");
        }
    }

}
