/*
 * Receives load progress as an int through one method.
 */
package app.image;

public interface ProgressListener {
    void onProgress(int progress);
}
