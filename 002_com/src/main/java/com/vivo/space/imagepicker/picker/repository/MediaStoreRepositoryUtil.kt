/*
 * Wraps MediaStore queries as companion functions with no instance state. query is the paging
 * entry point. For MediaStore images, video or files URIs on Android R and later it passes limit
 * and offset as query arguments; otherwise applyLimitAndOffset appends them to the sort order
 * string. The other functions count rows in a bucket, map a file path to its content URI, and
 * fetch live photo paths on the IO dispatcher. Failures in query, the count and the path lookup
 * are logged and give null or 0 rather than an exception.
 */
package com.vivo.space.imagepicker.picker.repository

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.vivo.external_livephoto.VivoLivePhotoFactory
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaUtils
import app.media4.QueryArgsBuilder
import java.util.Locale

class MediaStoreRepositoryUtil {

    companion object {
        /**
         * Authority and paths of the three MediaStore collections. query compares an incoming URI
         * against them to choose between query arguments and the sort order string.
         */
        private val imageAuthority =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.authority

        private val imagePath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path
        private val videoPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.path
        private val filesPath = MediaStore.Files.getContentUri("external").path

        // 在排序语句后拼接 LIMIT / OFFSET
        private fun applyLimitAndOffset(
            uri: Uri?,
            sortOrder: String,
            limit: Int,
            offset: Int
        ): String {
            var result = sortOrder
            // For this one brand the sort order comes back untouched, with no LIMIT or OFFSET
            // added.
            if (Build.BRAND == "HUAWEI") {
                return result
            }
            // LIMIT is added only when the URI doesn't mention limit, limit is positive, and the
            // sort order has none yet. Example: "date_modified DESC" with limit 1 and offset 0
            // becomes "date_modified DESC LIMIT 1 OFFSET 0".
            if ((uri == null || !uri.toString().lowercase(Locale.getDefault())
                    .contains("limit")) && limit > 0
            ) {
                if (TextUtils.isEmpty(result) || !result.lowercase(Locale.getDefault())
                        .contains("limit")
                ) {
                    result = "$result LIMIT $limit"
                }
            }
            // OFFSET follows whenever a LIMIT is present, including one already in the sort order.
            // With limit 0 and no LIMIT, nothing is added.
            if (!TextUtils.isEmpty(result) && result.lowercase(Locale.getDefault())
                    .contains("limit")
            ) {
                if (TextUtils.isEmpty(result) || !result.lowercase(Locale.getDefault())
                        .contains("offset")
                ) {
                    result = "$result OFFSET $offset"
                }
            }
            return result
        }

        /**
         * 用于查询指定条件的数据源
         * 支持：限制条件，排序，返回需要的字段
         * 返回：Cursor
         */
        fun query(
            resolver: ContentResolver, uri: Uri, projection: Array<String>,
            selection: String, selectionArgs: Array<String>, sortOrder: String, offset: Int, limit: Int
        ): Cursor? {
            var sortOrder = sortOrder
            var cursor: Cursor? = null
            // Only URIs with the MediaStore authority and an images, video or files path take this
            // branch. Any other URI goes straight to the string form below.
            if (uri.authority != null && !TextUtils.isEmpty(uri.path) && (imageAuthority == uri.authority
                        ) && (
                        imagePath == (uri.path)
                                || (videoPath == uri.path)
                                || (filesPath == uri.path)
                        )
            ) {
                for (i in selectionArgs.indices) {
                    LogUtils.debug(
                        "MediaStoreRepository",
                        "queryByLimit selectionArgs = " + selectionArgs[i]
                    )
                }
                // On R and later, the selection, its arguments, the sort order, limit and offset
                // go in the Bundle passed to ContentResolver.query rather than in the sort order
                // string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val queryArgsBuilder = QueryArgsBuilder()
                    queryArgsBuilder.setSelection(selection)
                    queryArgsBuilder.setSelectionArgs(selectionArgs)
                    queryArgsBuilder.setSortOrder(sortOrder)
                    queryArgsBuilder.setLimit(limit)
                    queryArgsBuilder.setOffset(offset)
                    val args = queryArgsBuilder.args
                    try {
                        // An exception is logged and leaves cursor null, which is what the caller
                        // receives.
                        cursor = resolver.query(uri, projection, args, null)
                    } catch (e: Exception) {
                        LogUtils.errorWithThrowable("MediaHelper", "query2: ", e)
                    }
                    return cursor
                } else {
                    // Before R, limit and offset can only travel in the sort order string.
                    val limitedSortOrder = applyLimitAndOffset(uri, sortOrder, limit, offset)
                    LogUtils.debug(
                        "MediaStoreRepository",
                        "query in AUTHORITY from30 = false!sortOrder = $sortOrder"
                    )
                    try {
                        cursor = resolver.query(uri, projection, selection, selectionArgs, limitedSortOrder)
                    } catch (e: Exception) {
                        LogUtils.debugWithThrowable("MediaHelper", "query1： ", e)
                    }
                    return cursor
                }
            } else {
                sortOrder = applyLimitAndOffset(uri, sortOrder, limit, offset)
                try {
                    cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder)
                } catch (e: Exception) {
                    LogUtils.debugWithThrowable("MediaHelper", "query1： ", e)
                }
                return cursor
            }
        }

        /**
         * Number of media rows that match the selection, limited to one bucket unless bucketId is
         * -1 (all buckets). 0 when the query fails.
         */
        fun getImageCountByBucketId(
            context: Context, bucketId: Long, selection: String, selectionArgs: Array<String>
        ): Int {
            // Example: selection "media_type=?" with args ["1"] and bucketId 12 becomes
            // "media_type=? AND bucket_id = ?" with args ["1", "12"].
            val querySelection = if (bucketId != -1L) "$selection AND bucket_id = ?" else selection
            val queryArgs = if (bucketId != -1L) selectionArgs + bucketId.toString() else selectionArgs
            return try {
                // Only _id is fetched, since just the row count is needed; use closes the cursor
                // afterwards.
                context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"), arrayOf("_id"), querySelection, queryArgs, null
                )?.use { it.count } ?: 0
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MediaStoreRepository", "getImageCountByBucketId: ", e)
                0
            }
        }

        /**
         * The content URI of the MediaStore file whose _data is the given path, or null when no
         * such file is indexed.
         */
        fun queryUriByRealPath(resolver: ContentResolver, path: String): Uri? {
            // An empty path returns null without querying.
            if (path.isEmpty()) return null
            val filesUri = MediaStore.Files.getContentUri("external")
            return try {
                // _id and mime_type are exactly the columns getFileUri reads. Only the first
                // matching row is used.
                resolver.query(filesUri, arrayOf("_id", "mime_type"), "_data = ?", arrayOf(path), null)
                    ?.use { if (it.moveToFirst()) it.getFileUri() else null }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("MediaStoreRepository", "queryUriByRealPath: ", e)
                null
            }
        }

        /**
         * 查询所有动态照片路径
         */
        suspend fun queryLivePhotoPaths(
            context: Context
        ): List<String> = withContext(Dispatchers.IO) {
            if (!MediaUtils.isLivePhotoSupported()) {
                return@withContext emptyList<String>()
            }

            // A null result from the factory gives an empty list. Otherwise the order is reversed,
            // and AlbumRepository takes element 0 as the live photo cover.
            return@withContext VivoLivePhotoFactory.create(context)
                .queryLivePhoto(context.contentResolver)?.reversed() ?: emptyList()
        }
    }
}
