/*
 * Describes what a selection may return: image, video or both via the TYPE constants, a minimum
 * and maximum video duration, and a filter flag. The defaults allow images only and a duration
 * range of 0 to Integer.MAX_VALUE, so no video length is excluded until the bounds are set. The
 * setters do not validate.
 */
package com.vivo.space.component.mediaupload.data;

import java.io.Serializable;

public class ImageSelectionConfig implements Serializable {
    /**
     * 选择的图片
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * 选择的视频
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * 图片和视频都可以选择
     */
    public static final int TYPE_ALL = 0;
    private static final long serialVersionUID = 2701787616572332079L;
    private int mType = TYPE_IMAGE;
    private int mVideoMaxSecond = Integer.MAX_VALUE;
    private int mVideMinSecond = 0;
    private boolean mIsFilter = false;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getVideoMaxSecond() {
        return mVideoMaxSecond;
    }

    public void setVideoMaxSecond(int videoMaxSecond) {
        mVideoMaxSecond = videoMaxSecond;
    }

    public int getVideMinSecond() {
        return mVideMinSecond;
    }

    public void setVideMinSecond(int videMinSecond) {
        mVideMinSecond = videMinSecond;
    }

    public boolean isFilter() {
        return mIsFilter;
    }

    public void setFilter(boolean filter) {
        mIsFilter = filter;
    }

}
