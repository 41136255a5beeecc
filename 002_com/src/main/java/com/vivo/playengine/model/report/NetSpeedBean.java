package com.vivo.playengine.model.report;

/** The estimated network speed at the points of a playback the report compares. */
public class NetSpeedBean {
    public float prerenderSpeed;
    public float startPlaySpeed;
    public float firstFrameSpeed;
    public float releaseSpeed;
}
