package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import com.vivo.space.fenlalin.result.viewholder.data.LocationState;
import com.vivo.space.utils.CommonStartHelper;

import org.greenrobot.eventbus.EventBus;

import app.fenlalin.event.ServiceCenterLocateEvent;
import bridge.BridgeCenter;
import fenlalin.FenlaLinReportHelper;

/**
 * A tap on the service-centre row in one of its not-found states. No result opens the full
 * service map, like the "more" link; the others ask the result screen to locate again
 * (ServiceCenterLocateEvent) and show loading meanwhile.
 */
final class ServiceCenterStateClickListener implements View.OnClickListener {
    private final ServiceCenterViewHolder holder;
    private final LocationState state;

    ServiceCenterStateClickListener(ServiceCenterViewHolder holder, LocationState state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        if (state == LocationState.STATE_NO_RESULT) {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(v.getContext(), "https://www.service-map.example/service/map.html");
            FenlaLinReportHelper.reportResultModuleClick(ServiceCenterViewHolder.getMoreTextView(holder).getText() + "", "0");
            return;
        }
        ServiceCenterViewHolder.getLocationLayout(holder).setState(LocationState.STATE_LOADING);
        EventBus.getDefault().post(new ServiceCenterLocateEvent(state));
    }
}
