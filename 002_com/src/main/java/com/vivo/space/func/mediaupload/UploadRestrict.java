/*
 * Holds upload limits for images and videos. Per-instance fields carry fetched values, while the
 * image byte limit lives in static fields shared by every instance. setImgSizeLimit takes
 * kilobytes and rewrites all three static forms together, so the static getters reflect whichever
 * instance set it last. Video limits are recomputed on each call from MediaUploadHelper and
 * PreferenceHelper.
 */
package com.vivo.space.func.mediaupload;

import com.vivo.space.utils.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadRestrict implements Serializable {
    private static final long serialVersionUID = 1418049781471468997L;

    private ArrayList mImageExtName;//图片后缀
    public static final int IMAGE_LIMIT_COUNT = 9;
    private static final int NORMAL_VIDEO_MAX_SIZEM = 100;
    private static final int LOW_SYSTEM_VIDEO_MAX_SIZEM = 20;
    /**
     * These defaults give the same 12 MB limit in bytes, kilobytes and megabytes until
     * setImgSizeLimit replaces them.
     */
    private static long sImageLimitSize = 12*1024*1024;

    private static long sImageLimitSizeServer = 12*1024;//服务器单位K图片大小
    private static long sImageLimitSizeM = 12;//M

    private boolean mIsGetData;//是否已经获取了新的数据

    private int mImageLimitNum;//图片上传最大数量

    private String mUploadHash;

    public static final int DEFAULT_COMPRESS = 100;
    public static final int MAX_SIZE = 500;
    public static final int NORMAL_SIZE = 200;

    /**
     * Returns 0 until setImgSizeLimit runs, although the static getters already report the 12 MB
     * defaults.
     */
    public long getImgSizeLimit() {
        return mImgSizeLimit;
    }

    public void setImgSizeLimit(long imgSizeLimit) {
        sImageLimitSize = imgSizeLimit * 1024;
        sImageLimitSizeServer = imgSizeLimit;
        // 计算出M
        sImageLimitSizeM = (long) (1.0f * imgSizeLimit / 1024);
        this.mImgSizeLimit = imgSizeLimit;
    }

    private long mImgSizeLimit;//k
    private long mMaxAttachNumOneDay;//一天上传图片限制数量

    public ArrayList getImageExtName() {
        return mImageExtName;
    }

    public void setImageExtName(ArrayList imageExtName) {
        this.mImageExtName = imageExtName;
    }

    public int getImageLimitNum() {
        return mImageLimitNum;
    }

    public void setImageLimitNum(int imageLimitNum) {
        this.mImageLimitNum = imageLimitNum;
    }

    public String getUploadHash() {
        return mUploadHash;
    }

    public void setUploadHash(String uploadHash) {
        this.mUploadHash = uploadHash;
    }

    public boolean isGetData() {
        return mIsGetData;
    }

    public void setGetData(boolean getData) {
        this.mIsGetData = getData;
    }

    public static long getsImageLimitSize() {
        return sImageLimitSize;
    }

    public long getMaxAttachNumOneDay() {
        return mMaxAttachNumOneDay;
    }

    public void setMaxAttachNumOneDay(long maxAttachNumOneDay) {
        this.mMaxAttachNumOneDay = maxAttachNumOneDay;
    }

    public static long getsImageLimitSizeM() {
        return sImageLimitSizeM;
    }

    public static long getsImageLimitSizeServer() {
        return sImageLimitSizeServer;
    }

    public static long getVideoLimitSize(){
        // With the default 100 M this is 104857600 bytes; the fixed 20 M gives 20971520.
        return getVideoLimitSizeM() * 1024 * 1024;
    }

    public static long getVideoLimitSizeM(){
        long maxSize;
        if (MediaUploadHelper.isNormalSystem()){
            // The stored preference replaces the 100 M default only when isNormalSystem is true;
            // other systems stay fixed at 20 M.
            maxSize = PreferenceHelper.getInstance().
                    getLong("com.vivo.space.spkey.VIDEO_UPLOAD_MAX_SIZEM", NORMAL_VIDEO_MAX_SIZEM);
        }else{
            maxSize = LOW_SYSTEM_VIDEO_MAX_SIZEM;
        }
        return maxSize;
    }
}
