/*
 * Downloads the popup and first-slide resources for new-product keys named in start intents,
 * records a status for each URL and key pair, and stops the service once every requested key has a
 * final status for both resources. A flag 1 intent starts two downloads per key. The popup is
 * fetched as a file task (type 1) or as an image preload (type 2), and the slide is always an
 * image preload. The two listener classes write status 0 (running), 1 (done) or 2 (failed) into a
 * shared map and call the finish check after each final result. A complete key is reported to
 * NewProductPopupManager. A connectivity change can cancel the file tasks and stop the service
 * early.
 */
package com.vivo.space.widget.newproduct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.vivo.space.component.service.BaseService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.NewProductPopupManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppUtils;
import app.glide.DataCacheKey;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import download3.DownloadListener2;
import download3.FileDownloadTask;
import app.fileio.FileIo;
import app.image.LoadCallback;
import app.glide.GlideImageDownloader;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import logging.LogHelper;
import logging.PairLogger;
import com.bumptech.glide.load.model.GlideUrl;
import app.obveto.NetConnectUtil;
import com.bumptech.glide.signature.EmptySignature;
import app.service3.ServiceStarterHolder;
import app.threading.ExecutorPools;

public class NewProductDownloadService extends BaseService {
    /**
     * Shared manager singleton assigned in onCreate; it supplies URLs, directories and expected
     * md5 values per key and receives the per-key completion flag.
     */
    private NewProductPopupManager popupManager;
    /**
     * File download tasks started for type 1 popups, kept so cancelDownload can cancel each one.
     */
    private ArrayList videoTasks;
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Any connection type other than 2 cancels the running file tasks and stops the
            // service.
            if(NetConnectUtil.getConnectionType(BaseApplication.getInstance()) != 2) {
                LogUtils.debug("NewProductDownloadService", "mNetworkReceiver   cancelDownload   not from homepage");
                NewProductDownloadService.cancelDownload(NewProductDownloadService.this);
            }
        }
    };
    /**
     * Keys accepted from flag 1 intents; checkAllDownloadFinished walks this list. onDestroy
     * clears it, so a key can be requested again only in a new service instance.
     */
    private ArrayList downloadingKeys;
    // Download status per url + key: 0 downloading, 1 finished, 2 failed
    private HashMap<String, Integer> downloadStatusMap;

    public NewProductDownloadService() {
    }

    /**
     * Synchronized on the service because listener callbacks and worker threads write here
     * concurrently with the status readers.
     */
    private synchronized void setDownloadStatus(String url, String key, int status) {
        if(this.downloadStatusMap != null) {
            this.downloadStatusMap.put(androidx.appcompat.app.d_2.b(url, key), Integer.valueOf(status));
        }
    }

    /**
     * Returns false for a key already in the list, so a repeated intent with the same key starts
     * no second pair of downloads; a null key is accepted once like any other.
     */
    private synchronized boolean addDownloadingKey(String key) {
        if(this.downloadingKeys == null || this.downloadingKeys.contains(key)) {
            return false;
        }

        return this.downloadingKeys.add(key);
    }

    // A key is complete only when both its popup and its slide resource are downloaded
    private synchronized boolean isKeyDownloaded(String key) {
        int popStatus = this.getDownloadStatus(this.popupManager.getPopUrl(key), key);
        boolean downloaded = true;
        if(popStatus != 1 || this.getDownloadStatus(this.popupManager.getFirstSlideUrl(key), key) != 1) {
            downloaded = false;
        }
        else {
            PairLogger.log("the key is downloded success     KEY =   ", key, "NewProductDownloadService");
        }

        return downloaded;
    }

    /**
     * Static and given the service explicitly so the anonymous receiver can call it. The catch
     * lets the stop at the end run even when cancelling a task throws.
     */
    static void cancelDownload(NewProductDownloadService service) {
        try {
            if(service.videoTasks != null && service.videoTasks.size() > 0) {
                int index;
                // The size is re-read on every pass rather than cached.
                for(index = 0; true; ++index) {
                    if(index >= service.videoTasks.size()) {
                        break;
                    }

                    ((FileDownloadTask)service.videoTasks.get(index)).cancelDownload();
                }
            }
        }
        catch(Exception e) {
            LogUtils.error("NewProductDownloadService", "cancelDownload exception: " + e.toString());
        }

        // Glide requests are paused only when this preference is set; otherwise image preloads
        // keep running after the stop call.
        if(CachePreferences.getInstance().getBoolean("space_cc_phone_status_report", false)) {
            Glide.with(BaseApplication.getInstance()).pauseAllRequests();
        }

        ServiceStarterHolder.getInstance().stop(service);
    }

    // Stops the service once every requested key has a final status for both of its resources
    private synchronized void checkAllDownloadFinished() {
        // Statuses -1 (never recorded) and 0 (running) count as unfinished, while 1 and 2 both
        // count as final. Example: key A with popup 1 and slide 2 passes, but a key B with popup 0
        // returns early and the service keeps running. An empty key list reaches the stop call at
        // once, and an exception returns without stopping.
        try {
            if(this.downloadingKeys == null) {
                return;
            }

            int index;
            for(index = 0; true; ++index) {
                if(index >= this.downloadingKeys.size()) {
                    break;
                }

                String key = (String)this.downloadingKeys.get(index);
                if(this.getDownloadStatus(this.popupManager.getPopUrl(key), key) < 1 || this.getDownloadStatus(this.popupManager.getFirstSlideUrl(key), key) < 1) {
                    return;
                }
            }
        }
        catch(Exception e) {
            LogUtils.error("NewProductDownloadService", "isAllDownloadFinished exception: " + e.toString());
            return;
        }

        LogUtils.debug("NewProductDownloadService", "all key is downloded finish");
        ServiceStarterHolder.getInstance().stop(this);
    }

    /**
     * Creates the directory tree when it is absent and ignores the mkdirs result. Callers append a
     * file name to the returned string.
     */
    private static String ensureDownloadDir(String path) {
        File dir = new File(path);
        if(!dir.exists()) {
            dir.mkdirs();
        }

        return androidx.constraintlayout.core.a_2.b(path).append(File.separator).toString();
    }

    /**
     * Starts one resource download for a key. The status is written only by the listeners, except
     * here on an empty file name.
     */
    private void startDownload(String key, String url, int type, boolean isPop) {
        String fileName = NewProductPopupManager.buildFileName(url, key);
        // An empty file name is marked failed at once, so the finish check does not wait on a
        // download that never starts.
        if(TextUtils.isEmpty(fileName)) {
            this.setDownloadStatus(url, key, 2);
            return;
        }

        LogUtils.debug("NewProductDownloadService", "download     fileName  = " + fileName + "     type =   " + type);
        // A type other than 1 or 2 starts nothing and leaves the status at -1.
        // checkAllDownloadFinished then never sees that key as final.
        if(type == 1) {
            // Popups go to the popup directory and non-popup file downloads go to the start-page
            // directory.
            String dir = isPop ? ensureDownloadDir(this.popupManager.getPopupDir()) : ensureDownloadDir(this.popupManager.getStartPageDir());
            FileDownloadTask task = new FileDownloadTask(dir, url, fileName);
            this.videoTasks.add(task);
            task.setListener(new VideoDownloadListener(url, key));
            // Runs on the shared IO executor. The listener callbacks update status from there.
            task.executeOnExecutor(ExecutorPools.IO_EXECUTOR, null);
        }
        else if(type == 2) {
            DownloadOption option = new DownloadOption();
            // Caches both source data and transformed results on disk, so a later display of the
            // same URL can be served from cache.
            option.setCacheLogic(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            NetImageLoader.preload(this.getApplicationContext(), url, option, new ImageDownloadListener(url, key), null);
        }
    }

    /**
     * Returns -1 when nothing is recorded for the pair or when the lookup throws.
     */
    private synchronized int getDownloadStatus(String url, String key) {
        int status = -1;
        try {
            if(this.downloadStatusMap != null && this.downloadStatusMap.containsKey(url + key)) {
                status = this.downloadStatusMap.get(url + key).intValue();
            }

            return status;
        }
        catch(Exception e) {
            LogUtils.error("NewProductDownloadService", "getDownlodStatus exception: " + e.toString());
            return -1;
        }
    }

    /**
     * Dispatches on the request flag extra, which defaults to -1, so an intent without it does
     * nothing.
     */
    @Override
    public void handleIntent3(Intent intent) {
        if(intent != null) {
            int flag = intent.getIntExtra("com.vivo.space.ikey.REQUEST_FLAG", -1);
            if(flag == 1) {
                LogUtils.debug("NewProductDownloadService", "onStartCommand   flag == DOWNLOAD_FLAG");
                String key = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_KEY");
                // The URL extras are read only for a newly accepted key.
                if(this.addDownloadingKey(key)) {
                    String popUrl = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_POP_URL");
                    String slideUrl = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_SLIDE_URL");
                    // The popup type comes from the intent and defaults to -1, which starts no
                    // download.
                    this.startDownload(key, popUrl, intent.getIntExtra("com.vivo.space.ikey.PRODUCT_POP_TYPE", -1), true);
                    // The slide resource is always preloaded as an image, whatever the popup type.
                    this.startDownload(key, slideUrl, 2, false);
                }
            }
            else if(flag == 2) {
                LogUtils.debug("NewProductDownloadService", "onStartCommand flag == REQUEST_INTERFACE");
                // When the manager finishes its request it calls back, so a pending stop is
                // re-evaluated.
                this.popupManager.requestVideoFlag(false, new DownloadCallback() {
                    @Override  // com.vivo.space.widget.newproduct.NewProductDownloadService$DownloadCallback
                    public final void onDownloadFinished() {
                        NewProductDownloadService.this.checkAllDownloadFinished();
                    }
                }, null);
            }
            else if(flag == 3) {
                LogUtils.debug("NewProductDownloadService", "onStartCommand flag == CARRY_DOWNLOAD_OPERATION");
                // The manager's download operation runs on a fresh thread rather than the
                // caller's, and its callback re-runs the finish check.
                new Thread(){
                    @Override
                    public final void run() {
                        NewProductDownloadService.this.popupManager.carryOutDownloadOperation(new DownloadCallback() {
                            @Override  // com.vivo.space.widget.newproduct.NewProductDownloadService$DownloadCallback
                            public final void onDownloadFinished() {
                                NewProductDownloadService.this.checkAllDownloadFinished();
                            }
                        });
                    }
                }.start();
            }
        }
    }

    /**
     * Forwards to the base class's handleIntent, the same path onStartCommand uses.
     */
    public final void onHandleIntent(Intent intent) {
        this.handleIntent(intent);
    }

    @Override  // android.app.Service
    public final void onCreate() {
        super.onCreate();
        LogUtils.debug("NewProductDownloadService", "oncreate");
        this.popupManager = NewProductPopupManager.getInstance();
        this.downloadStatusMap = new HashMap<>();
        this.videoTasks = new ArrayList();
        this.downloadingKeys = new ArrayList();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // On API 33 and above registration goes through a helper, and below that through
        // registerReceiver directly.
        if(Build.VERSION.SDK_INT >= 33) {
            androidx.appcompat.app.f_2.d(this, this.networkReceiver, filter);
        }
        else {
            this.registerReceiver(this.networkReceiver, filter);
        }
    }

    @Override  // android.app.Service
    public final void onDestroy() {
        LogUtils.debug("NewProductDownloadService", "ondestroy");
        // Unregistered first so no cancel can arrive while the collections are being cleared.
        this.unregisterReceiver(this.networkReceiver);
        // Cleared under the service lock so a listener thread inside a synchronized helper does
        // not see a half-cleared state.
        synchronized(this) {
            this.downloadStatusMap.clear();
            this.videoTasks.clear();
            this.downloadingKeys.clear();
        }
        super.onDestroy();
    }

    @Override  // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.handleIntent(intent);
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it
        // unless new intents arrive.
        return 2;
    }

    /**
     * Implemented inline in handleIntent3 and passed to the manager, which calls it when its own
     * work ends.
     */
    public static interface DownloadCallback {
        void onDownloadFinished();
    }

    /**
     * Maps image preload callbacks onto the status map for one URL and key pair. A cleared load is
     * treated the same as a failure.
     */
    final class ImageDownloadListener implements LoadCallback {
        private String key;
        private String url;

        public ImageDownloadListener(String url, String key) {
            this.url = url;
            this.key = key;
        }

        @Override  // app.image.LoadCallback
        public final void onLoadStarted() {
            LogUtils.debug("NewProductDownloadService", "ImageDownloadListener   onLoadingStarted");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 0);
        }

        @Override  // app.image.LoadCallback
        public final void onLoadFailed() {
            LogUtils.debug("NewProductDownloadService", "ImageDownloadListener   onLoadingFailed   ");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 2);
            NewProductDownloadService.this.checkAllDownloadFinished();
        }

        @Override  // app.image.LoadCallback
        public final void onLoadCleared() {
            LogUtils.debug("NewProductDownloadService", "ImageDownloadListener   onLoadingCancelled");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 2);
            NewProductDownloadService.this.checkAllDownloadFinished();
        }

        /**
         * Marks the pair done, reports the key to the manager if both its resources are done,
         * re-runs the finish check, then may write the bitmap to disk.
         */
        @Override  // app.image.LoadCallback
        public final void onBitmapLoaded(Bitmap bitmap) {
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 1);
            LogHelper.log("ImageDownloadListener    onLoadingComplete      mUrl =   ", this.url, "     mKey =   ", this.key,
                    "NewProductDownloadService");
            if(NewProductDownloadService.this.isKeyDownloaded(this.key)) {
                NewProductDownloadService.this.popupManager.setDownloadStatus(this.key, true);
            }

            NewProductDownloadService.this.checkAllDownloadFinished();
            if(this.url != null) {
                AppUtils.getInstance().getClass();
                // The copy is written only when no cached file exists for the URL and the bitmap
                // has non-zero width and height.
                if(GlideImageDownloader.getCachedFile(this.url) == null && bitmap != null && bitmap.getHeight() != 0 && bitmap.getWidth() != 0) {
                    // Store the loaded bitmap in the image cache directory under its cache key
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            // Derives the file name the way Glide's SafeKeyGenerator names disk
                            // cache entries, from the URL with an empty signature.
                            String safeKey = new SafeKeyGenerator().getSafeKey(new DataCacheKey(new GlideUrl(ImageDownloadListener.this.url), EmptySignature.obtain()));
                            String path = FileIo.getCacheFilePath() + safeKey;
                            try {
                                File file = new File(path);
                                if(!file.exists()) {
                                    file.getParentFile().mkdirs();
                                    file.createNewFile();
                                }

                                // The bitmap is written as JPEG at quality 100 to the path with
                                // ".0" appended. The stream is closed by try-with-resources.
                                try(FileOutputStream stream = new FileOutputStream(file + ".0")) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    stream.flush();
                                }
                            }
                            catch(IOException e) {
                                // A write failure is only logged, and the pair keeps status 1.
                                LogUtils.debug("NewProductDownloadService", "IOException   e = " + e.getStackTrace());
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Tracks one file download. Disk full and failure mark status 2 and re-check, while start and
     * progress keep status 0.
     */
    final class VideoDownloadListener implements DownloadListener2 {
        private String key;
        private String url;

        public VideoDownloadListener(String url, String key) {
            this.url = url;
            this.key = key;
        }

        @Override  // download3.DownloadListener2
        public final void onDiskFull() {
            LogUtils.debug("NewProductDownloadService", "VideoDownloadListener   onDownloadLowDisk");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 2);
            NewProductDownloadService.this.checkAllDownloadFinished();
        }

        @Override  // download3.DownloadListener2
        public final void onDownloadFailed() {
            LogUtils.debug("NewProductDownloadService", "VideoDownloadListener    onDownloadFailed");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 2);
            NewProductDownloadService.this.checkAllDownloadFinished();
        }

        @Override  // download3.DownloadListener2
        public final void onDownloadStart() {
            LogUtils.debug("NewProductDownloadService", "VideoDownloadListener    onDownloadPrepare");
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 0);
        }

        @Override  // download3.DownloadListener2
        public final void onDownloadSuccess(String path) {
            // The md5 check reads the whole file, so it runs on a new thread and not in the
            // download callback.
            new Thread(){
                @Override
                public final void run() {
                    VideoDownloadListener listener = VideoDownloadListener.this;
                    NewProductDownloadService service = NewProductDownloadService.this;
                    String dir = ensureDownloadDir(service.popupManager.getPopupDir());
                    NewProductPopupManager manager = service.popupManager;
                    // Rebuilds the path from the popup directory and the same buildFileName used
                    // when the task was created.
                    String filePath = dir + NewProductPopupManager.buildFileName(listener.url, listener.key);
                    // The downloaded file is accepted only if its md5 matches the one from the interface
                    String fileMd5 = NewProductPopupManager.computeFileMd5(filePath);
                    StringBuilder builder = new StringBuilder("VideoDownloadListener onDownloadSuccess mUrl = ");
                    builder.append(listener.url);
                    builder.append(", mKey =   ");
                    androidx.constraintlayout.core.dsl.b_2.a(builder, listener.key, ", filemd5 = ", fileMd5,
                            ", interface md5 = ");
                    LogUtils.debug("NewProductDownloadService", builder.append(manager.getVideoMd5(listener.key)).toString());
                    // On a match the pair becomes 1 and the key is reported only if its slide is
                    // also done. With TextUtils.equals, two null md5 values also count as a match.
                    if(TextUtils.equals(fileMd5, manager.getVideoMd5(listener.key))) {
                        service.setDownloadStatus(listener.url, listener.key, 1);
                        if(service.isKeyDownloaded(listener.key)) {
                            manager.setDownloadStatus(listener.key, true);
                        }
                    }
                    else {
                        // A mismatch marks the pair failed and clears the manager's flag for the
                        // key, so the popup is not treated as downloaded.
                        service.setDownloadStatus(listener.url, listener.key, 2);
                        manager.setDownloadStatus(listener.key, false);
                    }

                    // Runs for both outcomes, since 1 and 2 are both final for the finish check.
                    service.checkAllDownloadFinished();
                }
            }.start();
        }

        @Override  // download3.DownloadListener2
        public final void onProgress(int progress) {
            androidx.constraintlayout.widget.b_2.b(progress, "VideoDownloadListener   onDownloadProgressUpdate     progress: ",
                    "NewProductDownloadService");
            // Each progress tick rewrites status 0, so the pair stays unfinished until success or
            // failure arrives.
            NewProductDownloadService.this.setDownloadStatus(this.url, this.key, 0);
        }
    }
}
