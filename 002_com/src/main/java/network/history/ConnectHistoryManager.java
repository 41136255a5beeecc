/*
 * Keeps an in-memory history of connection outcomes for each server address and network, and uses
 * it to order candidate addresses. recordConnection turns each finished connection's timing JSON
 * into a ConnectHistoryRecord and merges it with any stored record for the same key. It then
 * schedules an asynchronous insert or update of the matching table row. rankAddresses reads these
 * records to decide whether the second of two candidate addresses should go first. putRecord loads
 * rows restored by ConnectHistoryDb, and all three public methods lock the one shared instance, so
 * merges and rankings never interleave.
 */
package network.history;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.capture.CaptureEventListener;
import app.query.DatabaseConfig;
import app.query.SQLiteManager;
import network3.NetInfoHelper;
import network3.NetUtils2;
import net.selrenix.NetworkPolicyConfig;
import network.cache.NetworkCacheDb;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectHistoryManager {
    /**
     * Maps makeKey(ip, networkId) to the latest merged record. The table mirrors this map through
     * writes that happen after each change, not during it.
     */
    private ConcurrentHashMap<String, ConnectHistoryRecord> records = new ConcurrentHashMap<>();

    /**
     * Creates the shared instance. ConnectHistoryDb reads INSTANCE directly, and getInstance
     * returns the same object.
     */
    static final class InstanceHolder {
        static ConnectHistoryManager INSTANCE = new ConnectHistoryManager();
    }

    /**
     * Every store and lookup goes through this method, so recording, ranking and restoring all
     * agree on the key format.
     */
    private static String makeKey(String ip, String networkId) {
        return androidx.concurrent.futures.a_2.b(ip, "^", networkId);
    }

    ConnectHistoryManager() {
    }

    public static ConnectHistoryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only the first two addresses are compared, and only when all of these hold: optimal routing
     * is enabled, the network is available, both addresses have records for the current network,
     * and each record has at least confidenceNumber attempts. Otherwise neither the list nor the
     * listener is touched.
     */
    public final synchronized void rankAddresses(List list, CaptureEventListener captureEventListener) {
        if (NetworkPolicyConfig.getInstance().getOptimalRoutingEnable() && NetInfoHelper.getInstance().isNetworkAvailable()) {
            if (list.size() >= 2) {
                int confidenceNumber = NetworkPolicyConfig.getInstance().getConfidenceNumber();
                StringBuilder sb = new StringBuilder();
                sb.append(NetInfoHelper.getInstance().getNetworkIdPrefix());
                sb.append("^");
                sb.append(NetInfoHelper.getNetworkIdSuffix());
                // Built the same way as in recordConnection, so records made on a different
                // network never match here.
                String networkId = sb.toString();
                ConcurrentHashMap<String, ConnectHistoryRecord> concurrentHashMap =
                        this.records;
                if (concurrentHashMap.containsKey(
                        makeKey(((InetAddress) list.get(0)).getHostAddress(), networkId))) {
                    if (concurrentHashMap.containsKey(
                            makeKey(((InetAddress) list.get(1)).getHostAddress(), networkId))) {
                        ConnectHistoryRecord firstRecord = (ConnectHistoryRecord) concurrentHashMap.get(
                                makeKey(((InetAddress) list.get(0)).getHostAddress(), networkId));
                        ConnectHistoryRecord secondRecord = (ConnectHistoryRecord) concurrentHashMap.get(
                                makeKey(((InetAddress) list.get(1)).getHostAddress(), networkId));
                        // For example, with confidenceNumber 5, records of 8/10 and 9/10 give
                        // rates of 0.8 and 0.9, so the two are swapped. With equal rates, totals
                        // of 120+80=200 against 150+40=190 also cause a swap, because the first
                        // address stays only when its total is lower or equal.
                        if (firstRecord.getNum() >= confidenceNumber && secondRecord.getNum() >= confidenceNumber) {
                            double firstSuccessRate =
                                    ((double) firstRecord.getSuccessNum()) / ((double) firstRecord.getNum());
                            double secondSuccessRate =
                                    ((double) secondRecord.getSuccessNum()) / ((double) secondRecord.getNum());
                            // Prefer the higher success rate, then the lower total latency.
                            if (firstSuccessRate > secondSuccessRate || (Double.compare(firstSuccessRate, secondSuccessRate) == 0 && firstRecord.getTcpConnectTime() + firstRecord.getReceiveResponseTime() <= secondRecord.getTcpConnectTime() + secondRecord.getReceiveResponseTime())) {
                                captureEventListener.optimalRoutingModelFlag("effected");
                            } else {
                                Collections.swap(list, 0, 1);
                                captureEventListener.optimalRoutingModelFlag("effected&&swapped");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records one connection to the server_ip in connectInfo under the current network id. Nothing
     * is stored when any of these holds: routing is disabled, connectInfo is null, server_ip or a
     * timing key is missing, the network is unavailable, or either timing reaches 1.5 times
     * timeLimit.
     */
    public final synchronized void recordConnection(JSONObject connectInfo, boolean success, int timeLimit) {
        String serverIp;
        boolean withinLimit = false;
        if (NetworkPolicyConfig.getInstance().getOptimalRoutingEnable()) {
            if (connectInfo != null) {
                try {
                    serverIp = connectInfo.getString("server_ip");
                } catch (JSONException e) {
                    return;
                }
                if (serverIp != null && !"".equals(serverIp)) {
                    // Stale network info is refreshed first so that the id reflects the network
                    // the connection used.
                    if (NetInfoHelper.isStale()) {
                        NetInfoHelper.getInstance().refresh();
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(NetInfoHelper.getInstance().getNetworkIdPrefix());
                    sb.append("^");
                    sb.append(NetInfoHelper.getNetworkIdSuffix());
                    String networkId = sb.toString();
                    try {
                        if (!NetInfoHelper.getInstance().isNetworkAvailable()) {
                            withinLimit = false;
                        } else if (((double) connectInfo.getLong("tcp_connect_time")) < ((double) timeLimit) * 1.5d) {
                            if (((double) connectInfo.getLong("receive_response_time")) < ((double) timeLimit) * 1.5d) {
                                withinLimit = true;
                            }
                        }
                        ConnectHistoryRecord connectHistoryRecord = null;
                        if (!withinLimit) {
                            return;
                        }
                        if (!success) {
                            // A failure counts as one attempt with no successes and zero times, so
                            // merging it lowers the success rate without moving either average.
                            connectHistoryRecord = new ConnectHistoryRecord(serverIp, networkId, 1, 0, 0, 0, 0, System.currentTimeMillis());
                        } else {
                            try {
                                // A tcp_connect_time of -1 adds nothing to connectNum and
                                // contributes a time of 0. A receive_response_time of -1 likewise
                                // becomes 0.
                                connectHistoryRecord =
                                        new ConnectHistoryRecord(serverIp, networkId, 1, 1, connectInfo.getLong("tcp_connect_time") == -1 ? 0 : 1, connectInfo.getLong("tcp_connect_time") == -1 ? 0 : connectInfo.getLong("tcp_connect_time"), connectInfo.getLong("receive_response_time") == -1 ? 0 : connectInfo.getLong("receive_response_time"), System.currentTimeMillis());
                            } catch (JSONException e) {
                            }
                        }
                        if (connectHistoryRecord == null) {
                            return;
                        }
                        String makeKey = makeKey(serverIp, networkId);
                        ConcurrentHashMap<String, ConnectHistoryRecord> concurrentHashMap =
                                this.records;
                        if (!concurrentHashMap.containsKey(makeKey)) {
                            // A first-seen key gets a new row inserted, and the write runs in the
                            // database callback after this method has returned.
                            concurrentHashMap.put(makeKey, connectHistoryRecord);
                            if (!TextUtils.isEmpty(connectHistoryRecord.getIp())) {
                                HistoryInsertCallback historyInsertCallback =
                                        new HistoryInsertCallback(connectHistoryRecord.getIp(), connectHistoryRecord.getNetworkId(), connectHistoryRecord.getNum(), connectHistoryRecord.getSuccessNum(), connectHistoryRecord.getConnectNum(), connectHistoryRecord.getTcpConnectTime(), connectHistoryRecord.getReceiveResponseTime(), connectHistoryRecord.getSaveTime());
                                DatabaseConfig databaseConfig = NetworkCacheDb.CACHE_DATABASE;
                                SQLiteManager.getInstanceAsync(NetUtils2.getContext(), (ValueCallback) historyInsertCallback);
                            }
                        } else {
                            // Merge with the stored entry: add the counters and re-average the times.
                            connectHistoryRecord.setNum(connectHistoryRecord.getNum() + ((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getNum());
                            connectHistoryRecord.setSuccessNum(connectHistoryRecord.getSuccessNum() + ((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getSuccessNum());
                            connectHistoryRecord.setConnectNum(connectHistoryRecord.getConnectNum() + ((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getConnectNum());
                            // Each average is weighted by its own count: connect time by
                            // connectNum, response time by successNum. For example, a stored
                            // connectNum of 3 at 100 plus a new time of 60 gives (60 + 3*100)/4 =
                            // 90, using integer division. A zero count sets the average to 0.
                            if (connectHistoryRecord.getConnectNum() != 0) {
                                long tcpConnectTime = connectHistoryRecord.getTcpConnectTime();
                                connectHistoryRecord.setTcpConnectTime((tcpConnectTime + (((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getConnectNum() * ((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getTcpConnectTime())) / ((long) connectHistoryRecord.getConnectNum()));
                            } else {
                                connectHistoryRecord.setTcpConnectTime(0);
                            }
                            if (connectHistoryRecord.getSuccessNum() != 0) {
                                long receiveResponseTime = connectHistoryRecord.getReceiveResponseTime();
                                connectHistoryRecord.setReceiveResponseTime((receiveResponseTime + (((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getSuccessNum() * ((ConnectHistoryRecord) concurrentHashMap.get(makeKey)).getReceiveResponseTime())) / ((long) connectHistoryRecord.getSuccessNum()));
                            } else {
                                connectHistoryRecord.setReceiveResponseTime(0);
                            }
                            // The merged record replaces the stored one and carries the new
                            // saveTime. That keeps it among the newest rows when ConnectHistoryDb
                            // trims the table.
                            concurrentHashMap.put(makeKey, connectHistoryRecord);
                            if (!TextUtils.isEmpty(connectHistoryRecord.getIp())) {
                                HistoryUpdateCallback historyUpdateCallback =
                                        new HistoryUpdateCallback(connectHistoryRecord.getIp(), connectHistoryRecord.getNetworkId(), connectHistoryRecord.getNum(), connectHistoryRecord.getSuccessNum(), connectHistoryRecord.getConnectNum(), connectHistoryRecord.getTcpConnectTime(), connectHistoryRecord.getReceiveResponseTime(), connectHistoryRecord.getSaveTime());
                                DatabaseConfig databaseConfig2 = NetworkCacheDb.CACHE_DATABASE;
                                SQLiteManager.getInstanceAsync(NetUtils2.getContext(), (ValueCallback) historyUpdateCallback);
                            }
                        }
                        return;
                    } catch (JSONException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Overwrites any record with the same ip and network id without merging counters, unlike
     * recordConnection.
     */
    public final synchronized void putRecord(ConnectHistoryRecord connectHistoryRecord) {
        this.records.put(makeKey(connectHistoryRecord.getIp(), connectHistoryRecord.getNetworkId()), connectHistoryRecord);
    }
}
