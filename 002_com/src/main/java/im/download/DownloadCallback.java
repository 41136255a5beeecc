/*
 * Receives download events that DownloadListenerAdapter forwards, with per-download events wrapped
 * in DownloadInfoWrapper.
 */
package im.download;

public interface DownloadCallback {
    void onNetChangeStart();

    void onRequestError(DownloadInfoWrapper info);

    void onDownloadUpdate(DownloadInfoWrapper info);

    void onRequestStarted(DownloadInfoWrapper info);

    void onDownloadPausedByNetChange(long[] downloadIds);
}
