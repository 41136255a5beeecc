/*
 * Handles the add-address button on the address management screen. It logs a click event, then
 * opens the address creation screen, or shows the list-full dialog once the list already holds 20
 * entries. On the create path it also clears the gray overlay on the row at the current position
 * and refreshes the whole adapter so that row redraws.
 */
package com.vivo.space.shop.address;

import android.view.View;

import app.report2.EventReporter;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import shop.network.AddressNavigator;

final class AddAddressClickListener implements View.OnClickListener {
    final ManageAddressActivity activity;

    AddAddressClickListener(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventReporter.report(1, "page_type", "2", "100|004|01|077");
        ManageAddressActivity manageAddressActivity = this.activity;
        // 20 is the cap: with 19 entries the create screen opens, and with 20 the full dialog
        // shows instead.
        if (ManageAddressActivity.getAddressList(manageAddressActivity).size() < 20) {
            // The second argument is true only when no index is selected (selected index below
            // zero), and the current list size is passed along with it.
            AddressNavigator.openCreateAddress(manageAddressActivity, ManageAddressActivity.getSelectedIndex(manageAddressActivity) < 0, "", ManageAddressActivity.getAddressList(manageAddressActivity).size());
            // The size check keeps get() from reading past the end when the current position no
            // longer fits the list; an empty list skips the overlay reset entirely.
            if (!ManageAddressActivity.getAddressList(manageAddressActivity).isEmpty() && ManageAddressActivity.getCurrentPosition(manageAddressActivity) < ManageAddressActivity.getAddressList(manageAddressActivity).size()) {
                ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getCurrentPosition(manageAddressActivity))).setShowGrayLayout(false);
            }
            ManageAddressActivity.getAdapter(manageAddressActivity).notifyDataSetChanged();
            return;
        }
        manageAddressActivity.showAddressFullDialog();
    }
}
