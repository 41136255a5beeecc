/*
 * Handles a long press on an address row by moving the gray cover onto it. The cover flag is
 * cleared on the row previously stored as current. The flag is then set on this row, whose
 * position becomes the current one. The row's height is also stored so the adapter can size the
 * cover on rebind.
 */
package com.vivo.space.shop.address;

import android.view.View;
import android.view.ViewGroup;

import app.report2.EventReporter;

import com.vivo.space.component.address.history.ReceivingAddressListBean;

//条目长摁监听器
class AddressItemLongClickListener implements View.OnLongClickListener {
    final ManageAddressAdapter adapter;
    final int position;
    final ReceivingAddressListBean.UserAddressBean bean;
    final ViewGroup group;

    AddressItemLongClickListener(ManageAddressAdapter adapter, int position, ReceivingAddressListBean.UserAddressBean bean, ViewGroup group) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View v) {
        EventReporter.report(1, "page_type", "2", "100|002|13|077");
        if (ManageAddressActivity.getCurrentPosition(adapter.activity) < ManageAddressActivity.getAddressList(adapter.activity).size()) {
            ManageAddressActivity.getAddressList(adapter.activity).get(ManageAddressActivity.getCurrentPosition(adapter.activity)).setShowGrayLayout(false);
        }
        ManageAddressActivity.setCurrentPosition(adapter.activity, position);
        bean.setShowGrayLayout(true);
        // The root ViewGroup's height is stored with setPendingIndex, and ManageAddressAdapter
        // reads it back as the cover's layout height.
        ManageAddressActivity.setPendingIndex(adapter.activity, group.getHeight());
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the row click does not clear the cover on
        // release.
        return true;
    }
}
