/*
 * Fills a customer-service card: a title with a "more" link and an arrow, two fixed image tiles,
 * and below them either a list of service centers or a location-state panel. onBind reads the
 * left, right and more items plus the location state from ServiceCustomerCenterData. It wires one
 * click listener per control and per location failure state, then picks the list or the panel by
 * whether the center list has entries. Colors follow night mode on each bind, while the card
 * background is chosen once, when the holder is built. The creator inflates the layout for
 * ServiceCustomerCenterData payloads.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.service.widget.LocationState;
import com.vivo.space.service.widget.NearestLocationLayout;

import java.util.List;

import servicebean.ServiceCustomerItemData;
import model.ServiceItemData;

import servicefloor.ServiceCustomerCenterData;

public class ServiceCustomerCenterViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * This is created on the first bind that has a non-empty center list and is reused afterwards
     * through setDataList.
     */
    private RecyclerViewQuickAdapter<ServiceCustomerItemData> adapter;
    private ImageView arrowImage;
    private ImageView leftImage;
    NearestLocationLayout locationLayout;
    private RecyclerView recyclerView;
    private ImageView rightImage;
    private final TextView subTitle;
    private TextView moreText;
    com.vivo.space.service.utils.ServiceStartHelper helper;
    private TextView title;

    public static final class CustomerCenterViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.service.R.layout.space_service_customer_center, viewGroup, false);
            return new ServiceCustomerCenterViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceCustomerCenterData.class;
        }
    }

    public ServiceCustomerCenterViewHolder(View view) {
        super(view);
        boolean nightMode = NightModeUtils.isNightMode(getContext());
        // The background is chosen only here, so a holder built before a night-mode switch keeps
        // its old card background after rebinding.
        view.setBackground(ContextCompat.getDrawable(getContext(), nightMode ? com.vivo.space.service.R.drawable.space_service_my_page_item_card_bg_dark : com.vivo.space.service.R.drawable.space_service_my_page_item_card_bg));
        this.title = (TextView) view.findViewById(com.vivo.space.service.R.id.service_floor_title);
        this.moreText = (TextView) view.findViewById(com.vivo.space.service.R.id.service_center_more);
        this.arrowImage = (ImageView) view.findViewById(com.vivo.space.service.R.id.service_center_image);
        this.recyclerView = (RecyclerView) view.findViewById(com.vivo.space.service.R.id.service_floor_content);
        this.locationLayout = (NearestLocationLayout) view.findViewById(com.vivo.space.service.R.id.service_locate_layout);
        this.subTitle = (TextView) view.findViewById(com.vivo.space.service.R.id.service_center_sub_title_1);
        // A vertical LinearLayoutManager stacks the center list; it is set once and is not
        // replaced on bind.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.leftImage = (ImageView) view.findViewById(com.vivo.space.service.R.id.left_img);
        this.rightImage = (ImageView) view.findViewById(com.vivo.space.service.R.id.right_img);
        this.helper = new com.vivo.space.service.utils.ServiceStartHelper(context);
    }

    @Override
    public final void onBind(int i, Object obj) {
        if (obj instanceof ServiceCustomerCenterData) {
            ServiceCustomerCenterData serviceCustomerCenterData = (ServiceCustomerCenterData) obj;
            // All three items are read up front and captured by the listeners below, so each bind
            // replaces the listeners rather than changing the old ones.
            ServiceItemData leftItem = serviceCustomerCenterData.getLeftItem();
            ServiceItemData rightItem = serviceCustomerCenterData.getRightItem();
            ServiceItemData moreItem = serviceCustomerCenterData.getMoreItem();
            LocationState locationState = serviceCustomerCenterData.getLocationState();
            String floorTitle = serviceCustomerCenterData.getTitle();
            String moreTitle = serviceCustomerCenterData.getMoreText();
            Context context = this.context;
            // Both tiles switch to their large drawables when the display is wider than the pixel
            // size of the dp528 dimension, for example above 1584 px at a density of 3.
            this.leftImage.setImageResource(DeviceUtils.getDisplayWidth(context) > context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528) ? com.vivo.space.service.R.drawable.space_service_appointment_service_large : com.vivo.space.service.R.drawable.space_service_appointment_service);
            this.rightImage.setImageResource(DeviceUtils.getDisplayWidth(context) > context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528) ? com.vivo.space.service.R.drawable.space_service_repair_post_service_large : com.vivo.space.service.R.drawable.space_service_repair_post_service);
            this.title.setText(floorTitle);
            this.moreText.setText(moreTitle);
            // The state is set before the per-state listeners. Each of the three failure states
            // gets its own listener, and only the no-result one receives the more item.
            this.locationLayout.setLocationState(locationState);
            this.locationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new CustomerCenterNoLocationListener(this));
            this.locationLayout.setStateClickListener(LocationState.STATE_NO_NET, new CustomerCenterNoNetListener(this));
            this.locationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new CustomerCenterNoResultListener(this, moreItem));
            // A new listener is built on each bind without arguments, so it cannot depend on the
            // bound data.
            CustomerCenterSubTitleListener subTitleListener = new CustomerCenterSubTitleListener();
            this.subTitle.setOnClickListener(subTitleListener);
            // The more text and the arrow get separate listener objects built from the same more
            // item, data and title.
            this.moreText.setOnClickListener(new CustomerCenterMoreTextListener(this, moreItem, serviceCustomerCenterData, moreTitle));
            this.arrowImage.setOnClickListener(new CustomerCenterArrowListener(this, moreItem, serviceCustomerCenterData, moreTitle));
            this.leftImage.setOnClickListener(new CustomerCenterLeftImageListener(this, leftItem, serviceCustomerCenterData));
            this.rightImage.setOnClickListener(new CustomerCenterRightImageListener(this, rightItem, serviceCustomerCenterData));
            List<ServiceCustomerItemData> centerList = serviceCustomerCenterData.getCenterList();
            // A null or empty list shows the location panel and hides the list (0 is VISIBLE, 8 is
            // GONE); otherwise the list shows and the panel is hidden.
            if (centerList == null || centerList.size() <= 0) {
                this.locationLayout.setVisibility(0);
                this.recyclerView.setVisibility(8);
            } else {
                this.locationLayout.setVisibility(8);
                this.recyclerView.setVisibility(0);
                RecyclerViewQuickAdapter<ServiceCustomerItemData> recyclerViewQuickAdapter = this.adapter;
                if (recyclerViewQuickAdapter == null) {
                    this.adapter = new CustomerCenterListAdapter(this, centerList, serviceCustomerCenterData);
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    recyclerViewQuickAdapter.setDataList(centerList);
                    this.adapter.notifyDataSetChanged();
                }
            }
            // Night mode is read again here so the text colors match the current mode on every
            // bind.
            boolean nightMode = NightModeUtils.isNightMode(getContext());
            TextView titleView = this.title;
            // The title gets the e6ffffff color at night and 000000 by day, and is skipped if the
            // title view is missing.
            int titleColor = com.vivo.space.lib.R.color.color_e6ffffff;
            int lightTitleColor = com.vivo.space.lib.R.color.color_000000;
            if (titleView != null) {
                if (!nightMode) {
                    titleColor = lightTitleColor;
                }
                titleView.setTextColor(context.getResources().getColor(titleColor));
            }
            TextView subTitleView = this.subTitle;
            // The subtitle color is 73ffffff at night and 333333 by day, and the same variable
            // then feeds the more text.
            int textColor = com.vivo.space.lib.R.color.color_73ffffff;
            if (!nightMode) {
                textColor = com.vivo.space.lib.R.color.color_333333;
            }
            subTitleView.setTextColor(context.getResources().getColor(textColor));
            if (this.moreText != null) {
                TextView moreTextView = this.moreText;
                // By day this overrides the color to 666666; at night the more text keeps the
                // subtitle's 73ffffff color.
                if (!nightMode) {
                    textColor = com.vivo.space.lib.R.color.color_666666;
                }
                moreTextView.setTextColor(context.getResources().getColor(textColor));
                // The arrow drawable is only updated inside the moreText check and matches the
                // text's mode.
                if (nightMode) {
                    this.arrowImage.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_mine_level_arrow_dark);
                } else {
                    this.arrowImage.setBackgroundResource(com.vivo.space.service.R.drawable.space_service_mine_level_arrow);
                }
            }
        }
    }
}
