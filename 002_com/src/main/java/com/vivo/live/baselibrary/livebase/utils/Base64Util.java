/*
 * String helpers: Base64 of a string's UTF-8 bytes on a single line (NO_WRAP), an empty string if
 * encoding fails, and an HTTP method check.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import app.util6.LiveSdkLog;

public final class Base64Util {
    public static String encodeBase64(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            LiveSdkLog.error("Base64Util", "encodeToString catch exception is :" + e.toString());
            return "";
        }
    }

    public static boolean hasRequestBody(String method) {
        // Case-sensitive, so "get" counts as having a body.
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
