/*
 * When the delete control of a SupportDeleteEditText is clicked, immediately reports a trace event
 * whose page_type is "2" in edit mode and "1" otherwise, as read from CreateNewAddressActivity.
 */
package com.vivo.space.shop.address;

import app.stats.VivoDataReportUtils;

import com.vivo.space.shop.widget.SupportDeleteEditText;

import java.util.HashMap;

//删除输入框点击监听器
class DeleteClickStatsListener implements SupportDeleteEditText.OnDeleteListener {
    final CreateNewAddressActivity activity;

    DeleteClickStatsListener(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_type", CreateNewAddressActivity.isEditMode(activity) ? "2" : "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "099|006|01|077", map);
    }
}
