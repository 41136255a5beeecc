/*
 * Handles the delete action on one address row. It logs a click event and asks the activity to
 * show its delete confirmation dialog for the address and list position captured when the adapter
 * built this listener.
 */
package com.vivo.space.shop.address;

import android.view.View;

import app.report2.EventReporter;
import com.vivo.space.component.address.history.ReceivingAddressListBean;

final class DeleteAddressClickListener implements View.OnClickListener {
    final ReceivingAddressListBean.UserAddressBean address;
    final ManageAddressAdapter owner;
    final int position;

    DeleteAddressClickListener(ManageAddressAdapter manageAddressAdapter, ReceivingAddressListBean.UserAddressBean userAddressBean, int i) {
        this.owner = manageAddressAdapter;
        this.address = userAddressBean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventReporter.report(1, "page_type", "2", "100|006|01|077");
        this.owner.activity.showDeleteConfirmDialog(this.address, this.position);
    }
}
