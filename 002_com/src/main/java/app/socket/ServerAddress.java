/*
 * Holds the server host and port. toString returns the Base64 encoding, with flag 0 (DEFAULT), of
 * a text naming the host, the port and a fixed 3000 timeout.
 */
package app.socket;

import android.util.Base64;

public final class ServerAddress {
    public String host;
    public int port;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("mHost:");
        sb.append(this.host);
        sb.append("; mPort:");
        sb.append(this.port);
        sb.append("; mTimeOut:");
        sb.append(3000);
        return Base64.encodeToString(sb.toString().getBytes(), 0);
    }
}
