package com.vivo.md5;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's account request signing library (com.vivo.md5.Wave, a native library
 * not in this program): the signature is the MD5, in hex, of the app's package name and the
 * values, sorted so their order does not matter.
 */
public final class Wave {
    private Wave() {
    }

    /** The signature of request parameter values. */
    public static String a(Context context, List<String> values) {
        return sign(context, values);
    }

    /** The key of the given arguments (package name, user name). */
    public static String b(Context context, List<String> args) {
        return sign(context, args);
    }

    private static String sign(Context context, List<String> values) {
        List<String> sorted = new ArrayList<>();
        for (String value : values) {
            sorted.add(value == null ? "" : value);
        }
        Collections.sort(sorted);
        StringBuilder text = new StringBuilder(context == null ? "" : context.getPackageName());
        for (String value : sorted) {
            text.append('&').append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
