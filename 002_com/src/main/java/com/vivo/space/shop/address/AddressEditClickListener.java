/*
 * Handles the edit action on one row of the address management list. It logs a click event, clears
 * the gray overlay on the row at the activity's current position, then opens the edit screen for
 * the address captured when the adapter built this listener.
 */
package com.vivo.space.shop.address;

import android.view.View;

import app.report2.EventReporter;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import shop.network.AddressNavigator;

final class AddressEditClickListener implements View.OnClickListener {
    final ReceivingAddressListBean.UserAddressBean address;
    final ManageAddressAdapter owner;

    AddressEditClickListener(ManageAddressAdapter manageAddressAdapter, ReceivingAddressListBean.UserAddressBean userAddressBean) {
        this.owner = manageAddressAdapter;
        this.address = userAddressBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventReporter.report(1, "page_type", "2", "100|003|01|077");
        ManageAddressActivity manageAddressActivity = this.owner.activity;
        // Only the upper bound is checked, so the overlay reset is skipped when the current
        // position lies past the end of the list; notifyItemChanged redraws just that one row.
        if (ManageAddressActivity.getCurrentPosition(manageAddressActivity) < ManageAddressActivity.getAddressList(manageAddressActivity).size()) {
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getCurrentPosition(manageAddressActivity))).setShowGrayLayout(false);
            ManageAddressActivity.getAdapter(manageAddressActivity).notifyItemChanged(ManageAddressActivity.getCurrentPosition(manageAddressActivity));
        }
        // The current list size is passed to the edit screen along with the address.
        AddressNavigator.openEditAddress(manageAddressActivity, this.address, ManageAddressActivity.getAddressList(manageAddressActivity).size(), "");
    }
}
