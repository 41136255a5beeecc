/*
 * Sends a tracking event on each check-state change of a toggle, recording whether it is now
 * checked and whether the activity is editing or creating.
 */
package com.vivo.space.shop.address;

import android.widget.CompoundButton;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class CheckedChangeReporter implements CompoundButton.OnCheckedChangeListener {
    final CreateNewAddressActivity activity;

    CheckedChangeReporter(CreateNewAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, String> map = new HashMap<>();
        // Checked maps to "1" and unchecked to "2".
        map.put("is_checked", isChecked ? "1" : "2"); // 是否勾选
        // Page type is "1" in create mode and "2" in edit mode.
        map.put("page_type", !CreateNewAddressActivity.isEditMode(activity) ? "1" : "2"); // 当前页面类型
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|005|01|077", map);
    }
}
