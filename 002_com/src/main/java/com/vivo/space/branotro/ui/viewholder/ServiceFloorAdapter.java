/*
 * Rows come from one item layout and are filled in bindItem. The card's holder supplies the
 * Context for both the distance text and the page start, so rows need none of their own.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.branotro.R;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.utils.CommonStartHelper;

import java.util.List;
import java.util.Locale;

import app.data.NearestStoreBean;
import link.LinkUtils;

/**
 * The nearest service centres under a service-process card: name, address and distance, the
 * marker on the nearest one, and a tap opens the centre's page.
 */
public final class ServiceFloorAdapter extends RecyclerViewQuickAdapter<NearestStoreBean> {
    /**
     * This is the card's holder, not a row holder. It is read only through getContext, at bind
     * time and when a row is tapped.
     */
    private final SmartRecyclerViewBaseViewHolder holder;

    public ServiceFloorAdapter(SmartRecyclerViewBaseViewHolder holder, List<NearestStoreBean> data) {
        super(data);
        this.holder = holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.space_branotro_nearby_network_item;
    }

    @Override
    public void bindItem(VH vh, NearestStoreBean store, int position) {
        TextView centerTitle = vh.findView(R.id.center_title);
        ImageView nearestImg = vh.findView(R.id.nearest_img);
        TextView centerAddress = vh.findView(R.id.center_address);
        TextView centerDistance = vh.findView(R.id.center_distance);
        // Rows are recycled, so the marker is hidden explicitly on every other position.
        nearestImg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        centerTitle.setText(store.getName());
        centerAddress.setText(store.getDetailAddress());
        // The distance goes into the resource's pattern with Locale.CHINA, so number formatting
        // ignores the device locale. The pattern's placeholder must match the type getDistance
        // returns.
        centerDistance.setText(String.format(Locale.CHINA,
                holder.getContext().getString(R.string.space_branotro_renew_nearest_store_distance), store.getDistance()));
        // Held in a final local so each listener opens its own store's link. Rebinding a recycled
        // row replaces the listener.
        final String jumpLink = store.getLink();
        ((RecyclerView.ViewHolder) vh).itemView.setOnClickListener(v -> CommonStartHelper.startByUrl(holder.getContext(), LinkUtils.wrapLink(jumpLink)));
    }
}
