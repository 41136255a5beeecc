/*
 * Holds upload limits as a Serializable bean: an image extension list, an image count limit, an
 * image size limit, a daily attachment count, an upload hash and the mIsGetData flag, each with a
 * plain getter and setter that does no validation.
 */
package com.vivo.space.jsonparser.data;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadRestrict implements Serializable {
    public static final int DEFAULT_COMPRESS = 100;
    public static final long IMAGE_LIMIE_SIZE = 62914560;
    public static final long IMAGE_LIMIE_SIZE_SERVER = 6144;
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int MAX_SIZE = 500;
    public static final int NORMAL_SIZE = 200;
    /**
     * Fixed so that serialized instances stay readable after the class changes; changing it makes
     * earlier serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 1418049781471468997L;
    private ArrayList mImageExtName;
    private int mImageLimitNum;
    private long mImgSizeLimit;
    private boolean mIsGetData;
    private long mMaxAttachNumOneDay;
    private String mUploadHash;

    public long getImgSizeLimit() {
        return this.mImgSizeLimit;
    }

    public void setImgSizeLimit(long imgSizeLimit) {
        this.mImgSizeLimit = imgSizeLimit;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's state.
     */
    public ArrayList getImageExtName() {
        return this.mImageExtName;
    }

    public void setImageExtName(ArrayList imageExtName) {
        this.mImageExtName = imageExtName;
    }

    public int getImageLimitNum() {
        return this.mImageLimitNum;
    }

    public void setImageLimitNum(int imageLimitNum) {
        this.mImageLimitNum = imageLimitNum;
    }

    public String getUploadHash() {
        return this.mUploadHash;
    }

    public void setUploadHash(String uploadHash) {
        this.mUploadHash = uploadHash;
    }

    public boolean isGetData() {
        return this.mIsGetData;
    }

    public void setGetData(boolean isGetData) {
        this.mIsGetData = isGetData;
    }

    public long getMaxAttachNumOneDay() {
        return this.mMaxAttachNumOneDay;
    }

    public void setMaxAttachNumOneDay(long maxAttachNumOneDay) {
        this.mMaxAttachNumOneDay = maxAttachNumOneDay;
    }
}
