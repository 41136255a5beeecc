/*
 * Just before the contact picker opens, logs a debug line and sends a tracking event whose page
 * type reflects whether the address activity is editing.
 */
package com.vivo.space.shop.address;

import com.vivo.space.lib.utils.LogUtils;

import app.contacts.SingleSelectContractManager;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class CreateAddressReportListener implements SingleSelectContractManager.PickCallback {
    final CreateNewAddressActivity activity;

    CreateAddressReportListener(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeforePick() {
        LogUtils.debug("CreateNewAddressActivity", "onReport");
        HashMap<String, String> map = new HashMap<>();
        // Edit mode sends "2" and create mode "1", the same mapping CheckedChangeReporter uses for
        // page_type.
        map.put("page_type", CreateNewAddressActivity.isEditMode(activity) ? "2" : "1"); // 页面类型
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|003|01|077", map);
    }
}
