/*
 * Handles two click kinds chosen by type code. Type 0 opens a live product's jump, and any other
 * value starts a service entry described by a repair callback and reports the click.
 */
package com.vivo.space.widget.newproduct.live;

import android.content.Context;
import android.view.View;

import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.service.utils.ServiceStartHelper;

import app.exposure.ServiceReporter;
import app.response.RepairCallback;

public final class LiveShareClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public LiveShareClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 0:
                ((BaseNewProductLiveLayout) first).onJumpClick((NewProductLiveData) second);
                return;
            default:
                ServiceStartHelper serviceStartHelper = new ServiceStartHelper((Context) first);
                RepairCallback repairCallback = (RepairCallback) second;
                String serviceUrl = repairCallback.getServiceUrl();
                Integer serviceType = repairCallback.getServiceType();
                // A missing service type falls back to 0 instead of failing on unboxing.
                int intValue = serviceType != null ? serviceType.intValue() : 0;
                // Whether login is required is decided from the service URL alone, read again from
                // the callback.
                boolean isNeedLogin = ServiceStartHelper.isNeedLogin(repairCallback.getServiceUrl());
                serviceStartHelper.startServiceEntry((Context) first, intValue, isNeedLogin, serviceUrl);
                // The report follows the service start with "1" as second argument, while the
                // web-page path in LiveActionClickListener sends "2".
                ServiceReporter.getInstance().reportRepairClick(repairCallback.getReportId(), "1");
                return;
        }
    }
}
