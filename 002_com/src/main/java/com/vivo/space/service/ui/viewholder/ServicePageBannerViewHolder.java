/*
 * Shows a service page banner as a RecyclerView row. BannerViewHolderFactory inflates either the
 * Nex layout or the standard layout. The constructor looks up the banner view and, on Nex devices,
 * gives it a top margin. bindData decides whether the banner is visible from the screen width and
 * the banner count. The first visible bind creates the adapter and the listener, and later binds
 * only push new data into that same adapter.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.y4_2;
import com.vivo.space.component.widget.banner.SimpleBanner;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ScreenUtils;

import java.util.List;

import adapter.BannerAdapter;
import bean.ServiceBannerBean;
import device.DeviceUtils;
import helper.BannerPageHelper;
import item.ServiceBannerItem;

public class ServicePageBannerViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Looked up once in the constructor; both inflated layouts must contain
     * space_service_simple_banner or later calls on it fail.
     */
    private SimpleBanner banner;
    /**
     * Null until the first visible bind; from then on this one adapter is reused and only its data
     * changes.
     */
    BannerAdapter<ServiceBannerBean> bannerAdapter;
    BannerPageHelper pageHelper;
    public static final int DEFAULT_VALUE = 0;

    public ServicePageBannerViewHolder(View view) {
        super(view);
        y4_2.c(ServicePageBannerViewHolder.class.getSimpleName(),
                "ServicePageBannerViewHolder()");
        // On Nex devices the cast below needs this view's parent to be a RelativeLayout, which
        // only the Nex layout chosen by the factory has to provide.
        banner = view.findViewById(com.vivo.space.service.R.id.space_service_simple_banner);
        if (DeviceUtils.isNexDevice()) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // Margins are left, top, right, bottom, so only the top gets the dp24 offset and the
            // other three sides are set to 0.
            layoutParams.setMargins(DEFAULT_VALUE, context.getResources()
                            .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24),
                    DEFAULT_VALUE, DEFAULT_VALUE);
            banner.setLayoutParams(layoutParams);
        }
    }

    /**
     * A screen wider than dp528 with fewer than 3 banners hides the row. For example, if dp528
     * resolves to 1452 px and the screen is 1600 px wide, 2 banners give GONE and 3 banners give
     * VISIBLE. A screen of 1452 px or narrower always shows the row.
     */
    @Override
    public final void bindData(int position, Object o) {
        com.airbnb.lottie.a_2.b("onBindData() position=", position, "ServicePageBannerViewHolder");
        if (o instanceof ServiceBannerItem) {
            List<ServiceBannerBean> theBanners = ((ServiceBannerItem) o).getBannerList();
            Context context = this.context;
            int deviceWidth = ScreenUtils.getScreenWidth(context);
            int standardWidth = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528);
            if (deviceWidth > standardWidth && theBanners.size() < 3) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                pageHelper = new BannerPageHelper(context);
                // The adapter and listener are attached only once. A recycled holder that binds
                // again takes the else branch, which calls setData and then updateAdapter so the
                // banner picks up the new list.
                if (bannerAdapter == null) {
                    bannerAdapter = new ServicePageBannerAdapter(this, theBanners, context);
                    banner.setAdapter(bannerAdapter);
                    banner.setBannerListener(new ServicePageBannerListener(this));
                } else {
                    bannerAdapter.setData(theBanners);
                    banner.updateAdapter(bannerAdapter);
                }
            }
        } else {
            // Any payload that is not a ServiceBannerItem hides the row instead of showing stale
            // banners.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The layout is chosen by the same isNexDevice check the constructor uses, so the margin cast
     * in the constructor always meets the Nex layout.
     */
    public static final class BannerViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(
                @NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    DeviceUtils.isNexDevice() ?
                            com.vivo.space.service.R.layout.space_service_nex_center_banner_list :
                            com.vivo.space.service.R.layout.space_service_page_banner_list, parent, false);
            return new ServicePageBannerViewHolder(view);
        }

        @Override
        public Class getPayloadClass() {
            return ServiceBannerItem.class;
        }
    }

}
