package com.vivo.playengine.engine.util;

import android.net.Uri;
import android.text.TextUtils;

/** Turns a model's address into the URL a player opens. */
public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The URL to play: a scheme-less address is a local file path (file://), other addresses play
     * as they are. Null for an empty address.
     */
    public static String getRealPlayUrl(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            String path = uri.getPath();
            return TextUtils.isEmpty(path) ? null : Uri.fromFile(new java.io.File(path)).toString();
        }
        return uri.toString();
    }
}
