package upload;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * What the chat's media-path lookup asks the media store for: the file path, MIME type and
 * display name of a picked item, and for videos also its duration.
 */
public final class MediaStoreQuery {
    /** All media files on external storage; rows are matched by their "_data" path. */
    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /** Columns read for a picked image. */
    public static final String[] IMAGE_PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME};

    /** Columns read for a picked video, or a file looked up by path: the image columns and duration. */
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DURATION};

    private MediaStoreQuery() {
    }
}
