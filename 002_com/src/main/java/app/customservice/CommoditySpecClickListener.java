/*
 * Handles a tap on a row's spec strip. It asks the dialog's CtsShopDataManager listener to show
 * the spec-selection page for the SKU, then cancels the selection dialog.
 */
package app.customservice;

import android.view.View;

import app.ui.DialogUtils;
import app.ui.FastClickUtils;
import app.url.UrlUtils;

import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;

public final class CommoditySpecClickListener implements View.OnClickListener {
    public final CommodityAdapter adapter;
    public final CommodityResponse.CommoditySku sku;
    public final int position;

    public CommoditySpecClickListener(CommodityAdapter commodityAdapter, CommodityResponse.CommoditySku commoditySku, int position) {
        this.adapter = commodityAdapter;
        this.sku = commoditySku;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CommodityAdapter commodityAdapter = this.adapter;
        commodityAdapter.getClass();
        // A tap within 600 ms of the previous one returns here, before the cancel, so the dialog
        // stays open.
        if (FastClickUtils.isFastClickWithin(600L)) {
            return;
        }
        SelectCommodityDialog selectCommodityDialog = commodityAdapter.dialog;
        if (SelectCommodityDialog.getListener(selectCommodityDialog) != null) {
            CtsShopDataManager listener = SelectCommodityDialog.getListener(selectCommodityDialog);
            CommodityResponse.CommoditySku commoditySku = this.sku;
            // A null SKU passes an empty string. Otherwise the query carries the spu id, sku id,
            // row position and disabled flag; for example, spuId 12, skuId 34, position 2 and
            // false give &spuId=12&skuId=34&productPosition=2&skuDisable=false.
            listener.showCommodityDialog(commoditySku == null ? ""
                    : UrlUtils.buildUrl("https://shop.example/wap/product/selectspec")
                    + "&commonImmersive=1&sourceChannel=custService&spuId=" + commoditySku.getSpuId()
                    + "&skuId=" + commoditySku.getSkuId() + "&productPosition=" + this.position
                    + "&skuDisable=" + commoditySku.isSkuDisable());
        }
        DialogUtils.cancelDialog(selectCommodityDialog);
    }
}
