/*
 * An immutable event that carries one LocationState, fixed at construction and shown by toString
 * for logging.
 */
package app.fenlalin.event;

import androidx.annotation.NonNull;

import com.vivo.space.fenlalin.result.viewholder.data.LocationState;

public final class ServiceCenterLocateEvent {
    private final LocationState mLocationState;

    /**
     * There is no null check, so a null state is stored and printed as "null".
     */
    public ServiceCenterLocateEvent(LocationState locationState) {
        this.mLocationState = locationState;
    }

    public final LocationState getLocationState() {
        return this.mLocationState;
    }

    @Override
    @NonNull
    public final String toString() {
        return "ServiceCenterLocateEvent{mLocationState=" + this.mLocationState + "}";
    }
}
