/*
 * Holds one forum image as parsed by Gson from JSON keys such as url, webp and extraWebp, with
 * plain getters and setters, and derives the URL a view should load. getDisplayUrl picks between
 * the webp and original URL, and toString prints the id, URLs, size, file id and coverts map.
 */
package com.vivo.space.forum.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import urlutils.ImageUrlUtils;

public class ForumImagesBean {
    @SerializedName("id")
    private String mId;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("webp")
    private String mWebp;
    @SerializedName("fileId")
    private String mFileId;
    @SerializedName("width")
    private int mWidth;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("coverts")
    private Map<String, String> mCoverts;
    @SerializedName("aiScore")
    private String mAiScore;
    /* 动图 */
    @SerializedName("extraWebp")
    private String mAnimatedWebp;

    /**
     * Returns webp when it is non-empty and ImageUrlUtils.shouldKeepOriginal(mUrl) is false, else
     * url when non-empty, else an empty string, so callers never get null. For example, webp
     * a.webp with url a.jpg, not marked to keep original, yields a.webp.
     */
    @NonNull
    public final String getDisplayUrl() {
        if (!TextUtils.isEmpty(mWebp) && !ImageUrlUtils.shouldKeepOriginal(mUrl)) {
            return mWebp;
        }

        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        return "";
    }

    @Nullable
    public final String getAiScore() {
        return mAiScore;
    }

    public final void setAiScore(String mAiScore) {
        this.mAiScore = mAiScore;
    }

    @Nullable
    public final String getAnimatedWebp() {
        return mAnimatedWebp;
    }

    public final void setAnimatedWebp(String animatedWebp) {
        this.mAnimatedWebp = animatedWebp;
    }

    public final int getHeight() {
        return mHeight;
    }

    public final void setHeight(int height) {
        this.mHeight = height;
    }

    public final void setUrl(String url) {
        this.mUrl = url;
    }

    public final void setWebp(String webp) {
        this.mWebp = webp;
    }

    public final int getWidth() {
        return mWidth;
    }

    public final void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * The AI score and animated webp fields are left out of this text.
     */
    @Override
    public final String toString() {
        return "ForumImagesBean{" +
                "mId='" + mId + '\'' +
                ",\n mUrl='" + mUrl + '\'' +
                ",\n mWebp='" + mWebp + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                "\n, mCoverts=" + mCoverts +
                '}';
    }
}
