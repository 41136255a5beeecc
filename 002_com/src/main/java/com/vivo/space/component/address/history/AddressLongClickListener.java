/*
 * Long-pressing a row moves the gray overlay to it. The overlay is cleared on the previously
 * selected row, the index and the flag are set on this row, and the whole list is redrawn.
 */
package com.vivo.space.component.address.history;

import android.view.View;

import app.report2.EventReporter;

final class AddressLongClickListener implements View.OnLongClickListener {
    final AddressListAdapter adapter;
    final int position;
    final ReceivingAddressListBean.UserAddressBean bean;

    AddressLongClickListener(int i, AddressListAdapter adapter, ReceivingAddressListBean.UserAddressBean userAddressBean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = userAddressBean;
    }

    @Override
    public final boolean onLongClick(View v) {
        EventReporter.report(1, "page_type", "1", "100|002|13|077");
        AddressListAdapter adapter = this.adapter;
        // Clears the old overlay first, so only one row is gray at a time.
        if (AddressHistoryListDialog.selectedPositionOf(adapter.dialog) < AddressHistoryListDialog.addressListOf(adapter.dialog).size()) {
            ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(adapter.dialog).get(AddressHistoryListDialog.selectedPositionOf(adapter.dialog))).setShowGrayLayout(false);
        }
        AddressHistoryListDialog.setSelectedPositionOf(adapter.dialog, position);
        bean.setShowGrayLayout(true);
        // A full redraw, because both the old row and the new row changed.
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the row click does not fire on release.
        return true;
    }
}
