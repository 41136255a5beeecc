/*
 * Supplies image and video upload limits. Video durations and the moment video size are fixed
 * constants. The normal video size is read from cached preferences. Image size limits are static
 * fields. Instance fields hold values assigned through setters: daily attachment count, upload
 * hash, image count, extensions and a fetched flag. setImgSizeLimit also rewrites the static image
 * limits, so a call on any instance changes what every static getter returns. Until then those
 * getters return the 12 MB defaults.
 */
package com.vivo.space.component.mediaupload;

import com.vivo.space.lib.sp.CachePreferences;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadRestrict implements Serializable {

    public static final int MAX_SIZE = 2048;
    public static final int DEFAULT_COMPRESS = 100;
    public static final int IMAGE_LIMIT_COUNT = 9;
    private static final long serialVersionUID = 1418049781471468997L;
    /**
     * 普通、正式发送视频大小
     */
    private static final int NORMAL_VIDEO_MAX_SIZEM = 100;
    private static final int MOMENT_VIDEO_MAX_SIZEM = 512;
    /**
     * 系统录像拍摄最短时长
     */
    private static final int SYSTEM_VIDEO_SHORTEST_TIME_SECOND = 3;
    private static final int SYSTEM_VIDEO_LONGEST_TIME_SECOND = 16;
    /**
     * 帖子发送视频最长时长
     */
    private static final int SYSTEM_VIDEO_LONGEST_TIME_MIN = 301;
    private long mMaxAttachNumOneDay;
    private boolean mIsGetData;
    private String mUploadHash;
    private long mImgSizeLimit;
    private int mImageLimitNum;
    private ArrayList<String> mImageExtName;

    /**
     * The defaults agree across units: 12 * 1024 * 1024 = 12582912 bytes, 12 * 1024 = 12288
     * kilobytes, and 12 megabytes. setImgSizeLimit does not touch the 30 MB long-text pair.
     */
    private static long sImageLimitSize = 12 * 1024 * 1024;
    private static long sImageLongTextLimitSize = 30 * 1024 * 1024;
    private static long sImageLimitSizeServer = 12 * 1024;
    private static long sImageLimitSizeM = 12;
    private static long sImageLongTextLimitSizeM = 30;

    public static long getMomentVideoLimitSize() {
        // Converts megabytes to bytes: 512 * 1024 * 1024 = 536870912.
        return getMomentVideoLimitSizeM() * 1024 * 1024;
    }

    public static long getMomentVideoLimitSizeM() {
        return MOMENT_VIDEO_MAX_SIZEM;
    }

    public static long getVideoLimitSize() {
        // The multiplication is done in long because getVideoLimitSizeM returns long, so the
        // default of 100 MB gives 104857600 bytes without int overflow.
        return getVideoLimitSizeM() * 1024 * 1024;
    }

    public static long getVideoLimitSizeM() {
        // Reads the megabyte limit stored under this key, passing NORMAL_VIDEO_MAX_SIZEM as the
        // default argument.
        return CachePreferences.getInstance().getLong("com.vivo.space.spkey.VIDEO_UPLOAD_MAX_SIZEM",
                NORMAL_VIDEO_MAX_SIZEM);
    }

    public static int getVideoLimitMinTimeSecond() {
        return SYSTEM_VIDEO_SHORTEST_TIME_SECOND;
    }

    public static int getVideoLimitMaxTimeSecond() {
        return SYSTEM_VIDEO_LONGEST_TIME_SECOND;
    }

    public static int getVideoLimitMaxTimeMinute() {
        return SYSTEM_VIDEO_LONGEST_TIME_MIN;
    }

    public static long getsImageLimitSize() {
        return sImageLimitSize;
    }

    public static long getsImageLongTextLimitSize() {
        return sImageLongTextLimitSize;
    }

    public static long getsImageLimitSizeServer() {
        return sImageLimitSizeServer;
    }

    public static long getsImageLimitSizeM() {
        return sImageLimitSizeM;
    }

    public static long getsImageLongTextLimitSizeM() {
        return sImageLongTextLimitSizeM;
    }

    public boolean isGetData() {
        return mIsGetData;
    }

    public void setGetData(boolean getData) {
        mIsGetData = getData;
    }

    public long getMaxAttachNumOneDay() {
        return mMaxAttachNumOneDay;
    }

    public void setMaxAttachNumOneDay(long maxAttachNumOneDay) {
        mMaxAttachNumOneDay = maxAttachNumOneDay;
    }

    public String getUploadHash() {
        return mUploadHash;
    }

    public void setUploadHash(String uploadHash) {
        mUploadHash = uploadHash;
    }

    public long getImgSizeLimit() {
        return mImgSizeLimit;
    }

    public void setImgSizeLimit(long imgSizeLimit) {
        // The argument is in kilobytes, so 12288 gives 12582912 bytes.
        sImageLimitSize = (long) imgSizeLimit * 1024; // 图片的限制大小(B)
        sImageLimitSizeServer = imgSizeLimit;// 图片的限制大小(K)
        // The long cast truncates toward zero. For example, 5000 K gives 4.88 and stores 4, and
        // anything below 1024 K stores 0.
        sImageLimitSizeM = (long) (imgSizeLimit * 1.0f / 1024);// 图片的限制大小(M)
        mImgSizeLimit = imgSizeLimit;
    }

    public int getImageLimitNum() {
        return mImageLimitNum;
    }

    public void setImageLimitNum(int imageLimitNum) {
        mImageLimitNum = imageLimitNum;
    }

    public ArrayList<String> getImageExtName() {
        return mImageExtName;
    }

    public void setImageExtName(ArrayList<String> imageExtName) {
        mImageExtName = imageExtName;
    }
}
