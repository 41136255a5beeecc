/*
 * LiveData observer that turns the service-list response into a LocationState update on the
 * activity.
 */
package com.vivo.space.fenlalin.result;

import androidx.lifecycle.Observer;

import com.vivo.space.fenlalin.result.viewholder.data.LocationState;

import config.ServiceListResponse;

final class LocationStateObserver implements Observer {

    final FenlaLinResultActivity activity;

    LocationStateObserver(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ServiceListResponse serviceListResponse = (ServiceListResponse) obj;
        // A null response and a non-zero code are treated the same way: STATE_NO_NET with no data.
        // Only code 0 passes the response through with STATE_OK. Unlike the other observers here,
        // this one does not check for an empty data list.
        if (serviceListResponse == null || serviceListResponse.getCode() != 0) {
            FenlaLinResultActivity.updateLocationState(this.activity, LocationState.STATE_NO_NET, null);
        } else {
            FenlaLinResultActivity.updateLocationState(this.activity, LocationState.STATE_OK, serviceListResponse);
        }
    }
}
