package com.vivo.space.imagepicker.picker.repository;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.media4.MediaUtils;

import kotlin.text.StringsKt;

public final class MediaTypeUtils {

    /**
     * Two-way split: anything not matched as video, including a type that cannot be read, is
     * treated as IMAGE.
     */
    public static final MediaType getMediaTypeFromUri(Context context, Uri uri) {
        String mimeType = MediaUtils.getMimeType(context, uri);
        if (StringsKt.B(mimeType, "video/")) {
            return MediaType.VIDEO;
        } else {
            return MediaType.IMAGE;
        }
    }

    /**
     * Same rule as getMediaTypeFromUri, applied to the mime type already stored on the picked
     * media.
     */
    public static final MediaType getMediaTypeFromMedia(PickedMedia pickedMedia) {
        if (StringsKt.B(pickedMedia.getMimeType(), "video/")) {
            return MediaType.VIDEO;
        } else {
            return MediaType.IMAGE;
        }
    }

    public static final boolean isImageMimeType(String str) {
        // Null or empty strings return false before StringsKt.B is reached.
        return !TextUtils.isEmpty(str) && StringsKt.B(str, "image");
    }

    public static final boolean isVideoMimeType(String str) {
        return !TextUtils.isEmpty(str) && StringsKt.B(str, "video");
    }

}
