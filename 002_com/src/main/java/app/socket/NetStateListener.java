/*
 * Receives connection state changes, such as connect success, failure and disconnect.
 */
package app.socket;

import com.vivo.libnet.core.ConnectState;

public interface NetStateListener {
    void onNetStateChanged(ConnectState connectState);
}
