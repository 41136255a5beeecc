/*
 * Holds upload limits for images and videos: class-wide static size limits with defaults, plus
 * per-instance values from the server configuration. setImgSizeLimit is the one place that
 * rewrites the static image limits, so calling it on any instance changes what the static getters
 * return for all callers. Video size limits come from a cached preference with a fixed default and
 * are converted from megabytes to bytes. Only the instance fields take part in Java serialization;
 * the static limits do not.
 */
package com.vivo.space.core.mediaupload;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadRestrict implements Serializable {

    public static final int MAX_SIZE = 2048;
    public static final int NORMAL_SIZE = 200;
    public static final int DEFAULT_COMPRESS = 100;
    public static final int IMAGE_LIMIT_COUNT = 9;

    /**
     * The default equals 12 * 1024 * 1024 bytes and matches the KB and MB variants below until
     * setImgSizeLimit replaces all three together.
     */
    private static long sImageLimitSize = 12582912; // 12MB
    private static long sImageLimitSizeServer = 12 * 1024; // Server端配置的图片大小
    private static long sImageLimitSizeM = 12;
    private static long sImageLongTextLimitSize = 30 * 1024 * 1024; // 30MB
    private static long sImageLongTextLimitSizeM = 30;
    private static final int LOW_SYSTEM_VIDEO_MAX_SIZEM = 20;
    private static final int NORMAL_VIDEO_MAX_SIZEM = 100;
    private static final int MOMENT_VIDEO_MAX_SIZEM = 512;
    private static final int SYSTEM_VIDEO_LONGEST_TIME_SECOND = 16;
    private static final int SYSTEM_VIDEO_SHORTEST_TIME_SECOND = 3;
    private static final int SYSTEM_VIDEO_LONGEST_TIME_MIN = 301;

    private static final long serialVersionUID = 1418049781471468997L;

    public static long getsImageLimitSize() {
        return sImageLimitSize;
    }
    public static long getsImageLimitSizeM() {
        return sImageLimitSizeM;
    }
    public static long getsImageLimitSizeServer(){
        return sImageLimitSizeServer;
    }

    public static long getsImageLongTextLimitSize() {
        return sImageLongTextLimitSize;
    }
    public static long getsImageLongTextLimitSizeM() {
        return sImageLongTextLimitSizeM;
    }

    public static long getVideoLimitSize() {
        // Uses long arithmetic, so large megabyte values do not overflow int; the default 100 MB
        // gives 104857600 bytes.
        return getVideoLimitSizeM() * 1024L * 1024L;
    }

    public static long getVideoLimitSizeM() {
        long size = NORMAL_VIDEO_MAX_SIZEM;
        // A stored preference value replaces the 100 MB default; getVideoLimitSize derives its
        // byte count from this.
        return com.vivo.space.lib.sp.CachePreferences.getInstance().getLong("com.vivo.space.spkey.VIDEO_UPLOAD_MAX_SIZEM", size);
    }

    public static long getMomentVideoLimitSize() {
        return getMomentVideoLimitSizeM() * 1024L * 1024L;
    }

    public static long getMomentVideoLimitSizeM() {
        return MOMENT_VIDEO_MAX_SIZEM;
    }

    public static int getVideoLimitMaxTimeSecond() {
        return SYSTEM_VIDEO_LONGEST_TIME_SECOND;
    }

    public static int getVideoLimitMinTimeSecond() {
        return SYSTEM_VIDEO_SHORTEST_TIME_SECOND;
    }

    public static int getVideoLimitMaxTimeMinute() {
        return SYSTEM_VIDEO_LONGEST_TIME_MIN;
    }

    private String mUploadHash;

    public String getUploadHash() {
        return mUploadHash;
    }

    public void setUploadHash(String uploadHash) {
        this.mUploadHash = uploadHash;
    }

    // 是否获取了服务器配置
    private boolean mIsGetData;

    // 图片大小
    private long mImgSizeLimit;

    // 图片格式
    private ArrayList<String> mImageExtName;

    // 图片上传数量
    private int mImageLimitNum;

    // 每日附件上传数量
    private long mMaxAttachNumOneDay;

    public boolean isGetData() {
        return mIsGetData;
    }

    public long getImgSizeLimit() {
        return mImgSizeLimit;
    }

    public ArrayList<String> getImageExtName() {
        return mImageExtName;
    }

    public int getImageLimitNum() {
        return mImageLimitNum;
    }

    public long getMaxAttachNumOneDay() {
        return mMaxAttachNumOneDay;
    }

    public void setGetData(boolean mIsGetData) {
        this.mIsGetData = mIsGetData;
    }

    public void setImgSizeLimit(long imgSizeLimit) {
        // imgSizeLimit is taken in kilobytes. For example, 10240 gives 10485760 bytes, a server
        // value of 10240 and 10 MB.
        sImageLimitSize = imgSizeLimit * 1024;
        sImageLimitSizeServer = imgSizeLimit;
        // The cast truncates toward zero, so 1500 KB becomes 1 MB (from 1.46) and anything under
        // 1024 KB becomes 0.
        sImageLimitSizeM = (long)(1.0f * imgSizeLimit / 1024);
        this.mImgSizeLimit = imgSizeLimit;
    }

    public void setImageExtName(ArrayList<String> imageExtName) {
        this.mImageExtName = imageExtName;
    }

    public void setImageLimitNum(int imageLimitNum) {
        this.mImageLimitNum = imageLimitNum;
    }

    public void setMaxAttachNumOneDay(long maxAttachNumOneDay) {
        this.mMaxAttachNumOneDay = maxAttachNumOneDay;
    }
}
