/*
 * Describes one image embedded in post text: alt text, a description exposed both as the NamedItem
 * name and as the tag, the image bean, a GIF flag, optional pixel dimensions and a mutable
 * selection flag. The constructors fill progressively more fields. The two-argument form leaves
 * alt as "" and description null, and only the six-argument form sets width and height, which
 * otherwise read 0.
 */
package com.vivo.space.forum.normalentity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.utils.NamedItem;

import app.gif.GifUtils;

/**
 * 文字中图片
 */
public final class ForumPostShowImageEntity implements NamedItem {

    private String mDesc;

    private String mImageAlt = "";

    @Nullable
    private ForumImagesBean mImages;

    private boolean mIsGif;

    private boolean mSelected;

    private int mImageWidth;
    private int mImageHeight;

    public ForumPostShowImageEntity(@Nullable ForumImagesBean images, boolean isGif) {
        this.mImages = images;
        this.mIsGif = isGif;
    }

    public ForumPostShowImageEntity(String alt, @Nullable ForumImagesBean images, String desc, boolean isGif) {
        this.mImageAlt = alt;
        this.mImages = images;
        this.mDesc = desc;
        this.mIsGif = isGif;
    }

    public ForumPostShowImageEntity(String alt, @Nullable ForumImagesBean images, String desc, int width, int height, boolean isGif) {
        this.mImageAlt = alt;
        this.mImages = images;
        this.mDesc = desc;
        this.mImageWidth = width;
        this.mImageHeight = height;
        this.mIsGif = isGif;
    }

    public final String getImageAlt() {
        return mImageAlt;
    }

    @Override
    @Nullable
    public final String getName() {
        return mDesc;
    }

    /**
     * Returns 1 for a missing bean instead of failing on null, so callers cannot tell that case
     * apart from a bean whose status is 1.
     */
    public final int getImageStatus() {
        return mImages == null ? 1 : mImages.getStatus();
    }

    @Nullable
    public final ForumImagesBean getImages() {
        return mImages;
    }

    public final int getImageHeight() {
        return mImageHeight;
    }

    public final int getImageWidth() {
        return mImageWidth;
    }

    public final String getTag() {
        return mDesc;
    }

    /**
     * Returns false for a missing bean or an empty URL before asking GifUtils, so the GifUtils
     * check never sees null or empty input.
     */
    public final boolean hasValidUrl() {
        if (mImages == null || TextUtils.isEmpty(mImages.getUrl())) {
            return false;
        }

        return GifUtils.isGifUri(mImages.getUrl());
    }

    public final boolean isGif() {
        return mIsGif;
    }

    /** Whether the image is selected, as the post detail's moderator marks it. */
    public final boolean isSelected() {
        return mSelected;
    }

    public final void updateSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    @NonNull
    public final String toString() {
        return "ForumPostShowImageEntity{"
                + "mImages=" + mImages
                + ", mImageAlt='" + mImageAlt + '\''
                + ", mIsGif=false"
                + '}';
    }
}
