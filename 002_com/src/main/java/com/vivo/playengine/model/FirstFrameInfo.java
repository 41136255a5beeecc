package com.vivo.playengine.model;

/** The first frame of a play; rendered tells whether it reached the screen. */
public class FirstFrameInfo extends FrameInfo {
    public boolean rendered;

    public FirstFrameInfo(long frameTime, boolean rendered) {
        super(frameTime);
        this.rendered = rendered;
    }
}
