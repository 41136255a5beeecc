/*
 * Binds ActionUIBean entries into ServiceOrderFloorItemView cells of the order floor and shows at
 * most five of them. Each bind sizes the cell for the holder's current layout manager and attaches
 * an OrderItemClickListener holding the item and position. It then fills the view's content and
 * its unread count.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.view.ViewGroup;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.service.widget.itemview.ServiceOrderFloorItemView;

import app.home.uibean.ActionUIBean;

import java.util.List;

final class OrderFloorAdapter extends RecyclerViewQuickAdapter {
    final ServiceOrderViewHolder holder;

    OrderFloorAdapter(ServiceOrderViewHolder holder, List list) {
        super(list);
        this.holder = holder;
    }

    @Override
    public final void bindData(RecyclerViewQuickAdapter.VH holder,
            Object obj, int i) {
        ActionUIBean item = (ActionUIBean) obj;
        ServiceOrderFloorItemView serviceOrderFloorItemView =
                (ServiceOrderFloorItemView) holder.itemView;
        ViewGroup.LayoutParams layoutParams = serviceOrderFloorItemView.getLayoutParams();
        ServiceOrderViewHolder holder1 = this.holder;
        // When the order recycler uses the holder's grid layout manager, each cell takes
        // MATCH_PARENT (-1) to fill its span. Any other layout manager gets WRAP_CONTENT (-2), so
        // cells size to their content.
        if (ServiceOrderViewHolder.getOrderRecycler(holder1).getLayoutManager() ==
                ServiceOrderViewHolder.getGridLayoutManager(holder1)) {
            layoutParams.width = -1;
        } else {
            layoutParams.width = -2;
        }
        serviceOrderFloorItemView.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new OrderItemClickListener(this, item, i));
        serviceOrderFloorItemView.bind(item);
        serviceOrderFloorItemView.bindUnreadCount(item);
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.space_service_order_floor_item;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty. Eight items give a count of 5, and three items give 3.
        int count = getDataList() == null ? 0 : getDataList().size();
        return Math.min(count, 5);
    }
}
