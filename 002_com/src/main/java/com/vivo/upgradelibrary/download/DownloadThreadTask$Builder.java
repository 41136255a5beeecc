/*
 * Collects the settings for one DownloadThreadTask. The URL, file name and expected size come
 * through the constructor, and every other field keeps its default unless a setter receives a
 * usable value. Each setter returns the builder so calls can be chained. build() passes the
 * builder to the task constructor, which copies each field. The path, chunk size, check interval,
 * retry count and executor setters ignore empty, non-positive or null input, while
 * setNotifyUpdateTimes and setDownloadTaskListener accept any value, including zero, negatives or
 * null.
 */
package com.vivo.upgradelibrary.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public class DownloadThreadTask$Builder {
	String mDownloadUrl = null;
    String mApkName = null;
    long mSize = 0;
    /**
     * A value of zero or less makes the task set its progress threshold to twice the file length,
     * so only the end-of-file condition triggers an update.
     */
    int mNotifyUpdateTimes = 500;
    /**
     * Serves both as the read buffer length and as the smallest number of bytes between progress
     * updates.
     */
    int mSizeDownload = 4 * 1024;
    int mSizeCheck = 1024 * 1024;
    /**
     * Counts total attempts, not extra retries: 3 allows at most three download passes when each
     * one fails on the network.
     */
    int mNetTryTimes = 3;
    OnDownloadTaskListener mDownloadTaskListener = null;
    /**
     * The task joins this directory straight onto the file name, so a path given to setApkPath
     * needs the same trailing separator.
     */
    String mApkDir = Environment.getExternalStorageDirectory().getPath() + "/Download/upgrade/";
    Executor mDefaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    public DownloadThreadTask$Builder(String downloadUrl, String apkName, long size) {
        mDownloadUrl = downloadUrl;
        mApkName = apkName;
        mSize = size;
    }

    public DownloadThreadTask build() {
        return new DownloadThreadTask(this);
    }

    /**
     * 设置路径
     */
    public DownloadThreadTask$Builder setApkPath(String path) {
        if(!TextUtils.isEmpty(path)) {
            mApkDir = path;
        }
        return this;
    }

    /**
     * 设置与进度条的刷新百分比有关
     */
    public DownloadThreadTask$Builder setNotifyUpdateTimes(int notifyUpdateTimes) {
        mNotifyUpdateTimes = notifyUpdateTimes;
        return this;
    }

    public DownloadThreadTask$Builder setSizeDownload(int sizeDownload) {
        if(sizeDownload > 0) {
            mSizeDownload = sizeDownload;
        }
        return this;
    }

    public DownloadThreadTask$Builder setSizeCheck(int sizeCheck) {
        if(sizeCheck > 0) {
            mSizeCheck = sizeCheck;
        }
        return this;
    }

    public DownloadThreadTask$Builder setNetTryTimes(int netTryTimes) {
        if(netTryTimes > 0) {
            mNetTryTimes = netTryTimes;
        }
        return this;
    }

    public DownloadThreadTask$Builder setDownloadTaskListener(OnDownloadTaskListener downloadTaskListener) {
        mDownloadTaskListener = downloadTaskListener;
        return this;
    }

    public DownloadThreadTask$Builder setDefaultExecutor(Executor defaultExecutor) {
        if(defaultExecutor != null) {
            mDefaultExecutor = defaultExecutor;
        }
        return this;
    }
}
