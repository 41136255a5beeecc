/*
 * Immutable value holding a host name with its connection type, IP version and ttl. There are no
 * setters, so every field keeps its constructor value for the object's lifetime.
 */
package app.model3;

public final class HostEntry {
    private String host;
    private int connType;
    private int ipVersion;
    private int ttl;

    public HostEntry(String host, int connType, int ipVersion, int ttl) {
        this.host = host;
        this.connType = connType;
        this.ipVersion = ipVersion;
        this.ttl = ttl;
    }

    public final int getConnType() {
        return this.connType;
    }

    public final int getTtl() {
        return this.ttl;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getIpVersion() {
        return this.ipVersion;
    }
}
