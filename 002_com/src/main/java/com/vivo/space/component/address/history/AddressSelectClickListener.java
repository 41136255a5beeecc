/*
 * Tapping a row picks it as the address. The listener clears the gray overlay, moves the check
 * mark from the previously confirmed row to this one, redraws, gives the bean to the host
 * activity, and closes the dialog.
 */
package com.vivo.space.component.address.history;

import android.view.View;

import app.report2.EventReporter;

import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

final class AddressSelectClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final int position;
    final ReceivingAddressListBean.UserAddressBean bean;

    AddressSelectClickListener(int i, AddressListAdapter adapter, ReceivingAddressListBean.UserAddressBean userAddressBean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = userAddressBean;
    }

    @Override
    public final void onClick(View v) {
        EventReporter.report(1, "page_type", "1", "100|002|01|077");
        AddressListAdapter adapter = this.adapter;
        // Hides the overlay, so a row grayed by a long press does not stay gray after a pick.
        if (AddressHistoryListDialog.selectedPositionOf(adapter.dialog) < AddressHistoryListDialog.addressListOf(adapter.dialog).size()) {
            ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(adapter.dialog).get(AddressHistoryListDialog.selectedPositionOf(adapter.dialog))).setShowGrayLayout(false);
        }

        // Unchecks the previous confirmed row, keeping a single checked row.
        if (AddressHistoryListDialog.confirmedPositionOf(adapter.dialog) < AddressHistoryListDialog.addressListOf(adapter.dialog).size()) {
            ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(adapter.dialog).get(AddressHistoryListDialog.confirmedPositionOf(adapter.dialog))).setIsConfirm(false);
        }

        AddressHistoryListDialog.setConfirmedPositionOf(adapter.dialog, position);
        bean.setIsConfirm(true);
        // A full redraw, because both the old and the new confirmed rows changed.
        adapter.notifyDataSetChanged();
        ((EwRenewEvaluateResultActivity) AddressHistoryListDialog.activityOf(adapter.dialog)).setSelectedAddress(bean);
        // The overridden dismiss clears the overlay on the selected row again before closing.
        adapter.dialog.dismiss();
    }
}
