/*
 * Holds the video proxy cache's settings as one immutable value. The constructor stores each
 * argument once, and the getters return those values unchanged. All fields are final, so a config
 * can be shared between threads after construction without extra locking.
 */
package com.vivo.mediacache;

import android.content.Context;

import com.vivo.popcorn.export.settings.RangeFetchConfig;

import java.io.File;

/** The settings of the video proxy cache, built by VideoProxyCacheManager.Build. */
public final class VideoCacheConfig {
    /**
     * The fields are assigned only in the constructor, and nothing here checks or defaults them.
     * Null references, zero sizes and negative timeouts are kept exactly as the caller passed
     * them.
     */
    private final Context context;
    private final File cacheRoot;
    private final long cacheSize;
    private final boolean flowControl;
    private final boolean autoClean;
    private final boolean supportRedirect;
    /**
     * These timeouts are plain ints, and this class fixes no unit for them.
     */
    private final int readTimeOut;
    private final int connTimeOut;
    private final int socketTimeOut;
    private final long expiredTime;
    private final long limitBufferSize;
    private final int port;
    private final boolean useOkHttp;
    private final boolean ignoreHeader;
    private final boolean mp4Enable;
    private final boolean useBlockingProxy;
    private final boolean supportHttp2;
    private final boolean supportProxy;
    private final boolean supportDnsResolveFailedRetry;
    private final String httpdnsAccountId;
    private final int pingInterval;
    private final int streamWindowSize;
    private final boolean supportQuic;
    private final boolean evaluateNetworkSpeedEnabled;
    private final RangeFetchConfig rangeFetchConfig;
    /**
     * These two sizes are kept apart from cacheSize. No relation between the three, such as their
     * sum, is enforced here.
     */
    private final long playedCacheSize;
    private final long notPlayedCacheSize;
    private final boolean cacheMode;
    private final boolean retryWhenFailed;

    /**
     * Only code in com.vivo.mediacache can call this constructor. The 29 arguments are positional,
     * and many neighbours share a type. Swapping two booleans, two ints or two longs therefore
     * still compiles and silently exchanges the settings, so keep the argument order in step with
     * the field list.
     */
    VideoCacheConfig(Context context, File cacheRoot, long cacheSize, boolean flowControl, boolean autoClean,
            boolean supportRedirect, int readTimeOut, int connTimeOut, int socketTimeOut, long expiredTime,
            long limitBufferSize, int port, boolean useOkHttp, boolean ignoreHeader, boolean mp4Enable,
            boolean useBlockingProxy, boolean supportHttp2, boolean supportProxy,
            boolean supportDnsResolveFailedRetry, String httpdnsAccountId, int pingInterval, int streamWindowSize,
            boolean supportQuic, boolean evaluateNetworkSpeedEnabled, RangeFetchConfig rangeFetchConfig,
            long playedCacheSize, long notPlayedCacheSize, boolean cacheMode, boolean retryWhenFailed) {
        this.context = context;
        this.cacheRoot = cacheRoot;
        this.cacheSize = cacheSize;
        this.flowControl = flowControl;
        this.autoClean = autoClean;
        this.supportRedirect = supportRedirect;
        this.readTimeOut = readTimeOut;
        this.connTimeOut = connTimeOut;
        this.socketTimeOut = socketTimeOut;
        this.expiredTime = expiredTime;
        this.limitBufferSize = limitBufferSize;
        this.port = port;
        this.useOkHttp = useOkHttp;
        this.ignoreHeader = ignoreHeader;
        this.mp4Enable = mp4Enable;
        this.useBlockingProxy = useBlockingProxy;
        this.supportHttp2 = supportHttp2;
        this.supportProxy = supportProxy;
        this.supportDnsResolveFailedRetry = supportDnsResolveFailedRetry;
        this.httpdnsAccountId = httpdnsAccountId;
        this.pingInterval = pingInterval;
        this.streamWindowSize = streamWindowSize;
        this.supportQuic = supportQuic;
        this.evaluateNetworkSpeedEnabled = evaluateNetworkSpeedEnabled;
        this.rangeFetchConfig = rangeFetchConfig;
        this.playedCacheSize = playedCacheSize;
        this.notPlayedCacheSize = notPlayedCacheSize;
        this.cacheMode = cacheMode;
        this.retryWhenFailed = retryWhenFailed;
    }

    /**
     * Returns the Context object given to the constructor, which may be null.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the File as given. This class neither creates the directory nor checks that it
     * exists.
     */
    public File getCacheRoot() {
        return cacheRoot;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public int getConnTimeOut() {
        return connTimeOut;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getLimitBufferSize() {
        return limitBufferSize;
    }

    public boolean isSupportRedirect() {
        return supportRedirect;
    }

    public boolean useOkHttp() {
        return useOkHttp;
    }

    public boolean ignoreHeader() {
        return ignoreHeader;
    }

    public boolean useBlockingProxy() {
        return useBlockingProxy;
    }

    public boolean supportHttp2() {
        return supportHttp2;
    }

    public boolean supportProxy() {
        return supportProxy;
    }

    public boolean supportDnsResolveFailedRetry() {
        return supportDnsResolveFailedRetry;
    }

    public String httpdnsAccountId() {
        return httpdnsAccountId;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public int getStreamWindowSize() {
        return streamWindowSize;
    }

    public boolean supportQuic() {
        return supportQuic;
    }

    public boolean isEvaluateNetworkSpeedEnabled() {
        return evaluateNetworkSpeedEnabled;
    }

    /**
     * Returns the instance passed to the constructor, not a copy.
     */
    public RangeFetchConfig getRangeFetchConfig() {
        return rangeFetchConfig;
    }

    public long getPlayedCacheSize() {
        return playedCacheSize;
    }

    public long getNotPlayedCacheSize() {
        return notPlayedCacheSize;
    }

    /**
     * Returns the boolean flag as stored. There is no other mode value behind it.
     */
    public boolean getCacheMode() {
        return cacheMode;
    }

    public boolean retryWhenFailed() {
        return retryWhenFailed;
    }
}
