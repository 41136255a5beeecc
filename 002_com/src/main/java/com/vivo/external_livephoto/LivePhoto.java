/*
 * Mutable holder for one live photo's image path, video path and photo timestamp. Setters fill it
 * after decoding, and toString prints all three fields for logging.
 */
package com.vivo.external_livephoto;

public final class LivePhoto {
    private String imagePath;
    private String videoPath;
    /**
     * Stays 0 until setPhotoTimeStamp is called. MotionPhotoUtils.exportVideo stores the parsed
     * presentation timestamp here, in microseconds.
     */
    private long photoTimeStamp = 0;

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getVideoPath() {
        return this.videoPath;
    }

    public final void setImagePath(String str) {
        this.imagePath = str;
    }

    public final void setPhotoTimeStamp(long j) {
        this.photoTimeStamp = j;
    }

    public final void setVideoPath(String str) {
        this.videoPath = str;
    }

    @Override
    public final String toString() {
        return "LivePhoto{imagePath='" + this.imagePath + "', videoPath='" + this.videoPath + "', photoTimeStamp=" + this.photoTimeStamp + '}';
    }
}
