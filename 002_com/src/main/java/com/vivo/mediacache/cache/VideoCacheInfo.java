/*
 * Holds the cache state of one video request as a serializable, mutable record: the requested and
 * redirected URLs, the proxy address and port, the save directory, byte counts, the cached ranges,
 * progress numbers and status flags. It has no logic beyond the defaults set in the constructor.
 * Other code sets and reads every field through plain accessors. The segment map is handed out by
 * reference, so callers that hold it share its contents with this object.
 */
package com.vivo.mediacache.cache;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VideoCacheInfo implements Serializable {
    /**请求地址*/
    private String mUrl;
    /**重定向后的真实地址*/
    private String mFinalUrl;
    /**mp4格式文件的moov位置*/
    private int mMoovLoc;
    private int mVideoType;
    private int mRedirectCount;
    /**反向代理地址*/
    private String mProxyUrl;
    /**视频文件存放的目录*/
    private String mSaveDir;
    /**已缓存的视频大小*/
    private long mCacheLength;
    /**文件大小*/
    private long mTotalLength;
    /**缓存视频片段的区间*/
    private LinkedHashMap<Long, Long> mSegmentList;
    /**
     * Stored exactly as set; it is not computed here from mCacheLength and mTotalLength.
     */
    private float mPercent;
    private float mSpeed;
    /**视频缓存完成*/
    private boolean mCompleted;
    /**是否是预加载*/
    private boolean mIsPreload;
    /**文件的完整md5值*/
    private String mFileMd5;
    private String mMimeType;
    private int mPort;
    /**
     * Starts false in the constructor, like mProxyReady, and changes only through setProxySupport.
     */
    private boolean mProxySupport;
    /**反向代理是否可用*/
    private boolean mProxyReady;

    /**
     * Only the URL, proxy URL and the two lengths are printed; flags, segments and MD5 are left
     * out.
     */
    @Override
    public String toString() {
        return "VideoCacheInfo[url=" + mUrl
                + ", proxyUrl=" + mProxyUrl
                + ", totalLength=" + mTotalLength
                + ", cacheLength=" + mCacheLength + "]";
    }

    /**
     * Any field not assigned here keeps the Java default: null for strings, 0 for numbers and
     * false for the remaining flags.
     */
    public VideoCacheInfo(String url) {
        mUrl = url;
        // -1 is never a real byte count, so it marks a size that has not been set yet, unlike a
        // real 0.
        mTotalLength = -1L;
        // Starts empty rather than null, so getSegmentList returns a usable map unless
        // setSegmentList(null) is called. LinkedHashMap keeps the Long key/value pairs in
        // insertion order.
        mSegmentList = new LinkedHashMap<>();
        mProxySupport = false;
        mProxyReady = false;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setFinalUrl(String finalUrl) {
        mFinalUrl = finalUrl;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getFinalUrl() {
        return mFinalUrl;
    }

    public void setProxyReady(boolean proxyReady) {
        mProxyReady = proxyReady;
    }

    public boolean isProxyReady() {
        return mProxyReady;
    }

    public void setProxySupport(boolean proxySupport) {
        mProxySupport = proxySupport;
    }

    public boolean isProxySupport() {
        return mProxySupport;
    }

    public void setProxyUrl(String proxyUrl) {
        mProxyUrl = proxyUrl;
    }

    public String getProxyUrl() {
        return mProxyUrl;
    }

    public void setSaveDir(String saveDir) {
        mSaveDir = saveDir;
    }

    public String getSaveDir() {
        return mSaveDir;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public void setCompleted(boolean completed) {
        mCompleted = completed;
    }

    public long getCacheLength() {
        return mCacheLength;
    }

    public void setCacheLength(long cacheLength) {
        this.mCacheLength = cacheLength;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public void setTotalLength(long totalLength) {
        mTotalLength = totalLength;
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes change this object's
     * state directly.
     */
    public LinkedHashMap<Long, Long> getSegmentList() {
        return mSegmentList;
    }

    /**
     * Replaces the reference without copying and accepts null, which later getSegmentList callers
     * would then receive.
     */
    public void setSegmentList(LinkedHashMap<Long, Long> segmentList) {
        mSegmentList = segmentList;
    }

    public float getPercent() {
        return mPercent;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * No range check; any float, including negatives or values above 100, is kept as given.
     */
    public void setPercent(float percent) {
        mPercent = percent;
    }

    public void setFileMd5(String fileMd5) {
        mFileMd5 = fileMd5;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public void setIsPreload(boolean isPreload) {
        mIsPreload = isPreload;
    }

    public boolean isPreload() {
        return mIsPreload;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getPort() {
        return mPort;
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setMoovLoc(int moovLoc) {
        mMoovLoc = moovLoc;
    }

    public int getMoovLoc() {
        return mMoovLoc;
    }

    public int getRedirectCount() {
        return mRedirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        mRedirectCount = redirectCount;
    }
}
