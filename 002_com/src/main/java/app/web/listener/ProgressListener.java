/*
 * Single-method callback interface; onProgress receives the total first, then the progress value.
 */
package app.web.listener;

public interface ProgressListener {

    void onProgress(int total, int progress);
}
