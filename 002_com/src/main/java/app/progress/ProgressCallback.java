package app.progress;

/**
 * Told how far an image download has got, in percent.
 */
public interface ProgressCallback {
    void onProgress(int progress);
}
