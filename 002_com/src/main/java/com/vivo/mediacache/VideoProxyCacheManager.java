/*
 * Keeps one cache manager per app id and fronts a player service's proxy cache for that id. Many
 * methods resolve PlayerService.get(mAppId) and work on its cache, settings, network or listener
 * parts. Callers pass a VideoCacheConfig, built through the nested Build class, to initConfig,
 * which copies it into the service's cache and fetch settings; until then getLimitBufferSize uses
 * a fixed fallback. Preloads are started and stopped by a disk id derived from a cache key, while
 * URL lookups derive the disk id from the URL. Download events become info maps posted to one
 * global listener, and large cached reads feed a shared bandwidth meter.
 */
package com.vivo.mediacache;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.util.l_2;
import com.vivo.mediabase.WorkerThreadHandler;
import com.vivo.mediacache.listener.IProxyCacheListener;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.export.proxycache.CacheUser;
import com.vivo.popcorn.export.proxycache.Preloader;
import com.vivo.popcorn.export.settings.RangeFetchConfig;

import net.melnovio.SpeedRecorder;
import net.melnovio.SpeedResult;

import app.handler.HandlerManager;

import player.listeners.ConnectListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.DownloadListener2;
import app.download.TaskInfo;

import player.log.PlayerSdkLog;

import bandwidth.BandwidthMeterHolder;
import bandwidth.BandwidthSample;
import bandwidth.DefaultBandwidthMeter;

import cronet.CronetManager;

import player.settings.CacheConfig;
import player.settings.FetchSettings;
import player.settings.SourceInfo2;

import effect.EffectPackageChecker;

import util2.FileUtils2;

import vivo.util.VLog;

public class VideoProxyCacheManager {

    private static final String TAG = "VideoProxyCacheManager";

    /**
     * Registry of managers keyed by app id; a concurrent map, so the unlocked first lookup in get
     * sees entries put under the lock.
     */
    private static final Map<String, VideoProxyCacheManager> sManagers = new ConcurrentHashMap<>();

    /**
     * Set once by initConfig and null until then, which makes getLimitBufferSize use its fallback
     * and hasCacheConfig return false.
     */
    private VideoCacheConfig mCacheConfig;
    /**
     * Receives every event posted by notifyProxyCacheInfo; each setGlobalProxyCacheListener call
     * replaces it.
     */
    private IProxyCacheListener mGlobalProxyCacheListener;
    /**
     * Keeps the download listener from being registered with the service more than once.
     */
    private boolean mDownloadListenerAdded;
    /**
     * Handler given to WorkerThreadHandler for delivering listener events; it stays null if
     * setNotifyHandler is never called.
     */
    private Handler mNotifyHandler;

    /**
     * Default id, replaced in the constructor by any non-empty id.
     */
    private String mAppId = "com.vivo.popcorn";

    private VideoProxyCacheManager(String appId) {
        mAppId = TextUtils.isEmpty(appId)? mAppId:appId; 
    } 

    /**
     * Returns the shared manager for appId, treating null and empty as the default id so both map
     * to one instance. The second lookup inside the lock stops two threads that both missed the
     * first lookup from each creating and storing a manager.
     */
    public static VideoProxyCacheManager get(String appId) { 

        if(TextUtils.isEmpty(appId)){
            appId = "com.vivo.popcorn"; 
        } 
 
        VideoProxyCacheManager manager = sManagers.get(appId);

        if (manager == null) { 
            synchronized (VideoProxyCacheManager.class) {
                manager = sManagers.get(appId);
                if (manager == null) { 
                    manager = new VideoProxyCacheManager(appId);
                    sManagers.put(appId, manager); 
                } 
            }
        } 
        return manager;
    } 

    /**
     * Reads the "cache_key" entry; a null map, a missing key or a non-String value all give null.
     */
    public static String getCacheKey(Map<String, Object> transParams) { 
        String cacheKey = null;
        if (transParams == null) return null;

        Object cacheKeyValue = transParams.get("cache_key");
        if (cacheKeyValue instanceof String) {
            cacheKey = (String) cacheKeyValue;
        } 
        return cacheKey; 
    } 

    /**
     * Only a boxed Long counts: an Integer 5 under "cache_size" yields 0, the same as a null map
     * or a missing key, and startCacheTask then falls back to getLimitBufferSize.
     */
    public static long getCacheSize(Map<String, Object> transParams) {
        long cacheSize = 0; 
        if (transParams == null) return 0;
 
        Object cacheKeyValue = transParams.get("cache_size");
        if (cacheKeyValue instanceof Long) {
            cacheSize = (long) cacheKeyValue;
        }
        return cacheSize;
    }

