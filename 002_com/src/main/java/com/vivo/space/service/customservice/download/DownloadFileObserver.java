package com.vivo.space.service.customservice.download;

import android.os.FileObserver;

/**
 * Deletion events are turned into download cancellation. onEvent runs on the observer's own
 * thread. Its path is relative to the watched path and may be null for some events.
 */
public final class DownloadFileObserver extends FileObserver {

    private final DownloadModel downloadModel;

    public DownloadFileObserver(String path, DownloadModel downloadModel) {
        super(path);
        this.downloadModel = downloadModel;
    }

    @Override
    public final void onEvent(int event, String path) {
        // Only deletions of the watched file or of the watched path itself are passed on
        if (event == FileObserver.DELETE || event == FileObserver.DELETE_SELF) {
            downloadModel.cancelMatching(path);
        }
    }
}
