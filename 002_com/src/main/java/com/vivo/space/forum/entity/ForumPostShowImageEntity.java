/*
 * Wraps one image record of a post with optional alt text and post id, and reports whether the
 * image URL points to a GIF. The one-argument constructor leaves the alt text empty and the tid
 * null. The three-argument constructor sets all three.
 */
package com.vivo.space.forum.entity;

import android.text.TextUtils;

import com.vivo.space.common.bean.ForumImagesBean;

import app.gif.GifUtils;

public class ForumPostShowImageEntity {
    private String mTid;
    private ForumImagesBean mImages;
    private String mImageAlt = "";
    /**
     * Stays false and is only printed by toString. isGifImage works out its answer from the URL
     * instead.
     */
    private boolean mIsGif = false;

    public ForumPostShowImageEntity(ForumImagesBean images) {
        this.mImages = images;
    }

    /**
     * A null or empty URL counts as not a GIF and is never passed to GifUtils.
     */
    public final boolean isGifImage() {
        if (TextUtils.isEmpty(mImages.getUrl())) {
            return false;
        }
        return GifUtils.isGifUri(mImages.getUrl());
    }

    @Override
    public final String toString() {
        return "ForumPostShowImageEntity{" +
                "mImages=" + mImages +
                ", mImageAlt='" + mImageAlt + '\'' +
                ", mIsGif=" + mIsGif +
                '}';
    }

    public ForumPostShowImageEntity(String alt, ForumImagesBean images, String tid) {
        this.mImageAlt = alt;
        this.mImages = images;
        this.mTid = tid;
    }

    public final String getImageAlt() {
        return mImageAlt;
    }

    /**
     * Reads the size from the wrapped bean. mImages must be non-null here, and in isGifImage too.
     */
    public final int getImageSize() {
        return mImages.getSize();
    }

    public final ForumImagesBean getImages() {
        return mImages;
    }

    public final String getTid() {
        return mTid;
    }
}
