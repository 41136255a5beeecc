/*
 * Sorts media into VIDEO or IMAGE by the prefix of its mime type. A URI is first resolved to a
 * mime type through MediaUtils, while a PickedMedia supplies its own. Anything that does not start
 * with "video/", including a null mime type, falls back to IMAGE. The two boolean checks apply the
 * same idea to a bare string.
 */
package com.vivo.space.imagepicker.picker.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.media4.MediaUtils;


public final class MediaTypeUtils {

    public static final MediaType getMediaTypeFromUri(Context context, Uri uri) {
        String mimeType = MediaUtils.getMimeType(context, uri);
        if (startsWith(mimeType, "video/")) {
            return MediaType.VIDEO;
        } else {
            return MediaType.IMAGE;
        }
    }

    public static final MediaType getMediaTypeFromMedia(PickedMedia pickedMedia) {
        if (startsWith(pickedMedia.getMimeType(), "video/")) {
            return MediaType.VIDEO;
        } else {
            return MediaType.IMAGE;
        }
    }

    public static final boolean isImageMimeType(String str) {
        // Null or empty strings return false before the prefix is checked.
        return !TextUtils.isEmpty(str) && startsWith(str, "image");
    }

    /**
     * Matches the bare prefix "video" with no slash, which is looser than the "video/" test used
     * by the MediaType methods.
     */
    public static final boolean isVideoMimeType(String str) {
        return !TextUtils.isEmpty(str) && startsWith(str, "video");
    }

    /** Null-safe prefix check on a mime type. */
    private static boolean startsWith(String str, String prefix) {
        return str != null && str.startsWith(prefix);
    }
}
