/*
 * Shows a SimpleBanner for a ServiceBannerData row in a smart RecyclerView list. The nested
 * creator inflates the banner layout and declares ServiceBannerData as its payload class, so rows
 * of that type get this holder. On each bind the holder reads the banner list. The first bind
 * builds the adapter and listener and attaches them; later binds of a recycled holder push new
 * data into that same adapter and ask the banner to refresh.
 */
package com.vivo.space.service.ui.viewholder;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.banner.SimpleBanner;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.AccessibilityUtils;

import java.util.List;

import banneradapter.BaseBannerAdapter;

import servicebean.ServiceItemData;

import servicefloor.ServiceBannerData;

public class ServiceCenterBannerViewHolder extends SmartRecyclerViewBaseViewHolder {
    private SimpleBanner banner;
    /**
     * This stays null until the first successful bind, and whether it is set decides between
     * creating and updating in onBindData.
     */
    BaseBannerAdapter<ServiceItemData> adapter;
    ServiceBannerData data;
    com.vivo.space.service.utils.ServiceStartHelper helper;

    public ServiceCenterBannerViewHolder(View view) {
        super(view);
        this.banner = (SimpleBanner) view.findViewById(R.id.space_service_simple_banner);
        this.helper = new com.vivo.space.service.utils.ServiceStartHelper(context);
    }

    @Override
    public final void onBindData(int i, Object obj) {
        if (obj instanceof ServiceBannerData) {
            // A plain AccessibilityDelegate is installed only while accessibility is on, replacing
            // whatever delegate the banner had before.
            if (AccessibilityUtils.isAccessibilityEnabled()) {
                this.banner.setAccessibilityDelegate(new View.AccessibilityDelegate());
            }
            this.data = (ServiceBannerData) obj;
            List<ServiceItemData> list = this.data.getBannerList();
            BaseBannerAdapter<ServiceItemData> bannerAdapter = this.adapter;
            if (bannerAdapter == null) {
                this.adapter = new ServiceCenterBannerAdapter(this, list, this.context);
                this.banner.setBannerAdapter(this.adapter);
                this.banner.setBannerListener(new ServiceCenterBannerListener(this));
            } else {
                bannerAdapter.updateData(list);
                this.banner.refreshAdapter(this.adapter);
            }
            return;
        }
        // Any other payload hides the banner with GONE (8).
        this.banner.setVisibility(8);
    }

    public static final class BannerViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_center_banner_list, viewGroup, false);
            return new ServiceCenterBannerViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceBannerData.class;
        }
    }
}