    /**
     * Builds the map handed to the listener. The task's own params go in first, so fixed keys such
     * as "url" or "ts" overwrite any param of the same name.
     */
    private Map<String, Object> transferCacheInfoToMap(TaskInfo info) {
        Map<String, Object> cacheInfo = new HashMap<>();
        if (info.getParams() != null) {
            cacheInfo.putAll(info.getParams());
        }
        cacheInfo.put("url", info.getUri());
        cacheInfo.put("cache_key", info.cacheKey());
        cacheInfo.put("total_length", info.getTotalSize());
        // Error fields are added only when a state detail exists with a code of 1001 or more;
        // lower codes leave them out.
        if (info.getStateDetail() != null && info.getStateDetail().code() >= 1001) {
            cacheInfo.put("cache_err_msg", info.getStateDetail().message());
            cacheInfo.put("cache_err_code", info.getStateDetail().code());
        }
        if (!TextUtils.isEmpty(info.getExtra())) {
            cacheInfo.put("protocol", info.getExtra());
        }
        cacheInfo.put("ts", System.currentTimeMillis());
        cacheInfo.put("cache_path",
                PlayerService.get(mAppId).proxyCache().cache(info.getKey(), false).path());
        // This second put of "total_length" replaces the task's total size with the length the
        // proxy cache reports for this key.
        cacheInfo.put("total_length",
                PlayerService.get(mAppId).proxyCache().cache(info.getKey(), false).length());
        return cacheInfo;
    }

    public void addConnectionListener(ConnectListener listener) {
        PlayerService.get(mAppId).netsdk().send(listener);
    }

    public File cacheDir() {
        return PlayerService.get(mAppId).proxyCache().cacheDir();
    }

