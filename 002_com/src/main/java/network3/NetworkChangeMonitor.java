/*
 * Turns connectivity broadcasts into NetEnvListener calls. A receiver is registered on the app
 * context when a listener is added, and it maps the active connected network to a small type
 * number. dispatchChange first refreshes the network snapshot in NetworkTypeHelper. It then calls
 * onReset for type 0, or onNetworkChanged for any other type, on each listener. setContext has to
 * be called before addListener.
 */
package network3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fenlalin.FenlaLinReportHelper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkChangeMonitor {
    private static final NetworkChangeMonitor INSTANCE = new NetworkChangeMonitor();
    private Context appContext;
    /**
     * Copy-on-write, so dispatch can iterate while listeners are added from other threads.
     */
    private CopyOnWriteArrayList<NetEnvListener> listeners = new CopyOnWriteArrayList<>();
    private ConnectivityReceiver receiver = new ConnectivityReceiver();
    /**
     * Set only after a registration succeeds; after a failed attempt, the next addListener call
     * tries again.
     */
    private boolean registered;

    private final class ConnectivityReceiver extends BroadcastReceiver {
        ConnectivityReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                int netType = 0;
                if (context != null) {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = null;
                    if (connMgr != null) {
                        try {
                            activeNetworkInfo = connMgr.getActiveNetworkInfo();
                        } catch (Exception e) {
                            FenlaLinReportHelper.logError("NetworkUtils", e.getMessage());
                        }
                    }
                    // Mapping by connectivity type: 1 gives 2, 0 gives 1, 7 gives 3, 9 gives 4 and
                    // 4 gives 5. Any other type, no active network, a network not CONNECTED or a
                    // null context leaves 0, which dispatch turns into a reset.
                    if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        int type = activeNetworkInfo.getType();
                        if (type == 1) {
                            netType = 2;
                        } else if (type == 0) {
                            netType = 1;
                        } else if (type == 7) {
                            netType = 3;
                        } else if (type == 9) {
                            netType = 4;
                        } else if (type == 4) {
                            netType = 5;
                        }
                    }
                }
                NetworkChangeMonitor.dispatchChange(NetworkChangeMonitor.this, context, netType);
            }
        }
    }

    static void dispatchChange(NetworkChangeMonitor monitor, Context context, int netType) {
        try {
            // Runs before the listeners, so that NetworkTypeHelper.getNetworkType sees the new
            // snapshot. Any exception, here or in a listener, silently skips the remaining
            // listeners.
            NetworkTypeHelper.updateNetworkInfo(context);
            Iterator<NetEnvListener> it = monitor.listeners.iterator();
            while (it.hasNext()) {
                NetEnvListener listener = it.next();
                if (listener != null) {
                    if (netType == 0) {
                        listener.onReset();
                    } else {
                        listener.onNetworkChanged(netType);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static NetworkChangeMonitor getInstance() {
        return INSTANCE;
    }

    public final void setContext(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
    }

    public final void addListener(NetEnvListener listener) {
        if (!this.registered) {
            try {
                // appContext must already be set. If it is null, the exception is swallowed and
                // registered stays false; the listener is still added but gets no events until a
                // later addListener registers.
                this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                this.registered = true;
            } catch (Exception e) {
            }
        }
        // A listener already in the list is not added twice.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
}
