package callback;

/**
 * Told on the main thread when the point action config has been refreshed.
 */
public interface BlurCallback {
    void onConfigChanged();
}
