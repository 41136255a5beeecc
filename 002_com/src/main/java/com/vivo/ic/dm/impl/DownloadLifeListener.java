/*
 * Declares the callbacks of a download task's life cycle. An implementation is registered with
 * DownloadManager.addDownloadListener, which ignores null and any listener already in its list, so
 * registering the same object twice keeps it once.
 */
package com.vivo.ic.dm.impl;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.network.IHttpDownload;

/**
 * Life-cycle events of the download manager's tasks, registered with
 * DownloadManager.addDownloadListener (stand-in for the download-manager SDK's listener type).
 */
public interface DownloadLifeListener {
    void onAfterRequest(DownloadInfo downloadInfo);

    void onBeforeDownload(DownloadInfo downloadInfo);

    void onBeforeRequest(DownloadInfo downloadInfo);

    void onDownloadFailed(DownloadInfo downloadInfo, int statusCode);

    void onDownloadPaused(DownloadInfo downloadInfo, int statusCode);

    /**
     * Events caused by a network change carry only the ids of the affected tasks, not DownloadInfo
     * records; onDownloadStartByNetChange has the same form.
     */
    void onDownloadPausedByNetChange(long[] downloadIds);

    void onDownloadSizeChange(DownloadInfo downloadInfo, long currentBytes, long totalBytes, long speedBytes);

    void onDownloadSpeedChange(DownloadInfo downloadInfo, long speed);

    void onDownloadStartByNetChange(long[] downloadIds);

    void onDownloadStatusChanged(DownloadInfo downloadInfo, int statusCode);

    void onDownloadSucceed(DownloadInfo downloadInfo, int statusCode);

    void onRequestFailed(DownloadInfo downloadInfo, IHttpDownload httpDownload);
}
