/*
 * Builds a PickedMedia for a shared item and posts it to the activity's handler as message 4.
 * ShareIntentHandler passes it either a file path or, when the path is empty, a content uri. A uri
 * is resolved through a content query. A path is looked up in MediaStoreQuery.QUERY_URI and, if it
 * is not found, described from the file alone. The message is sent even when no media could be
 * built, with a null obj.
 */
package com.vivo.space.service.customservice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import upload.MediaStoreQuery;

final class MediaPathLoader implements Runnable {
    /**
     * Supplies the activity used for the content resolver, the data dir check and the result
     * handler.
     */
    final ShareIntentHandler handler;
    final String path;
    final int mediaType;
    final Uri uri;
    final String mimeType;

    MediaPathLoader(ShareIntentHandler shareIntentHandler, String path, int mediaType, Uri uri, String mimeType) {
        this.handler = shareIntentHandler;
        this.path = path;
        this.mediaType = mediaType;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    /**
     * Compares canonical forms, so ".." parts and symbolic links cannot hide a path under the data
     * dir. The separator suffix stops a sibling such as "/data/data/pkg2" from matching
     * "/data/data/pkg". An IOException counts as inside, so the path is refused.
     */
    private static boolean isInAppDataDir(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        String filePath = this.path;
        Cursor cursor = null;
        PickedMedia pickedMedia = null;
        int duration = 0;
        if (TextUtils.isEmpty(filePath)) {
            // No file path: resolve the media from its content uri
            boolean isImage = this.mediaType == 1;
            ContentResolver contentResolver = CustomServiceActivity.getActivity(this.handler.host).getContentResolver();
            try {
                // mediaType 1 uses the image projection; any other value uses the media
                // projection.
                cursor = contentResolver.query(this.uri,
                        isImage ? MediaStoreQuery.IMAGE_PROJECTION : MediaStoreQuery.MEDIA_PROJECTION, null, null, null);
                // Only the first row is used; an empty result leaves pickedMedia null.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("_data");
                    int columnIndex2 = cursor.getColumnIndex("mime_type");
                    int columnIndex3 = cursor.getColumnIndex("_display_name");
                    String string = cursor.getString(columnIndex);
                    String string2 = cursor.getString(columnIndex2);
                    String string3 = cursor.getString(columnIndex3);
                    // Duration is read only for non-images; images get 0.
                    long mediaDuration = !isImage ? cursor.getInt(cursor.getColumnIndex("duration")) : 0;
                    // A path inside the app's own data dir is logged and dropped, so the posted
                    // message carries null.
                    if (isInAppDataDir(this.handler.host, string)) {
                        LogUtils.error("CustomServiceImageUriPathHelper", "query getPathFromUri path not allowed");
                    } else {
                        // The media keeps the original content uri; its size is the file's length,
                        // which is 0 for a missing file.
                        long length = new File(string).length();
                        pickedMedia = new PickedMedia(this.uri, length, string3, string, string2, mediaDuration, false,
                                -1L, true, false, false);
                    }
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("CustomServiceImageUriPathHelper", "query getPathFromUri error ", e);
            } finally {
                // Closing is guarded separately, so a failure to close is only logged.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("CustomServiceImageUriPathHelper",
                                "close query getPathFromUri error ", e);
                    }
                }
            }
        } else {
            ContentResolver contentResolver = CustomServiceActivity.getActivity(this.handler.host).getContentResolver();
            try {
                // Looks the path up by the media store's "_data" column.
                cursor = contentResolver.query(MediaStoreQuery.QUERY_URI, MediaStoreQuery.MEDIA_PROJECTION,
                        "_data =?", new String[]{filePath}, null);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("_data");
                    int columnIndex2 = cursor.getColumnIndex("mime_type");
                    int columnIndex3 = cursor.getColumnIndex("_display_name");
                    int columnIndex4 = cursor.getColumnIndex("duration");
                    String string = cursor.getString(columnIndex);
                    String string2 = cursor.getString(columnIndex2);
                    String string3 = cursor.getString(columnIndex3);
                    duration = cursor.getInt(columnIndex4);
                    File file = new File(string);
                    // Unlike the uri branch, the stored uri is the file path parsed as a Uri, not
                    // a content uri.
                    pickedMedia = new PickedMedia(Uri.parse(file.getPath()), file.length(), string3, string, string2,
                            duration, false, -1L, true, false, false);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("CustomServiceImageUriPathHelper",
                        "query getPickedMediaFromFilePath error ", e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("CustomServiceImageUriPathHelper",
                                "close query getPickedMediaFromFilePath error ", e);
                    }
                }
            }
            // Not in the media store: build the media from the file itself
            if (pickedMedia == null) {
                // The fallback uses the path as both display name and data path and takes the mime
                // type from the share intent; duration is whatever the query read, or 0 if it read
                // nothing.
                File file = new File(filePath);
                pickedMedia = new PickedMedia(Uri.parse(file.getPath()), file.length(), filePath, filePath,
                        this.mimeType, duration, false, -1L, true, false, false);
            }
        }
        // The handler gets message code 4 with the PickedMedia, possibly null, as its object.
        Message obtainMessage = CustomServiceActivity.getHandler(this.handler.host).obtainMessage(4);
        obtainMessage.obj = pickedMedia;
        CustomServiceActivity.getHandler(this.handler.host).sendMessage(obtainMessage);
    }
}
