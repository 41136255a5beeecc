/*
 * Serializable holder for one image URL with an integer size, an avatar flag defaulting to false
 * and an optional list of overlay strings, read and changed through plain getters and setters.
 */
package com.vivo.space.component.commondata;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageData implements Serializable {
    /**
     * Fixed serial version so stored or passed serialized forms of this class stay readable.
     */
    private static final long serialVersionUID = -5053412967314724078L;
    private String mImageUrl;
    private int mImageSize;
    private boolean mIsAvatar = false;
    /**
     * Null until set; the setter keeps the caller's list object as given, so later changes to that
     * list show here.
     */
    private ArrayList<String> mImageOverlayList = null;

    public ImageData(String mImageUrl, int mImageSize) {
        this.mImageUrl = mImageUrl;
        this.mImageSize = mImageSize;
    }

    public ArrayList<String> getImageOverlayList() {
        return mImageOverlayList;
    }

    public int getImageSize() {
        return mImageSize;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isAvatar() {
        return mIsAvatar;
    }

    public void setAvatar(boolean avatar) {
        mIsAvatar = avatar;
    }

    public void setImageOverlayList(ArrayList<String> imageOverlayList) {
        mImageOverlayList = imageOverlayList;
    }

    public void setImageSize(int imageSize) {
        mImageSize = imageSize;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
