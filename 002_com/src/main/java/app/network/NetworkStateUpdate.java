/*
 * Applies one network-available or network-lost event to a NetworkMonitor on the main thread and
 * stores the new state.
 */
package app.network;

import com.bumptech.glide.util.Util;

final class NetworkStateUpdate implements Runnable {
    final ConnectivityMonitorRegistry.NetworkMonitor callback;
    final boolean isAvailable;

    NetworkStateUpdate(ConnectivityMonitorRegistry.NetworkMonitor callback, boolean isAvailable) {
        this.callback = callback;
        this.isAvailable = isAvailable;
    }

    @Override
    public final void run() {
        ConnectivityMonitorRegistry.NetworkMonitor monitor = this.callback;
        Util.assertMainThread();
        boolean wasConnected = monitor.isNetworkActive;
        monitor.isNetworkActive = isAvailable;
        // Repeated events with the same value, such as two onAvailable calls, do not notify the
        // listener.
        if (wasConnected != isAvailable) {
            monitor.listener.onConnectivityChanged(isAvailable);
        }
    }
}
