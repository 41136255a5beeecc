/*
 * Runs one HTTP download on its own thread, writing the response to mApkDir + mApkName and posting
 * progress and the final result as messages to a shared static handler. run() posts a start
 * message and calls tryToDownload, which repeats doDownLoadWork while it reports NET_FAILED and
 * attempts remain, then posts a done message carrying the file path. Each attempt clears the
 * download directory, recreates the file and checks free space. It then streams the response in
 * mSizeDownload-byte chunks, rechecking space every mSizeCheck bytes. Cancellation is a flag
 * polled between reads, and any outcome other than DONE deletes the directory contents again.
 */
package com.vivo.upgradelibrary.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * 封装下载的线程任务
 */
public class DownloadThreadTask extends Thread {

    public static final int MSG_UPDATE = 1;
    public static final int MSG_DONE = 2;
    public static final int MSG_PRE = 3;

    /**
     * 不进行升级
     */
    public static final int SLIENT_NON_UPDATE = -1;

    private String mDownloadUrl = null;
    private String mApkName = null;
    private long mSize = 0;
    /**
     * Static, so constructing any task replaces the listener that every existing task reports to.
     */
    static OnDownloadTaskListener mDownloadTaskListener = null;

    private String mApkDir = null;

    /**
     * 进度条每次刷新的size
     */
    private int mSizeDownload = 4 * 1024;

    /**
     * 空sd check 间隔的size
     */
    private int mSizeCheck = 1024 * 1024;

    /**
     * 下载时收到进度回调的次数,与进度条的百分比有关
     */
    private int mNotifyUpdateTimes = 500;

    private int mNetTryTimes = 3;
    private boolean mIsCancelDownload = false;
    /**
     * 下载当前尝试的次数
     */
    private int mNetCurTurn = 0;

    private boolean mCanceled = false;

    /**
     * Shared by all tasks and created on first use by getHandler.
     */
    private static DownloadThreadTask$InternalHandler sHandler = null;

    Executor mDefaultExecutor;

    DownloadThreadTask(DownloadThreadTask$Builder builder) {
        mDownloadUrl = builder.mDownloadUrl;
        mApkName = builder.mApkName;
        mSize = builder.mSize;
        mNotifyUpdateTimes = builder.mNotifyUpdateTimes;
        mSizeDownload = builder.mSizeDownload;
        mSizeCheck = builder.mSizeCheck;
        mApkDir = builder.mApkDir;
        mDefaultExecutor = builder.mDefaultExecutor;
        mNetTryTimes = builder.mNetTryTimes;
        mDownloadTaskListener = builder.mDownloadTaskListener;
    }


    /**
     * Returns the byte count between progress updates. For example, 1,000,000 bytes over 500
     * updates gives 2000, which is below the 4096 default, so 4096 is used; 10,000,000 bytes gives
     * 20000.
     */
    private long computeNotifyBytes(long file_length) {
        long notify_bytes;
        if (file_length <= 0) {
            //如果客户端获取不到文件长度，则采用默认大小。
            notify_bytes = mSizeDownload;
        } else if (mNotifyUpdateTimes <= 0) {
            // 外部设置了不刷新的选项
            notify_bytes = file_length << 1;
        } else {
            // The quotient is truncated by the int cast before the minimum is applied.
            notify_bytes = (int) ((float) file_length / mNotifyUpdateTimes);
            if (notify_bytes < mSizeDownload) {
                //当服务器返回的长度太小时，为了避免疯狂刷新，设置默认大小刷新
                notify_bytes = mSizeDownload;
            }
        }

        return notify_bytes;
    }

