package com.vivo.upgradelibrary.download;

/** What a download task reports to the one who started it. */
public interface OnDownloadTaskListener {

    void onDownloadTaskPrepare();

    /** percent runs from 0 to 1. */
    void onDownloadTaskProgressUpdate(float percent);

    void onDownloadTaskDone(String apkPath);

    void onDownloadTaskLowDisk(long size);

    void onDownloadTaskCanceled();

    void onDownloadTaskNetWorkFailed(int netTryTimes);
}
