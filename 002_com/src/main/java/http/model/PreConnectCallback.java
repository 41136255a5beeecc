/*
 * Passed to the base client by setPreConnectListener; it forwards each map it receives to
 * PreConnectionManger.updatePreConnections, using the registered listener's binding.
 */
package http.model;

import com.vivo.network.okhttp3.j;
import com.vivo.playengine.engine.util.ClaritySettingInsetsListener;
import com.vivo.playengine.engine.util.PreConnectionManger;

import java.util.HashMap;

import player.listeners.ConnectListener;

final class PreConnectCallback implements j.b_2 {
    final ConnectListener l;

    PreConnectCallback(ConnectListener l){
        this.l = l;
    }

    @Override
    public final void a(HashMap map) {
        ConnectListener listener = l;
        // A null listener drops the map. A non-null one must be a ClaritySettingInsetsListener
        // whose binding is a PreConnectionManger, or the casts throw.
        if (listener != null) {
            PreConnectionManger.updatePreConnections(
                    (PreConnectionManger) ((ClaritySettingInsetsListener) listener).getBinding(), map);
        }
    }
}
