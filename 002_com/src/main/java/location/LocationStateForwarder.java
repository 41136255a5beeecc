/*
 * Receives state notifications from a location strategy and stores each one in its owning client
 * through LocationClient.updateState.
 */
package location;

import com.vivo.space.component.vlocation.state.VLocationState;

import location4.LocationStateListener;

/* 定位状态转发器: 把策略的状态通知写回 LocationClient. */
public final class LocationStateForwarder implements LocationStateListener {
    /**
     * Set once in the constructor; this is the client whose state field gets updated.
     */
    public final LocationClient client;

    public LocationStateForwarder(LocationClient client) {
        this.client = client;
    }

    @Override
    public final void onLocationState(VLocationState state) {
        LocationClient.updateState(client, state);
    }
}
