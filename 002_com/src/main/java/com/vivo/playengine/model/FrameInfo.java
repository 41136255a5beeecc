package com.vivo.playengine.model;

/** A key frame event of playback, with the wall-clock time it was seen. */
public class FrameInfo {
    public long frameTime;

    public FrameInfo(long frameTime) {
        this.frameTime = frameTime;
    }
}
