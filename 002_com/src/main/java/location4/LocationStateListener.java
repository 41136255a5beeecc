/*
 * Callback interface through which a VLocationState is delivered to a listener.
 */
package location4;

import com.vivo.space.component.vlocation.state.VLocationState;

public interface LocationStateListener {
    void onLocationState(VLocationState state);
}
