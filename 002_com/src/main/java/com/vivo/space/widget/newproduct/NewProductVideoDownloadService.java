/*
 * Downloads new-product videos in the background. Each start intent carries a map of video beans,
 * and each bean not already stored as successful is saved through the manager and given its own
 * file download task. Per-URL state lives in downloadStatus (0 running, 1 verified, 2 failed) and
 * is compared with downloadSize, the number of URLs queued in this service instance. Listener
 * callbacks update that map, and a success first hashes the file on a new thread and checks it
 * against the stored MD5. checkDownloadFinish stops the service once nothing is still running, and
 * a connectivity receiver cancels every task when the connection type is anything other than 2.
 */
package com.vivo.space.widget.newproduct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ic.multiwebview.multi.sys.ReceiverRegisterHelper;
import com.vivo.space.component.service.BaseService;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductVideoManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import download3.DownloadListener2;
import download3.FileDownloadTask;
import shop.model.VideoDownloadEvent;
import app.fileio.IoUtils;
import app.obveto.NetConnectUtil;
import app.service3.ServiceStarterHolder;
import app.threading.ExecutorPools;

public class NewProductVideoDownloadService extends BaseService {
    private static final String TAG = "NewProductVideoDownloadService";
    /**
     * Number of non-empty URLs queued since the service was created. It only grows, so the finish
     * and success checks need one downloadStatus entry per queued URL before they report anything.
     */
    private int downloadSize;
    /**
     * Set once a finished run has bumped the manager flag, so repeated finish checks don't count
     * that run twice. It is cleared whenever a new URL is queued. It is volatile because
     * verification threads read and write it.
     */
    private volatile boolean finishCounted;
    /**
     * Status per URL key: 0 while started or in progress, 1 after the MD5 check passes, and 2 on
     * failure, disk full, MD5 mismatch or a missing file name. It is concurrent because
     * verification threads and download callbacks write it independently.
     */
    private ConcurrentHashMap<String, Integer> downloadStatus;
    /**
     * Every FileDownloadTask started, kept so cancelDownload can cancel them all.
     */
    private ArrayList downloadTasks;
    /**
     * Main-looper handler, used only to delay stopping the service.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private NewProductVideoManager manager;
    BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any connectivity broadcast reporting a type other than 2 cancels every task and
            // stops the service. Type 2 lets downloads continue.
            if (NetConnectUtil.getConnectionType(BaseApplication.getInstance()) != 2) {
                LogUtils.debug(NewProductVideoDownloadService.TAG, "mNetworkReceiver   cancelDownload   not from homepage");
                NewProductVideoDownloadService.cancelDownload(NewProductVideoDownloadService.this);
            }
        }
    };

    /**
     * Listener for one URL, holding the expected MD5 that is used to look up the stored bean once
     * the file is complete. Each callback records the URL's status, and the ending callbacks also
     * call checkDownloadFinish.
     */
    final class VideoDownloadListener implements DownloadListener2 {
        private final String md5;
        private final String url;

        public VideoDownloadListener(String str, String str2) {
            this.url = str;
            this.md5 = str2;
        }

        @Override
        public final void onDownloadStart() {
            String downloadUrl = this.url;
            LogUtils.debug(NewProductVideoDownloadService.TAG, "VideoDownloadListener    onDownloadPrepare mUrl = " + downloadUrl);
            // Start marks the URL as running (0), so the finish check waits for it.
            NewProductVideoDownloadService.setDownloadStatus(NewProductVideoDownloadService.this, downloadUrl, "VIDEO", 0);
        }

        @Override
        public final void onDiskFull() {
            LogUtils.debug(NewProductVideoDownloadService.TAG, "VideoDownloadListener   onDownloadLowDisk");
            String downloadUrl = this.url;
            // Disk full is recorded as failure (2), which still lets the run count as finished.
            NewProductVideoDownloadService.setDownloadStatus(NewProductVideoDownloadService.this, downloadUrl, "VIDEO", 2);
            NewProductVideoDownloadService.checkDownloadFinish(NewProductVideoDownloadService.this);
        }

