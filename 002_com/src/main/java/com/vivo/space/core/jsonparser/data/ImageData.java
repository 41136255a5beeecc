/*
 * Serializable reference to an image: its URL, an int size, an avatar flag and an optional list of
 * overlay strings. All values are stored as given, with no checks.
 */
package com.vivo.space.core.jsonparser.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片Item
 */
public class ImageData implements Serializable {
    private static final long serialVersionUID = -5053412967314724078L;
    private String mImageUrl;
    private int mImageSize;
    /**
     * Images are not avatars unless setAvatar(true) is called.
     */
    private boolean mIsAvatar = false;
    /**
     * Null until setImageOverlayList runs. The list is held by reference, so later changes by the
     * caller show through the getter.
     */
    private ArrayList<String> mImageOverlayList = null;

    public ImageData(String url, int size) {
        mImageUrl = url;
        mImageSize = size;
    }

    public int getImageSize() {
        return mImageSize;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ArrayList<String> getImageOverlayList() {
        return mImageOverlayList;
    }

    public boolean isAvatar() {
        return mIsAvatar;
    }

    public void setAvatar(boolean isAvatar) {
        mIsAvatar = isAvatar;
    }

    public void setImageOverlayList(ArrayList<String> imageOverlayList) {
        this.mImageOverlayList = imageOverlayList;
    }

    public void setImageSize(int size) {
        mImageSize = size;
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }
}
