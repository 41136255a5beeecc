/*
 * Holds one LocationState that is fixed at construction and exposed by a getter. toString places
 * the state's own string form inside the braces, or null if none was given.
 */
package app.service.event;

import com.vivo.space.service.widget.LocationState;

public final class NearbyStoreLocateEvent {
    private LocationState mLocationState;

    public NearbyStoreLocateEvent(LocationState locationState) {
        this.mLocationState = locationState;
    }

    public final LocationState getLocationState() {
        return this.mLocationState;
    }

    @Override
    public final String toString() {
        return "NearbyStoreLocateEvent{mLocationState=" + this.mLocationState + '}';
    }
}