    private DownloadTaskState doDownLoadWork() {

        // When space is short, this returns before any connection is opened.
        if (!handleBeforeDownload()) {
            return DownloadTaskState.SD_LOW_SIZE;
        }

        //---------should compute notify_bytes when get file_length ---------------
        print("notify_bytes: " + computeNotifyBytes(mSize) + "  mSizeCheck:" + mSizeCheck);

        // START means no failure has been recorded yet; getDownloadTaskState turns a START that
        // survives the loop into DONE.
        DownloadTaskState ret = DownloadTaskState.START;

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int bytes_count = 0;
        byte[] temp_buffer = new byte[mSizeDownload];
        try {
            URL url = new URL(mDownloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // getContentLength gives -1 when the server sends no length, which computeNotifyBytes
            // treats as unknown.
            int file_length = conn.getContentLength();

            long notify_bytes = computeNotifyBytes(file_length);
            print("notify_bytes: " + notify_bytes + "  mSizeCheck:" + mSizeCheck);

            is = conn.getInputStream();
            String file_path = mApkDir + mApkName;
            // Opening the stream truncates the file created in handleBeforeDownload.
            fos = new FileOutputStream(file_path);


            // read starts positive so the loop runs at least once; total_bytes_read counts bytes
            // since the last update and temp_size_check counts bytes since the last space check.
            int read = 100, total_bytes_read = 0, temp_bytes_read = 0, temp_size_check = 0;

            // The cancel flag is seen only between reads, so a blocking read finishes first.
            while (read > 0 && !isCancelled()) {
                read = is.read(temp_buffer);
                if (read > 0) {
                    fos.write(temp_buffer, 0, read);
                }

                bytes_count += read;
                total_bytes_read += read;
                temp_size_check += read;

                // With the defaults, 4 KiB reads and a 1 MiB interval, the check runs about every
                // 256 reads and compares free space with the whole mSize, not the bytes still to
                // come.
                if (temp_size_check >= mSizeCheck) {
                    if (!isDiskEnough(mSize)) {
                        ret = DownloadTaskState.SD_LOW_SIZE;
                        break;
                    }
                    temp_size_check = 0;
                }

                // Example: length 10000, threshold 4096, 4096-byte reads post updates at 4096,
                // 8192 and 10000, the last through the second condition. With an unknown length of
                // -1, the second condition holds on every read.
                if ((total_bytes_read >= notify_bytes || bytes_count >= file_length)) {
                    total_bytes_read = 0;
                    float percent = (float) bytes_count / file_length;
                    onProgressUpdate(percent);
                }
            }

        } catch (FileNotFoundException e) {
            // 保持当前状态
        } catch (IOException e) {
            // Only this branch causes a retry; FileNotFoundException is caught first and leaves
            // the state at START.
            ret = DownloadTaskState.NET_FAILED;
        } catch (Exception e) {
            // 保持当前状态
        } finally {

            print("bytes_count:" + bytes_count);
            // Runs after a normal end, a break, cancellation or an exception, so every opened
            // resource is released.
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }

                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                // 忽略关闭时的异常
            }

        }

