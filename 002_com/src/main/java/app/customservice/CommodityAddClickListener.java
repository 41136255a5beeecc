/*
 * Handles the send button of a commodity row. When the dialog has a select listener, it copies the
 * SKU into a ShopCommodity, hands it to that listener as a CtsDataDealer, and reports a tracking
 * event with the SKU id, app code and tag content. The dialog is cancelled in every case, even
 * when no listener is set.
 */
package app.customservice;

import android.text.TextUtils;
import android.view.View;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import app.ui.DialogUtils;

import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.utils.ServiceCommonUtil;

import java.util.HashMap;

public final class CommodityAddClickListener implements View.OnClickListener {
    public final CommodityAdapter adapter;
    public final CommodityResponse.CommoditySku sku;

    public CommodityAddClickListener(CommodityAdapter commodityAdapter, CommodityResponse.CommoditySku commoditySku) {
        this.adapter = commodityAdapter;
        this.sku = commoditySku;
    }

    @Override
    public final void onClick(View view) {
        String productSpec;
        CommodityAdapter commodityAdapter = this.adapter;
        SelectCommodityDialog selectCommodityDialog = commodityAdapter.dialog;
        if (SelectCommodityDialog.getSelectListener(selectCommodityDialog) != null) {
            ShopCommodity shopCommodity = new ShopCommodity();
            CommodityResponse.CommoditySku commoditySku = this.sku;
            String specItem = commoditySku.getSpecItem();
            int defaultInt = ServiceCommonUtil.DEFAULT_INT;
            // A null, empty or all-blank spec becomes an empty string. Otherwise the spec is
            // trimmed and each remaining space becomes the separator character given by the
            // escape, so ' Red 8GB ' becomes Red, the separator, then 8GB.
            if (TextUtils.isEmpty(specItem) || TextUtils.isEmpty(specItem.trim())) {
                productSpec = "";
            } else {
                productSpec = specItem.trim().replace(" ", "\u4e28");
            }
            shopCommodity.setProductSpec(productSpec);
            shopCommodity.setProductImg(commoditySku.getPic());
            shopCommodity.setProductName(commoditySku.getSpuName());
            shopCommodity.setDeposit(commoditySku.getDepositPrice());
            shopCommodity.setSalePrice(commoditySku.getEstimatedPrice());
            shopCommodity.setProductUrl(commoditySku.getProductUrl());
            // The tag is always empty here. The next call needs the select listener to be a
            // CtsDataDealer, or the cast throws a ClassCastException.
            shopCommodity.setTag("");
            ((CtsDataDealer) SelectCommodityDialog.getSelectListener(selectCommodityDialog)).sendShopData(shopCommodity);
            int skuId = commoditySku.getSkuId();
            HashMap map = new HashMap();
            map.put("sku_id", String.valueOf(skuId));
            CtsConfig ctsConfig = CtsConfig.INSTANCE;
            // Falls back to the fixed app code when CtsConfig has not been initialised.
            map.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
            ServiceReporter.getInstance().getClass();
            map.put("tag_content", ServiceReporter.getTagContent());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|025|01|077", map);
        }
        DialogUtils.cancelDialog(selectCommodityDialog);
    }
}
