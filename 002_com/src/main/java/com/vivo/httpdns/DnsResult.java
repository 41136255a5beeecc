/*
 * A value holder filled once by its constructor; getIps returns the very array that was passed in,
 * not a copy.
 */
package com.vivo.httpdns;

/** The addresses a host resolved to, and when. */
public final class DnsResult {
    private final String host;
    private final String[] ips;
    private final long time;

    public DnsResult(String host, String[] ips, long time) {
        this.host = host;
        this.ips = ips;
        this.time = time;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null ips as "null".
        return "DnsResult{" + host + " -> " + java.util.Arrays.toString(ips) + "}";
    }
}
