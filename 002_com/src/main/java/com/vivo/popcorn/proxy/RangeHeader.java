/*
 * Parses a Range header value into an immutable list of start/end pairs using HttpTokenScanner.
 * parse reads a unit token, then repeatedly reads a start number, a separator, an end number and a
 * list separator. It stops with the collected ranges when input runs out. Any unexpected input
 * makes parse return null instead of throwing, and HttpRequest rejects both a null result and a
 * result with more than one range.
 */
package com.vivo.popcorn.proxy;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RangeHeader {
    private final List<ByteRange> ranges;

    private RangeHeader(ArrayList<ByteRange> ranges) {
        this.ranges = Collections.unmodifiableList(ranges);
    }

    public static RangeHeader parse(StringReader reader) throws IOException {
        String unit = HttpTokenScanner.readToken(reader);
        if (unit != null && unit.length() != 0) {
            HttpTokenScanner.MatchResult2 unitSeparator = HttpTokenScanner.matchLiteral(reader, "");
            if(unitSeparator == HttpTokenScanner.MatchResult2.NOT_FOUND){
                return null;
            }
            ArrayList<ByteRange> byteRanges = new ArrayList<ByteRange>();
            do {

                    long start = HttpTokenScanner.readLong(reader);
                    HttpTokenScanner.MatchResult2 matchResult1 = HttpTokenScanner.matchLiteral(reader, "");
                if(matchResult1 == HttpTokenScanner.MatchResult2.NOT_FOUND) {
                    return null;
                }
                long end = HttpTokenScanner.readLong(reader);

                // readLong gives -1 for a missing bound. A range missing one side is kept, for
                // example start 100 with end -1, but one with neither bound is invalid.
                if(start == -1 && end == -1){
                    return null;
                }
                else {
                    ByteRange range = new ByteRange(start,end);
                    byteRanges.add(range);
                    HttpTokenScanner.MatchResult2 matchResult2 = HttpTokenScanner.matchLiteral(reader, "");
                    if(matchResult2 == HttpTokenScanner.MatchResult2.NOT_FOUND) {
                        return null;
                    }
                    // EOF after a range ends the list. FOUND means another range follows and the
                    // loop repeats.
                    if(matchResult2 != HttpTokenScanner.MatchResult2.FOUND) {
                        if(byteRanges.size() == 0) {
                            return null;
                        }

                        return new RangeHeader(byteRanges);
                    }
                }


            } while (true);
        } else {
            return null;
        }
    }

    public List<ByteRange> getRanges() {
        return this.ranges;
    }

    /**
     * A bound of -1 means that side had no digits in the header.
     */
    public static final class ByteRange {
        private final long start;
        private final long end;

        public ByteRange(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long getEnd() {
            return this.end;
        }

        public long getStart() {
            return this.start;
        }
        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
            builder.append("Range:[");
            builder.append("bytes=");
            builder.append(start).append("-");
            builder.append(end).append("}");
            return builder.toString();
        }
    }
}
