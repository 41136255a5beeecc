/*
 * Handles the set-default action on one address row. It logs a click event, then passes the
 * address and list position captured when the adapter built this listener to the activity's static
 * requestSetDefault.
 */
package com.vivo.space.shop.address;

import android.view.View;

import app.report2.EventReporter;
import com.vivo.space.component.address.history.ReceivingAddressListBean;

final class SetDefaultClickListener implements View.OnClickListener {
    final ReceivingAddressListBean.UserAddressBean address;
    final ManageAddressAdapter owner;
    final int position;

    SetDefaultClickListener(ManageAddressAdapter manageAddressAdapter, ReceivingAddressListBean.UserAddressBean userAddressBean, int i) {
        this.owner = manageAddressAdapter;
        this.address = userAddressBean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventReporter.report(1, "page_type", "2", "100|005|01|077");
        ManageAddressActivity.requestSetDefault(this.owner.activity, this.address, this.position);
    }
}
