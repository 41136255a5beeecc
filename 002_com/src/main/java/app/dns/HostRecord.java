/*
 * Holds one resolved host: its name, network type, resolved addresses and a timestamp.
 * HostCacheManager fills the timestamp from the cache table's ttl column when restoring. The
 * record can report whether it has any address and can render itself as a JSON object.
 */
package app.dns;

import java.util.HashMap;

import org.json.JSONObject;

public final class HostRecord {

    private String host;
    private int networkType;
    private String[] resolveIps;
    private long timeStamp;

    public HostRecord(String host, String[] resolveIps, int networkType, long timeStamp) {
        this.host = host;
        this.networkType = networkType;
        this.resolveIps = resolveIps;
        this.timeStamp = timeStamp;
    }

    public HostRecord() {
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    public final String getHost() {
        return this.host;
    }

    public final String[] getResolveIps() {
        return this.resolveIps;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * True for a null or zero-length array; HostCacheManager.putHost refuses such records.
     */
    public final boolean hasNoIps() {
        String[] strArr = this.resolveIps;
        return strArr == null || strArr.length == 0;
    }

    @Override
    public final String toString() {
        HashMap<String, String> m = new HashMap<>();
        m.put("host", this.host);
        m.put("networkType", String.valueOf(this.networkType));
        StringBuffer b = new StringBuffer();
        String[] strArr = this.resolveIps;
        if (strArr != null && strArr.length > 0) {
            for (String append : strArr) {
                b.append(append).append(";");
            }
        }
        m.put("resolveIp", b.toString());
        m.put("timeStamp", String.valueOf(this.timeStamp));
        return new JSONObject(m).toString();
    }
}
