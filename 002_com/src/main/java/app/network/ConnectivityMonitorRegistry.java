/*
 * Keeps one process-wide set of connectivity listeners that share a single default-network
 * callback. The first addListener registers the callback, and removing the last listener
 * unregisters it. Callback events are posted to the main thread as NetworkStateUpdate tasks. These
 * tasks update NetworkMonitor.isNetworkActive and call the registry's inner listener only on a
 * change. That listener then notifies a copy of the set.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashSet;

import util.Memoizer;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;

final class ConnectivityMonitorRegistry {
    private static volatile ConnectivityMonitorRegistry INSTANCE;

    private final NetworkMonitor networkMonitor;

    @GuardedBy("this")
    final HashSet listeners = new HashSet();

    // True while the network callback is registered.
    @GuardedBy("this")
    private boolean isConnected;

    /**
     * Double-checked locking on a volatile field creates one instance. It keeps the application
     * context rather than the caller's context.
     */
    static ConnectivityMonitorRegistry getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            synchronized (ConnectivityMonitorRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConnectivityMonitorRegistry(context.getApplicationContext());
                }
            }
        }

        return INSTANCE;
    }

    private ConnectivityMonitorRegistry(@NonNull Context context) {
        final Memoizer.Provider2<ConnectivityManager> connectivityManagerProvider = Memoizer.memoize(new ConnectivityManagerProvider(context));
        // The set is copied under the lock and the listeners are called outside it, so a listener
        // may add or remove listeners during the call.
        ConnectivityMonitor.ConnectivityListener listener = new ConnectivityMonitor.ConnectivityListener() {
            public final void onConnectivityChanged(boolean isConnected) {
                Util.assertMainThread();
                ArrayList snapshot;
                synchronized(ConnectivityMonitorRegistry.this) {
                    snapshot = new ArrayList(ConnectivityMonitorRegistry.this.listeners);
                }

                for (Object item : snapshot) {
                    ConnectivityMonitor.ConnectivityListener connectivityListener = (ConnectivityMonitor.ConnectivityListener) item;
                    connectivityListener.onConnectivityChanged(isConnected);
                }

            }
        };
        this.networkMonitor = new NetworkMonitor(connectivityManagerProvider, listener);

    }


    final synchronized void addListener(ConnectivityMonitor.ConnectivityListener listener) {
        this.listeners.add(listener);
        // If register returns false, the flag stays false, so the next addListener tries again.
        if (!this.isConnected && !this.listeners.isEmpty()) {
            this.isConnected = this.networkMonitor.register();
        }

    }

    final synchronized void removeListener(ConnectivityMonitor.ConnectivityListener listener) {
        this.listeners.remove(listener);
        // Unregisters only after a successful register, so a failed register is never followed by
        // unregister.
        if (this.isConnected && this.listeners.isEmpty()) {
            this.networkMonitor.unregister();
            this.isConnected = false;
        }

    }

    static final class ConnectivityManagerProvider implements Memoizer.Provider2 {
        final Context context;

        ConnectivityManagerProvider(Context context) {
            this.context = context;
        }

        public final Object get() {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connMgr = (ConnectivityManager)this.context.getSystemService("connectivity");
            return connMgr;
        }
    }

    /**
     * registerDefaultNetworkCallback exists from API 24.
     */
    @RequiresApi(24)
    static final class NetworkMonitor {
        boolean isNetworkActive;
        final ConnectivityMonitor.ConnectivityListener listener;
        private final Memoizer.Provider2<ConnectivityManager> connectivityManagerProvider;
        /**
         * Callbacks post to the main thread so that isNetworkActive is read and written only
         * there, as NetworkStateUpdate asserts.
         */
        private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public final void onAvailable(@NonNull Network network) {
                Util.postOnUiThread(new NetworkStateUpdate(NetworkMonitor.this, true));
            }

            @Override
            public final void onLost(@NonNull Network network) {
                Util.postOnUiThread(new NetworkStateUpdate(NetworkMonitor.this, false));
            }
        };

        NetworkMonitor(Memoizer.Provider2<ConnectivityManager> connectivityManagerProvider, ConnectivityMonitor.ConnectivityListener listener) {
            this.connectivityManagerProvider = connectivityManagerProvider;
            this.listener = listener;
        }

        @SuppressLint("MissingPermission")
        public final boolean register() {
            // Records whether a network is active at registration, so the first onAvailable or
            // onLost is compared against the real starting state.
            this.isNetworkActive = (this.connectivityManagerProvider.get()).getActiveNetwork() != null;

            try {
                (this.connectivityManagerProvider.get()).registerDefaultNetworkCallback(this.networkCallback);
                return true;
            } catch (RuntimeException e) {
                // Level 5 is Log.WARN. The failure is logged only when that level is enabled for
                // the tag, and false is returned either way.
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e);
                }

                return false;
            }
        }

        public final void unregister() {
            (this.connectivityManagerProvider.get()).unregisterNetworkCallback(this.networkCallback);
        }
    }
}
