/*
 * A ValuePair named Range whose value string is built only by setRange; HttpDataSpec keeps one as
 * its request range.
 */
package com.vivo.popcorn.io.http;

import com.vivo.popcorn.io.ValuePair;

public final class RangeHeader extends ValuePair {
    private long start;
    private long end;
    private String rangeValue;

    /**
     * Defaults to start 0 and open end -1; the value stays null until setRange is called.
     */
    RangeHeader() {
        start = 0;
        end = -1;
    }

    public final long getStart() {
        return start;
    }

    public final void setRange(long rangeStart, long rangeEnd) {
        start = rangeStart;
        end = rangeEnd;
        // a negative end leaves the range open
        rangeValue = "bytes=" + rangeStart + "-";
        if (rangeEnd > -1) {
            rangeValue = rangeValue + rangeEnd;
        }
    }

    @Override
    public final String toString() {
        // Debug form, e.g. [100-199], separate from the header value.
        return "[" + start + "-" + end + "]";
    }

    @Override
    public final String value() {
        return rangeValue;
    }

    @Override
    public final String name() {
        return "Range";
    }
}
