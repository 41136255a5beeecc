package com.vivo.playengine.model;

/** One playback failure kept for the report: where it came from, what it said and when. */
public class ErrorInfo {
    public String tag;
    public String msg;
    public long time;

    public ErrorInfo(String tag, String msg, long time) {
        this.tag = tag;
        this.msg = msg;
        this.time = time;
    }

    @Override
    public String toString() {
        return tag + ": " + msg + " @" + time;
    }
}
