/*
 * Reads typed values from Cursor rows, both MediaStore media rows and the album MatrixCursor rows.
 * Each reader wraps its access in try/catch, logs through MediaUtils.log and returns a default of
 * 0, the empty string or false instead of throwing. The top-level extensions do the reading. The
 * album-named aliases and the CursorExtend object only forward to them, and the object exposes
 * them as static methods to Java. getFileUri combines getFileId and getFileMimeType to pick the
 * MediaStore collection.
 */
package com.vivo.space.imagepicker.picker.repository

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.media4.MediaUtils

fun Cursor.getDurationMs(): Long {
    var result = 0L
    try {
        // A missing column gives -1, which coerceAtLeast(0) turns into 0, so the first column is
        // read instead and a type error is caught below. The other extension readers work the same
        // way.
        result = getLong(getColumnIndex("duration").coerceAtLeast(0))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getDurationMs() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}

fun Cursor.isSelect(): Boolean {
    var result = false
    try {
        // Only the string "1" counts as selected. In the album cursor AlbumRepository builds, only
        // the all-media row carries it.
        result = "1" == getString(getColumnIndex("selected").coerceAtLeast(0))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.isSelect() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}


fun Cursor.getFileId(): Long {
    var result = 0L
    try {
        result = getLong(getColumnIndex("_id").coerceAtLeast(0))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getFileId() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}

fun Cursor.getBucketId(): Long {
    var result = 0L
    try {
        result = getLong(getColumnIndex("bucket_id").coerceAtLeast(0))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getBucketId() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}

fun Cursor.getFileMimeType(): String {
    var result = ""
    try {
        // A null value also gives the empty string, which matches neither image nor video in the
        // checks that use it.
        result = getString(getColumnIndex("mime_type").coerceAtLeast(0)) ?: ""
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getFileMimeType() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}

fun Cursor.getMediaPath(): String {
    val mimeType = getFileMimeType()
    var result = ""
    // Only image and video rows read _data; any other or empty MIME type returns the empty string.
    if (MediaTypeUtils.isImageMimeType(mimeType) || MediaTypeUtils.isVideoMimeType(mimeType)) {
        try {
            result = getString(getColumnIndex("_data").coerceAtLeast(0))
        } catch (e: Exception) {
            MediaUtils.log("Cursor.getMediaPath() err: ${e.message} cursor.isClosed = $isClosed    count = $count", "CursorExtend")
        }
    }
    return result
}

fun Cursor.getFileUri(): Uri {
    val fileId = getFileId()
    val mimeType = getFileMimeType()

    val uri = when {
        MediaTypeUtils.isImageMimeType(mimeType) -> {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        MediaTypeUtils.isVideoMimeType(mimeType) -> {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        else -> {
            MediaStore.Files.getContentUri("external")
        }
    }
    val contentUri = ContentUris.withAppendedId(uri, fileId)
    return contentUri
}

fun Cursor.getUri(): String {
    var uri = ""
    try {
        // Reads the string "uri" column of album rows, where AlbumRepository stores the cover URI.
        uri = getString(getColumnIndex("uri").coerceAtLeast(0)) ?: ""
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getMatrixCount() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return uri
}

fun Cursor.getMatrixCount(): String {
    var count = ""
    try {
        count = getString(getColumnIndex("count").coerceAtLeast(0))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getMatrixCount() err: ${e.message}   cursor.isClosed = $isClosed    count = ${this.count}", "CursorExtend")
    }
    return count
}

fun Cursor.getBucketDisplayName(): String {
    var result = ""
    try {
        result = getString(getColumnIndex("bucket_display_name").coerceAtLeast(0)) ?: ""
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getBucketDisplayName() err: ${e.message}   cursor.isClosed = $isClosed    count = $count", "CursorExtend")
    }
    return result
}

/* Readers of an album row: the ImageProjection MatrixCursor the album list is built from. */

fun Cursor.getAlbumId(): Long = getBucketId()

fun Cursor.getAlbumName(): String = getBucketDisplayName()

fun Cursor.getCoverUriString(): String = getUri()

/**
 * Parses the stored string, which AlbumRepository writes as a content or file URI, or leaves empty
 * for folders.
 */
fun Cursor.getCoverUri(): Uri = Uri.parse(getUri())

fun Cursor.getMediaCount(): String = getMatrixCount()

fun Cursor.getMimeType(): String = getFileMimeType()

fun Cursor.isAlbumSelected(): Boolean = isSelect()

/**
 * The cursor readers under the names the picker's screens and MediaUtils call them by. Media rows
 * come from MediaStore (content URI built from _id and the MIME type); album rows come from the
 * MatrixCursor of ImageProjection, whose "uri", "count" and "selected" columns are strings.
 */
object CursorExtend {

    @JvmStatic
    fun isSelected(cursor: Cursor): Boolean = cursor.isSelect()

    // getId, getMediaId and getFileId are the same _id read under three names.
    @JvmStatic
    fun getId(cursor: Cursor): Long = cursor.getFileId()

    @JvmStatic
    fun getMediaId(cursor: Cursor): Long = cursor.getFileId()

    @JvmStatic
    fun getFileId(cursor: Cursor): Long = cursor.getFileId()

    @JvmStatic
    fun getBucketId(cursor: Cursor): Long = cursor.getBucketId()

    @JvmStatic
    fun getBucketName(cursor: Cursor): String = cursor.getBucketDisplayName()

    @JvmStatic
    fun getMimeType(cursor: Cursor): String = cursor.getFileMimeType()

    @JvmStatic
    fun getMimeTypeFromCursor(cursor: Cursor): String = cursor.getFileMimeType()

    @JvmStatic
    fun getPath(cursor: Cursor): String = cursor.getMediaPath()

    @JvmStatic
    fun getDuration(cursor: Cursor): Long = cursor.getDurationMs()

    @JvmStatic
    fun getUri(cursor: Cursor): Uri = cursor.getFileUri()

    // Returns the raw string, unlike the top-level getCoverUri extension, which parses it into a
    // Uri.
    @JvmStatic
    fun getCoverUri(cursor: Cursor): String = cursor.getUri()

    @JvmStatic
    fun getMediaCount(cursor: Cursor): String = cursor.getMatrixCount()

    /** The size column in bytes; 0 when the column can't be read. */
    @JvmStatic
    fun getFileSizeForByte(cursor: Cursor): Long = try {
        // getColumnIndexOrThrow makes a missing column throw, so this returns 0 instead of reading
        // column 0 as the extension readers do.
        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getFileSizeForByte() err: ${e.message}", "CursorExtend")
        0L
    }

    @JvmStatic
    fun getFileName(cursor: Cursor): String = try {
        // A null value and a missing column both give the empty string.
        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)) ?: ""
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getFileName() err: ${e.message}", "CursorExtend")
        ""
    }

    @JvmStatic
    fun getFullPath(cursor: Cursor): String = try {
        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) ?: ""
    } catch (e: Exception) {
        MediaUtils.log("Cursor.getFullPath() err: ${e.message}", "CursorExtend")
        ""
    }
}
