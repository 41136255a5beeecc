package com.vivo.space.service.ui.viewholder;

import android.view.View;

import model.ServiceItemData;

import servicefloor.ServiceCustomerCenterData;

/** Opens the customer-center floor's right service (repair by post). */
final class CustomerCenterRightImageListener implements View.OnClickListener {
    private final ServiceCustomerCenterViewHolder holder;
    private final ServiceItemData item;

    CustomerCenterRightImageListener(ServiceCustomerCenterViewHolder holder, ServiceItemData item, ServiceCustomerCenterData data) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A floor without this item has nowhere to go.
        if (item == null) {
            return;
        }
        holder.helper.startServiceEntry(view.getContext(), item.getJumpType(), item.isNeedLogin(), item.getJumpUrl());
    }
}
