/*
 * Predicts whether an idle connection to a host can be reused. For each network type and host
 * address it keeps the longest idle time after which reuse succeeded and the shortest idle time
 * after which it failed. onRequestFailed updates both maps after each request and mirrors the
 * changes to ConnectionDataBase. canReuse consults the maps before reuse, and cacheConnectionInfo
 * reloads restored rows. All three methods are synchronized on the singleton, so their
 * check-then-put steps on the two maps never interleave.
 */
package app.connection;

import android.text.TextUtils;

import app.capture.CaptureEventListener;

import okhttp3.Route;

import fenlalin.FenlaLinReportHelper;

import net.selrenix.NetworkPolicyConfig;

import java.util.concurrent.ConcurrentHashMap;

import network3.NetInfoHelper;

import stream.StreamAllocator;

public final class ConnectPredictionManager {
    /**
     * Success records, one per key, holding the longest idle time at which a reused connection
     * still worked.
     */
    private ConcurrentHashMap<String, ConnectionInfo> successInfos = new ConcurrentHashMap<>();
    /**
     * Failure thresholds, one per key; canReuse refuses any idle time above the stored one.
     */
    private ConcurrentHashMap<String, ConnectionInfo> failureInfos = new ConcurrentHashMap<>();

    static final class ConnectPredictionManagerHolder {
        static ConnectPredictionManager instance = new ConnectPredictionManager();
    }

    ConnectPredictionManager() {
    }

    public static ConnectPredictionManager getInstance() {
        return ConnectPredictionManagerHolder.instance;
    }

    /**
     * Every map access in this class goes through this key, so restored entries match live lookups
     * only when built from the same network type and host.
     */
    private static String buildKey(int networkType, String host) {
        return androidx.multidex.a_2.a(networkType, host, "");
    }

    /**
     * Blocks reuse only when a failure threshold exists for the key and idleTime exceeds it. With
     * no threshold, the feature off or no resolved address, reuse is allowed. Example: a threshold
     * of 45000 rejects 50000 but allows 45000.
     */
    public final synchronized boolean canReuse(Route route, long idleTime, CaptureEventListener captureEventListener) {
        if (!NetworkPolicyConfig.getInstance().getConnectMultiplexEnable() || route == null || route.socketAddress() == null || route.socketAddress().getAddress() == null) {
            return true;
        }
        String hostAddress = route.socketAddress().getAddress().getHostAddress();
        String key = buildKey(NetInfoHelper.getInstance().getNetworkType(), hostAddress);
        if (this.failureInfos.containsKey(key) && idleTime > this.failureInfos.get(key).getIdleTime()) {
            // The diagnostic string, host-successIdle-failureIdle, is attached only when a success
            // entry also exists, since it needs both values.
            if (captureEventListener != null && this.successInfos.containsKey(key)) {
                captureEventListener.setConnectPredictionInfo(hostAddress + "-" + this.successInfos.get(key).getIdleTime() + "-" + this.failureInfos.get(key).getIdleTime());
            }
            FenlaLinReportHelper.logInfo("ConnectMultiplexPredictionManager", "meet prediction condition, so do not reuse it");
            return false;
        }
        return true;
    }

    /**
     * A null exception also counts as success, because it becomes an empty message below.
     */
    public final synchronized void onRequestFailed(StreamAllocator streamAllocator, Exception exception) {
        if (!NetworkPolicyConfig.getInstance().getConnectMultiplexEnable()) {
            return;
        }
        // Resetting to -1 makes a repeated call for the same allocator read 0 and stop at the
        // check below, so only positive idle times are learned.
        long idleTime = streamAllocator.connectionTiming.getIdleTime() < 0L ? 0L : streamAllocator.connectionTiming.getIdleTime();
        streamAllocator.connectionTiming.setIdleTime(-1L);
        String message = exception != null ? exception.getMessage() : "";
        // An exception whose getMessage returns null is ignored entirely, as is a connection
        // without a resolved address.
        if (message == null || idleTime == 0L || streamAllocator.connection() == null || streamAllocator.connection().route() == null || streamAllocator.connection().route().socketAddress() == null || streamAllocator.connection().route().socketAddress().getAddress() == null) {
            return;
        }
        String hostAddress = streamAllocator.connection().route().socketAddress().getAddress().getHostAddress();
        int networkType = NetInfoHelper.getInstance().getNetworkType();
        String key = buildKey(networkType, hostAddress);
        ConnectionInfo connectionInfo = new ConnectionInfo(networkType, System.currentTimeMillis(), idleTime, hostAddress, message);
        // An empty message marks a request that completed without an exception.
        if (message.isEmpty()) {
            // Keeps the longest successful idle time: the first success is inserted, and a later
            // one replaces it only when longer, e.g. 30000 then 50000.
            if (!this.successInfos.containsKey(key)) {
                this.successInfos.put(key, connectionInfo);
                ConnectionDataBase.ConnectionDataBaseHolder.instance.insertConnectionInfo(connectionInfo);
            } else if (idleTime > this.successInfos.get(key).getIdleTime()) {
                this.successInfos.put(key, connectionInfo);
                ConnectionDataBase.updateConnectionInfo(connectionInfo);
            }
            // A success at or beyond the failure threshold disproves it, so the failure leaves
            // memory and its row is deleted, e.g. a threshold of 45000 and a success at 50000.
            if (this.failureInfos.containsKey(key) && this.failureInfos.get(key).getIdleTime() <= idleTime) {
                ConnectionDataBase connectionDataBase = ConnectionDataBase.ConnectionDataBaseHolder.instance;
                ConnectionInfo failureInfo = this.failureInfos.get(key);
                if (!TextUtils.isEmpty(failureInfo.getHost()) && failureInfo.getNetworkType() != 2) {
                    if (failureInfo.getException().isEmpty()) {
                        connectionDataBase.deleteConnectionCache(failureInfo.getNetworkType(), failureInfo.getHost(), true);
                    } else {
                        connectionDataBase.deleteConnectionCache(failureInfo.getNetworkType(), failureInfo.getHost(), false);
                    }
                }
                this.failureInfos.remove(key);
            }
        } else if (this.successInfos.containsKey(key) && this.successInfos.get(key).getIdleTime() <= idleTime) {
            if (!this.failureInfos.containsKey(key)) {
                this.failureInfos.put(key, connectionInfo);
                ConnectionDataBase.ConnectionDataBaseHolder.instance.insertConnectionInfo(connectionInfo);
            } else if (this.failureInfos.get(key).getIdleTime() > idleTime) {
                this.failureInfos.put(key, connectionInfo);
                ConnectionDataBase.updateConnectionInfo(connectionInfo);
            }
        }
    }

    /**
     * Files a restored entry by whether its exception text is empty, overwriting any entry with
     * the same key, so the last row read wins; nothing is written back to the database.
     */
    public final synchronized void cacheConnectionInfo(ConnectionInfo connectionInfo) {
        String host = connectionInfo.getHost();
        String key = buildKey(connectionInfo.getNetworkType(), host);
        if (connectionInfo.getException().isEmpty()) {
            this.successInfos.put(key, connectionInfo);
        } else {
            this.failureInfos.put(key, connectionInfo);
        }
    }
}
