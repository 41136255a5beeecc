/*
 * Binds a nearby-store card as a SmartRecyclerViewBaseViewHolder. The factory inflates the card
 * layout and creates the holder, and the constructor looks up the outer layout and the tab layout
 * once. Each bind picks a night or day card background and hands the item's experience store,
 * service outlet and location state to the tab layout.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.widget.LocationState;
import com.vivo.space.service.widget.nearbystore.NearbyStoreTabLayout;

import app.home.uibean.NearbyStoreUIBean;
import app.service2.NearbyStoreBean;

public class NearbyStoreViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final SpaceRelativeLayout layout;
    private final NearbyStoreTabLayout tabLayout;

    public static final class NearbyStoreViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false so that RecyclerView attaches the inflated view itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_service_nearby_layout, parent, false);
            return new NearbyStoreViewHolder(v);
        }

        /**
         * Must name the same type that onBind casts to, or binding throws ClassCastException.
         */
        @Override
        public Class getPayloadClass() {
            return NearbyStoreUIBean.class;
        }
    }

    public NearbyStoreViewHolder(View v) {
        super(v);
        tabLayout = v.findViewById(R.id.nearby_store_tab_layout);
        layout = v.findViewById(R.id.nearby_store_ly);
    }

    @Override
    public void onBind(int position, Object obj) {
        LogUtils.d("NearbyStoreViewHolder", "onBindData() position=" + position + ",Object=" + obj);
        NearbyStoreUIBean nearbyStoreUIBean = (NearbyStoreUIBean) obj;
        // A null item returns before any view is touched, so the card keeps whatever the previous
        // bind left on it.
        if (nearbyStoreUIBean == null) {
            return;
        }
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        // The outer layout is null-checked, but the tab layout below is not, so the inflated
        // layout must contain the tab layout id.
        if (layout != null) {
            if (isNightMode) {
                layout.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            } else {
                layout.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
            }
        }
        // All three values are passed on every bind, so the tab layout is refreshed in full for
        // the item being shown.
        NearbyStoreBean.NearbyStoreData.ExperienceStoreDto experienceStoreDto = nearbyStoreUIBean.getExperienceStore();
        NearbyStoreBean.NearbyStoreData.ServiceOutletDto serviceOutletDto = nearbyStoreUIBean.getServiceOutlet();
        LocationState locationState = nearbyStoreUIBean.getLocationState();
        tabLayout.bindData(experienceStoreDto, serviceOutletDto, locationState, 2);
    }
}
