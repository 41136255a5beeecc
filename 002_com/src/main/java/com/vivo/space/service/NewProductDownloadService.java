/*
 * Downloads and caches the media for new-product popups and slides, one popup and one slide per
 * product key, and stops itself once every key has settled. Commands arrive as intents: flag 1
 * starts both downloads for a key, while flags 2 and 3 ask ProductDownloadManager to check or
 * carry on downloads and then run the completion test. Listener callbacks record each item's state
 * in a shared map (0 started, 1 succeeded, 2 failed), and each final callback checks whether all
 * keys are finished. A connectivity receiver cancels all work and stops the service when the
 * network no longer suits the request.
 */
package com.vivo.space.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vivo.space.component.service.BaseService;
import com.vivo.space.utils.ProductDownloadManager;
import com.vivo.space.utils.imageloader.MainGlideOption;

import download.DownloadListener;
import download.DownloadTask;
import imagecache.ImageRequest;
import imageloading.ImageLoadListener;
import imageloader.ImageLoader;
import logger.LogUtils;
import app.service3.ServiceStarterHolder;
import storage.CacheDirs;
import threads.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NewProductDownloadService extends BaseService {

    /**
     * Keys requested through flag 1; isAllDownloadFinished walks this list, and the contains check
     * keeps duplicates out.
     */
    private ArrayList downloadKeys;
    /**
     * Item state keyed by url and key joined with no separator. Listener callbacks, some on
     * threads started here, reach it through the synchronized updateStatus and getDownloadStatus.
     */
    private HashMap<String, Integer> downloadStatusMap;
    /**
     * File download tasks kept so cancelDownload can cancel them; image loads are not stored and
     * are cancelled through ImageLoader instead.
     */
    private ArrayList downloadTasks;
    private ProductDownloadManager downloadManager;
    /**
     * Set by the latest flag 1 command; it decides how strict the network check in the receiver
     * is.
     */
    boolean fromHomepage;
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            // A homepage request keeps going on any connected network, while any other request
            // needs a connected Wi-Fi network. On mobile data a homepage request continues, but a
            // non-homepage one is cancelled and the service stops.
            if (fromHomepage) {
                if (!networkInfo.isConnected()) {
                    //网络不可用
                    LogUtils.d("NewProductDownloadService", "mNetworkReceiver   cancelDownload    from homepage");
                    NewProductDownloadService.this.cancelDownload();
                }
            } else {
                if (!networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    LogUtils.d("NewProductDownloadService", "mNetworkReceiver   cancelDownload   not from homepage");
                    NewProductDownloadService.this.cancelDownload();
                }
            }
        }
    };

    /**
     * Cancels every stored file task, then all image loads, then stops the service. An exception
     * while cancelling tasks is only logged, so the image cancel and the stop still run.
     */
    private void cancelDownload() {
        try {
            if (downloadTasks != null && downloadTasks.size() > 0) {
                for (int i = 0; i < downloadTasks.size(); i++) {
                    DownloadTask task = (DownloadTask) downloadTasks.get(i);
                    task.cancel();
                }
            }
        } catch (Exception e) {
            LogUtils.f("NewProductDownloadService", "cancelDownload exception: " + e.toString());
        }
        ImageLoader.getInstance().cancelAll();
        //如果网络不可用，直接stopService
        ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
    }

    /**
     * True only when every key has both its popup and slide entries at status 1 or 2. A missing
     * entry (-1) or one still at 0 counts as unfinished, so a key with popup 1 and slide 2 is
     * settled, but one with popup 1 and slide 0 is not. An empty list counts as finished, while a
     * null list or an exception leaves the result false.
     */
    private boolean isAllDownloadFinished() {
        boolean isAllFinish = false;
        try {
            if (downloadKeys != null) {
                boolean hasUnfinished = false;
                for (int i = 0; i < downloadKeys.size(); i++) {
                    String key = (String) downloadKeys.get(i);
                    if (getDownloadStatus(downloadManager.getPopFileName(key), key) < 1
                            || getDownloadStatus(downloadManager.getSlideFileName(key), key) < 1) {
                        hasUnfinished = true;
                        break;
                    }
                }
                isAllFinish = !hasUnfinished;
            }
        } catch (Exception e) {
            LogUtils.f("NewProductDownloadService", "isAllDownloadFinished exception: " + e.toString());
        }
        return isAllFinish;
    }

    /**
     * Later calls overwrite earlier ones, so the last reported state wins; url "u" and key "k" are
     * stored under "uk".
     */
    private synchronized void updateStatus(String url, String key, int status) {
        if (downloadStatusMap != null) {
            downloadStatusMap.put(url + key, status);
        }

    }

    /**
     * Needs both entries to be exactly 1; a failed entry (2) makes this false even though
     * isAllDownloadFinished treats it as settled.
     */
    private boolean isKeyDownloaded(String key) {
        if (getDownloadStatus(downloadManager.getPopFileName(key), key) == 1
                && getDownloadStatus(downloadManager.getSlideFileName(key), key) == 1) {
            LogUtils.d("NewProductDownloadService", "the key is downloded success     KEY =   " + key);
            return true;
        }
        return false;
    }

    /**
     * Creates the directory tree if it is absent and returns the path with a trailing separator,
     * so a file name can be appended directly.
     */
    private static String getDownloadDir(String dir) {
        File localFile = new File(dir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return dir + File.separator;
    }

    private void startDownload(String key, String url, int type, boolean isVideo) {
        String fileName = downloadManager.getFileName(url, key);
        // An empty file name marks the item failed at once, so it counts as settled and cannot
        // hold the service open.
        if (TextUtils.isEmpty(fileName)) {
            updateStatus(url, key, 2);
            return;
        }
        LogUtils.d("NewProductDownloadService", "download     fileName  = " + fileName + "     type =   " + type);
        // Type 1 becomes a file download into the video or image directory chosen by isVideo, and
        // type 2 becomes an image load. Any other type, such as -1 when the intent lacks the
        // extra, starts nothing and records no status.
        if (type == 1) {
            String path = "";
            if (isVideo) {
                path = getDownloadDir(downloadManager.getVideoDir());
            } else {
                path = getDownloadDir(downloadManager.getImageDir());
            }
            DownloadTask task = new DownloadTask(path, url, fileName);
            // Stored before it starts so cancelDownload can reach it.
            downloadTasks.add(task);
            task.setListener(new VideoDownloadListener(key, url));
            task.executeOnExecutor(ThreadPool.EXECUTOR, null);
        } else if (type == 2) {
            ImageLoader.getInstance().loadImage(getApplicationContext(), url, MainGlideOption.OPTION.MAIN_OPTION_START_PAGE, new ImageDownloadListener(key, url), null, 0, 0);
        }
    }

    /**
     * Returns -1 when the map is null, the joined key is absent, or the lookup throws; callers
     * treat -1 as not finished.
     */
    private synchronized int getDownloadStatus(String key, String url) {
        try {
            if (downloadStatusMap != null && downloadStatusMap.containsKey(key + url)) {
                int status = downloadStatusMap.get(key + url);
                return status;
            }
        } catch (Exception e) {
            LogUtils.f("NewProductDownloadService", "getDownlodStatus exception: " + e.toString());
        }
        return -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("NewProductDownloadService", "oncreate");
        // The collections are created before the receiver is registered, so a broadcast arriving
        // straight away finds them ready.
        downloadManager = ProductDownloadManager.getInstance();
        downloadStatusMap = new HashMap<>();
        downloadTasks = new ArrayList<>();
        downloadKeys = new ArrayList();
        IntentFilter mNetworkFilter = new IntentFilter();
        mNetworkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can run with the current
        // network state soon after registering.
        this.registerReceiver(networkReceiver, mNetworkFilter);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("NewProductDownloadService", "ondestroy");
        // Unregistering first means no network callback can cancel or stop the service during
        // teardown. Clearing the collections drops the stored tasks but does not cancel them.
        NewProductDownloadService.this.unregisterReceiver(networkReceiver);
        downloadStatusMap.clear();
        downloadTasks.clear();
        downloadKeys.clear();
        super.onDestroy();

    }

    private void handleCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing flag defaults to -1, which matches no branch, so the intent is ignored.
        int flag = intent.getIntExtra("com.vivo.space.ikey.REQUEST_FLAG", -1);
        if (flag == 1) {
            LogUtils.d("NewProductDownloadService", "onStartCommand   flag == DOWNLOAD_FLAG");
            String productKey = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_KEY");
            // A key already in the list is skipped, so resending the same product does not start a
            // second pair of downloads. The key is added before its downloads start.
            if (downloadKeys != null && !downloadKeys.contains(productKey)) {
                downloadKeys.add(productKey);
                String productPopupImg = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_POP_URL");
                String productSlideImg = intent.getStringExtra("com.vivo.space.ikey.PRODUCT_SLIDE_URL");
                int productPopupType = intent.getIntExtra("com.vivo.space.ikey.PRODUCT_POP_TYPE", -1);
                // Overwritten by each new key, so the network rule follows the most recent
                // request.
                fromHomepage = intent.getBooleanExtra("com.vivo.space.ikey.FROM_HOMEPAGE", false);
                // The popup uses the type from the intent with isVideo true, so a type 1 popup
                // goes to the video directory. The slide is always an image load.
                startDownload(productKey, productPopupImg, productPopupType, true);
                startDownload(productKey, productSlideImg, 2, false);
            }
        } else if (flag == 2) {
            LogUtils.d("NewProductDownloadService", "onStartCommand flag == REQUEST_INTERFACE");
            downloadManager.requestDownloadCheck(false, new Callback2() {
                @Override
                public void onFinished() {
                    // Runs the completion test once the manager's check finishes, and stops the
                    // service only if every key has settled.
                    if (isAllDownloadFinished()) {
                        LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                        ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
                    }
                }
            }, null);
        } else if (flag == 3) {
            LogUtils.d("NewProductDownloadService", "onStartCommand flag == CARRY_DOWNLOAD_OPERATION");
            // The carry operation runs on a new thread so that work stays off the thread that
            // delivered the command.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    downloadManager.checkAndCarryDownloads(new Callback2() {
                        @Override
                        public void onFinished() {
                            if (isAllDownloadFinished()) {
                                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
                            }
                        }
                    });
                }
            };
            thread.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed until a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Routes intents from BaseService through the same handling as onStartCommand.
        handleCommand(intent);
    }

    /**
     * Tracks one image load, either the slide or a type 2 popup, and records each stage in the
     * status map.
     */
    final class ImageDownloadListener implements ImageLoadListener {

        private String url;
        private String key;

        public ImageDownloadListener(String key, String url) {
            this.url = url;
            this.key = key;
        }

        @Override
        public void onLoadingStarted() {
            LogUtils.d("NewProductDownloadService", "ImageDownloadListener   onLoadingStarted");
            updateStatus(url, key, 0);
        }

        @Override
        public void onLoadingFailed() {
            LogUtils.d("NewProductDownloadService", "ImageDownloadListener   onLoadingFailed   ");
            // Failure counts as settled (2), so a failed image does not keep the service alive.
            updateStatus(url, key, 2);
            if (isAllDownloadFinished()) {
                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
            }
        }

        @Override
        public void onLoadingComplete(final Bitmap loadedImage) {
            // After marking success it may set the key's downloaded flag and stop the service
            // before the cache write below. Stopping does not affect the thread started for that
            // write.
            updateStatus(url, key, 1);
            LogUtils.d("NewProductDownloadService", "ImageDownloadListener    onLoadingComplete      mUrl =   " + url
                    + "     mKey =   " + key);
            if (isKeyDownloaded(key)) {
                downloadManager.setDownloaded(key, true);
            }
            if (isAllDownloadFinished()) {
                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
            }
            // Writes only when the loader cache has no entry for the URL and the bitmap has
            // non-zero width and height.
            if (url != null && ImageLoader.getInstance().getBitmapFromCache(url) == null) {
                if (loadedImage == null || loadedImage.getHeight() == 0 || loadedImage.getWidth() == 0) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageRequest request = new ImageRequest(new w0.g_2(url), j1.c.c());
                        String str = new t0.l_2().a(request);
                        String savePath = CacheDirs.getCacheDir() + str;
                        try {
                            File saveFile = new File(savePath);
                            // Creates parent directories and an empty file at the base path if it
                            // is missing; the image data itself goes to the same path with ".0"
                            // appended.
                            if (!saveFile.exists()) {
                                saveFile.getParentFile().mkdirs();
                                saveFile.createNewFile();
                            }
                            try (FileOutputStream fos = new FileOutputStream(saveFile + ".0")) {
                                // Saved as JPEG at quality 100. An IOException is only logged, and
                                // the image then stays unwritten.
                                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            }
                        } catch (IOException e) {
                            LogUtils.d("NewProductDownloadService", "IOException   e = " + e.getStackTrace());
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onLoadingCancelled() {
            LogUtils.d("NewProductDownloadService", "ImageDownloadListener   onLoadingCancelled");
            // A cancelled load also counts as failed, so cancelDownload's cancelAll lets the
            // completion test treat the item as settled.
            updateStatus(url, key, 2);
            if (isAllDownloadFinished()) {
                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
            }
        }
    }

    /**
     * Tracks one file download, which is the type 1 popup, and records each stage in the status
     * map.
     */
    final class VideoDownloadListener implements DownloadListener {

        private String url;
        private String key;

        public VideoDownloadListener(String key, String url) {
            this.url = url;
            this.key = key;
        }

        @Override
        public void onDownloadPrepare() {
            LogUtils.d("NewProductDownloadService", "VideoDownloadListener    onDownloadPrepare");
            updateStatus(url, key, 0);
        }

        @Override
        public void onDownloadProgressUpdate(int progress) {
            LogUtils.d("NewProductDownloadService", "VideoDownloadListener   onDownloadProgressUpdate     progress: " + progress);
            // Progress keeps the entry at 0, so an item that is still transferring counts as
            // unfinished.
            updateStatus(url, key, 0);
        }

        @Override
        public void onDownloadSuccess(String content) {
            // Verifies the file on a new thread. It hashes the saved file in the video directory
            // and compares the MD5 with the checksum the manager holds for the key.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    String savePath = getDownloadDir(downloadManager.getVideoDir());
                    String realPath = savePath + downloadManager.getFileName(url, key);
                    String filemd5 = downloadManager.getFileMd5(realPath);
                    LogUtils.d("NewProductDownloadService", "VideoDownloadListener onDownloadSuccess mUrl = " + url + ", mKey =   " + key + ", filemd5 = " + filemd5 + ", interface md5 = " + downloadManager.getInterfaceMd5(key));
                    if (TextUtils.equals(filemd5, downloadManager.getInterfaceMd5(key))) {
                        updateStatus(url, key, 1);
                        if (isKeyDownloaded(key)) {
                            downloadManager.setDownloaded(key, true);
                        }
                    } else {
                        // A mismatch marks the item failed and clears the key's downloaded flag,
                        // even if its slide image succeeded.
                        updateStatus(url, key, 2);
                        downloadManager.setDownloaded(key, false);
                    }

                    if (isAllDownloadFinished()) {
                        LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                        ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
                    }
                }
            };
            thread.start();
        }

        @Override
        public void onDownloadFailed() {
            LogUtils.d("NewProductDownloadService", "VideoDownloadListener    onDownloadFailed");
            updateStatus(url, key, 2);
            if (isAllDownloadFinished()) {
                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
            }

        }

        @Override
        public void onDownloadLowDisk() {
            LogUtils.d("NewProductDownloadService", "VideoDownloadListener   onDownloadLowDisk");
            // Low disk space is recorded as a failure, so the item counts as settled.
            updateStatus(url, key, 2);
            if (isAllDownloadFinished()) {
                LogUtils.d("NewProductDownloadService", "all key is downloded finish");
                ServiceStarterHolder.getInstance().stop(NewProductDownloadService.this);
            }
        }

    }

    /**
     * Called by ProductDownloadManager when a check or carry operation finishes; both uses here
     * run the same completion test.
     */
    public interface Callback2 {
        void onFinished();
    }
}
