/*
 * Handles a row's delete action. It hides the selected row's gray overlay, redraws the list, and
 * asks the host activity to delete by the bean's id. The list itself is not changed here; removing
 * the entry is left to the host.
 */
package com.vivo.space.component.address.history;

import android.view.View;

import app.report2.EventReporter;

import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

final class AddressDeleteClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final ReceivingAddressListBean.UserAddressBean bean;

    AddressDeleteClickListener(AddressListAdapter adapter, ReceivingAddressListBean.UserAddressBean userAddressBean) {
        this.adapter = adapter;
        this.bean = userAddressBean;
    }

    @Override
    public final void onClick(View v) {
        EventReporter.report(1, "page_type", "1", "100|006|01|077");
        AddressListAdapter adapter = this.adapter;
        if (AddressHistoryListDialog.selectedPositionOf(adapter.dialog) < AddressHistoryListDialog.addressListOf(adapter.dialog).size()) {
            ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(adapter.dialog).get(AddressHistoryListDialog.selectedPositionOf(adapter.dialog))).setShowGrayLayout(false);
        }
        // Redraws first, so the overlay is gone before the host handles the delete.
        adapter.notifyDataSetChanged();
        ((EwRenewEvaluateResultActivity) AddressHistoryListDialog.activityOf(adapter.dialog)).deleteAddress(bean.getId());
    }
}
