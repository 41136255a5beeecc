/*
 * Event carrying one location state, which only the constructor sets; toString renders it as
 * LocateEvent{mLocationState=...}.
 */
package app.locate;

import com.vivo.space.branotro.customview.LocationState;

public final class LocateEvent {
    private LocationState mLocationState;

    public LocateEvent(LocationState locationState) {
        this.mLocationState = locationState;
    }

    public final LocationState getLocationState() {
        return this.mLocationState;
    }

    @Override
    public final String toString() {
        return "LocateEvent{mLocationState=" + this.mLocationState + "}";
    }
}
