/*
 * Binds each ServiceCustomerItemData of the list handed to the base adapter into a
 * space_service_customer_center_item row. Taps go to the holder's helper with that item's own jump
 * type, login need and url.
 */
package com.vivo.space.service.ui.viewholder;

import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;

import java.util.List;

import servicebean.ServiceCustomerItemData;
import servicefloor.ServiceCustomerCenterData;

/** The nearest service centres of the customer-center floor: name and address; a tap opens the centre. */
final class CustomerCenterListAdapter extends RecyclerViewQuickAdapter<ServiceCustomerItemData> {
    private final ServiceCustomerCenterViewHolder holder;

    CustomerCenterListAdapter(ServiceCustomerCenterViewHolder holder, List<ServiceCustomerItemData> centerList,
                              ServiceCustomerCenterData data) {
        super(centerList);
        this.holder = holder;
    }

    @Override
    public int getItemLayout(int viewType) {
        return com.vivo.space.service.R.layout.space_service_customer_center_item;
    }

    @Override
    public void convert(VH vh, ServiceCustomerItemData item, int position) {
        TextView name = vh.getView(com.vivo.space.service.R.id.shop_title);
        TextView address = vh.getView(com.vivo.space.service.R.id.shop_address);
        name.setText(item.getName());
        address.setText(item.getAddress());
        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // not the one it held before.
        vh.itemView.setOnClickListener(v -> holder.helper.startServiceEntry(v.getContext(), item.getJumpType(),
                item.isNeedLogin(), item.getJumpUrl()));
    }
}
