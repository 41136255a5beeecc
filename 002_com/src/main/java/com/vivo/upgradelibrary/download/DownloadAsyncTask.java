/*
 * Downloads one file over HTTP into a local directory on an AsyncTask worker thread, retries only
 * network failures, and reports the outcome to a listener on the main thread. The constructor
 * copies the builder's settings and picks a free file name. doInBackground runs tryToDownload,
 * which repeats doDownLoadWork; its read loop publishes progress and re-checks free external
 * storage now and then. onPostExecute, or cancelTask directly, passes the final state to
 * handleAfterDownload. The static sDownloadOver flag and sCurrentProgress are shared by all
 * instances: the constructor marks the downloader busy and handleAfterDownload marks it idle.
 */
package com.vivo.upgradelibrary.download;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.VivoUpgradeActivityDialog;
import com.vivo.upgradelibrary.utils.FileHelperUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Published progress values are fractions from 0 to 1 of the length the server reports.
 */
public class DownloadAsyncTask extends AsyncTask<Void, Float, DownloadTaskState> {
    private static final String TAG = "DownloadAsyncTask";

    /**
     * 下载进度监听器
     */
    private OnDownloadTaskListener mDownloadTaskListener;

    /**
     * Only setWorkBackground sets this. It receives codes through tryToNotifyWorkingBack only
     * while mWorkBackground is true, apart from the -1000 sent when background mode is switched
     * off.
     */
    private OnDownloadTaskWorkingBackListener mOnDownloadTaskWorkingBackListener = null;

    /**
     * 下载文件路径
     */
    private String mApkDir;

    /**
     * 下载文件名，重名时会被调整
     */
    private String mApkName;

    /**
     * 原始下载文件名
     */
    private String mOrignalApkName;

    //文件下载地址
    private String mDownloadUrl;

    //APK所需的总空间大小
    private long mSize;

    /**
     * 在进度更新监听接口 OnDownloadTaskListener 中，总共更新的次数
     */
    private int mNotifyUpdateTimes;

    /**
     * 每次从输入流读取的字节数
     */
    private int mSizeDownload;

    /**
     * 每累计写入文件大小 > mSizeCheck，
     * 检查磁盘空间是否足够
     *
     */
    private int mSizeCheck;

    /**
     * 当前线程执行器
     */
    Executor mDefaultExecutor;

    //联网试探次数,以及当前联网次数统计
    private int mNetTryTimes;
    /**
     * Reset to 0 at the start of each tryToDownload call and raised by one before every attempt.
     */
    private int mNetCurTurn = 0;

    //网络超时
    private int mConnectTimeOut = 0;

    //块大小
    private int mBlockSize = 0;

    //磁盘状态，首次使用时创建
    private StatFs mStatFs = null;

    /**
     * Copied from the builder, and setWorkBackground can change it while the task runs.
     */
    private boolean mWorkBackground = false;

    //是否已经收到数据
    private boolean mHaveReceivedData = false;

    /**
     * 表示下载线程是否是空闲的，true:空闲，false:繁忙
     */
    public static AtomicBoolean sDownloadOver = new AtomicBoolean(true);

    /**
     * 静态的、公共的Dialog当前进度
     */
    public static float sCurrentProgress = 0f;

    public static final int SLIENT_NON_UPDATE = 0;

    //取消任务
    volatile boolean isCanceled = false;

    DownloadAsyncTask(DownloadAsyncTask$Builder builder) {
        mDownloadUrl = builder.mDownloadUrl;
        mSize = builder.mSize;
        mNotifyUpdateTimes = builder.mNotifyUpdateTimes;
        mSizeDownload = builder.mSizeDownload;
        mSizeCheck = builder.mSizeCheck;
        mApkDir = builder.mApkDir;
        mOrignalApkName = builder.mApkName;
        mDefaultExecutor = builder.mDefaultExecutor;
        mNetTryTimes = builder.mNetTryTimes;
        mDownloadTaskListener = builder.mDownloadTaskListener;
        mConnectTimeOut = builder.mConnectTimeOut;
        mWorkBackground = builder.mWorkBackground;

        // Looks in the builder's directory and adds a number prefix if the name is taken.
        // mOrignalApkName keeps the requested name so tryToDownload can rename the file back after
        // a success.
        mApkName = getUniqueFileName(builder);
        LogPrinter.print(TAG, "mApkDir:", mApkDir);
        LogPrinter.print(TAG, "mApkName:", mApkName);
        // The downloader is marked busy as soon as a task exists, even before it runs. It returns
        // to idle only through handleAfterDownload or setDownloadOver.
        resetDownloadOver();
    }

