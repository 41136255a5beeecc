package com.vivo.space.service.ui.viewholder;

import android.view.View;

import model.ServiceItemData;

import servicefloor.ServiceCustomerCenterData;

/** Opens the "more" item of the customer-center floor from its text. */
final class CustomerCenterMoreTextListener implements View.OnClickListener {
    private final ServiceCustomerCenterViewHolder holder;
    private final ServiceItemData item;

    CustomerCenterMoreTextListener(ServiceCustomerCenterViewHolder holder, ServiceItemData item, ServiceCustomerCenterData data, String moreTitle) {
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
