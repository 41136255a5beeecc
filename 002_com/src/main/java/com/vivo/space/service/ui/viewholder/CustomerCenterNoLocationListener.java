package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.centerpage.ServiceCenterLocateEvent;
import com.vivo.space.service.widget.LocationState;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on the button shown while the location is off. The customer-center floor shows loading and asks the service centre page to locate
 * again (ServiceCenterLocateEvent), which checks the location authority first.
 */
final class CustomerCenterNoLocationListener implements View.OnClickListener {
    private final ServiceCustomerCenterViewHolder holder;

    CustomerCenterNoLocationListener(ServiceCustomerCenterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.locationLayout.setLocationState(LocationState.STATE_LOADING);
        EventBus.getDefault().post(new ServiceCenterLocateEvent(LocationState.STATE_NO_LOCATION));
    }
}
