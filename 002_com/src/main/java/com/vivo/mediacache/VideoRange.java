package com.vivo.mediacache;

/** A byte range [start, end) of a video that is cached or being cached. */
public class VideoRange {
    public long start;
    public long end;

    public VideoRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(long position) {
        return position >= start && position < end;
    }

    @Override
    public String toString() {
        return "VideoRange[" + start + ", " + end + ")";
    }
}
