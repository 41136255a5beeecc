/*
 * Handles a tap on an address row by reporting an event, clearing the gray cover flag on the row
 * stored as the activity's current position, and refreshing the adapter so the cover disappears.
 */
package com.vivo.space.shop.address;

import android.view.View;

import app.report2.EventReporter;

//条目点击监听器
class AddressItemClickListener implements View.OnClickListener {
    final ManageAddressAdapter adapter;

    AddressItemClickListener(ManageAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventReporter.report(1, "page_type", "2", "100|002|01|077");
        // The size check skips the clear when the stored position is not below the list size.
        if (ManageAddressActivity.getCurrentPosition(adapter.activity) < ManageAddressActivity.getAddressList(adapter.activity).size()) {
            ManageAddressActivity.getAddressList(adapter.activity).get(ManageAddressActivity.getCurrentPosition(adapter.activity)).setShowGrayLayout(false);
        }
        adapter.notifyDataSetChanged();
    }
}
