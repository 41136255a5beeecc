package net.selrilin;

/**
 * Sends one heartbeat when the schedule says it is time; the reply goes to the given listener.
 */
public interface HeartbeatTaskListener {
    void onHeartbeat(HeartbeatListener listener);
}
