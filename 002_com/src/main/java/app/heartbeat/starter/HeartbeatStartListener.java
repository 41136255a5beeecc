package app.heartbeat.starter;

/**
 * Told whether the single heartbeat HeartbeatStarter sent was answered.
 */
public interface HeartbeatStartListener {
    void onSuccess();

    void onFailed();
}
