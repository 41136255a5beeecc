package net.selrilin;

/**
 * Told the outcome of one heartbeat: the reply's error code and message.
 */
public interface HeartbeatListener {
    void onResult(int code, String message);
}