        @Override
        public final void onProgress(int i) {
            androidx.constraintlayout.widget.b_2.b(i, "VideoDownloadListener   onDownloadProgressUpdate     progress: ", NewProductVideoDownloadService.TAG);
            NewProductVideoDownloadService.setDownloadStatus(NewProductVideoDownloadService.this, this.url, "VIDEO", 0);
        }

        @Override
        public final void onDownloadSuccess(String str) {
            LogUtils.debug(NewProductVideoDownloadService.TAG, androidx.activity.result.c_2.a("VideoDownloadListener space preload video  onDownloadSuccess result = ", str, ", mMD5 = ").append(this.md5).append(", mUrl = ").append(this.url).toString());
            // Hashing the whole file can be slow, so verification runs on a new thread instead of
            // in the callback. It reports back through the class-synchronized finish check.
            new Thread() {
                @Override
                public final void run() {
                    NewProductVideoDownloadService newProductVideoDownloadService = VideoDownloadListener.this.getOuterService();
                    // Rebuilds the path the task wrote to: the directory, created if missing and
                    // ending with a separator, plus the same file name that handleDownloadIntent
                    // passed to FileDownloadTask.
                    String directory = NewProductVideoDownloadService.getDirectory(newProductVideoDownloadService, NewProductVideoDownloadService.getManager(newProductVideoDownloadService).getDirectoryPath());
                    NewProductVideoDownloadService newProductVideoDownloadService2 = VideoDownloadListener.this.getOuterService();
                    String path = directory + NewProductVideoManager.getFileName(VideoDownloadListener.this.url, "VIDEO");
                    // The bean saved before the download started, found by URL and expected MD5.
                    // If it is null, the download is marked failed below.
                    NewProductVideoBean storedBean = NewProductVideoManager.getNewProductVideoBean(VideoDownloadListener.this.url, VideoDownloadListener.this.md5);
                    LogUtils.debug(NewProductVideoDownloadService.TAG, "VideoDownloadListener onDownloadSuccess filePath = " + path);
                    // MD5 of the downloaded file, compared below with the expected value
                    String fileMd5 = null;
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.isFile()) {
                            // Streams the file through MD5 in 1024-byte chunks, so a large video
                            // is never held in memory at once.
                            byte[] buffer = new byte[1024];
                            byte[] digestBytes;
                            FileInputStream stream = null;
                            try {
                                MessageDigest digest = MessageDigest.getInstance("MD5");
                                stream = new FileInputStream(file);
                                while (true) {
                                    int read = stream.read(buffer, 0, 1024);
                                    if (read == -1) {
                                        break;
                                    }
                                    digest.update(buffer, 0, read);
                                }
                                stream.close();
                                digestBytes = digest.digest();
                            } catch (Exception ex) {
                                LogUtils.errorWithThrowable("NewProductVideoManager", "ex", ex);
                                IoUtils.closeQuietly(stream);
                                digestBytes = null;
                            }
                            if (digestBytes != null && digestBytes.length > 0) {
                                StringBuilder builder = new StringBuilder("");
                                for (int i = 0; i < digestBytes.length; i++) {
                                    // & 0xff maps the signed byte to 0..255, and values below 16
                                    // give one hex digit, so a leading zero is added. For example,
                                    // byte 10 gives "a" and becomes "0a", and byte -1 gives 255
                                    // and "ff". MD5's 16 bytes therefore always give 32 lowercase
                                    // characters.
                                    String hex = Integer.toHexString(digestBytes[i] & 0xff);
                                    if (hex.length() < 2) {
                                        builder.append(0);
                                    }
                                    builder.append(hex);
                                }
                                fileMd5 = builder.toString();
                            }
                        }
                    }
                    LogUtils.debug(NewProductVideoDownloadService.TAG, "VideoDownloadListener onDownloadSuccess fileMd5 = " + fileMd5 + ", localBean = " + storedBean);
                    // A missing bean or a hash mismatch, including a null hash, marks the URL
                    // failed (2). TextUtils.equals is case-sensitive, so the stored MD5 must be
                    // lowercase hex to match.
                    if (storedBean == null || !TextUtils.equals(fileMd5, storedBean.getVideoMd5())) {
                        LogUtils.error(NewProductVideoDownloadService.TAG, "VideoDownloadListener space preload video md5核对错误");
                        NewProductVideoDownloadService.setDownloadStatus(newProductVideoDownloadService2, VideoDownloadListener.this.url, "VIDEO", 2);
                    } else {
                        LogUtils.error(NewProductVideoDownloadService.TAG, "VideoDownloadListener space preload video md5核对正确");
                        NewProductVideoDownloadService.setDownloadStatus(newProductVideoDownloadService2, VideoDownloadListener.this.url, "VIDEO", 1);
                        // On a match, the stored bean gets the local path and the success mark and
                        // is saved again.
                        storedBean.setVideoPath(path);
                        storedBean.setVideoDownloadSuccess(true);
                        NewProductVideoDownloadService.getManager(newProductVideoDownloadService2).saveBean(storedBean);
                        // The flag is reset to 0 and a VideoDownloadEvent is posted on the default
                        // EventBus only when every queued URL has status 1.
                        if (NewProductVideoDownloadService.isAllDownloadSuccess(newProductVideoDownloadService2)) {
                            NewProductVideoDownloadService.getManager(newProductVideoDownloadService2).setFlag(0);
                            EventBus.getDefault().post(new VideoDownloadEvent());
                        }
                    }
                    // Runs for both outcomes, so a failed verification can still end the run.
                    NewProductVideoDownloadService.checkDownloadFinish(newProductVideoDownloadService2);
                }
            }.start();
        }

        final NewProductVideoDownloadService getOuterService() {
            return NewProductVideoDownloadService.this;
        }

        @Override
        public final void onDownloadFailed() {
            String downloadUrl = this.url;
            LogUtils.debug(NewProductVideoDownloadService.TAG, "VideoDownloadListener    onDownloadFailed mUrl = " + downloadUrl);
            // A failure is recorded as 2 and counts as ended, so the finish check can stop the
            // service.
            NewProductVideoDownloadService.setDownloadStatus(NewProductVideoDownloadService.this, downloadUrl, "VIDEO", 2);
            NewProductVideoDownloadService.checkDownloadFinish(NewProductVideoDownloadService.this);
        }
    }

    /**
     * Cancels every queued task, then stops the service. The stop runs even when a cancel throws,
     * because the exception is caught and only logged. The cast holds because FileDownloadTask is
     * the only type ever added to the list.
     */
    static void cancelDownload(NewProductVideoDownloadService newProductVideoDownloadService) {
        try {
            ArrayList arrayList = newProductVideoDownloadService.downloadTasks;
            if (!(arrayList == null || arrayList.isEmpty())) {
                for (int i = 0; i < newProductVideoDownloadService.downloadTasks.size(); i++) {
                    ((FileDownloadTask) newProductVideoDownloadService.downloadTasks.get(i)).cancelDownload();
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "cancelDownload exception: " + e.toString());
        }
        ServiceStarterHolder.getInstance().stop(newProductVideoDownloadService);
    }

    /**
     * Stops the service only once every expected URL has a status and none is still 0. Failures
     * (2) count as ended here. Each ended run adds 1 to the manager flag, once.
     */
    static synchronized void checkDownloadFinish(NewProductVideoDownloadService newProductVideoDownloadService) {
        // Fewer status entries than queued URLs means some task has not reported yet, so nothing
        // happens.
        if (newProductVideoDownloadService.downloadStatus.size() == newProductVideoDownloadService.downloadSize) {
            Iterator it = newProductVideoDownloadService.downloadStatus.values().iterator();
            // The loop exits at the first status below 1 (still running). Reaching the end means
            // every URL is 1 or 2.
            int intValue = -1;
            while (true) {
                if (it.hasNext()) {
                    intValue = ((Integer) it.next()).intValue();
                    if (intValue < 1) {
                        break;
                    }
                } else {
                    LogUtils.error(TAG, "全部下载完成");
                    LogUtils.debug(TAG, "all key is downloded finish");
                    if (newProductVideoDownloadService.finishCounted) {
                        return;
                    }
                    newProductVideoDownloadService.finishCounted = true;
                    NewProductVideoManager newProductVideoManager = newProductVideoDownloadService.manager;
                    // The method is static synchronized, so two verification threads arriving
                    // together run one after the other on the class lock, and the second one
                    // returns at the finishCounted check.
                    newProductVideoManager.setFlag(newProductVideoManager.getFlag() + 1);
                    ServiceStarterHolder.getInstance().stop(newProductVideoDownloadService);
                    return;
                }
            }
            LogUtils.error(TAG, "有没下载完成的");
        } else {
            LogUtils.error(TAG, "没全部下载完");
        }
    }

    static NewProductVideoManager getManager(NewProductVideoDownloadService newProductVideoDownloadService) {
        return newProductVideoDownloadService.manager;
    }

    /**
     * Returns the given directory path after creating it if needed; the result ends with a
     * separator.
     */
    static String getDirectory(NewProductVideoDownloadService newProductVideoDownloadService, String str) {
        newProductVideoDownloadService.getClass();
        return ensureDirectory(str);
    }

    static boolean isAllDownloadSuccess(NewProductVideoDownloadService newProductVideoDownloadService) {
        LogUtils.debug(TAG, "isAllDownloadSuccess  mDownloadSize = " + newProductVideoDownloadService.downloadSize + " mDownloadStatus.size() = " + newProductVideoDownloadService.downloadStatus.size());
        // Success requires an entry for every queued URL, each equal to 1. Any 0 or 2 returns
        // false.
        if (newProductVideoDownloadService.downloadStatus.size() != newProductVideoDownloadService.downloadSize) {
            return false;
        }
        Iterator it = newProductVideoDownloadService.downloadStatus.values().iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() != 1) {
                LogUtils.error(TAG, "有没下载成功的");
                return false;
            }
        }
        LogUtils.error(TAG, "全部下载成功");
        return true;
    }

    /**
     * mkdirs also creates missing parent directories. The returned string ends with
     * File.separator, so a file name can be appended directly.
     */
    private static String ensureDirectory(String str) {
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return androidx.constraintlayout.core.a_2.b(str).append(File.separator).toString();
    }

    /**
     * Handles each start: reads a HashMap of beans from the extra, skips beans already stored as
     * successful, and saves and downloads the rest. It then either stops (nothing ever queued) or
     * runs the finish check. A null intent is ignored without stopping, and an empty or unreadable
     * map stops the service after a delay.
     */
    private void handleDownloadIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        LogUtils.debug(TAG, "handle onStartCommand   flag == DOWNLOAD_FLAG");
        HashMap hashMap = null;
        try {
            // A wrongly typed or unreadable extra throws here, is logged, and leaves the map null,
            // which is then handled like an empty map.
            hashMap = (HashMap) intent.getSerializableExtra("com.vivo.space.ikey.NEW_PRODUCT_VIDEO_ITEM");
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "handle onStartCommand get intent fail", e);
        }
        if (hashMap == null || hashMap.isEmpty()) {
            LogUtils.debug(TAG, "handle videoBeanMap isEmpty");
            stopDownloadService();
            return;
        }
        LogUtils.debug(TAG, "handle space preload video  videoBeanMap.size() = " + hashMap.size());
        // Downloads are attempted only while the manager's flag is below 3; otherwise the service
        // stops.
        if (this.manager.getFlag() < 3) {
            for (NewProductVideoBean newProductVideoBean : (Collection<NewProductVideoBean>) hashMap.values()) {
                LogUtils.debug(TAG, "handle  videoBean = " + newProductVideoBean);
                if (newProductVideoBean != null) {
                    NewProductVideoManager newProductVideoManager = this.manager;
                    String videoUrl = newProductVideoBean.getVideoUrl();
                    String videoMd5 = newProductVideoBean.getVideoMd5();
                    newProductVideoManager.getClass();
                    // Beans the manager already holds as successful for this URL and MD5 are
                    // skipped: they are neither counted nor saved again.
                    if (NewProductVideoManager.getNewProductVideoBeanForSuccess(videoUrl, videoMd5) != null) {
                        LogUtils.debug(TAG, "handle getNewProductVideoBeanForSuccess");
                    } else {
                        if (!TextUtils.isEmpty(newProductVideoBean.getVideoUrl())) {
                            // Only beans with a URL count toward downloadSize. Queuing new work
                            // clears finishCounted, so the finish check can fire again.
                            this.downloadSize++;
                            this.finishCounted = false;
                        }
                        android.support.v4.media.a_2.b(new StringBuilder("setDownLoadSize  mDownloadSize="), this.downloadSize, TAG);
                        // The bean is saved before its task starts, so the verification thread can
                        // find it by URL and MD5 when the download ends.
                        this.manager.saveBean(newProductVideoBean);
                        if (!TextUtils.isEmpty(newProductVideoBean.getVideoUrl())) {
                            String videoUrl2 = newProductVideoBean.getVideoUrl();
                            String videoMd52 = newProductVideoBean.getVideoMd5();
                            this.manager.getClass();
                            String fileName = NewProductVideoManager.getFileName(videoUrl2, "VIDEO");
                            // Without a file name no task starts. The URL is marked failed (2)
                            // right away, so its status entry still matches the count.
                            if (TextUtils.isEmpty(fileName)) {
                                ConcurrentHashMap<String, Integer> concurrentHashMap = this.downloadStatus;
                                if (concurrentHashMap != null) {
                                    concurrentHashMap.put(videoUrl2.concat("VIDEO"), 2);
                                }
                            } else {
                                androidx.constraintlayout.widget.a_2.e(androidx.constraintlayout.core.parser.a_2.a("download  fileName  = ", fileName, ", md5 = ", videoMd52, ", url = "), videoUrl2, TAG);
                                // Each task writes into the manager's directory under fileName,
                                // the same path the success listener rebuilds.
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(ensureDirectory(this.manager.getDirectoryPath()), videoUrl2, fileName);
                                this.downloadTasks.add(fileDownloadTask);
                                // The listener is attached before the task is started on the IO
                                // executor.
                                fileDownloadTask.setListener(new VideoDownloadListener(videoUrl2, videoMd52));
                                fileDownloadTask.executeOnExecutor(ExecutorPools.IO_EXECUTOR, null);
                            }
                        }
                    }
                }
            }
            // downloadSize counts every URL queued since creation, so zero means nothing has been
            // queued at all.
            if (this.downloadSize == 0) {
                stopDownloadService();
                return;
            }
            // When every counted URL failed at once for want of a file name, no task exists to
            // call the finish check, so it runs here too.
            checkDownloadFinish(this);
            return;
        }
        LogUtils.error(TAG, "重试次数过多");
        stopDownloadService();
    }

    /**
     * Stops the service one second later through the main-looper handler, not at once.
     */
    private void stopDownloadService() {
        LogUtils.error(TAG, "stopDownloadService");
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ServiceStarterHolder.getInstance().stop(NewProductVideoDownloadService.this);
                }
            }, 1000L);
        }
    }

    @Override
    public final void handleIntent3(Intent intent) {
        handleDownloadIntent(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.debug(TAG, "oncreate");
        // These fields must be set before any start intent is handled, because
        // handleDownloadIntent and the listeners use manager, downloadTasks and downloadStatus
        // without null checks.
        this.manager = NewProductVideoManager.getInstance();
        this.downloadTasks = new ArrayList();
        this.downloadStatus = new ConcurrentHashMap<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Android 13 (API 33) added export flags for receivers registered at runtime, so
        // registration on API 33 and up goes through the helper.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegisterHelper.registerReceiver(this, this.mNetworkReceiver, intentFilter);
        } else {
            registerReceiver(this.mNetworkReceiver, intentFilter);
        }
    }

    @Override
    public final void onDestroy() {
        LogUtils.debug(TAG, "ondestroy");
        // Unregisters the receiver from onCreate. Clearing the list and map only drops references;
        // tasks are cancelled through cancelDownload, not here.
        unregisterReceiver(this.mNetworkReceiver);
        this.downloadTasks.clear();
        this.downloadStatus.clear();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        handleDownloadIntent(intent);
        // 2 is START_NOT_STICKY: if the process is killed, the service is not recreated until a
        // new intent arrives.
        return 2;
    }

    /**
     * Stores status i under a key built from the URL and the type string. It does nothing if the
     * map is null.
     */
    static void setDownloadStatus(NewProductVideoDownloadService newProductVideoDownloadService, String str, String str2, int i) {
        ConcurrentHashMap<String, Integer> concurrentHashMap = newProductVideoDownloadService.downloadStatus;
        if (concurrentHashMap != null) {
            concurrentHashMap.put(androidx.appcompat.app.d_2.b(str, str2), Integer.valueOf(i));
        }
    }
}
