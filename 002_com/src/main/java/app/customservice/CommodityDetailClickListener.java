/*
 * Opens the product page of a row's SKU in the in-app web page when the row itself is tapped.
 * Unlike the send and spec listeners, it leaves the selection dialog open.
 */
package app.customservice;

import com.vivo.space.lib.R;
import android.view.View;

import app.obveto.NetConnectUtil;
import app.util.AppUtils;
import bridge.BridgeCenter;
import ui.toast.ToastUtils;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;
import com.vivo.space.utils.CommonStartHelper;

public final class CommodityDetailClickListener implements View.OnClickListener {
    public final CommodityAdapter adapter;
    public final CommodityResponse.CommoditySku sku;

    public CommodityDetailClickListener(CommodityAdapter commodityAdapter, CommodityResponse.CommoditySku commoditySku) {
        this.adapter = commodityAdapter;
        this.sku = commoditySku;
    }

    @Override
    public final void onClick(View view) {
        CommodityAdapter commodityAdapter = this.adapter;
        AppUtils.getInstance().getClass();
        // With no network, only a short toast is shown and no page is opened.
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            ToastUtils.makeToastFromResource(AppContext.getApplication(), R.string.space_lib_net_un_connect, 0).show();
        } else {
            CommodityResponse.CommoditySku commoditySku = this.sku;
            // Both fromLogo and fromXiaoV are false for pages opened from this list.
            WebIntentData webIntentData = new WebIntentData();
            webIntentData.setFromLogo(false);
            webIntentData.setFromXiaoV(false);
            BridgeCenter.getBridge();
            // The dialog's activity is the launch context, and the SKU's product URL is passed on
            // unchanged.
            CommonStartHelper.startWebPageWithData(SelectCommodityDialog.getActivity(commodityAdapter.dialog), commoditySku.getProductUrl(), webIntentData);
        }
    }
}