    /**
     * Returns how many bytes must build up between two progress notifications: size divided by
     * mNotifyUpdateTimes, never below one read of mSizeDownload. With the defaults, 10,000,000 /
     * 500 = 20,000, while 500,000 / 500 = 1,000 is raised to 2048. A non-positive count gives
     * twice the size, a step never reached, so only the final "whole length arrived" notification
     * fires.
     */
    private long computeNotifyBytes(long size) {
        long notify_bytes = 0;
        if (size <= 0) {
            // An unknown length (-1 from getContentLength) also lands here, but the read loop
            // never publishes in that case because it requires a positive length.
            notify_bytes = mSizeDownload;
        } else if (mNotifyUpdateTimes <= 0) {
            // 异常情况，假设通知一次
            notify_bytes = (size << 1);
        } else {
            notify_bytes = (int) (size / (float) mNotifyUpdateTimes);
            if (notify_bytes < mSizeDownload) {
                // 最小增长量不能低于一次读取的数量
                notify_bytes = mSizeDownload;
            }
        }
        return notify_bytes;
    }

    /**
     * 下载文件
     *
     * @return 下载结果状态
     */
    private DownloadTaskState doDownLoadWork() {
        // Deletes any leftover file under the current name, creates an empty one, and needs more
        // than mSize bytes free. If that check fails, the result is low disk and no connection is
        // opened.
        if (!handleBeforeDownload()) {
            return DownloadTaskState.SD_LOW_SIZE;
        }

        URL url;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        BufferedOutputStreamNotCopy out = null;
        String apkFileName;

        int content_length = 0; //总长度
        long notify_bytes = 0; //已下载字节数>=notify_bytes时，通知一下进度条进展。仅影响onProgressUpdate。

        int cpy_size = mSizeDownload * 1;   //复制字节数
        long tempStartTime = System.currentTimeMillis();    //获取开始时间,用于监测下载耗时
        // Any positive start value only lets the first read happen. After that, the loop ends when
        // a read returns zero or less, or when the task is cancelled.
        int cur_copy_bytes = 100; // 单次下载字节数，用于控制循环
        int copy_bytes_sum = 0;   // 实际累计下载字节数
        int notify_bytes_count = 0;       //累计写入字节数，通知一下更新进度条
        int check_bytes_count = 0;       //累计写入字节数，检查磁盘空间

        // START means "no error so far". getDownloadTaskState turns it into DONE only if it lasts
        // through the loop and the task is not cancelled.
        DownloadTaskState state = DownloadTaskState.START;
        try {
            //设置通知周期
            notify_bytes = computeNotifyBytes(mSize);

            //下载地址
            url = new URL(mDownloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();

            // This one value bounds both the connect and each blocking read. A stalled server
            // therefore raises a SocketTimeoutException, which the IOException clause turns into
            // NET_FAILED.
            urlConnection.setConnectTimeout(mConnectTimeOut);
            urlConnection.setReadTimeout(mConnectTimeOut);
            urlConnection.connect();

            LogPrinter.print(TAG, "return code:" + urlConnection.getResponseCode());
            int respond_code = urlConnection.getResponseCode();
            // Any status but 200, including 206, becomes an IOException and so a NET_FAILED that
            // may be retried.
            if (respond_code != HttpURLConnection.HTTP_OK) {
                throw new IOException("reponse error, code:" + respond_code);
            }

            content_length = urlConnection.getContentLength();
            // Replaces the step computed from mSize with one based on the length the server
            // reports.
            notify_bytes = computeNotifyBytes(content_length);
            inputStream = urlConnection.getInputStream();
            apkFileName = mApkDir + mApkName;
            out = new BufferedOutputStreamNotCopy(new FileOutputStream(apkFileName), cpy_size * 1);
            // Resets the shared progress, so each retry starts again from zero.
            sCurrentProgress = 0f;
            LogPrinter.print(TAG, "begin download", "notify_bytes: " + notify_bytes, "mSizeCheck:" + mSizeCheck, "mNotifyUpdateTimes:" + mNotifyUpdateTimes);
            // 判断是否取消
            while (cur_copy_bytes > 0 && !isCanceled) {
                cur_copy_bytes = out.readFromInputStream(inputStream, mSizeDownload);
                // This is set once the first read returns, even if it returned nothing. From then
                // on tryToDownload never retries, so a connection that drops mid-file ends the
                // task.
                mHaveReceivedData = true;   //有数据返回，保证返回前不会重试
                // 累加下载字节数
                copy_bytes_sum += cur_copy_bytes;
                // 累加通知字节数
                notify_bytes_count += cur_copy_bytes;
                // 累加检查磁盘空间发生的字节数
                check_bytes_count += cur_copy_bytes;
                // 检查磁盘空间
                if (check_bytes_count >= mSizeCheck) {
                    check_bytes_count = 0;
                    // 只检验剩余的存储空间是否满足APK更新需求
                    long write_file_size = out.getFlushedBytesNum();
                    // Only the missing part must fit. For example, with mSize at 50 MB and 30 MB
                    // flushed, more than 20 MB must be free.
                    if (!isDiskEnough(mSize - write_file_size)) {
                        // The partial file stays for now. getDownloadTaskState deletes it because
                        // the state is no longer START.
                        state = DownloadTaskState.SD_LOW_SIZE;
                        break;
                    }
                }
                // 通知
                if (!((notify_bytes_count >= notify_bytes || copy_bytes_sum >= content_length) && !isCanceled && content_length > 0)) {
                    continue;
                }
                notify_bytes_count = 0;
                // For example, 5,000,000 of 10,000,000 bytes gives 0.5. AsyncTask delivers the
                // value to onProgressUpdate on the main thread.
                publishProgress((float) copy_bytes_sum / (float) content_length);
            }

        } catch (FileNotFoundException e) {
            // Catch order matters. FileNotFoundException and SocketException are both
            // IOExceptions, so they must come first to get their own states. A file that cannot be
            // opened for writing is reported as low disk, not as a network error.
            LogPrinter.print(TAG, android.os.Process.myTid(), "DownloadTaskState", "download FileNotFoundException, network or file error");
            state = DownloadTaskState.SD_LOW_SIZE;
        } catch (SocketException e) {
            LogPrinter.print(TAG, android.os.Process.myTid(), "DownloadTaskState", "download SocketException, network socket");
            state = DownloadTaskState.NET_FAILED;

        } catch (IOException e) {
            LogPrinter.print(TAG, android.os.Process.myTid(), "DownloadTaskState", "download IOException, network or file error", e);
            state = DownloadTaskState.NET_FAILED;

        } catch (Exception e) {
            // Any other exception is also reported as NET_FAILED and may therefore be retried.
            e.printStackTrace();
            LogPrinter.print(TAG, android.os.Process.myTid(), "DownloadTaskState", "download Exception, not network");
            state = DownloadTaskState.NET_FAILED;
        } finally {
            LogPrinter.print(TAG, android.os.Process.myTid(), "bytes_count:" + copy_bytes_sum);
            // Errors while closing are only printed and do not change the state.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (out != null) {
                    out.close();
                }

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        long tempEndTime = System.currentTimeMillis();
        LogPrinter.print(TAG, android.os.Process.myTid(), "download actual time passed:", (tempEndTime - tempStartTime));
        // Maps the raw state to the final one and deletes the file unless the result is DONE.
        return getDownloadTaskState(state);
    }

    /**
     * Returns free bytes as available blocks times block size, or 0 when the path does not exist.
     */
    private long getAvailableMemorySize(String path) {
        long blockNum = 0;
        File file = new File(path);
        if (file.exists() == false) {
            return 0;
        }

        // getStatFs must run first, because mBlockSize is set on its first call.
        StatFs statFs = getStatFs(path);

        // The long cast comes before the multiply so that, for example, 3,000,000 blocks of 4096
        // bytes do not overflow int.
        blockNum = (long) statFs.getAvailableBlocks() * mBlockSize;
        return blockNum;
    }

    private DownloadTaskState getDownloadTaskState(DownloadTaskState state) {
        // 下载状态处理
        if (isCanceled || DownloadTaskState.START != state) {
            if (isCanceled) {
                state = DownloadTaskState.CANCEL_TASK;
            }
            handleErrorFile(state);

        } else {
            state = DownloadTaskState.DONE;
        }
        return state;
    }

    private StatFs getStatFs(String path) {
        // The StatFs is created once and refreshed with restat afterwards. mBlockSize is read only
        // at creation; the only caller always passes the external storage root.
        if (null == mStatFs) {
            mStatFs = new StatFs(path);
            mBlockSize = mStatFs.getBlockSize();
        } else {
            mStatFs.restat(path);
        }
        return mStatFs;
    }

    /**
     * Tries the plain name, then 1-name, 2-name and so on until no file by that name exists. With
     * a.apk and 1-a.apk present, it returns 2-a.apk.
     */
    private String getUniqueFileName(DownloadAsyncTask$Builder builder) {
        String apk_file_name = builder.mApkName;
        File file = new File(builder.mApkDir + apk_file_name);
        int num = 1;
        while (file.exists()) {
            apk_file_name = num + "-" + builder.mApkName;
            file = new File(builder.mApkDir + apk_file_name);
            ++num;
        }
        return apk_file_name;
    }

    //下载结束后按状态通知监听器，并释放引用
    private void handleAfterDownload(DownloadTaskState state) {
        LogPrinter.print(TAG, "download state:", state.toString());
        // Marks the downloader idle before reporting. DONE sends working-back code 2000 even
        // without a listener. The other codes (-2 low disk, 1500 cancel, -1 network) go out only
        // when a listener is set. References are released only then too, so a task without a
        // listener keeps its working-back listener.
        sDownloadOver.set(true);
        if (DownloadTaskState.DONE == state) {
            tryToNotifyWorkingBack(2000);
        }
        if (null != mDownloadTaskListener) {
            switch (state) {
                case DONE:
                    mDownloadTaskListener.onDownloadTaskDone(mApkDir + mApkName);
                    break;
                case SD_LOW_SIZE:
                    tryToNotifyWorkingBack(-2);
                    mDownloadTaskListener.onDownloadTaskLowDisk(mSize);
                    break;
                case CANCEL_TASK:
                    tryToNotifyWorkingBack(1500);
                    mDownloadTaskListener.onDownloadTaskCanceled();
                    break;
                case NET_FAILED:
                    tryToNotifyWorkingBack(-1);
                    mDownloadTaskListener.onDownloadTaskNetWorkFailed(mNetTryTimes);
                    break;
                case START:
                    // START is only logged here, through an exception that is thrown and caught at
                    // once.
                    try {
                        throw new RuntimeException("strange download state:" + DownloadTaskState.START.toString());
                    } catch (RuntimeException e) {
                        LogPrinter.print(TAG, e.getMessage());
                    }
                    break;
            }
            releaseReferences();
        }
    }

    private boolean handleBeforeDownload() {
        // Deleting first means a leftover file under this name is never reused.
        deleteExistFile();
        createNewFile();
        return isDiskEnough(mSize);
    }

    private void handleErrorFile(DownloadTaskState state) {
        if (state != DownloadTaskState.DONE) {
            deleteExistFile();
        }
    }

    /**
     * 检查外部存储的可用空间是否大于所需大小
     *
     * @param need
     * @return
     */
    private boolean isDiskEnough(long need) {
        // Only mounted external storage counts. Otherwise, or if StatFs rejects the path with
        // IllegalArgumentException, the answer is false. The test is strict, so exactly need bytes
        // free is not enough.
        boolean enough_size = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            try {
                long avail_size = getAvailableMemorySize(sdDir.getPath());
                if (avail_size > need) {
                    enough_size = true;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace(System.out);
            }
        }
        return enough_size;
    }

    public static boolean isDownloadOver() {
        return sDownloadOver.get();
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void releaseReferences() {
        mDownloadTaskListener = null;
        mOnDownloadTaskWorkingBackListener = null;
        sCurrentProgress = 0f;
    }

    public static void resetDownloadOver() {
        sDownloadOver.set(false);
    }


    public static void setDownloadOver() {
        sDownloadOver.set(true);
    }

    //试图联网，下载更新，试探次数，default = 3
    private DownloadTaskState tryToDownload() {
        DownloadTaskState state;
        //重连机制，只重连 DownloadTaskState.NET_FAILED ，其他错误不重连
        mNetCurTurn = 0;
        while (true) {
            ++mNetCurTurn;
            state = doDownLoadWork();
            LogPrinter.print(TAG, "tryToDownload mNetCurTurn>>" + mNetCurTurn, " state>>" + state, "mNetTryTimes>>" + mNetTryTimes, "mHaveReceivedData>>" + mHaveReceivedData);
            // Stops on success, on any error other than a network one, once data has arrived, or
            // after mNetTryTimes attempts. With the default 3, three connection failures in a row
            // end as NET_FAILED. There is no wait between attempts.
            if (mHaveReceivedData || state != DownloadTaskState.NET_FAILED || mNetCurTurn >= mNetTryTimes) {
                break;
            }
        }
        //将apk文件重命名为原来的文件名，因为如果由于文件名称冲突而改变了名称的话，升级时找不到应有的文件名称，还是需要改回原来的名字
        if (state == DownloadTaskState.DONE && !mOrignalApkName.equals(mApkName)) {
            // A file already holding the original name is deleted first. mApkName is switched
            // afterwards so handleAfterDownload reports the original path.
            FileHelperUtils.deleteFile(mApkDir + mOrignalApkName);
            File file = new File(mApkDir + mApkName);
            File finalFile = new File(mApkDir + mOrignalApkName);
            file.renameTo(finalFile);
            LogPrinter.print(TAG, "rename file from " + mApkName + " to " + mOrignalApkName);
            mApkName = mOrignalApkName;
        }
        return state;
    }

    //后台下载时通知状态
    private void tryToNotifyWorkingBack(int workingState) {
        // Sends a code only in background mode with a listener present; otherwise the call does
        // nothing.
        if (mWorkBackground && mOnDownloadTaskWorkingBackListener != null) {
            mOnDownloadTaskWorkingBackListener.OnDownloadTaskWorkingBack(workingState);
        }
    }

    /**
     * Sets the flag the read loop polls, interrupts the worker through cancel(true), and reports
     * CANCEL_TASK at once on the calling thread. AsyncTask skips onPostExecute after a cancel, and
     * onPostExecute also checks isCanceled, so this report is the only one. If the worker is
     * running, it deletes the partial file through getDownloadTaskState when its loop stops.
     */
    public void cancelTask() {
        LogPrinter.print(TAG, "cancelTask");
        isCanceled = true;
        cancel(true);
        handleAfterDownload(DownloadTaskState.CANCEL_TASK);
    }

    /**
     * 创建下载目录和文件
     */
    public void createNewFile() {
        File fileDirectory = new File(mApkDir);
        if (!fileDirectory.exists()) {
            // mkdirs creates missing parent directories, which FileOutputStream does not do.
            fileDirectory.mkdirs();
        }

        String apkFileName = mApkDir + mApkName;
        File apkFile = new File(apkFileName);
        if (!apkFile.exists()) {
            LogPrinter.print(TAG, "create:", apkFile.getAbsolutePath());
            try {
                // A failure here is only logged and does not stop the download.
                apkFile.createNewFile();
            } catch (Exception ex) {
                LogPrinter.print(TAG, "createNewFile error\n" + "check 1: filestream is closed\ncheck 2: directory is created\ncheck 3: access of app is added , access:" +
                        "WRITE_EXTERNAL_STORAGE\n");
                ex.printStackTrace(System.out);
            }
        }
    }

    public void deleteExistFile() {
        LogPrinter.print(TAG, "deleteExistFile try to delete", mApkDir + mApkName);
        FileHelperUtils.deleteFile(mApkDir + mApkName);
    }

    /**
     * 下载
     */
    @Override
    protected DownloadTaskState doInBackground(Void... voids) {
        return tryToDownload();
    }

    public AsyncTask executeParallel() {
        // Returns null and starts nothing when called off the main thread. On API 14 and later the
        // task runs on the shared thread pool, so several tasks can download at the same time.
        if (!isMainThread()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 14) {
            return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            return execute();
        }
    }

    public AsyncTask executeSerial() {
        if (!isMainThread()) {
            return null;
        }

        // Waits behind other tasks on the serial executor. Like executeParallel, it returns null
        // off the main thread.
        return executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected void onPostExecute(DownloadTaskState s) {
        LogPrinter.print(TAG, "onPostExecute result>>", s);

        // Skipped after a cancel, because cancelTask has already reported the result.
        if (!isCanceled) {
            handleAfterDownload(s);
        } else {
            LogPrinter.print(TAG, "user cancelled this thread ");
        }
    }

    @Override
    protected void onPreExecute() {
        if (null != mDownloadTaskListener) {
            mDownloadTaskListener.onDownloadTaskPrepare();
        }
    }

    /**
     * 进度变化
     *
     * @param values
     */
    @Override
    protected void onProgressUpdate(Float... values) {
        // Kept in a static field so other code can read the latest fraction. While the upgrade
        // dialog is active the listener gets the fraction; otherwise the working-back listener
        // gets a whole percent, e.g. 0.378 becomes 37.
        sCurrentProgress = values[0];
        if (VivoUpgradeActivityDialog.isActive() && null != mDownloadTaskListener) {
            //用户看到进度界面
            mDownloadTaskListener.onDownloadTaskProgressUpdate(values[0]);
        } else {
            tryToNotifyWorkingBack((int) (values[0] * 100));
        }
    }

    public void setNotifyUpdateTimes(int i) {
        // Takes effect only if set before an attempt computes its notification step.
        mNotifyUpdateTimes = i;
    }

    public void setOnDownloadTaskListener(OnDownloadTaskListener listener) {
        mDownloadTaskListener = listener;
    }

    /**
     * 设置后台下载模式及其监听器，更换监听器时先通知原监听器
     */
    public void setWorkBackground(boolean workingback, OnDownloadTaskWorkingBackListener listener) {
        // Switching to a different listener first sends 2000 to the old one, which arrives only if
        // background mode was already on; the new listener then gets 1000. Turning the mode off,
        // or passing null, sends -1000 straight to the current listener, skipping the mode check,
        // and then drops it.
        if (workingback && listener != null) {
            if (listener != mOnDownloadTaskWorkingBackListener) {
                tryToNotifyWorkingBack(2000);
            }
            mWorkBackground = true;
            mOnDownloadTaskWorkingBackListener = listener;
            tryToNotifyWorkingBack(1000);
        } else {
            mWorkBackground = false;
            //关闭后台模式时通知并释放监听器
            if (mOnDownloadTaskWorkingBackListener != null) {
                mOnDownloadTaskWorkingBackListener.OnDownloadTaskWorkingBack(-1000);
                mOnDownloadTaskWorkingBackListener = null;
            }
        }
    }

}
