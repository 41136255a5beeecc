package com.vivo.space.service.ui.viewholder;

import android.view.View;

import model.ServiceItemData;

/** Opens the full service-centre list (the "more" item) when no centre was found nearby. */
final class CustomerCenterNoResultListener implements View.OnClickListener {
    private final ServiceCustomerCenterViewHolder holder;
    private final ServiceItemData item;

    CustomerCenterNoResultListener(ServiceCustomerCenterViewHolder holder, ServiceItemData item) {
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
