package event;

import com.vivo.space.branotro.customview.LocationState;

/**
 * Posted when locating fails, with the reason (no location permission or service, no network).
 */
public final class LocationEvent {
    private final LocationState state;

    public LocationEvent(LocationState state) {
        this.state = state;
    }

    public LocationState getState() {
        return this.state;
    }
}
