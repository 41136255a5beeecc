/*
 * Holds the video-phase content of a new-product slot on top of BaseNewProductData. It keeps a
 * main video URL and a fold video URL, each paired with its own MD5 string, set and read through
 * plain accessors.
 */
package com.vivo.space.jsonparser.data;

public class NewProductVideoData extends BaseNewProductData {

    private String mVideoUrl;
    private String mVideoMd5;
    /**
     * The fold pair starts null and is independent of the main pair; setting one pair never
     * touches the other.
     */
    private String mFoldVideoUrl;
    private String mFoldVideoMd5;

    public String getFoldVideoMd5() {
        return mFoldVideoMd5;
    }

    public String getFoldVideoUrl() {
        return mFoldVideoUrl;
    }

    public String getVideoMd5() {
        return mVideoMd5;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setFoldVideoMd5(String mFoldVideoMd5) {
        this.mFoldVideoMd5 = mFoldVideoMd5;
    }

    public void setFoldVideoUrl(String mFoldVideoUrl) {
        this.mFoldVideoUrl = mFoldVideoUrl;
    }

    public void setVideoMd5(String mVideoMd5) {
        this.mVideoMd5 = mVideoMd5;
    }

    public void setVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }
}
