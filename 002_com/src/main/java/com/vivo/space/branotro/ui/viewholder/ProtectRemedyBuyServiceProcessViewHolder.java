/*
 * Builds a purchase-service card that shows a service title, a process image and either a list of
 * nearest stores or a location placeholder. The adapter creates the holder through HOLDER_FACTORY
 * and then calls bindData with a RemedyBuyServiceProcessData. The constructor looks up the views,
 * loads the image and hides the free-delivery section. Each bind then picks the background and the
 * title from the data's code, and fills the store list when there are items. When there are no
 * items it shows the location placeholder in the data's state instead. Taps on the placeholder's
 * failure states either post a LocationEvent to retry or open the service map page.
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
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;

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

public class ProtectRemedyBuyServiceProcessViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {

    /**
     * Stays null until the first bind that has items. It is then created once and reused on later
     * binds of this recycled holder.
     */
    private RecyclerViewQuickAdapter<NearestStoreBean> adapter;

    private RecyclerView floorRecyclerView;
    private LinearLayout locateLinearLayout;
    private EwNearestLocationLayout locateLayout;
    private LinearLayout freeDeliveryLayout;
    private TextView titleText;
    private ImageView processImage;
    private LinearLayout shopListLayout;
    private LinearLayout cardLayout;
    /**
     * Links this holder class to its layout and to RemedyBuyServiceProcessData. bindData accepts
     * only that data type.
     */
    public static final DefaultViewHolderFactory HOLDER_FACTORY = new DefaultViewHolderFactory(ProtectRemedyBuyServiceProcessViewHolder.class, R.layout.space_branotro_protect_remedy_buy_service_process_layout, ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData.class);

    /**
     * Handles the two views the constructor registers, telling them apart by id. The
     * service-center link reports a map click with "1" before it opens the map page. The repair
     * image opens the repair introduction page and reports nothing.
     */
    @Override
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
     * Holds the bind input: code picks the title, items fill the store list and locationState
     * drives the placeholder. locationState starts as STATE_LOADING, so data that never sets it
     * shows the loading state.
     */
    public static final class RemedyBuyServiceProcessData {

        private int code;
        private List<NearestStoreBean> items;
        private LocationState locationState = LocationState.STATE_LOADING;

        public final LocationState getLocationState() {
            return this.locationState;
        }

        public final List<NearestStoreBean> getItems() {
            return this.items;
        }

        public final int getCode() {
            return this.code;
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

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public final void bindData(Object data, int pos) {
        // A null argument, or an object of any other type, becomes null here. The method then
        // returns and the views keep whatever the previous bind set.
        ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData serviceProcessData = (ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData) (data instanceof ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData ? data : null);
        if (serviceProcessData == null) {
            return;
        }
        // The background is chosen again on every bind from the current night mode, so a recycled
        // holder follows a mode change.
        LinearLayout linearLayout = this.cardLayout;
        if (linearLayout != null) {
            linearLayout.setBackground(ContextCompat.getDrawable(this.getContext(), DarkModeUtils.isNightMode(this.getContext()) ? R.drawable.space_branotro_renew_grey_bg_dark : R.drawable.space_branotro_renew_grey_bg));
        }
        // Only these four codes set the title. Any other code leaves the text as it was: a holder
        // bound first with 10002 and then with 30000 keeps the 10002 title.
        switch (serviceProcessData.getCode()) {
            case 10001:
                titleText.setText(context.getResources().getString(R.string.space_branotro_screen_service_process_text2));
                break;
            case 10002:
                titleText.setText(context.getResources().getString(R.string.space_branotro_delay_service_process_text2));
                break;
            case 10003:
                titleText.setText(context.getResources().getString(R.string.space_branotro_back_screen_service_process_text2));
                break;
            case 20002:
                titleText.setText(context.getResources().getString(R.string.space_branotro_vivo_care_service_process_text2));
                break;
        }
        this.shopListLayout.setVisibility(View.VISIBLE);
        EwNearestLocationLayout ewNearestLocationLayout = this.locateLayout;
        // The state is applied even when items exist, but the placeholder is hidden further down
        // in that case, so it only shows for an empty list.
        ewNearestLocationLayout.showState(serviceProcessData.getLocationState());
        // The listeners are set again on every bind. For no-location and no-net, a tap posts a
        // LocationEvent carrying that failed state and switches to loading at once. Nothing in
        // this holder leaves loading again except a later bindData call with a new locationState.
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventBus.getDefault().post(new LocationEvent(LocationState.STATE_NO_LOCATION));
                ProtectRemedyBuyServiceProcessViewHolder.this.locateLayout.showState(LocationState.STATE_LOADING);
            }
        });
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_NET, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventBus.getDefault().post(new LocationEvent(LocationState.STATE_NO_NET));
                ProtectRemedyBuyServiceProcessViewHolder.this.locateLayout.showState(LocationState.STATE_LOADING);
            }
        });
        // For no-result there is no retry. The tap reports the same map click as the
        // service-center link and opens the map page.
        ewNearestLocationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BranotroReporter.getInstance().reportServiceMapClick("1");
                JumpUtils.openWebPage(ProtectRemedyBuyServiceProcessViewHolder.this.context, UrlUtils.buildUrl("https://m.service.example/service/map.html"));
            }
        });
        // Null or empty items fall through to the placeholder branch at the end. One or more items
        // hide both location views and show the list.
        List<NearestStoreBean> data2 = serviceProcessData.getItems();
        if (data2 != null && data2.size() > 0) {
            this.locateLinearLayout.setVisibility(View.GONE);
            this.locateLayout.setVisibility(View.GONE);
            this.floorRecyclerView.setVisibility(View.VISIBLE);
            RecyclerViewQuickAdapter<NearestStoreBean> recyclerViewQuickAdapter = this.adapter;
            // On the first bind with items, the adapter is built from this list and attached.
            // Later binds swap the list in and refresh everything. Both paths return before the
            // placeholder branch.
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
        // Reached for null or empty items. This undoes the visibility a list bind may have left on
        // this recycled holder.
        this.locateLinearLayout.setVisibility(View.VISIBLE);
        this.locateLayout.setVisibility(View.VISIBLE);
        this.floorRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The process image is chosen from the night mode at construction time, so a later mode change
     * does not reload it. The free-delivery section is hidden here and never shown again by this
     * holder. The store list uses a vertical LinearLayoutManager.
     */
    public ProtectRemedyBuyServiceProcessViewHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.text2);
        this.processImage = (ImageView) view.findViewById(R.id.service_process_content1);
        DarkModeUtils.setNightMode(0, processImage);
        ImageLoader.getInstance().loadImage(this.context, DarkModeUtils.isNightMode(getContext()) ? BannerUrls.SERVICE_PROCESS_IMAGE_DARK : BannerUrls.SERVICE_PROCESS_IMAGE, this.processImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        this.shopListLayout = (LinearLayout) view.findViewById(R.id.shop_list_layout_after_sale_purchase);
        this.freeDeliveryLayout = (LinearLayout) view.findViewById(R.id.free_delivery_fix);
        this.cardLayout = (LinearLayout) view.findViewById(R.id.card_ll);
        freeDeliveryLayout.setVisibility(View.GONE);
        TextView serviceCenterMoreText = (TextView) view.findViewById(R.id.service_center_more);
        serviceCenterMoreText.setOnClickListener(this);
        RadiusImageView ewRepairImage = (RadiusImageView) view.findViewById(R.id.ew_repair_view);
        ewRepairImage.setOnClickListener(this);
        this.floorRecyclerView = (RecyclerView) view.findViewById(R.id.service_floor_content);
        this.floorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.locateLayout = (EwNearestLocationLayout) view.findViewById(R.id.service_locate_layout);
        this.locateLinearLayout = (LinearLayout) view.findViewById(R.id.service_locate_linear_layout);
    }
}
