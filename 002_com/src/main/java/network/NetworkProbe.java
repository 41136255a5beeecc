package network;

import android.os.SystemClock;

import app.im2.IMContext;
import app.report3.ImHelper;
import log.NetworkUtil2;

/**
 * What the IM connection reads of the device: the active network's type for the login header and
 * a monotonic clock for timing reconnect retries.
 */
public final class NetworkProbe {

    /** Milliseconds since boot, deep sleep included; unaffected by wall-clock changes. */
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /** 0 on mobile data, 1 on any other network, -1 without a network or before the IM starts. */
    public int getNetworkType() {
        IMContext imContext = ImHelper.getImInstance();
        return NetworkUtil2.getNetworkType(imContext == null ? null : imContext.context);
    }
}
