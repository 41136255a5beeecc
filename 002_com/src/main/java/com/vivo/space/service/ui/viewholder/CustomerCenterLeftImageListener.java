package com.vivo.space.service.ui.viewholder;

import android.view.View;

import model.ServiceItemData;

import servicefloor.ServiceCustomerCenterData;

/** Opens the customer-center floor's left service (appointment). */
final class CustomerCenterLeftImageListener implements View.OnClickListener {
    private final ServiceCustomerCenterViewHolder holder;
    private final ServiceItemData item;

    CustomerCenterLeftImageListener(ServiceCustomerCenterViewHolder holder, ServiceItemData item, ServiceCustomerCenterData data) {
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
