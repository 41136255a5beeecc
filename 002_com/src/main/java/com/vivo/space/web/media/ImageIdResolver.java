package com.vivo.space.web.media;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media store ids and uris of shared or picked media: the id a content uri ends with, and the
 * content uri of an image or a video id.
 */
public final class ImageIdResolver {

    private ImageIdResolver() {
    }

    /**
     * The id that uri ends with, e.g. 42 for content://media/external/images/media/42; -1 when
     * the uri has no path. A last segment that is no number throws NumberFormatException.
     */
    public static int getMediaId(Uri uri) {
        return (int) ContentUris.parseId(uri);
    }

    public static Uri getImageUri(long mediaId) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
    }

    public static Uri getVideoUri(long mediaId) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
    }
}