    /**
     * delay clear the given cache file
     *
     */
    public void clearCache(final File file, final int delayTime) {
        // Deletion runs later through the shared handler, so the file still exists when this
        // returns; delayTime goes straight to postDelayed.
        HandlerManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                FileUtils2.delete(file);
            }
        }, delayTime);
    }

    /**
     * delete all cache file of url
     */
    public void deleteCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Resolves the URL to its cache path through the URL-derived disk id; an empty path ends
        // the call.
        String cachePath = getCachePath(url);
        if (TextUtils.isEmpty(cachePath)) return;
        // Removes the whole directory holding the cache file, and only when EffectPackageChecker
        // accepts the path. index > 0 skips a path with no separator or whose only separator is
        // its first character.
        if (EffectPackageChecker.isValid(cachePath)) {
            int index = cachePath.lastIndexOf(File.separator);
            if (index > 0) {
                String path = cachePath.substring(0, index);
                FileUtils2.delete(new File(path));
                l_2.c(TAG, "delete a invalid cache: " + path);
            }
        }
    }

    public long getBitrateEstimate() {
        // Returns 0 while the holder has no meter yet.
        DefaultBandwidthMeter meter = BandwidthMeterHolder.getInstance().meter;
       return meter != null? meter.getBitrateEstimate():0;
    }
    
    /**
     * The disk id comes from the URL string, so this finds an entry only when the cache was keyed
     * by that same string; startCacheTask keys by the cache key instead.
     */
    public String getCachePath(String url) {
        String diskId = Utils.makeDiskId(url);
        return PlayerService.get(mAppId).proxyCache().cache(diskId, false).path();
    }

    public long getLimitBufferSize() {
        // Fallback used only while initConfig has not been called.
        return mCacheConfig != null ? mCacheConfig.getLimitBufferSize() : 819200;
    }

    public long getVideoCacheSize(String url) {
        String diskId = Utils.makeDiskId(url);
        return PlayerService.get(mAppId).proxyCache().cache(diskId, false).length();
    }

    public boolean hasCacheConfig() {
        return mCacheConfig != null;
    }

    /**
     * Only the first config is applied; later calls return at once, so a manager cannot be
     * reconfigured. When QUIC is supported, Cronet is started with the config's context before any
     * settings are copied.
     */
    public void initConfig(@NonNull VideoCacheConfig config) {
        if (this.mCacheConfig != null) {
            return;
        }
        mCacheConfig         = config;
        if (mCacheConfig.supportQuic()) {
            CronetManager.getInstance().init(mCacheConfig.getContext());
        }
        // Copies sizes, mode, root and expiry into the service's cache settings, then timeouts and
        // fetch flags into its fetch settings, each setter taking the config getter paired with it
        // on its line.
        CacheConfig cacheConfig = PlayerService.get(mAppId).settings().getConfig();
        cacheConfig.setMaxCacheSize(mCacheConfig.getCacheSize());
        cacheConfig.setEnabled(mCacheConfig.getCacheMode());
        cacheConfig.setCachedBytes(mCacheConfig.getPlayedCacheSize());
        cacheConfig.setFetchedBytes(mCacheConfig.getNotPlayedCacheSize());
        cacheConfig.setCacheFile(mCacheConfig.getCacheRoot());
        cacheConfig.setExpireDuration(mCacheConfig.getExpiredTime());
        FetchSettings fetchSettings = PlayerService.get(mAppId).settings().getSettings();
        fetchSettings.setTimeouts(mCacheConfig.getReadTimeOut(), mCacheConfig.getConnTimeOut());
        fetchSettings.setPrefetch(mCacheConfig.supportHttp2());
        fetchSettings.setRetryCount(mCacheConfig.getPingInterval());
        fetchSettings.setMaxConnections(mCacheConfig.getStreamWindowSize());
        // value read but not applied to the fetch settings
        mCacheConfig.supportDnsResolveFailedRetry();
        // value read but not applied to the fetch settings
        mCacheConfig.httpdnsAccountId();
        fetchSettings.setVerbose(mCacheConfig.supportProxy());
        // value read but not applied to the fetch settings
        mCacheConfig.retryWhenFailed();
        fetchSettings.setStrict(mCacheConfig.isEvaluateNetworkSpeedEnabled());
        fetchSettings.setRangeConfig(mCacheConfig.getRangeFetchConfig());
        // mkdir creates only the last element of the root path, so a root whose parent is missing
        // stays absent.
        if (!mCacheConfig.getCacheRoot().exists()) {
            mCacheConfig.getCacheRoot().mkdir();
        }
    }

    public boolean isCacheCompleted(String url) {
        String diskId = Utils.makeDiskId(url);
        return PlayerService.get(mAppId).proxyCache().cache(diskId, false).complete();
    }

    /**
     * Returns the same cache object that isCacheCompleted queries, so callers can read more than
     * its complete flag.
     */
    public CacheUser isCacheCompletedByComplex(String url) {
        String diskId = Utils.makeDiskId(url);
        return PlayerService.get(mAppId).proxyCache().cache(diskId, false);
    }

    /**
     * The listener is read when the task runs, not when it is posted, so a listener swapped in
     * between receives the event and a null listener drops it.
     */
    public void notifyProxyCacheInfo(final int event, final Map<String, Object> cacheInfo) {
        WorkerThreadHandler.runOnThread(() -> {
           if (mGlobalProxyCacheListener != null) { 
               mGlobalProxyCacheListener.onProxyCacheInfo(event, cacheInfo);
           } 
        }, mNotifyHandler);
    }

    public void preconnect(String url, String sid) throws Exception {
        PlayerService.get(mAppId).netsdk().report(sid, url);
    }

    /**
     * Sets the fetch settings' cache-enabled flag to the given value.
     */
    public void setCapturePrivateInfoEnable(boolean enable) {
        PlayerService.get(mAppId).settings().getSettings().setCacheEnabled(enable);
    }
 
    public void setGlobalProxyCacheListener(@NonNull IProxyCacheListener listener) {
        mGlobalProxyCacheListener = listener;
        if (mDownloadListenerAdded) {
            return;
        }
        mDownloadListenerAdded = true;
        // Only the first call adds a download listener. It forwards through whatever
        // mGlobalProxyCacheListener holds when an event is delivered.
        PlayerService.get(mAppId).listeners().addListener(new DownloadListener2() {

            @Override
            public void onError(TaskInfo info) {
                // Each error that comes with a task info is reported as event 7, with its info map
                // carrying any error code and message.
                if (info == null) {
                    return;
                }
                notifyProxyCacheInfo(7, transferCacheInfoToMap(info));
                PlayerSdkLog.info(TAG, " cache error !!! " + info.getKey());
            }

            @Override
            public void onFinish(TaskInfo info) {
                // Finish only logs the completed page range; no event is sent.
                if (info != null && info.getPageSegment()!=null) {
                    PlayerSdkLog.info(TAG, "onFinish disk = " + info.getKey() +  " range = " + info.getPageSegment().start +"  - "+  info.getPageSegment().end);
                } 
            }

            @Override
            public void onProgressChanged(TaskInfo info) {
                if (info == null) {
                    return;
                } 
                // Event 6 fires when the page segment reaches the buffer limit while the tail is
                // still below it. With a limit of 2097152, a tail end of 1000000 and a page end of
                // 2100000, both tests hold and the event is sent; a tail end of 2200000 sends
                // nothing.
                if (info.getTailSegment()!=null && info.getPageSegment()!=null) {
                    long limitBufferSize = info.getLimitBufferSize();
                    if (info.getTailSegment().end < limitBufferSize && info.getPageSegment().end >= limitBufferSize) {
 
                        notifyProxyCacheInfo(6, transferCacheInfoToMap(info));
                        PlayerSdkLog.info(TAG, " limit cache finished !!! " + info.getKey());
                    } 
                }
            }

            @Override
            public void onStart(TaskInfo info) {
                if (info == null) {
                    return;
                }
                // Each started task is reported as event 212.
                notifyProxyCacheInfo(212, transferCacheInfoToMap(info));
            }

            @Override
            public void onStop(TaskInfo info) {

            }

            @Override
            public void onSuccess(TaskInfo info) {
                if (info == null) {
                    return;
                }
                // A complete task is reported as event 8; this does not skip the bandwidth sample
                // below.
                if (info.isComplete()) {
                    Map<String, Object> cacheInfo = transferCacheInfoToMap(info);
                    notifyProxyCacheInfo(8, cacheInfo);
                } 
                
                if (info.isCached()) {
                    // Byte count of the inclusive page range: 0 to 102399 gives 102400, which is
                    // not above 100 * 1024, so no sample is taken; 0 to 102400 gives 102401 and is
                    // sampled with the task timestamp as elapsed time.
                    long duration = info.getPageSegment().end - info.getPageSegment().start + 1;
                    long time = info.getTimestamp();

                    // save cache bitrate record
                    if (duration > 100 * 1024 && time > 0) {
                        BandwidthSample bandwidthData = new BandwidthSample();
                        bandwidthData.elapsedTimeMs = time;
                        bandwidthData.bytesTransferred = duration;

                        DefaultBandwidthMeter meter = BandwidthMeterHolder.getInstance().meter;
                        if (meter != null) {
                            meter.addSample(bandwidthData);
                        }
                    }
                }
            }

        });
    }

    /**
     * Stores a new SourceInfo2 for the URL carrying the request count and keep-alive values.
     */
    public void setKeepAliveSwitch(String url, int reqNum, int keepAlive) {
        SourceInfo2 sourceInfo = new SourceInfo2(url);
        sourceInfo.update(reqNum, keepAlive);
        PlayerService.get(mAppId).settings().putSourceInfo(url, sourceInfo);
    }

    public void setNotifyHandler(Handler handler) {
        mNotifyHandler = handler;
    }

    /**
     * Applies to the Cronet singleton, so it affects every manager, not only this app id.
     */
    public void setQuicHostList(List<String> quicHostList) {
        CronetManager.getInstance().setQuicHosts(quicHostList);
    }

    /**
     * Synchronized with stopCacheTask on this instance, so a start and a stop on one manager do
     * not interleave. The disk id comes from the "cache_key" in cacheExtraInfo rather than from
     * url, and stopCacheTask must be given that same key.
     */
    public synchronized void startCacheTask(String url,  Map<String, String> header,
            Map<String, Object> cacheExtraInfo, Map<String, Object> transParams) {

        String cacheKey = VideoProxyCacheManager.getCacheKey(cacheExtraInfo);
        String diskId = Utils.makeDiskId(cacheKey);
        long videoCacheSize = VideoProxyCacheManager.getCacheSize(cacheExtraInfo);
        // A missing or non-Long "cache_size" means preloading up to the limit buffer size.
        if (videoCacheSize == 0) {
            videoCacheSize = getLimitBufferSize();
        }
        // When the proxy cache reports it updated the alert position for this URL, the call ends
        // without starting a new preload.
        boolean update = PlayerService.get(mAppId).proxyCache().updateAlertPositionByUrl(url, videoCacheSize);
        PlayerSdkLog.info(TAG, " startCacheTask  diskId = " + diskId +" update = "+update);
        if (update) {
            return;
        }

        // Gets the cache for the disk id, binds the URL and obtains its preloader; the setters
        // below are applied before start is called.
        final Preloader preloader = PlayerService.get(mAppId).proxyCache()
                .cache(diskId)
                .setUri(url)
                .preload();


        preloader.setHeaders(header);
        preloader.setTransParams(transParams);
        preloader.setExtra(cacheExtraInfo);
        // Preloads bytes from 0 to videoCacheSize, and the same value is passed as the limit
        // buffer size.
        preloader.setSegment(new Segment(0, videoCacheSize));
        preloader.setCacheKey(cacheKey);
        preloader.setLimitBufferSize(videoCacheSize);
        preloader.start();
    } 

    /**
     * An empty key is logged with a stack trace and ignored; otherwise the preloader of the cache
     * for the key's disk id is stopped.
     */
    public synchronized void stopCacheTask(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            VLog.e("playersdk-proxy.VideoProxyCacheManager", " cacheKey is empty !!!!", new Throwable());
            return;
        }
        String diskId = Utils.makeDiskId(cacheKey);
        PlayerSdkLog.info(TAG, "stopCacheTask == " + diskId);
        PlayerService.get(mAppId).proxyCache().cache(diskId, false).preload().stop();
    } 

    /**
     * Builder holding defaults for every VideoCacheConfig field; buildConfig passes them
     * positionally, so a new field needs both a member here and a slot in that argument list in
     * the constructor's order.
     */
    public static class Build {
        private File    mCacheRoot;
        private Context mContext;
        private boolean mFlowControl = false;
        private boolean mAutoClean = false;
        private boolean mSupportRedirect = false;
        private boolean mCacheMode = false;
        private long mPlayedCacheSize = 0;
        private long mNotPlayedCacheSize = 0;
        private boolean mRetryWhenFailed = false;
        /**
         * Default total cache size of 2 GiB; the product becomes long at the final 1024L factor,
         * so it does not overflow int.
         */
        private long mCacheSize    = 2 *1024 * 1024 * 1024L;
        /**
         * Each timeout defaults to 60_000; setTimeOut replaces all three together.
         */
        private int mReadTimeOut = 60_000;
        private int mConnTimeOut = 60_000;
        private int mSocketTimeOut = 60_000;

        /**
         * One day in milliseconds as the default expiry.
         */
        private long mExpiredTime  = 24 * 60 * 60 * 1000L;
        /**
         * Default limit buffer size of 2 MiB.
         */
        private long mLimitBufferSize = 2 * 1024 * 1024L;

        private int     mPort      = 5555;
        private boolean mUseOkHttp = true;

        // 是否忽略响应header信息，默认不忽略
        private boolean mIgnoreHeader = false;

        private boolean mMp4Enable = false;

        private boolean mUseBlockingProxy = false;

        private boolean mSupportHttp2 = true;
        
        private boolean mSupportQuic = false;

        private boolean mSupportProxy = true;

        private boolean mSupportDnsResolveFailedRetry = false;

        private String  mHttpdnsAccountId = "";

        /**
         * The -1 defaults for ping interval and stream window size are passed on unchanged.
         */
        private int mPingInterval = -1;

        private int mStreamWindowSize = -1;

        private boolean mEvaluateNetworkSpeedEnable = false;

        /**
         * Defaults to an empty anonymous subclass, so buildConfig passes null here only if
         * setRangeFetchConfig was given null.
         */
        private RangeFetchConfig mRangeFetchConfig = new RangeFetchConfig() {
        };
        
        /**
         * The cache root has no default and stays null unless setCacheRoot is called.
         */
        public Build(Context context) {
            mContext   = context;
        }

        public VideoCacheConfig buildConfig() {
            return new VideoCacheConfig(mContext,
                    mCacheRoot,
                    mCacheSize,
                    mFlowControl,
                    mAutoClean,
                    mSupportRedirect,
                    mReadTimeOut,
                    mConnTimeOut,
                    mSocketTimeOut,
                    mExpiredTime,
                    mLimitBufferSize,
                    mPort,
                    mUseOkHttp,
                    mIgnoreHeader,
                    mMp4Enable,
                    mUseBlockingProxy,
                    mSupportHttp2,
                    mSupportProxy,
                    mSupportDnsResolveFailedRetry,
                    mHttpdnsAccountId,
                    mPingInterval,
                    mStreamWindowSize,
                    mSupportQuic,
                    mEvaluateNetworkSpeedEnable,
                    mRangeFetchConfig,
                    mPlayedCacheSize,
                    mNotPlayedCacheSize,
                    mCacheMode,
                    mRetryWhenFailed);
        }

        public Build setAutoClean(boolean autoClean) {
            mAutoClean = autoClean;
            return this;
        }

        public Build setCacheMode(boolean cacheMode) {
            this.mCacheMode = cacheMode;
            return this;
        }

        public Build setCacheRoot(File cacheRoot) {
            mCacheRoot = cacheRoot;
            return this;
        }

        public Build setCacheSize(long cacheSize) {
            mCacheSize = cacheSize;
            return this;
        }

        public Build setEvaluateNetworkSpeedEnable(boolean evaluateNetworkSpeedEnable) {
            this.mEvaluateNetworkSpeedEnable = evaluateNetworkSpeedEnable;
            return this;
        }

        public Build setExpiredTime(long expiredTime) {
            mExpiredTime = expiredTime;
            return this;
        }

        public Build setFlowControl(boolean flowControl) {
            mFlowControl = flowControl;
            return this;
        }

        public Build setHttpdnsAccountId(String httpdnsAccountId) {
            this.mHttpdnsAccountId = httpdnsAccountId;
            return this;
        }

        public Build setIgnoreHeader(boolean ignoreHeader) {
            this.mIgnoreHeader = ignoreHeader;
            return this;
        }

        public Build setLimitBufferSize(long limitBufferSize) {
            mLimitBufferSize = limitBufferSize;
            return this;
        }

        public Build setMp4Enable(boolean mEnable) {
            mMp4Enable = mEnable;
            return this;
        }

        public Build setNotPlayedCacheSize(long size) {
            mNotPlayedCacheSize = size;
            return this;
        }

        public Build setPingInterval(int pingInterval) {
            this.mPingInterval = pingInterval;
            return this;
        }

        public Build setPlayedCacheSize(long size) {
            mPlayedCacheSize = size;
            return this;
        }

        public Build setPort(int port) {
            mPort = port;
            return this;
        }

        public Build setRangeFetchConfig(RangeFetchConfig config) {
            this.mRangeFetchConfig = config;
            return this;
        }

        public Build setRetryWhenFailed(boolean retryWhenFailed) {
            this.mRetryWhenFailed = retryWhenFailed;
            return this;
        }
        
        public Build setStreamWindowSize(int streamWindowSize) {
            this.mStreamWindowSize = streamWindowSize;
            return this;
        }

        public Build setSupportDnsResolveFailedRetry(boolean enable) {
            mSupportDnsResolveFailedRetry = enable;
            return this;
        }

        public Build setSupportHttp2(boolean http2) {
            this.mSupportHttp2 = http2;
            return this;
        }

        public Build setSupportProxy(boolean enable) {
            this.mSupportProxy = enable;
            return this;
        }

        public Build setSupportQuic(boolean isSupportQuic) {
            mSupportQuic = isSupportQuic;
            return this;
        }

        public Build setSupportRedirect(boolean supportTallSignalHandle) {
            this.mSupportRedirect = supportTallSignalHandle;
            return this;
        }

        /**
         * Sets all three timeouts in one call; there are no single-value timeout setters.
         */
        public Build setTimeOut(int readTimeOut, int connTimeOut, int socketTimeOut) {
            mReadTimeOut = readTimeOut;
            mConnTimeOut = connTimeOut;
            mSocketTimeOut = socketTimeOut;
            return this;
        }

        public Build setUseBlockingProxy(boolean enable) {
            mUseBlockingProxy = enable;
            return this;
        }

        public Build setUseOkHttp(boolean ok) {
            mUseOkHttp = ok;
            return this;
        }

    }
 
    /**
     * Reads the shared recorder's speed for the given type with no tag.
     */
    public SpeedResult getBitrateEstimate(int type) {
        return SpeedRecorder.getInstance().getSpeed(type);
    }
    
    /**
     * Tags the lookup with the URL's disk id, derived the same way as in getCachePath.
     */
    public SpeedResult getBitrateEstimate(String url, int type) {
        String diskId = Utils.makeDiskId(url);
        return SpeedRecorder.getInstance().getSpeedByTag(type, diskId);
    }
}
