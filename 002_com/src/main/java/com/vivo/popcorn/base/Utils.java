package com.vivo.popcorn.base;

import com.google.gson.Gson;

import java.io.Closeable;
import java.security.MessageDigest;
import java.util.Locale;

/** Small shared helpers of the media cache. */
public final class Utils {
    private static final Gson GSON = new Gson();

    private Utils() {
    }

    /** Closes each, ignoring nulls and close failures. */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                    // closing is best effort
                }
            }
        }
    }

    public static String format(String pattern, Object... args) {
        return String.format(Locale.US, pattern, args);
    }

    /** The local proxy url of a path: http://HOST:PORT/PATH, the host defaulting to 127.0.0.1. */
    public static String formatUrl(String path, String host, int port) {
        String h = host == null || host.isEmpty() ? "127.0.0.1" : host;
        return "http://" + h + ":" + port + "/" + (path == null ? "" : path);
    }

    /** The throwable's text and the place it was thrown. */
    public static String getTopStackTrace(Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        return throwable + (trace.length > 0 ? " at " + trace[0] : "");
    }

    public static Gson gson() {
        return GSON;
    }

    /** The cache folder name of a url or cache key: the MD5 of it in hex. */
    public static String makeDiskId(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(String.valueOf(key).hashCode());
        }
    }
}
