/*
 * Holds a play's settings in plain mutable fields with accessors, and adds no checks or defaults
 * beyond Java's: strings start null, flags false, numbers zero. Callers fill in what they need and
 * hand the object over. UnitedPlayer keeps that same instance rather than a copy and reads
 * playUrl, proxyUrl and appId from it. UnitedPlayer.switchTo writes a new playUrl and clears
 * proxyUrl in it, so those changes show up in the caller's object. ProxyCacheSwitch reads
 * disableProxy, useProxyCache and playUrl to decide whether a play goes through the proxy.
 * Accessor names don't follow one pattern (isX, getX, appId(), useRangeRequest(),
 * shouldStartProxyCache()), so callers must use each exact name.
 */
package com.vivo.playersdk.model;

/**
 * What a player is asked to play and how: the address, the app and trace it belongs to, the
 * request headers, timeouts, cache and proxy choices and decoder options.
 */
public class PlayerParams {
    /**
     * The address the caller asked for. It stays null until given, and a null or non-http value
     * keeps ProxyCacheSwitch from enabling the proxy.
     */
    private String playUrl;
    private String appId;
    private String cacheKey;
    private String contentId;
    private String shareUrl;
    private String title;
    private String traceId;
    private String userAgent;
    /**
     * When non-empty, UnitedPlayer reports this address in place of playUrl: in network events,
     * container format, toString and getPlayUrl.
     */
    private String proxyUrl;
    private String mpdContent;
    /**
     * Held by reference: the setter stores the caller's map itself and the getter returns that
     * same map, so later edits to it are seen by whoever reads it.
     */
    private java.util.Map<String, String> requestProperties;
    /**
     * Starts false here. It is separate from UnitedPlayer's own retry flag, which starts true and
     * is set only through UnitedPlayer.
     */
    private boolean retryWhenPreloadTimeOut;
    private boolean openTrafficStat;
    private boolean supportUrlRedirect;
    private boolean usePcdn;
    private boolean startProxyCache;
    private boolean useProxyDataSource;
    private boolean useRangeRequest;
    /**
     * The three volume floats start at 0f. UnitedPlayer's volume handling doesn't read them.
     */
    private float baseAudioVolume;
    private float maxAudioVolume;
    private float meanAudioVolume;
    private int analyzeDuration;
    private int bookmarkPoint;
    private boolean cacheMedia;
    private boolean checkSurfaceTexture;
    private int clearSurfaceSwitch;
    /**
     * Both timeouts start at 0 and are stored without any range check. UrlRedirectUtil uses its
     * own fixed 10 s timeouts, not these.
     */
    private int connectTimeoutMillis;
    private int readTimeoutMillis;
    private int continueLoadingCheckIntervalBytes;
    private int customControlPlackbackTime;
    /**
     * Typed Object, so any value is accepted and a reader must cast it to whatever it expects.
     */
    private Object dashManifest;
    /**
     * When true, ProxyCacheSwitch.isEnabled returns false even if useProxyCache is set.
     */
    private boolean disableProxy;
    private boolean firstChunkLow;
    private boolean forceUseSoftDecoder;
    private int formatIndex;
    private int frameDropCount;
    private int initFormat;
    private boolean preload;
    private int minDuration;
    private int probeSize;
    private boolean runInWorkThread;
    private int seiType;
    private boolean shouldPacketBuffering;
    private int skipLoopFilter;
    private boolean useCustomLoadControl;
    private boolean useCustomTrackSelector;
    private boolean useFfmpegSoftDecoder;
    private boolean useMpdContent;
    /**
     * Needed for the proxy, but not enough on its own: ProxyCacheSwitch also needs disableProxy
     * false and an http playUrl.
     */
    private boolean useProxyCache;
    /**
     * Both start at 0 and are set only together, through setProxyBufferSizeBytes.
     */
    private long proxyBufferMinBytes;
    private long proxyBufferMaxBytes;

    /**
     * Leaves every field unset. UnitedPlayer.getPlayUrl then returns null, since proxyUrl is empty
     * and playUrl is null.
     */
    public PlayerParams() {
    }

