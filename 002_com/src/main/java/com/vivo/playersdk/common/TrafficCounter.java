package com.vivo.playersdk.common;

import android.content.Context;
import android.net.TrafficStats;

/** Counts the bytes this app has received, from which the player works out its download speed. */
public final class TrafficCounter {
    private final int uid;

    public TrafficCounter(Context context) {
        uid = context.getApplicationInfo().uid;
    }

    /**
     * Bytes received by the app since boot; 0 where the device doesn't count them.
     */
    public long getTotalBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
