package com.vivo.playengine.model;

/** The first frame after a stall, with how long the recovery took in milliseconds. */
public class FirstFrameAfterCatonInfo extends FrameInfo {
    public long recoverUseTime;

    public FirstFrameAfterCatonInfo(long frameTime, long recoverUseTime) {
        super(frameTime);
        this.recoverUseTime = recoverUseTime;
    }
}
