/*
 * Serializable holder of a media type (0 all, 1 image as default, 2 video) and a video duration
 * range in seconds, defaulting to 0 through Integer.MAX_VALUE.
 */
package com.vivo.space.func.mediaupload.data;

import java.io.Serializable;

public class ImageSelectionConfig implements Serializable {
    private static final long serialVersionUID = 2701787616572332079L;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    private int mType = TYPE_IMAGE;
    private int mVideoMaxSecond = Integer.MAX_VALUE;
    private int mVideMinSecond = 0;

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

    /**
     * The setters do not check that the minimum stays at or below the maximum.
     */
    public void setVideMinSecond(int videMinSecond) {
        mVideMinSecond = videMinSecond;
    }
}
