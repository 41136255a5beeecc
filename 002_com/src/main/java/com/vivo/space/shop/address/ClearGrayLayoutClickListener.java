/*
 * Dismisses the gray overlay on the address row at the activity's current position. It clears that
 * address's flag and redraws only that row.
 */
package com.vivo.space.shop.address;

import android.view.View;

import com.vivo.space.component.address.history.ReceivingAddressListBean;

final class ClearGrayLayoutClickListener implements View.OnClickListener {
    final ManageAddressActivity activity;

    ClearGrayLayoutClickListener(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageAddressActivity manageAddressActivity = this.activity;
        // Both bounds are checked, so a negative or out-of-range current position does nothing
        // instead of throwing.
        if (ManageAddressActivity.getCurrentPosition(manageAddressActivity) >= 0 && ManageAddressActivity.getCurrentPosition(manageAddressActivity) < ManageAddressActivity.getAddressList(manageAddressActivity).size()) {
            ((ReceivingAddressListBean.UserAddressBean) ManageAddressActivity.getAddressList(manageAddressActivity).get(ManageAddressActivity.getCurrentPosition(manageAddressActivity))).setShowGrayLayout(false);
            ManageAddressActivity.getAdapter(manageAddressActivity).notifyItemChanged(ManageAddressActivity.getCurrentPosition(manageAddressActivity));
        }
    }
}
