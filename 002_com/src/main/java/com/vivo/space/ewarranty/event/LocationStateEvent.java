package com.vivo.space.ewarranty.event;

import com.vivo.space.branotro.customview.LocationState;

/**
 * Posted by the service-process cards when a tap finds no location or no network; the buy page
 * answers by opening the location settings or retrying the location.
 */
public final class LocationStateEvent {
    private final LocationState mState;

    public LocationStateEvent(LocationState state) {
        this.mState = state;
    }

    public final LocationState getState() {
        return this.mState;
    }

    @Override
    public final String toString() {
        return "LocationStateEvent{mState=" + this.mState + '}';
    }
}
