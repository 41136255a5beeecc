package com.vivo.space.service.centerpage;

import com.vivo.space.service.widget.LocationState;

/**
 * Location state that the nearby-store views of the service centre page post when a retry or a
 * location request fails; the page answers it by checking the location authority again.
 */
public final class ServiceCenterLocateEvent {
    private final LocationState mLocationState;

    public ServiceCenterLocateEvent(LocationState locationState) {
        this.mLocationState = locationState;
    }

    public final LocationState getLocationState() {
        return this.mLocationState;
    }

    @Override
    public final String toString() {
        return "ServiceCenterLocateEvent{mLocationState=" + this.mLocationState + '}';
    }
}
