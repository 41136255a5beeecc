/*
 * Builds a service-process card that either shows only a title section or also shows a list of
 * nearest stores with a location placeholder. The adapter creates the holder through
 * HOLDER_FACTORY and then calls bindData with a ProtectServiceProcessData. bindData sets the text
 * from the code and the background from the night mode. It then branches on titleOnly: title-only
 * mode hides the shop section and stops. Full mode shows the shop and free-delivery sections and
 * hides the title section. It then fills the store list, or shows the location placeholder whose
 * failure taps retry through a LocationEvent or open the service map page.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import com.vivo.space.lib.utils.DarkModeUtils;
import org.greenrobot.eventbus.EventBus;
import imageloader.ImageLoader;
import com.vivo.space.utils.JumpUtils;
import app.url.UrlUtils;
import app.selnemex.BranotroReporter;
import app.data.NearestStoreBean;
import event.LocationEvent;
import constants.BannerUrls;

import java.util.List;

public class ProtectServiceProcessViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {

    private TextView contentText;
    private ImageView processImage;
    private LinearLayout shopListLayout;
    private EwNearestLocationLayout locateLayout;
    private LinearLayout freeDeliveryLayout;
    private LinearLayout locateLinearLayout;
    private RecyclerView floorRecyclerView;
    private LinearLayout titleLayout;
    /**
     * Stays null until the first full-mode bind that has items. After that it is reused and fed
     * each new list.
     */
    private RecyclerViewQuickAdapter<NearestStoreBean> adapter;
    private LinearLayout cardLayout;
    /**
     * Links this holder to its layout and to ProtectServiceProcessData, the only type bindData
     * acts on.
     */
    public static final DefaultViewHolderFactory HOLDER_FACTORY = new DefaultViewHolderFactory(ProtectServiceProcessViewHolder.class, R.layout.space_branotro_protect_service_process, ProtectServiceProcessData.class);

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public final void bindData(Object data, int pos) {
        // Null, or data of another type, ends the bind before any view changes, including the
        // background.
        Object object = data instanceof ProtectServiceProcessData ? data : null;
        ProtectServiceProcessData serviceProcessData = (ProtectServiceProcessData) object;
        if (serviceProcessData == null) {
            return;
        }
        // Six codes set the content text. Any other code keeps the text from the layout or from
        // the previous bind.
        switch (serviceProcessData.getCode()) {
            case 10001:
                contentText.setText(context.getResources().getString(R.string.space_branotro_screen_service_process_text2));
                break;
            case 10002:
                contentText.setText(context.getResources().getString(R.string.space_branotro_delay_service_process_text2));
                break;
            case 10003:
                contentText.setText(context.getResources().getString(R.string.space_branotro_back_screen_service_process_text2));
                break;
            case 10007:
                contentText.setText(context.getResources().getString(R.string.space_branotro_battery_service_process_text2));
                break;
            case 20002:
                contentText.setText(context.getResources().getString(R.string.space_branotro_vivo_care_service_process_text2));
                break;
            case 20003:
                contentText.setText(context.getResources().getString(R.string.space_branotro_new_vivo_care_service_process_text2));
                break;
        }
        // The background is chosen again on every bind, so a recycled holder follows a night-mode
        // change.
        LinearLayout linearLayout = this.cardLayout;
        if (linearLayout != null) {
            linearLayout.setBackground(ContextCompat.getDrawable(this.getContext(), DarkModeUtils.isNightMode(this.getContext()) ? R.drawable.space_branotro_renew_grey_bg_dark : R.drawable.space_branotro_renew_grey_bg));
        }
        // In title-only mode the method returns before the location and list steps. The
        // placeholder, the list and the adapter keep their previous state inside the hidden shop
        // section.
        if (serviceProcessData.isTitleOnly()) {
            this.shopListLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            return;
        }
        // In full mode the free-delivery section is shown. The constructor leaves it as the layout
        // defines it.
        this.shopListLayout.setVisibility(View.VISIBLE);
        freeDeliveryLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        EwNearestLocationLayout ewNearestLocationLayout = this.locateLayout;
        // The state is shown even when items exist, but the placeholder is hidden below in that
        // case.
        ewNearestLocationLayout.showState(serviceProcessData.getLocationState());
        // These listeners are set on every bind. No-location and no-net post a LocationEvent with
        // the failed state and switch to loading straight away. Only a later bind with a new
        // locationState moves the placeholder on.
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventBus.getDefault().post(new LocationEvent(LocationState.STATE_NO_LOCATION));
                ProtectServiceProcessViewHolder.this.locateLayout.showState(LocationState.STATE_LOADING);
            }
        });
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_NET, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventBus.getDefault().post(new LocationEvent(LocationState.STATE_NO_NET));
                ProtectServiceProcessViewHolder.this.locateLayout.showState(LocationState.STATE_LOADING);
            }
        });
        // No-result offers no retry. The tap reports a map click with "1" and opens the map page.
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BranotroReporter.getInstance().reportServiceMapClick("1");
                JumpUtils.openWebPage(ProtectServiceProcessViewHolder.this.context, UrlUtils.buildUrl("https://m.service.example/service/map.html"));
            }
        });
        // One or more items show the list and hide both location views. Null or an empty list
        // falls through to the placeholder branch.
        List<NearestStoreBean> data2 = serviceProcessData.getItems();
        if (data2 != null && data2.size() > 0) {
            this.locateLinearLayout.setVisibility(View.GONE);
            this.locateLayout.setVisibility(View.GONE);
            this.floorRecyclerView.setVisibility(View.VISIBLE);
            RecyclerViewQuickAdapter<NearestStoreBean> recyclerViewQuickAdapter = this.adapter;
            // The first bind with items creates and attaches the adapter. Later binds replace its
            // data and refresh it fully. Both paths return before the placeholder branch.
            if (recyclerViewQuickAdapter == null) {
                ServiceFloorAdapter fsFloorAdapter = new ServiceFloorAdapter(this, data2);
                this.adapter = fsFloorAdapter;
                this.floorRecyclerView.setAdapter(fsFloorAdapter);
                return;
            }
            recyclerViewQuickAdapter.setData(data2);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Reverses the visibility left by an earlier list bind on this recycled holder.
        this.locateLinearLayout.setVisibility(View.VISIBLE);
        this.locateLayout.setVisibility(View.VISIBLE);
        this.floorRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Tells apart the two views the constructor registers, by id. Only the service-center link
     * reports a click before it opens its page.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.service_center_more) {
            BranotroReporter.getInstance().reportServiceMapClick("1");
            JumpUtils.openWebPage(this.context, UrlUtils.buildUrl("https://m.service.example/service/map.html"));
        } else if (id == R.id.ew_repair_view) {
            JumpUtils.openWebPage(this.context, UrlUtils.buildUrl("https://www.service.example/service/repair/introduce"));
        }
    }

    /**
     * The process image is picked once from the night mode at construction time. It loads with a
     * center-inside option instead of the preload option. The store list uses a vertical
     * LinearLayoutManager.
     */
    public ProtectServiceProcessViewHolder(View view) {
        super(view);
        titleLayout = (LinearLayout) view.findViewById(R.id.text_title);
        contentText = (TextView) view.findViewById(R.id.text2);
        processImage = (ImageView) view.findViewById(R.id.service_process_content1);
        ImageLoader.getInstance().loadImage(this.context, DarkModeUtils.isNightMode(getContext()) ? BannerUrls.SERVICE_PROCESS_IMAGE_DARK : BannerUrls.SERVICE_PROCESS_IMAGE, this.processImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY);
        this.shopListLayout = (LinearLayout) view.findViewById(R.id.shop_list_layout);
        TextView serviceCenterMoreText = (TextView) view.findViewById(R.id.service_center_more);
        serviceCenterMoreText.setOnClickListener(this);
        this.cardLayout = (LinearLayout) view.findViewById(R.id.card_ll);
        this.freeDeliveryLayout = (LinearLayout) view.findViewById(R.id.free_delivery_fix);
        RadiusImageView ewRepairImge = (RadiusImageView) view.findViewById(R.id.ew_repair_view);
        ewRepairImge.setOnClickListener(this);
        this.floorRecyclerView = (RecyclerView) view.findViewById(R.id.service_floor_content);
        this.floorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.locateLayout = (EwNearestLocationLayout) view.findViewById(R.id.service_locate_layout);
        this.locateLinearLayout = (LinearLayout) view.findViewById(R.id.service_locate_linear_layout);
    }

    /**
     * Holds the bind input. titleOnly defaults to false, so full mode is used unless it is set.
     * locationState starts as STATE_LOADING.
     */
    public static final class ProtectServiceProcessData {

        private List<NearestStoreBean> items;
        private LocationState locationState = LocationState.STATE_LOADING;

        private boolean titleOnly;

        public final boolean isTitleOnly() {
            return this.titleOnly;
        }

        private int code;

        public final LocationState getLocationState() {
            return this.locationState;
        }

        public final List<NearestStoreBean> getItems() {
            return this.items;
        }

        public final int getCode() {
            return this.code;
        }

        public final void setTitleOnly(boolean b) {
            this.titleOnly = b;
        }

        public final void setLocationState(LocationState locationState) {
            this.locationState = locationState;
        }

        public final void setItems(List<NearestStoreBean> items) {
            this.items = items;
        }

        public final void setCode(int code) {
            this.code = code;
        }
    }
}
