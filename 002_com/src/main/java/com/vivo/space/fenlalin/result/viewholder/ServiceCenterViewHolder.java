/*
 * Shows the service centre module of the fault result list, switching between a location-state
 * layout and a store layout based on the bound ServiceCenterBean. The constructor wires a listener
 * for each failure location state and a link that opens the full service map. onBind picks the
 * layout through initLayout, which keeps exactly one of the two visible, then reports a module
 * exposure. ServiceCenterViewHolderFactory inflates the item view and declares ServiceCenterBean
 * as its payload class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.SheetController;
import app.fenlalin.bean.ServiceCenterBean;
import app.fenlalin.bean.ServiceCenterStore;
import bridge.BridgeCenter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.result.viewholder.data.LocationState;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;
import fenlalin.FenlaLinReportHelper;

/**
 * 服务网点bean,服务网点列表数据，服务网点定位状态
 *
 */
public class ServiceCenterViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * 定位权限view
     */
    private ServiceCenterLocationLayout locationLayout;
    /**
     * 定位权限成功定位，有可用网点
     */
    private ServiceCenterStoreLayout storeLayout;

    /**
     * Link to the full service centre list. Its current text is also the label sent with the click
     * report.
     */
    private TextView moreTextView;

    public ServiceCenterViewHolder(View itemView) {
        super(itemView);

        moreTextView = itemView.findViewById(R.id.service_center_more_tv);
        locationLayout = itemView.findViewById(R.id.service_center_location_layout);
        storeLayout = itemView.findViewById(R.id.service_center_store_layout);
        // Each failure state gets its own listener carrying that state. No listener is registered
        // for STATE_OK, which shows the store layout instead.
        locationLayout.setClickListener(LocationState.STATE_NO_NET, new ServiceCenterStateClickListener(this, LocationState.STATE_NO_NET));
        locationLayout.setClickListener(LocationState.STATE_NO_LOCATION, new ServiceCenterStateClickListener(this, LocationState.STATE_NO_LOCATION));
        locationLayout.setClickListener(LocationState.STATE_LOCATION_FAIL, new ServiceCenterStateClickListener(this, LocationState.STATE_LOCATION_FAIL));
        locationLayout.setClickListener(LocationState.STATE_NO_RESULT, new ServiceCenterStateClickListener(this, LocationState.STATE_NO_RESULT));

        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // 全部网点
                BridgeCenter.getBridge();
                String webSite = "https://www.service-map.example/service/map.html";
                CommonStartHelper.startWebPage(getContext(), webSite);

                // The report label is built from the link's text at click time. The second
                // argument is "0", the same value the exposure report in onBind passes.
                FenlaLinReportHelper.reportResultModuleClick(moreTextView.getText() + "", "0");
            }
        });
    }

    /**
     * Static accessors let other classes in this package reach the private views.
     */
    static ServiceCenterLocationLayout getLocationLayout(ServiceCenterViewHolder holder) {
        return holder.locationLayout;
    }

    static TextView getMoreTextView(ServiceCenterViewHolder holder) {
        return holder.moreTextView;
    }

    @Override
    public final void onBind(int position, Object object) {
        LogUtils.debug("ServiceCenterViewHolder", "onBindData() position=" + position + ",Object="
                + object);

        ServiceCenterBean bean = (ServiceCenterBean) object;
        // A null bean returns before any layout change or exposure report, so the views keep what
        // they showed last.
        if (bean == null) {
            return;
        }
        LocationState type = bean.getLocationState();
        // Any state other than STATE_OK is handed to the location layout unchanged.
        if (LocationState.STATE_OK != type) {
            initLayout(locationLayout);
            locationLayout.setState(type);
        } else {
            //有可用网点
            if (ArouterLogger.isListEmpty(bean.getStoreList())) {
                // STATE_OK with an empty store list is shown as STATE_NO_RESULT, so the user still
                // sees the no-result prompt.
                initLayout(locationLayout);
                locationLayout.setState(LocationState.STATE_NO_RESULT);
            } else {
                ServiceCenterStoreLayout view = storeLayout;
                initLayout(view);
                // Only the first store of the list is displayed. Any further stores are not shown
                // here.
                ServiceCenterStore data = bean.getStoreList().get(0);

                view.bindStore(data);
            }
        }
        // Sent on every non-null bind, whichever layout was chosen.
        FenlaLinReportHelper.reportResultModuleExposure("", "0");
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

    /**
     * 根据模块不同的显示状态，隐藏部分view
     *
     * @param view
     */
    private void initLayout(View view) {
        // A view that is neither layout leaves visibility unchanged and only logs.
        if (view instanceof ServiceCenterLocationLayout) {
            LogUtils.debug("ServiceCenterViewHolder",
                    "initLayout() ServiceCenterLocationLayout");
            locationLayout.setVisibility(View.VISIBLE);
            storeLayout.setVisibility(View.GONE);
        } else if (view instanceof ServiceCenterStoreLayout) {
            LogUtils.debug("ServiceCenterViewHolder",
                    "initLayout() ServiceCenterStoreLayout");
            locationLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.VISIBLE);
        } else {
            LogUtils.info("ServiceCenterViewHolder", "initLayout mode is invalidate");
        }
    }

    public static final class ServiceCenterViewHolderFactory implements ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_hardware_fault_result_service_center_item_view, parent, false);
            return new ServiceCenterViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceCenterBean.class;
        }
    }
}
