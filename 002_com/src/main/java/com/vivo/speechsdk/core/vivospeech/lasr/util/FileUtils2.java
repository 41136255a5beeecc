/*
 * Static helpers read byte ranges from a file and turn a document, content or file Uri into a
 * filesystem path. Each read helper opens a RandomAccessFile, seeks to the offset, reads once and
 * closes the file in finally, so no state carries between calls. Path resolution branches first on
 * the document provider authority, then on the Uri scheme. Where no direct path can be built, it
 * queries the DATA column through the content resolver in queryDataColumn.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.vivo.speechsdk.common.utils.IoUtil;
import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件操作的工具类。
 */
public final class FileUtils2 {
    private static final String TAG = "FileUtils";

    static {
        System.getProperty("line.separator");
    }

    /**
     * 读取指定位置的数据块。不会超过文件的大小。
     *
     * @param file 目标文件。
     * @param buffer 存放数据的缓冲区。
     * @param size 数据块大小。
     * @param seek 文件内的偏移量。
     * @return 读取的字节数，失败或已到文件末尾时为 0。
     */
    public static int readFileAt(File file, byte[] buffer, int size, long seek) {
        RandomAccessFile raf = null;
        try {
            // Any exception from open, seek or read is logged below and turned into 0, so 0 means
            // failure or end of file alike.
            raf = new RandomAccessFile(file, "");
            raf.seek(seek);
            // A single read may return fewer than size bytes; the caller gets that count, and
            // buffer must hold at least size bytes.
            int fileLen = raf.read(buffer, 0, size);
            return fileLen != -1 ? fileLen : 0;
        } catch (Exception e) {
            LogUtil.e(TAG, "readFile", e);
        } finally {
            IoUtil.closeQuietly(raf);
        }
        return 0;
    }

    /**
     * 读取指定位置的数据块。不会超过文件的大小。
     *
     * @param file 目标文件。
     * @param size 数据块大小。
     * @param seek 文件内的偏移量。
     * @return 数据块，失败或已到文件末尾时为 null。
     */
    private static byte[] readBlock(long seek, File file, int size) {
        byte[] buffer = new byte[size];
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "");
            raf.seek(seek);
            // Reads up to buffer.length bytes, which equals size.
            int fileLen = raf.read(buffer);
            if (fileLen == -1) {
                buffer = null;
            } else if (fileLen != size) {
                byte[] tmp = buffer;
                buffer = new byte[fileLen];
                System.arraycopy(tmp, 0, buffer, 0, fileLen);
            }
        } catch (IOException e) {
            buffer = null;
            LogUtil.e(TAG, "getBlock", e);
        } finally {
            IoUtil.closeQuietly(raf);
        }
        return buffer;
    }

    /**
     * 通过 Uri 获取文件路径。
     *
     * @param context 上下文。
     * @param uri 给定的 Uri。
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static String getFilePath(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的uri，则通过document id来进行处理
            if (isExternalStorageDocument(uri)) {
                // ExternalStorageProvider
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id looks like "volume:relative/path"; split[0] is the volume and
                // split[1] the path under it.
                String[] split = docId.split(":");

                // Only the primary volume is mapped, and any other volume falls through to return
                // null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                String id = DocumentsContract.getDocumentId(uri);
                // A "raw:" id already holds an absolute path after the prefix.
                if (id.startsWith("raw:")) {
                    return id.replaceFirst("raw:", "");
                }
                Uri uri_content = Uri.parse("content://downloads/public_downloads");
                // Below API 26 the numeric id is appended to the public downloads Uri; from API 26
                // on, the original document Uri is queried unchanged.
                if (sdkVersion < 26) {
                    uri = ContentUris.withAppendedId(uri_content, Long.valueOf(id));
                }
                return queryDataColumn(context, uri, null, null);
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");

                // The prefix before the colon picks the MediaStore collection to query.
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "";
                String[] selectionArgs = {};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            if (isGooglePhotosUri(uri)) {
                // The last path segment is returned as the path, with no query.
                return uri.getLastPathSegment();
            }
            if(isTencentFileProvider(uri)){
                String url = uri.getPath();
                File externalStorage = Environment.getExternalStorageDirectory();
                // Drops the first 10 characters of the Uri path and resolves the rest under
                // external storage. A missing file gives null instead of a content query.
                File file = new File(externalStorage, url.substring(10, url.length()));
                if (file.exists()) {
                    return file.toString();
                }
                return null;
            }
            // Any other content Uri falls back to the DATA column query.
            return queryDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Uris with any other scheme, and document Uris that match no branch, resolve to null.
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * 通过该 Uri 是否为下载。
     *
     * @param uri 给定的 Uri。
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 通过该 Uri 是否为媒体。
     *
     * @param uri 给定的 Uri。
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * 通过该 Uri 是否为腾讯 mtt 文件提供者。
     *
     * @param uri 给定的 Uri。
     */
    private static boolean isTencentFileProvider(Uri uri) {
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }
    /**
     * 通过该 Uri 是否为 Google 相册。
     *
     * @param uri 给定的 Uri。
     */
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Only the first row counts; a null or empty cursor gives null. try-with-resources closes the
     * cursor on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.ImageColumns.DATA;
        String[] projection = { column };
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A missing DATA column throws here and is caught below, so the method returns
                // null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "");
        }
        return null;
    }
}
