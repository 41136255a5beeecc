/*
 * Holds media picker settings as a Serializable value: a media type (one of the three TYPE_
 * constants, image by default), a video duration range in seconds that starts open from 0 to
 * Integer.MAX_VALUE, and a filter flag that defaults to false. The setters store whatever they get
 * and do no range or constant checks.
 */
package com.vivo.space.core.mediaupload.data;

import java.io.Serializable;

public class ImageSelectionConfig implements Serializable {
    /**
     * Keeping this fixed lets stored copies deserialize as long as the field set stays compatible.
     */
    private static final long serialVersionUID = 2701787616572332079L;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private int mType = TYPE_IMAGE;
    private int mVideoMaxSecond = Integer.MAX_VALUE;
    private int mVideMinSecond = 0;
    private boolean mIsFilter = false;

    public int getType() {
        return mType;
    }

    public int getVideMinSecond() {
        return mVideMinSecond;
    }

    public int getVideoMaxSecond() {
        return mVideoMaxSecond;
    }

    public boolean isFilter() {
        return mIsFilter;
    }

    public void setFilter(boolean filter) {
        mIsFilter = filter;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setVideMinSecond(int videMinSecond) {
        this.mVideMinSecond = videMinSecond;
    }

    public void setVideoMaxSecond(int videoMaxSecond) {
        this.mVideoMaxSecond = videoMaxSecond;
    }
}
