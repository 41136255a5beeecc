package com.vivo.space.service.ui.viewholder;

import android.view.View;

import com.vivo.space.service.centerpage.ServiceCenterLocateEvent;
import com.vivo.space.service.widget.LocationState;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on the "nearest service centres" subtitle asks the service centre page to locate again
 * (ServiceCenterLocateEvent), so the list follows where the user is now.
 */
final class CustomerCenterSubTitleListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ServiceCenterLocateEvent(LocationState.STATE_NO_LOCATION));
    }
}
