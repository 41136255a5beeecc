package com.vivo.popcorn.base.seg;

/** A byte range [start, end] of a media file; an end below start means the range runs to the end of the file. */
public class Segment {
    public long start;
    public long end;

    public Segment() {
        this(0L, -1L);
    }

    public Segment(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** True when the range's end is not known. */
    public boolean invalidSize() {
        return end < start;
    }

    /** The number of bytes, or -1 for an open range. */
    public long length() {
        return invalidSize() ? -1L : end - start + 1;
    }

    public boolean contains(long position) {
        return position >= start && (invalidSize() || position <= end);
    }

    /** True when this range lies wholly inside the other. */
    public boolean in(Segment other) {
        if (other == null || start < other.start) {
            return false;
        }
        if (other.invalidSize()) {
            return true;
        }
        return !invalidSize() && end <= other.end;
    }

    /** A copy of this range. */
    @Override
    public Segment clone() {
        return new Segment(start, end);
    }

    @Override
    public String toString() {
        return "[" + start + "-" + end + "]";
    }
}