    /**
     * Sets only the address; every other field keeps Java's default.
     */
    public PlayerParams(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * UnitedPlayer.switchTo calls this with the new address and then clears proxyUrl, so the new
     * address is the one reported.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Read by UnitedPlayer.appId, which turns a null result into "".
     */
    public String appId() {
        return appId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    /**
     * Passing null or "" makes UnitedPlayer fall back to playUrl as the reported address.
     */
    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getMpdContent() {
        return mpdContent;
    }

    public void setMpdContent(String mpdContent) {
        this.mpdContent = mpdContent;
    }

    public java.util.Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(java.util.Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    /**
     * Unlike the other flag getters, this one is named getX rather than isX.
     */
    public boolean getRetryWhenPreloadTimeOut() {
        return retryWhenPreloadTimeOut;
    }

    public void setRetryWhenPreloadTimeOut(boolean retryWhenPreloadTimeOut) {
        this.retryWhenPreloadTimeOut = retryWhenPreloadTimeOut;
    }

    public boolean isOpenTrafficStat() {
        return openTrafficStat;
    }

    public void setOpenTrafficStat(boolean openTrafficStat) {
        this.openTrafficStat = openTrafficStat;
    }

    public boolean isSupportUrlRedirect() {
        return supportUrlRedirect;
    }

    public void setSupportUrlRedirect(boolean supportUrlRedirect) {
        this.supportUrlRedirect = supportUrlRedirect;
    }

    public boolean isUsePcdn() {
        return usePcdn;
    }

    public void setUsePcdn(boolean usePcdn) {
        this.usePcdn = usePcdn;
    }

    /**
     * A separate flag from useProxyCache; ProxyCacheSwitch reads only the latter.
     */
    public boolean shouldStartProxyCache() {
        return startProxyCache;
    }

    public void setStartProxyCache(boolean startProxyCache) {
        this.startProxyCache = startProxyCache;
    }

    public boolean useProxyDataSource() {
        return useProxyDataSource;
    }

    public void setUseProxyDataSource(boolean useProxyDataSource) {
        this.useProxyDataSource = useProxyDataSource;
    }

    public boolean useRangeRequest() {
        return useRangeRequest;
    }

    public void setUseRangeRequest(boolean useRangeRequest) {
        this.useRangeRequest = useRangeRequest;
    }

    public float getBaseAudioVolume() {
        return baseAudioVolume;
    }

    public void setBaseAudioVolume(float baseAudioVolume) {
        this.baseAudioVolume = baseAudioVolume;
    }

    public float getMaxAudioVolume() {
        return maxAudioVolume;
    }

    public void setMaxAudioVolume(float maxAudioVolume) {
        this.maxAudioVolume = maxAudioVolume;
    }

    public float getMeanAudioVolume() {
        return meanAudioVolume;
    }

    public void setMeanAudioVolume(float meanAudioVolume) {
        this.meanAudioVolume = meanAudioVolume;
    }

    public int getAnalyzeDuration() {
        return analyzeDuration;
    }

    public void setAnalyzeDuration(int analyzeDuration) {
        this.analyzeDuration = analyzeDuration;
    }

    public int getBookmarkPoint() {
        return bookmarkPoint;
    }

    public void setBookmarkPoint(int bookmarkPoint) {
        this.bookmarkPoint = bookmarkPoint;
    }

    public boolean isCacheMedia() {
        return cacheMedia;
    }

    public void setCacheMedia(boolean cacheMedia) {
        this.cacheMedia = cacheMedia;
    }

    public boolean isCheckSurfaceTexture() {
        return checkSurfaceTexture;
    }

    public void setCheckSurfaceTexture(boolean checkSurfaceTexture) {
        this.checkSurfaceTexture = checkSurfaceTexture;
    }

    public int getClearSurfaceSwitch() {
        return clearSurfaceSwitch;
    }

    public void setClearSurfaceSwitch(int clearSurfaceSwitch) {
        this.clearSurfaceSwitch = clearSurfaceSwitch;
    }

    public int getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public void setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public void setReadTimeoutMillis(int readTimeoutMillis) {
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public int getContinueLoadingCheckIntervalBytes() {
        return continueLoadingCheckIntervalBytes;
    }

    public void setContinueLoadingCheckIntervalBytes(int continueLoadingCheckIntervalBytes) {
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }

    public int getCustomControlPlackbackTime() {
        return customControlPlackbackTime;
    }

    public void setCustomControlPlackbackTime(int customControlPlackbackTime) {
        this.customControlPlackbackTime = customControlPlackbackTime;
    }

    public Object getDashManifest() {
        return dashManifest;
    }

    public boolean isDisableProxy() {
        return disableProxy;
    }

    public void setDisableProxy(boolean disableProxy) {
        this.disableProxy = disableProxy;
    }

    public boolean isFirstChunkLow() {
        return firstChunkLow;
    }

    public void setFirstChunkLow(boolean firstChunkLow) {
        this.firstChunkLow = firstChunkLow;
    }

    public boolean isForceUseSoftDecoder() {
        return forceUseSoftDecoder;
    }

    public void setForceUseSoftDecoder(boolean forceUseSoftDecoder) {
        this.forceUseSoftDecoder = forceUseSoftDecoder;
    }

    public int getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(int formatIndex) {
        this.formatIndex = formatIndex;
    }

    public int getFrameDropCount() {
        return frameDropCount;
    }

    public void setFrameDropCount(int frameDropCount) {
        this.frameDropCount = frameDropCount;
    }

    public int getInitFormat() {
        return initFormat;
    }

    public void setInitFormat(int initFormat) {
        this.initFormat = initFormat;
    }

    public boolean isPreload() {
        return preload;
    }

    /**
     * The setter is named setIsPreload, while the getter is isPreload.
     */
    public void setIsPreload(boolean preload) {
        this.preload = preload;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public int getProbeSize() {
        return probeSize;
    }

    public void setProbeSize(int probeSize) {
        this.probeSize = probeSize;
    }

    public boolean isRunInWorkThread() {
        return runInWorkThread;
    }

    public void setRunInWorkThread(boolean runInWorkThread) {
        this.runInWorkThread = runInWorkThread;
    }

    public int getSeiType() {
        return seiType;
    }

    public void setSeiType(int seiType) {
        this.seiType = seiType;
    }

    public boolean isShouldPacketBuffering() {
        return shouldPacketBuffering;
    }

    public void setShouldPacketBuffering(boolean shouldPacketBuffering) {
        this.shouldPacketBuffering = shouldPacketBuffering;
    }

    public int getSkipLoopFilter() {
        return skipLoopFilter;
    }

    public void setSkipLoopFilter(int skipLoopFilter) {
        this.skipLoopFilter = skipLoopFilter;
    }

    public boolean isUseCustomLoadControl() {
        return useCustomLoadControl;
    }

    public void setUseCustomLoadControl(boolean useCustomLoadControl) {
        this.useCustomLoadControl = useCustomLoadControl;
    }

    public boolean isUseCustomTrackSelector() {
        return useCustomTrackSelector;
    }

    public void setUseCustomTrackSelector(boolean useCustomTrackSelector) {
        this.useCustomTrackSelector = useCustomTrackSelector;
    }

    public boolean isUseFfmpegSoftDecoder() {
        return useFfmpegSoftDecoder;
    }

    public void setUseFfmpegSoftDecoder(boolean useFfmpegSoftDecoder) {
        this.useFfmpegSoftDecoder = useFfmpegSoftDecoder;
    }

    public boolean isUseMpdContent() {
        return useMpdContent;
    }

    public void setUseMpdContent(boolean useMpdContent) {
        this.useMpdContent = useMpdContent;
    }

    public boolean isUseProxyCache() {
        return useProxyCache;
    }

    public void setUseProxyCache(boolean useProxyCache) {
        this.useProxyCache = useProxyCache;
    }

    /** The app a player plays for: the app id set with setAppId. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDashManifest(Object dashManifest) {
        this.dashManifest = dashManifest;
    }

    /**
     * Both limits are stored exactly as given, so keeping min no greater than max is left to the
     * caller.
     */
    public void setProxyBufferSizeBytes(long minBytes, long maxBytes) {
        proxyBufferMinBytes = minBytes;
        proxyBufferMaxBytes = maxBytes;
    }

    public long getProxyBufferMinBytes() {
        return proxyBufferMinBytes;
    }

    public long getProxyBufferMaxBytes() {
        return proxyBufferMaxBytes;
    }
}
