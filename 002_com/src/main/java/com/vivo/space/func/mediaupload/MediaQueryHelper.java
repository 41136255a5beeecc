package com.vivo.space.func.mediaupload;

import android.net.Uri;
import android.provider.MediaStore;

import com.vivo.space.func.mediaupload.data.ImageSelectionConfig;

import java.util.ArrayList;

/**
 * The media store queries of the image picker, for the kind of media its config asks for
 * (ImageSelectionConfig.TYPE_ALL, TYPE_IMAGE or TYPE_VIDEO): which rows of the files table are
 * media of that kind, in one album (bucket) or in all of them (-1), or grouped into albums.
 */
public final class MediaQueryHelper {
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    public static final String[] PROJECTION = new String[]{"_id", "_data", "mime_type", "_display_name",
            "duration", "media_type", "bucket_id", "date_modified"};

    private final ImageSelectionConfig config;

    public MediaQueryHelper(ImageSelectionConfig config) {
        this.config = config == null ? new ImageSelectionConfig() : config;
    }

    /** The kind of media the picker shows, one of ImageSelectionConfig's TYPE_ values. */
    public int getMediaType() {
        return config.getType();
    }

    /**
     * The selection for the given kind of media with a non-empty file. For albums the rows are
     * grouped by bucket (the projection then holds the album aggregates); otherwise a bucket id
     * other than -1 keeps to that album. Its ? values come from buildSelectionArgs.
     */
    public String buildSelection(int mediaType, boolean forAlbums, long bucketId) {
        StringBuilder selection = new StringBuilder();
        if (mediaType == ImageSelectionConfig.TYPE_IMAGE) {
            selection.append("media_type=?");
        } else if (mediaType == ImageSelectionConfig.TYPE_VIDEO) {
            selection.append("media_type=?");
        } else {
            selection.append("(media_type=? OR media_type=?)");
        }
        selection.append(" AND _size>0");
        if (forAlbums) {
            selection.append(") GROUP BY (bucket_id");
        } else if (bucketId != -1) {
            selection.append(" AND bucket_id=?");
        }
        return selection.toString();
    }

    /** The ? values of buildSelection, in its order, for the config's kind of media. */
    public String[] buildSelectionArgs(boolean forAlbums, long bucketId) {
        ArrayList<String> args = new ArrayList<String>();
        int mediaType = getMediaType();
        if (mediaType == ImageSelectionConfig.TYPE_IMAGE) {
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        } else if (mediaType == ImageSelectionConfig.TYPE_VIDEO) {
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if (!forAlbums && bucketId != -1) {
            args.add(String.valueOf(bucketId));
        }
        return args.toArray(new String[0]);
    }
}
