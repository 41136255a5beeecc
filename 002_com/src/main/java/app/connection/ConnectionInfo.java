/*
 * Holds one observed connection outcome for a network type and host: when the request happened,
 * how long the connection had been idle, and the exception text. An empty exception string marks
 * success and any other text marks a failure. There are no setters, so values never change after
 * construction, and toString renders them as a JSON object.
 */
package app.connection;

import java.util.HashMap;

import org.json.JSONObject;

public final class ConnectionInfo {
    private int networkType;
    private String host;
    private long requestTime;
    private long idleTime;
    private String exception;

    public ConnectionInfo(int networkType, long requestTime, long idleTime, String host, String exception) {
        this.networkType = networkType;
        this.host = host;
        this.requestTime = requestTime;
        this.idleTime = idleTime;
        this.exception = exception;
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    public final String getException() {
        return this.exception;
    }

    public final long getIdleTime() {
        return this.idleTime;
    }

    public final String getHost() {
        return this.host;
    }

    public final long getRequestTime() {
        return this.requestTime;
    }

    @Override
    public final String toString() {
        // Every value, numbers included, is stored as a string through String.valueOf.
        HashMap hashMap = new HashMap();
        hashMap.put("", this.host);
        hashMap.put("networkType", String.valueOf(this.networkType));
        hashMap.put("requestTime", String.valueOf(this.requestTime));
        hashMap.put("idleTime", String.valueOf(this.idleTime));
        hashMap.put("exception", this.exception);
        return new JSONObject(hashMap).toString();
    }
}
