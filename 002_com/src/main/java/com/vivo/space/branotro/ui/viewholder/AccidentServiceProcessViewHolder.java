/*
 * Renders the accident-service process card in a recycler list and switches between two layouts
 * based on a ServiceProcessData item. The constructor finds the views, loads the process image and
 * sends two click targets to onClick. bindData then shows one of two layouts: the title with the
 * first process text, or the shop list, location state and nearest-store list with the second
 * text. Location retries are passed on by posting a LocationEvent, and the card shows a loading
 * state until a later bind brings new data.
 */
package com.vivo.space.branotro.ui.viewholder;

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
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;

import com.vivo.space.lib.utils.ThemeUtils;
import messaging.EventDispatcher;
import imageloader.ImageLoader;
import com.vivo.space.utils.JumpUtils;
import app.url.UrlUtils;
import app.selnemex.BranotroReporter;
import app.data.NearestStoreBean;
import event.LocationEvent;
import constants.BannerUrls;

import java.util.List;

public class AccidentServiceProcessViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    /**
     * Pairs this holder with its layout and with ServiceProcessData, the only data type bindData
     * acts on.
     */
    public final static DefaultViewHolderFactory viewType = new DefaultViewHolderFactory(AccidentServiceProcessViewHolder.class, R.layout.space_branotro_accident_service_process, ServiceProcessData.class);

    /**
     * Plain mutable model for one bind: available picks the layout branch, and locationState and
     * products are read only when available is false.
     */
    public static final class ServiceProcessData{
        private boolean available;
        /**
         * Defaults to loading, so a model whose state is never set shows the loading view.
         */
        private LocationState locationState = LocationState.STATE_LOADING;
        /**
         * Stays null until set; bindData treats null the same as an empty list and shows the
         * location views instead of the store list.
         */
        private List<NearestStoreBean> products;

        public boolean isAvailable() {
            return available;
        }

        public LocationState getLocationState() {
            return locationState;
        }

        public List<NearestStoreBean> getProducts() {
            return products;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setLocationState(LocationState locationState) {
            this.locationState = locationState;
        }

        public void setProducts(List<NearestStoreBean> products) {
            this.products = products;
        }
    }

    private LinearLayout titleLayout;
    private ImageView processPic1;
    private TextView processText2;
    private LinearLayout shopListLayout;
    private LinearLayout freeDeliveryLayout;
    private RecyclerView floorRecycler;
    /**
     * Created on the first bind that has stores, then reused, so later binds only swap its data.
     */
    private RecyclerViewQuickAdapter<NearestStoreBean> adapter;
    private EwNearestLocationLayout locateLayout;
    private LinearLayout locateLinearLayout;
    private LinearLayout productProcessLayout;


    public AccidentServiceProcessViewHolder(View view) {
        super(view);
        titleLayout = view.findViewById(R.id.text_title);
        processPic1 = view.findViewById(R.id.service_process_pic1);
        // The light or dark image URL is chosen once, when the holder is built, while the
        // background in bindData is chosen again on every bind.
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isDarkMode(getContext()) ? BannerUrls.ACCIDENT_PROCESS_DARK : BannerUrls.ACCIDENT_PROCESS, processPic1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        processText2 = view.findViewById(R.id.service_process_text2);
        shopListLayout = view.findViewById(R.id.shop_list_layout);
        // This button and the repair image both route to onClick, which tells them apart by view
        // id.
        view.findViewById(R.id.service_center_more).setOnClickListener(this);
        freeDeliveryLayout = view.findViewById(R.id.free_delivery_fix);
        RadiusImageView radiusImageView = view.findViewById(R.id.ew_repair_view);
        radiusImageView.setOnClickListener(this);
        floorRecycler = view.findViewById(R.id.service_floor_content);
        floorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        locateLayout = view.findViewById(R.id.service_locate_layout);
        locateLinearLayout = view.findViewById(R.id.service_locate_linear_layout);
        productProcessLayout = view.findViewById( R.id.product_process_layout);
    }

    @Override
    public void bindData(Object data, int position) {
        if (!(data instanceof ServiceProcessData)) return;
        // Null-checked; when the view is present, its grey background is picked again for light or
        // dark mode on each bind.
        if (productProcessLayout != null) {
            productProcessLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_renew_grey_bg_dark : R.drawable.space_branotro_renew_grey_bg));
        }

        ServiceProcessData serviceProcessData = (ServiceProcessData) data;
        // When available, only the first process text and the title show; the shop list is hidden
        // and the location state and store data are not read.
        if (serviceProcessData.isAvailable()) {
            processText2.setText(R.string.space_branotro_accident_service_process_text1);
            shopListLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            processText2.setText(R.string.space_branotro_accident_service_process_text2);
            shopListLayout.setVisibility(View.VISIBLE);
            freeDeliveryLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            // Shows the state carried by the model; the retry handlers below replace it with
            // loading until a later bind brings a new state.
            locateLayout.showState(serviceProcessData.getLocationState());
            // For the no-location and no-net states, a tap posts a LocationEvent naming that state
            // and switches the view to loading straight away.
            locateLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, v -> {
                EventDispatcher.getInstance().post(new LocationEvent(LocationState.STATE_NO_LOCATION));
                locateLayout.showState(LocationState.STATE_LOADING);
            });
            locateLayout.setStateClickListener(LocationState.STATE_NO_NET, v -> {
                EventDispatcher.getInstance().post(new LocationEvent(LocationState.STATE_NO_NET));
                locateLayout.showState(LocationState.STATE_LOADING);
            });
            // For no result, a tap logs a map click with the value "1" and opens the service map
            // page, the same action as the more button in onClick.
            locateLayout.setStateClickListener(LocationState.STATE_NO_RESULT, v -> {
                BranotroReporter.getInstance().reportServiceMapClick("1");
                JumpUtils.openUrl(context, UrlUtils.buildUrl("https://m.vendor.example/service/map.html"));
            });

            List<NearestStoreBean> dataList = serviceProcessData.getProducts();
            // Example: a list of three stores hides both location views and shows the recycler; a
            // null or empty list does the reverse.
            if (dataList != null && dataList.size() > 0) {
                locateLinearLayout.setVisibility(View.GONE);
                locateLayout.setVisibility(View.GONE);
                floorRecycler.setVisibility(View.VISIBLE);

                // The adapter gets this holder as well as the list; on later binds, setData plus
                // notifyDataSetChanged redraws every row.
                if (adapter == null) {
                    adapter = new ServiceFloorAdapter(this, dataList);
                    floorRecycler.setAdapter(adapter);
                } else {
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                locateLinearLayout.setVisibility(View.VISIBLE);
                locateLayout.setVisibility(View.VISIBLE);
                floorRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The more button logs the click before it navigates; the repair image navigates without
        // logging.
        if (view.getId() == R.id.service_center_more) {
            BranotroReporter.getInstance().reportServiceMapClick("1");
            JumpUtils.openUrl(context, UrlUtils.buildUrl("https://m.vendor.example/service/map.html"));
        } else if (view.getId() == R.id.ew_repair_view) {
            JumpUtils.openUrl(context, UrlUtils.buildUrl("https://www.vendor.example/service/repair/introduce"));
        }
    }
}