        return getDownloadTaskState(ret);
    }

    /**
     * Cancellation overrides any other state, including NET_FAILED, which also stops the retry
     * loop.
     */
    private DownloadTaskState getDownloadTaskState(DownloadTaskState ret) {
        if (isCancelled()) {
            ret = DownloadTaskState.CANCEL_TASK;
        } else if (DownloadTaskState.START == ret) {
            ret = DownloadTaskState.DONE;
        }

        handleErrorFile(ret);
        return ret;
    }

    /**
     * Synchronized so that concurrent tasks create only one handler.
     */
    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new DownloadThreadTask$InternalHandler();
        }
        return sHandler;
    }

    /**
     * Maps the final state to a listener callback; CANCEL_TASK and any unlisted state reach the
     * default branch and notify nobody.
     */
    private void handleAfterDownload(DownloadTaskState ret) {
        print("download state:" + ret.toString());
        if (mDownloadTaskListener != null) {
            switch (ret) {
                case DONE:
                    mDownloadTaskListener.onDownloadTaskDone(mApkDir + mApkName);
                    break;
                case SD_LOW_SIZE:
                    mDownloadTaskListener.onDownloadTaskLowDisk(mSize);
                    break;
                case NET_FAILED:
                    mDownloadTaskListener.onDownloadTaskNetWorkFailed(mNetTryTimes);
                    break;
                case START:
                    try {
                        throw new RuntimeException("strange download state:" + DownloadTaskState.START.toString());
                    } catch (RuntimeException e) {
                        print(e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The old contents are deleted before the new file is created, so a file left by an earlier
     * attempt is removed first.
     */
    private boolean handleBeforeDownload() {

        deleteExistFile();
        createNewFile();

        return isDiskEnough(mSize);
    }

    private void handleErrorFile(DownloadTaskState ret) {
        if (ret != DownloadTaskState.DONE) {
            deleteExistFile();
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    int isDiskEnough_times = 0;

    /**
     * Returns false when external storage is not mounted or StatFs rejects the path;
     * isDiskEnough_times counts the calls.
     */
    private boolean isDiskEnough(long file_size) {
        isDiskEnough_times++;
        boolean ret = false;

        // 如果有外部存储卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sDcim = Environment.getExternalStorageDirectory();

            try {
                // 获取外部存储卡容量
                if (getAvailableMemorySize(sDcim.getPath()) > file_size) {
                    ret = true;
                } else {
                    ret = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 获取指定目录所在空间的剩余可用容量字节数
     * @param filePath 目录path  /mnt/sdcard
     * @return 容量字节
     */
    private long getAvailableMemorySize(String filePath) {
        long size = 0;

        if (new File(filePath).exists()) {
            StatFs stats;
            try {
                stats = new StatFs(filePath);
            } catch (Exception e) {
                e.printStackTrace();
                return size;
            }
            int availBlocks = stats.getAvailableBlocks();
            // The block size is widened to long before multiplying, so large volumes do not
            // overflow int.
            size = (long) stats.getBlockSize() * availBlocks;
        }

        return size;
    }

    static void print(Object... args) {
        for (Object obj : args) {
            System.out.println(obj);
        }
    }

    /**
     * Example: with mNetTryTimes 3 and three network failures, the loop stops once mNetCurTurn
     * reaches 3 and returns NET_FAILED; any other state ends it after the current pass.
     */
    private DownloadTaskState tryToDownload() {

        mNetCurTurn = 0;

        DownloadTaskState ret = null;

        do {
            mNetCurTurn++;
            ret = doDownLoadWork();
            print("----------tryToDownload mNetCurTurn:" + mNetCurTurn + " state:" + ret + " mNetTryTimes:" + mNetTryTimes + "----------------");
        } while (ret == DownloadTaskState.NET_FAILED && mNetCurTurn < mNetTryTimes);

        return ret;
    }

    /**
     * The argument is ignored; the call only sets the flag that the read loop and
     * getDownloadTaskState check.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        mCanceled = true;
    }

    /**
     * Creates the directory and an empty target file; a creation failure is only printed, and the
     * later FileOutputStream attempts to open the path anyway.
     */
    public void createNewFile() {
        File apk_dir = new File(mApkDir);

        if (!apk_dir.exists()) {
            apk_dir.mkdirs();
        }

        print("create: " + apk_dir.getAbsolutePath());

        String file_path = mApkDir + mApkName;

        File apk_file = new File(file_path);
        if (!apk_file.exists()) {
            print("create: " + apk_file.getAbsolutePath());

            try {
                apk_file.createNewFile();
            } catch (Exception e) {
                print("createNewFile error\n" +
                        "check 1: filestream is closed\n" +
                        "check 2: directory is created\n" +
                        "check 3: access of app is added , access:WRITE_EXTERNAL_STORAGE\n");
                e.printStackTrace();
            }

        }

    }

    /**
     * 递归删除文件（目录只处理第一个子项）
     * @param file
     */
    public boolean delete(File file) {
    	boolean ret = true;
        //如果是文件，直接删除
        if (file.isFile()) {
            file.delete();
            print("delete file " + file.getAbsolutePath());
        } //如果目录不为空，则分解目录
        else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {//如果文件目录为空，直接删目录
                file.delete();
            } else {
                if(files.length > 0) {
                	ret = delete(files[0]);
                } else {
                	file.delete();
                }
            }
        } else {
        	ret = false;
        }
        return ret;
    }

    /**
     * Passes the whole download directory to delete, not just mApkName.
     */
    public boolean deleteExistFile() {
        File file = new File(mApkDir);
        return delete(file);
    }

    protected DownloadTaskState doInBackground() {
        print("doInBackground isMainThread:" + isMainThread());
        return tryToDownload();
    }

    void init() {

    }

    public boolean isCancelled() {
        return mCanceled;
    }

    /**
     * Notifies the listener only for CANCEL_TASK.
     */
    protected void onCancelled(DownloadTaskState ret) {
        print("onCancelled " + ret);
        if(ret == DownloadTaskState.CANCEL_TASK) {
            if(mDownloadTaskListener != null) {
                mDownloadTaskListener.onDownloadTaskCanceled();
            }
        }
    }

    /**
     * Posts MSG_DONE with the file path whatever the status; status itself is only printed.
     */
    protected void onPostExecute(DownloadTaskState status) {
        print("onPostExecute result is:" + status);
        Message m = getHandler().obtainMessage(MSG_DONE, mApkDir + mApkName);
        m.sendToTarget();
    }

    protected void onPreExecute() {
        print("onPreExecute");
        Message m = getHandler().obtainMessage(MSG_PRE);
        m.sendToTarget();
    }

    protected void onProgressUpdate(float percent) {
        // The float is boxed into the message object.
        Message m = getHandler().obtainMessage(MSG_UPDATE, percent);
        m.sendToTarget();
    }

    @Override
    public void run() {
        print("..........run start.......");
        onPreExecute();
        DownloadTaskState state = doInBackground();
        onPostExecute(state);
        print("..........run over.......");
    }
}
