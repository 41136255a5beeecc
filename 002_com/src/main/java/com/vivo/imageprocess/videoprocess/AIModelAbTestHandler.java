/*
 * Offers a static helper that appends a float to one builder, copies that text into a second
 * builder and returns a new builder, plus an error consumer that hands its Throwable to c_2.d.
 */
package com.vivo.imageprocess.videoprocess;

import androidx.preference.c_2;

import app.util.function.ValueConsumer;

public final class AIModelAbTestHandler implements ValueConsumer {

    public static StringBuilder appendAndCopy(StringBuilder sb, float value, StringBuilder dest, String newString) {
        sb.append(value);
        dest.append(sb.toString());
        return new StringBuilder(newString);
    }

    @Override
    public void accept(Object o) {
        // The cast assumes that only Throwables reach this consumer. Any other object throws
        // ClassCastException.
        Throwable throwable = (Throwable) o;
        c_2.d(new StringBuilder("handleSelectedImage err: "), throwable, "PostLongTextActivity");
    }

}
