/*
 * Collects download settings with defaults and hands itself to DownloadAsyncTask, whose
 * constructor copies every field once, so changes to the builder after build() do not reach that
 * task. Every setter returns the builder for chaining. The path, executor and size, retry and
 * timeout setters keep the default when given an empty path, a null executor or a non-positive
 * number, so a caller cannot tell whether a value was taken. The default download directory is
 * read from the UpgradeModleConfig singleton when the builder is created.
 */
package com.vivo.upgradelibrary.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.upgradelibrary.UpgradeModleConfig;

import java.util.concurrent.Executor;

public class DownloadAsyncTask$Builder {
    /**
     * APK下载 AsyncTask {@link AsyncTask}
     *
     * @param downloadUrl
     * @param fileName
     * @param size
     */
    public  DownloadAsyncTask$Builder (String downloadUrl, String fileName, long size) {
        mDownloadUrl = downloadUrl;
        mApkName = fileName;
        // size is the expected APK size in bytes, and the task compares it with free external
        // storage. With 0, the first check passes whenever any space is free.
        mSize = size;
    }

    public DownloadAsyncTask build() {
        // Each call makes a new task, and each task's constructor marks the shared static download
        // flag as busy.
        return new DownloadAsyncTask (this);
    }

    /**
     * 设定APK文件的下载路径
     *
     * @param path APK文件的下载目标路径，包括路径分隔符
     * @return 返回自身，方便连续操作
     */
    public DownloadAsyncTask$Builder setApkPath(String path) {
        // The task joins this path and the file name by plain concatenation, so the path must end
        // with a separator, e.g. "dir/" plus "a.apk".
        if (!TextUtils.isEmpty(path)) {
            mApkDir = path;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setConnectTimeOutMs(int i) {
        // The task uses the same value for both the connect timeout and the read timeout.
        if (i > 0) {
            mConnectTimeOut = i;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setDefaultExecutor(Executor executor) {
        if (executor != null) {
            mDefaultExecutor = executor;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setDownloadTaskListener(OnDownloadTaskListener listener) {
        // Null is accepted and means no callbacks.
        mDownloadTaskListener = listener;
        return this;
    }

    public DownloadAsyncTask$Builder setNetTryTimes(int i) {
        if (i > 0) {
            mNetTryTimes = i;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setNotifyUpdateTimes(int i) {
        // This value is not range-checked. Zero or negative makes the task publish progress only
        // once, when the whole content has arrived.
        mNotifyUpdateTimes = i;
        return this;
    }

    /**
     * 设置检查磁盘空间的步长
     *
     * @param i
     * @return
     */
    public DownloadAsyncTask$Builder setSizeCheck(int i) {
        if (i > 0) {
            // With the default of 1024 * 1024, free space is checked again about once per mebibyte
            // read.
            mSizeCheck = i;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setSizeDownload(int i) {
        if (i > 0) {
            // This value is also the output buffer size and the smallest progress step.
            mSizeDownload = i;
        }
        return this;
    }

    public DownloadAsyncTask$Builder setWorkBack(boolean workback) {
        // When true, the task also sends state codes and whole percents to a working-back
        // listener, which is set on the task and not here.
        mWorkBackground = workback;
        return this;
    }

    //文件下载地址
    String mDownloadUrl = null;

    String mApkName = null;

    //APK所需的总空间大小
    long mSize = 0;

    /**
     * 在进度更新监听接口 OnDownloadTaskListener 中，总共更新的次数
     */
    int mNotifyUpdateTimes = 500;

    /**
     * 每次从输入流读取的字节数
     */
    int mSizeDownload = 2048;

    /**
     * 每累计写入文件大小 > mSizeCheck，
     * 检查磁盘空间是否足够
     */
    int mSizeCheck = 1024 * 1024;

    //联网试探次数
    int mNetTryTimes = 3;

    //网络超时，ms
    int mConnectTimeOut = 6000;

    /**
     * 下载进度监听器
     */
    OnDownloadTaskListener mDownloadTaskListener = null;


    /**
     * 下载目录
     */
    String mApkDir = UpgradeModleConfig.getInstance().DOWNLOAD_FILE_PATH;

    /**
     * 当前线程执行器
     */
    Executor mDefaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    boolean mWorkBackground = false;

}
