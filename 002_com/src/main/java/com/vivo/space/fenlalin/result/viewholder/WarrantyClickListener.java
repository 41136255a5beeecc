/*
 * Handles a tap on a warranty service product. Products with code 10004 or 10001 open the protect
 * detail route with their state and code, and every tap reports the product name.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.text.TextUtils;
import android.view.View;

import app.fenlalin.bean.ServiceProduct;
import fenlalin.FenlaLinReportHelper;

final class WarrantyClickListener implements View.OnClickListener {
    final ServiceProduct item;

    WarrantyClickListener(ServiceProduct serviceProduct) {
        this.item = serviceProduct;
    }

    @Override
    public final void onClick(View v) {
        ServiceProduct serviceProduct = this.item;
        String path = "";
        if (serviceProduct.getProductCode() == 10004 || serviceProduct.getProductCode() == 10001) {
            path = "/branotro/protect_detail_activity";
        }
        // Any other product code leaves path empty, so navigation is skipped and only the report
        // below is sent.
        if (!TextUtils.isEmpty(path)) {
            androidx.constraintlayout.core.a_2.a(path).withInt("branotroState", serviceProduct.getState()).withInt("serviceId", serviceProduct.getProductCode()).withString("statSource", "2").navigation();
        }
        FenlaLinReportHelper.reportResultModuleClick(serviceProduct.getProductName(), "2");
    }
}
