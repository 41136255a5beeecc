/*
 * A MediaClip for video files; its constructors only pass through to MediaClip, and it adds two
 * ways to clone.
 */
package com.vivo.videoeditorsdk.layer;

public class VideoClip extends MediaClip {
    public VideoClip(String path) {
        super(path);
    }
    public VideoClip(VideoClip videoClip) {
        super(videoClip);
    }

    public VideoClip(MediaClip mediaClip) {
        super(mediaClip);
    }

    public VideoClip(String mInputPath, ClipConstructorParam pParam) {
        super(mInputPath, pParam);
    }

    /**
     * Builds a new clip for another input path and copies the play range, speed, volume, common
     * info, transform, a clone of the voice-change settings, the head duration and a rebuilt copy
     * of the effect parameters.
     */
    @Override
    public Clip cloneClip(String mInputPath) {
        VideoClip videoClip = new VideoClip(mInputPath);
        videoClip.setPlayTime(nStartTimeMs, nEndTimeMs);
        videoClip.setSpeed(nSpeed);
        videoClip.setVolume(getVolume());
        videoClip.cloneClipCommonInfo(this);
        if (mTransformParameters != null) {
            videoClip.setTransformParameters(mTransformParameters);
        }
        if (getVoiceChangeParams() != null) {
            videoClip.setVoiceChangeParams(getVoiceChangeParams().clone());
        }

        videoClip.mIndHeadDurationMs = mIndHeadDurationMs;

        EffectParameters effectParameters = getEffectParameters();
        if (effectParameters != null)
            videoClip.setEffectParameters(effectParameters.buildUpon().build(), null);
        return videoClip;
    }
    @Override
    public Clip cloneClip() {
        VideoClip videoClip = new VideoClip(this);
        return videoClip;
    }
}
