/*
 * Handles a row's edit icon. It clears the gray overlay on the selected row and opens the edit
 * screen for this row's bean, passing the current list size and the save-and-use label.
 */
package com.vivo.space.component.address.history;

import com.vivo.space.component.R;
import android.view.View;

import app.report2.EventReporter;


import shop.network.AddressNavigator;

final class AddressEditClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final ReceivingAddressListBean.UserAddressBean bean;

    AddressEditClickListener(AddressListAdapter adapter, ReceivingAddressListBean.UserAddressBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        EventReporter.report(1, "page_type", "1", "100|003|01|077");
        AddressListAdapter adapter = this.adapter;
        // The index is checked on both bounds, so a negative or stale selected index is skipped.
        if (AddressHistoryListDialog.selectedPositionOf(adapter.dialog) >= 0 && AddressHistoryListDialog.selectedPositionOf(adapter.dialog) < AddressHistoryListDialog.addressListOf(adapter.dialog).size()) {
            ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(adapter.dialog).get(AddressHistoryListDialog.selectedPositionOf(adapter.dialog))).setShowGrayLayout(false);
            // Only the affected row is redrawn, not the whole list.
            AddressHistoryListDialog.adapterOf(adapter.dialog).notifyItemChanged(AddressHistoryListDialog.selectedPositionOf(adapter.dialog));
        }
        AddressNavigator.openEditAddress(adapter.dialog.getOwnerActivity(), bean, AddressHistoryListDialog.addressListOf(adapter.dialog).size(), adapter.dialog.getOwnerActivity().getString(R.string.space_component_save_use));
    }
}
