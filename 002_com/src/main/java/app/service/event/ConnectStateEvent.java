/*
 * Holds one CtsMessageManager connection state. The field starts at FINISH, but the only
 * constructor always replaces it with the given state.
 */
package app.service.event;

import com.vivo.space.service.customservice.CtsMessageManager;

public final class ConnectStateEvent {
    CtsMessageManager.ConnectState state = CtsMessageManager.ConnectState.FINISH;

    public ConnectStateEvent(CtsMessageManager.ConnectState connectState) {
        this.state = connectState;
    }

    public final CtsMessageManager.ConnectState getState() {
        return this.state;
    }
}
