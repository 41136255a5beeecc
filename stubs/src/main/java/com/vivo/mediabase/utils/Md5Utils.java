package com.vivo.mediabase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Stand-in for the maker's media base MD5 helper (com.vivo.mediabase.utils.Md5Utils). */
public final class Md5Utils {
    private Md5Utils() {
    }

    /** The MD5 of the text in lower-case hex. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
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
