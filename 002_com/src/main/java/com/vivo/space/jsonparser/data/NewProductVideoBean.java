/*
 * Tracks one product video: its MD5, source URL, local storage path and whether the download
 * finished. The fields are set independently with no checks, the download flag starts false, and
 * the type implements Serializable.
 */
package com.vivo.space.jsonparser.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NewProductVideoBean implements Serializable {

    /**
     * 视频md5
     */
    private String mVideoMd5;

    /**
     * 视频地址
     */
    private String mVideoUrl;

    /**
     * 视频存放路径
     */
    private String mVideoPath;

    /**
     * 视频是否下载完成
     */
    private boolean mVideoDownloadSuccess;

    public String getVideoMd5() {
        return mVideoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        mVideoMd5 = videoMd5;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public boolean isVideoDownloadSuccess() {
        return mVideoDownloadSuccess;
    }

    public void setVideoDownloadSuccess(boolean videoDownloadSuccess) {
        mVideoDownloadSuccess = videoDownloadSuccess;
    }

    /**
     * Builds a single-line summary with each field quoted; null fields print as the text null, for
     * example {mVideoMd5 ='null', mVideoUrl ='null', mVideoPath ='null', mVideoDownloadSuccess
     * ='false'} for a fresh instance.
     */
    @NonNull
    @Override
    public String toString() {
        return "{" +
                "mVideoMd5 ='" + mVideoMd5 + '\'' +
                ", mVideoUrl ='" + mVideoUrl + '\'' +
                ", mVideoPath ='" + mVideoPath + '\'' +
                ", mVideoDownloadSuccess ='" + mVideoDownloadSuccess + '\'' +
                '}';
    }

}
