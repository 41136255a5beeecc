/*
 * Plain holder of a media clip's video and audio properties, set and read directly through public
 * fields, with toString joining most of them into one line for logging.
 */
package com.vivo.videoeditorsdk.layer;

public class ClipConstructorParam {
    public boolean mHasVideo;
    public boolean mHasAudio;
    public int mWidth;
    public int mHeight;
    public int mDurationMs;
    public String mVideoMimeType;
    public int mFrameRate;
    public int mRotation;
    public String mAudioMimeType;
    public int mSampleRate;
    public int mChannelCount;

    public int mMovieMetaDataTrackId;

    @Override
    public String toString() {
        // The duration and both mime types are left out of this text.
        String pars = "";
        pars += "mHasVideo " + mHasVideo + " mHasAudio " + mHasAudio + " mWidth x mHeight:" + mWidth + " x " + mHeight + " mFrameRate "
                + mFrameRate + " mRotation " + mRotation + " mSampleRate " + mSampleRate + " mChannelCount " + mChannelCount + " mMovieMetaDataTrackId " + mMovieMetaDataTrackId;
        return pars;
    }
}
