/*
 * Holds one mutable history entry for an address on a network, mirroring the table's columns.
 * ConnectHistoryManager creates and merges these entries, and ConnectHistoryDb rebuilds them from
 * rows.
 */
package network.history;

import java.util.HashMap;

import org.json.JSONObject;

public final class ConnectHistoryRecord {
    /**
     * Counts successful connections whose tcp_connect_time was not -1. It weights tcpConnectTime
     * during merges.
     */
    private int connectNum;
    private String ip;
    /**
     * Counts every recorded attempt, successful or not. rankAddresses divides successNum by it.
     */
    private int num;
    private String networkId;
    private long receiveResponseTime;
    /**
     * Wall-clock milliseconds of the latest recording. When ConnectHistoryDb trims the table, it
     * keeps the 300 rows with the largest values.
     */
    private long saveTime;
    private int successNum;
    private long tcpConnectTime;

    /**
     * Values are not checked, so restored rows may carry -1 counters where a column could not be
     * parsed.
     */
    public ConnectHistoryRecord(String ip, String networkId, int num, int successNum, int connectNum,
            long tcpConnectTime, long receiveResponseTime, long saveTime) {
        this.ip = ip;
        this.networkId = networkId;
        this.num = num;
        this.successNum = successNum;
        this.connectNum = connectNum;
        this.tcpConnectTime = tcpConnectTime;
        this.receiveResponseTime = receiveResponseTime;
        this.saveTime = saveTime;
    }

    public final int getConnectNum() {
        return this.connectNum;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getNum() {
        return this.num;
    }

    public final long getReceiveResponseTime() {
        return this.receiveResponseTime;
    }

    public final String getNetworkId() {
        return this.networkId;
    }

    public final long getSaveTime() {
        return this.saveTime;
    }

    public final int getSuccessNum() {
        return this.successNum;
    }

    public final long getTcpConnectTime() {
        return this.tcpConnectTime;
    }

    public final void setConnectNum(int connectNum) {
        this.connectNum = connectNum;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setReceiveResponseTime(long receiveResponseTime) {
        this.receiveResponseTime = receiveResponseTime;
    }

    public final void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public final void setTcpConnectTime(long tcpConnectTime) {
        this.tcpConnectTime = tcpConnectTime;
    }

    /**
     * Every field becomes a JSON string value. networkId goes through String.valueOf, so a null
     * networkId turns into the text "null".
     */
    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        hashMap.put("ip", this.ip);
        hashMap.put("networkId", String.valueOf(this.networkId));
        hashMap.put("num", String.valueOf(this.num));
        hashMap.put("successNum", String.valueOf(this.successNum));
        hashMap.put("connectNum", String.valueOf(this.connectNum));
        hashMap.put("tcpConnectTime", String.valueOf(this.tcpConnectTime));
        hashMap.put("receiveResponseTime", String.valueOf(this.receiveResponseTime));
        hashMap.put("saveTime", String.valueOf(this.saveTime));
        return new JSONObject(hashMap).toString();
    }
}
