package com.vivo.space.func.mediaupload.data;

import android.text.TextUtils;

/**
 * The media type a picked file has by its MIME type: 2 for a video, 1 for anything else (images,
 * and files whose type is unknown).
 */
public final class MediaTypeUtils {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private MediaTypeUtils() {
    }

    public static int fromMimeType(String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && mimeType.toLowerCase().startsWith("video/")) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }
}
