package com.vivo.upgradelibrary.download;

/**
 * How a download task ended: START while it is still running, then DONE, NET_FAILED (retried),
 * SD_LOW_SIZE (no room or a file error) or CANCEL_TASK.
 */
public enum DownloadTaskState {
    START,
    DONE,
    NET_FAILED,
    SD_LOW_SIZE,
    CANCEL_TASK
}
