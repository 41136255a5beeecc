package app.detect.hardware;

/**
 * Told how a sensor check ended: a result code naming the sensor and the outcome (for example
 * "501" when the gravity sensor is missing) and whether the sensor worked.
 */
public interface DetectResultListener {
    void onResult(String resultType, boolean result);
}
