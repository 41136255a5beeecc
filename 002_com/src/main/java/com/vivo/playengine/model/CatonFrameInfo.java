package com.vivo.playengine.model;

/** A stall (caton) during playback; seekCaton marks one a seek caused. */
public class CatonFrameInfo extends FrameInfo {
    public boolean seekCaton;

    public CatonFrameInfo(long frameTime) {
        super(frameTime);
    }
}
