/*
 * Binds a ProtectData into a section that shows either a list of service records or a
 * location-state panel, depending on whether the record list has entries. The record list gets its
 * adapter on the first bind that has records and reuses that adapter afterwards. For its
 * no-location and no-network states, the location panel posts a LocationStateEvent on the default
 * EventBus and switches straight to loading. Its no-result state, the more button and the repair
 * image each make a static d0 call. Only the service-center paths also send a tracker report.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.EwNearestLocationLayout;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.data.buy.EwarrantyRecord;
import com.vivo.space.ewarranty.event.LocationStateEvent;
import com.vivo.space.ewarranty.report.EwarrantyTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RenewAccidentProtectViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private EwNearestLocationLayout locationLayout;
    private TextView moreButton;
    private RadiusImageView repairImage;
    private RecyclerView floorRecyclerView;
    private LinearLayout locationLinearLayout;
    private RecyclerViewQuickAdapter<EwarrantyRecord> adapter;

    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory ITEM_TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(RenewAccidentProtectViewHolder.class,
                    R.layout.space_branotro_phone_accident_protect_fragment, RenewAccidentProtectViewHolder.ProtectData.class);

    /**
     * Bind data for this holder: services decides which half is visible, and locationState is what
     * the location panel shows on each bind.
     */
    public static class ProtectData {
        private List<EwarrantyRecord> services;
        /**
         * Starts as STATE_LOADING, so a ProtectData bound before any state is set shows the
         * loading state.
         */
        private LocationState locationState = LocationState.STATE_LOADING;

        public LocationState getLocationState() {
            return locationState;
        }

        public List<EwarrantyRecord> getServices() {
            return services;
        }

        public void setLocationState(LocationState locationState) {
            this.locationState = locationState;
        }

        public void setServices(List<EwarrantyRecord> services) {
            this.services = services;
        }
    }

    public RenewAccidentProtectViewHolder(View itemView) {
        super(itemView);
        moreButton = itemView.findViewById(R.id.service_center_more);
        moreButton.setOnClickListener(this);
        repairImage = itemView.findViewById(R.id.ew_repair_view);
        repairImage.setOnClickListener(this);

        floorRecyclerView = itemView.findViewById(R.id.service_floor_content);
        // The layout manager is set once here; the adapter is attached only when a bind brings
        // records.
        floorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        locationLayout = itemView.findViewById(R.id.service_locate_layout);
        locationLinearLayout = itemView.findViewById(R.id.service_locate_linear_layout);
    }

    @Override
    public void onBindData(Object object, int currentPosition) {
        if (!(object instanceof ProtectData)) {
            return;
        }
        ProtectData data = (ProtectData) object;
        List<EwarrantyRecord> list = data.getServices();
        // A null list and an empty list are treated the same: the location views are shown and the
        // record list is hidden.
        if (list != null && list.size() > 0) {
            locationLinearLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            floorRecyclerView.setVisibility(View.VISIBLE);

            // Created once and kept. Later binds pass the new list to the same adapter and refresh
            // it, e.g. binding three records and then five reuses one ServiceFloorAdapter.
            if (adapter == null) {
                adapter = new ServiceFloorAdapter(this, list);
                floorRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            locationLinearLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            floorRecyclerView.setVisibility(View.GONE);
        }
        // Runs in both branches, so the panel's state is updated even while the panel is hidden.
        locationLayout.showState(data.getLocationState());
        // Retry for a missing location: EventBus subscribers learn which state was tapped, and
        // switching to STATE_LOADING at once gives feedback before any new data is bound.
        locationLayout.setStateClickListener(LocationState.STATE_NO_LOCATION, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LocationStateEvent(LocationState.STATE_NO_LOCATION));
                locationLayout.showState(LocationState.STATE_LOADING);
            }
        });

        locationLayout.setStateClickListener(LocationState.STATE_NO_NET, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LocationStateEvent(LocationState.STATE_NO_NET));
                locationLayout.showState(LocationState.STATE_LOADING);
            }
        });

        // The no-result state makes the same d0 call and the same tracker report with "1" as the
        // more button in onClick.
        locationLayout.setStateClickListener(LocationState.STATE_NO_RESULT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.alibaba.android.arouter.d.c_2.d0(context,
                        com.alibaba.android.arouter.d.c_2.D0("https://m.space.example/service/map.html"));
                EwarrantyTracker.getInstance().reportServiceCenterClick("1");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both views share this listener. Only the more button sends a tracker report, and any
        // other id does nothing.
        int id = view.getId();
        if (id == R.id.service_center_more) {
            com.alibaba.android.arouter.d.c_2.d0(context,
                    com.alibaba.android.arouter.d.c_2.D0("https://m.space.example/service/map.html"));
            EwarrantyTracker.getInstance().reportServiceCenterClick("1");
        } else if (id == R.id.ew_repair_view) {
            com.alibaba.android.arouter.d.c_2.d0(context,
                    com.alibaba.android.arouter.d.c_2.D0("https://www.space.example/service/repair/introduce"));
        }
    }
}
