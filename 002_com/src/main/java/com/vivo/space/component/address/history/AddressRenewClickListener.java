/*
 * Handles a row's default toggle by handing the bean and its bound position to the host activity's
 * editAddress. No dialog state is changed here.
 */
package com.vivo.space.component.address.history;

import android.view.View;

import app.report2.EventReporter;

import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

final class AddressRenewClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final ReceivingAddressListBean.UserAddressBean bean;
    final int position;

    AddressRenewClickListener(int i, AddressListAdapter adapter, ReceivingAddressListBean.UserAddressBean userAddressBean) {
        this.adapter = adapter;
        this.bean = userAddressBean;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // The position is the one captured when the row was last bound.
        EventReporter.report(1, "page_type", "1", "100|005|01|077");
        ((EwRenewEvaluateResultActivity) AddressHistoryListDialog.activityOf(this.adapter.dialog)).editAddress(this.bean, this.position);
    }
}
