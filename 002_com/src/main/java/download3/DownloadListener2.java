/*
 * Callbacks a download reports: start, percent progress, saved path, failure, disk full.
 */
package download3;

public interface DownloadListener2 {
    void onDownloadStart();

    void onProgress(int percent);

    void onDownloadSuccess(String filePath);

    void onDownloadFailed();

    void onDiskFull();
}
