/*
 * Binds the after-sale variant of the service-process card. It shows a fixed process image, a
 * status line chosen by product type, and a service-center area that holds either a list of
 * records or a location-status panel. bind picks the status string, shows the purchase layout,
 * wires the location panel's retry and fallback clicks, then switches between list and panel
 * depending on whether AfterSaleProcessInfo carries records. The list adapter is created on the
 * first bind that has records and is reused after that. Clicks on the more-link and on the repair
 * image go to the holder's own onClick.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import com.vivo.space.ewarranty.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrls;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.event.LocationStateEvent;
import com.vivo.space.ewarranty.data.BuyData;
import com.vivo.space.ewarranty.track.EwarrantyTracker;
import imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BranotroServiceProcessAfterSaleViewHolder extends SmartRecyclerViewBaseViewHolder
        implements View.OnClickListener {
    public static final ViewHolderFactory TYPE = new DefaultViewHolderFactory(BranotroServiceProcessAfterSaleViewHolder.class,
            R.layout.space_branotro_child_protect_service_process_after_sale,
            BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo.class);

    private TextView statusText;
    private ImageView contentImage;
    private LinearLayout purchaseLayout;
    private LinearLayout freeDeliveryLayout;
    private TextView moreText;
    private RadiusImageView repairImage;

    /**
     * The adapter stays null until a bind supplies a non-empty list. floorList gets a
     * LinearLayoutManager in the constructor so it can lay out rows as soon as an adapter is set.
     */
    private RecyclerView floorList;
    private RecyclerViewQuickAdapter<BuyData.BranotroRecord> adapter;
    private EwNearestLocationLayout locationLayout;
    private LinearLayout locateLayout;

    public BranotroServiceProcessAfterSaleViewHolder(final View itemView) {
        super(itemView);
        statusText = itemView.findViewById(R.id.text2);
        contentImage = itemView.findViewById(R.id.service_process_content1);
        // The URL is fixed, so the image is loaded once here and bind never reloads it.
        ImageLoader.getInstance().loadImage(context, ImageUrls.SERVICE_PROCESS_IMAGE_URL, contentImage,
                CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        purchaseLayout = itemView.findViewById(R.id.shop_list_layout_after_sale_purchase);
        freeDeliveryLayout = itemView.findViewById(R.id.free_delivery_fix);
        // This card never shows the free-delivery block. Unlike BranotroServiceProcessViewHolder,
        // bind does not make it visible again.
        freeDeliveryLayout.setVisibility(View.GONE);
        moreText = itemView.findViewById(R.id.service_center_more);
        // The holder itself listens to both clickable views, and onClick tells them apart by view
        // id.
        moreText.setOnClickListener(this);
        repairImage = itemView.findViewById(R.id.ew_repair_view);
        repairImage.setOnClickListener(this);

        floorList = itemView.findViewById(R.id.service_floor_content);
        floorList.setLayoutManager(new LinearLayoutManager(getContext()));
        locationLayout = itemView.findViewById(R.id.service_locate_layout);
        locateLayout = itemView.findViewById(R.id.service_locate_linear_layout);
    }

    @Override
    public void bind(final Object object, final int position) {
        if (!(object instanceof BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo)) {
            return;
        }
        final BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo info =
                (BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo) object;

        // 10001 screen, 10002 delay, 10003 back screen, 20002 care service
        switch (info.getType()) {
            case 10001:
                statusText.setText(context.getResources().getString(R.string.space_branotro_screen_service_process_text2));
                break;
            case 10002:
                statusText.setText(context.getResources().getString(R.string.space_branotro_delay_service_process_text2));
                break;
            case 10003:
                statusText.setText(context.getResources().getString(R.string.space_branotro_back_screen_service_process_text2));
                break;
            case 20002:
                statusText.setText(context.getResources().getString(R.string.space_branotro_vivo_care_service_process_text2));
                break;
            default:
                break;
        }

        // Shown on every bind that gets past the type check, even when the record list below is
        // empty.
        purchaseLayout.setVisibility(View.VISIBLE);

        // The panel starts in the state carried by the info, which is STATE_LOADING unless the
        // caller set another. The three click listeners below are set again on every bind.
        locationLayout.showState(info.getLocationState());
        locationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Hands a LocationStateEvent naming the state that was tapped to EventBus.b().h,
                // then switches the panel to loading straight away.
                EventBus.b().h(new LocationStateEvent(LocationState.STATE_NO_LOCATION));
                locationLayout.showState(LocationState.STATE_LOADING);
            }
        });

        locationLayout.setStateClickListener(LocationState.STATE_NO_NET, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                EventBus.b().h(new LocationStateEvent(LocationState.STATE_NO_NET));
                locationLayout.showState(LocationState.STATE_LOADING);
            }
        });

        locationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no nearby result, the click reports the same tracking value as the
                // more-link and goes to the same service-map page instead of retrying.
                EwarrantyTracker.getInstance().reportServiceCenterClick("1");
                com.alibaba.android.arouter.d.c.d0(context,
                        com.alibaba.android.arouter.d.c.D0("https://m.brand.example/service/map.html"));
            }
        });

        List<BuyData.BranotroRecord> items = info.getItems();
        // A non-empty list hides both location views and shows the records. Null or empty does the
        // reverse, so the panel covers both the still-locating case and the failed cases.
        if (items != null && items.size() > 0) {
            locateLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            floorList.setVisibility(View.VISIBLE);
            // Creating the adapter once and then swapping its data avoids rebuilding it when the
            // holder is recycled. notifyDataSetChanged redraws every row, since no finer change
            // set is computed.
            if (adapter == null) {
                adapter = new AfterSaleProcessAdapter(this, items);
                floorList.setAdapter(adapter);
            } else {
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        } else {
            locateLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            floorList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        // Ids other than the two registered in the constructor do nothing.
        int id = v.getId();
        if (id == R.id.service_center_more) {
            // The more-link reports a service-center click before navigating, while the repair
            // image navigates without reporting anything.
            EwarrantyTracker.getInstance().reportServiceCenterClick("1");
            com.alibaba.android.arouter.d.c.d0(context,
                    com.alibaba.android.arouter.d.c.D0("https://m.brand.example/service/map.html"));
        } else if (id == R.id.ew_repair_view) {
            com.alibaba.android.arouter.d.c.d0(context,
                    com.alibaba.android.arouter.d.c.D0("https://www.brand.example/service/repair/introduce"));
        }
    }

    /**
     * Data for the card, set by the caller. type picks the status string and items fills the list.
     * locationState defaults to STATE_LOADING, so a card built without a state shows the loading
     * panel.
     */
    public static class AfterSaleProcessInfo {
        private int type;
        private List<BuyData.BranotroRecord> items;
        private LocationState locationState = LocationState.STATE_LOADING;

        public int getType() {
            return type;
        }

        public LocationState getLocationState() {
            return locationState;
        }

        public List<BuyData.BranotroRecord> getItems() {
            return items;
        }

        public void setType(final int type) {
            this.type = type;
        }

        public void setLocationState(final LocationState state) {
            this.locationState = state;
        }

        public void setItems(List<BuyData.BranotroRecord> items) {
            this.items = items;
        }
    }
}
