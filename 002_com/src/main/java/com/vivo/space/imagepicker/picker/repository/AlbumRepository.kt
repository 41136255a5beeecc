/*
 * Builds the picker's album list as a MatrixCursor. getAlbumInfo queries MediaStore for folder
 * rows on the IO dispatcher and, on the first load, refreshes the live photo paths held in
 * albumList. It then converts the rows on the Default dispatcher through
 * generateAlbumMatrixCursor, which puts an all-media row and, when albumList is non-empty, a live
 * photo row before the folders. The conversion stores the summed count in imageCount, which
 * getAlbumInfo reads afterwards for its timing report, so the two must run in that order. The
 * source cursor is closed once its values are copied.
 */
package com.vivo.space.imagepicker.picker.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaUtils
import app.imagepicker.model.FileProjection
import app.imagepicker.model.ImageProjection
import app.imagepicker.model.MediaFilesUri
import app.stats.VivoDataReportUtils
import com.vivo.space.imagepicker.picker.R
import java.io.File

class AlbumRepository(val context: Context) {

    /**
     * IMAGES及VIDEO表对应字段解释：
     * _id: _id 文件ID，根据这个ID获取content://....类型的uri，进而跟各种Android API交互
     * bucket_id: 文件夹的id。
     * bucket_display_name: 文件夹名。
     * date_modified: 文件最后被修改的日期。
     * _size: 文件大小(bytes)
     * image_counts: 符合某个筛选项的图片数量，比如某个相册的图片数量
     */
    private val projection = arrayOf("bucket_id", "bucket_display_name", "count(_id)", "_id")

    /**
     * Total media count over all folder rows. generateAlbumMatrixCursor writes it and getAlbumInfo
     * reports it. When the query returns null it is not updated, so the value from the previous
     * call is reported (0 the first time).
     */
    private var imageCount = 0

    /**
     * Live photo file paths. Element 0 becomes the live photo album cover and the list size
     * becomes its count.
     */
    private val albumList = ArrayList<String>()

    /**
     * 查询最近修改的一个图片或视频文件
     */
    private fun queryAlbumCursor(): Cursor? {
        // Offset 0, limit 1 and date_modified descending mean at most one row comes back. The
        // result is null when the query throws.
        val cursor = MediaStoreRepositoryUtil.query(
            context.contentResolver, MediaFilesUri.getContentUri(), FileProjection.getColumns(),
            "(media_type=? OR  media_type =?) AND _size >0", arrayOf("1", "3"), "date_modified  DESC", 0, 1,
        )
        return cursor
    }

    /**
     * 加载动态照片列表
     */
    private suspend fun queryLivePhotoPaths(context: Context) {

        if (!MediaUtils.isLivePhotoSupported()) {
            return
        }

        val livePhotoList = MediaStoreRepositoryUtil.queryLivePhotoPaths(context)

        if (livePhotoList.isEmpty()) {
            return
        }

        // The list is replaced rather than appended, so repeated first loads don't duplicate
        // paths. An empty result returns early above and leaves the earlier list in place.
        albumList.clear()
        albumList.addAll(livePhotoList)
    }

    /**
     * 根据请求条件获取相册信息
     */
    suspend fun getAlbumInfo(selection: String?, selectionArgs: Array<String>?, isFirstCursor: Boolean): Cursor {
        MediaUtils.log("getAlbumInfo selection:$selection selectionArgs:$selectionArgs ", "AlbumRepository")
        val startTime = System.currentTimeMillis()
        var cursor: Cursor? = null
        try {
        // The cursor is assigned inside the lambda, hence the nullable var and the non-null
        // assertion when it is converted.
        withContext(Dispatchers.IO) {
            cursor = context.contentResolver.query(
                MediaFilesUri.getContentUri(), projection, selection,
                selectionArgs, null,
            )
        }

        // 筛选添加动态照片文件夹
        if (isFirstCursor) {
            // Only the first load refreshes the live photo paths; later calls reuse whatever
            // albumList already holds.
            queryLivePhotoPaths(context)
        }

        // Taken after the live photo lookup, so query_duration covers both queries.
        val queryTime = System.currentTimeMillis()

        // A null cursor gives an empty cursor with the album columns, without even the all-media
        // row.
        val mediaStoreCursor: Cursor = if (cursor == null) {
            MatrixCursor(ImageProjection.getColumns())
        } else {
            withContext(Dispatchers.Default) {
                generateAlbumMatrixCursor(cursor!!, this@AlbumRepository)
            }
        }

        val covertTime = System.currentTimeMillis()
        // Example: startTime 1000, queryTime 1300 and covertTime 1350 report query_duration 300,
        // convert_duration 50 and duration 350.
        val metaDataMap = hashMapOf<String, String>().apply {
            put("image_counts", imageCount.toString())
            put("query_duration", (queryTime - startTime).toString())
            put("convert_duration", (covertTime - queryTime).toString())
            put("duration", (covertTime - startTime).toString())
        }
        VivoDataReportUtils.reportImmediateEvent("00059|077", metaDataMap)
        LogUtils.debug(
            "AlbumRepository",
            "getAlbumInfo startTime $startTime queryTime:$queryTime convertTime:$covertTime queryDuration:${queryTime - startTime} covertDuration:${covertTime - startTime}",
        )
        return mediaStoreCursor
        } finally {
            // Runs even when the conversion throws. The returned MatrixCursor keeps its own copies
            // of the values, so it stays readable after the source is closed.
            cursor?.close()
        }
    }
    /**
     * Album rows in ImageProjection order: all media first (bucket -1, the newest file as cover,
     * selected), then the live photos when there are any (bucket -2, the newest one as cover), then
     * one row a folder in the order the query gives them, with its count. Folder covers are loaded
     * later, page by page, by the album list.
     */
    private fun generateAlbumMatrixCursor(cursor: Cursor, repository: AlbumRepository): Cursor {
        // getColumnIndex gives -1 for a missing column. The code then falls back to a count of 1
        // per row and an empty id and name.
        val bucketIndex = cursor.getColumnIndex("bucket_id")
        val nameIndex = cursor.getColumnIndex("bucket_display_name")
        val countIndex = cursor.getColumnIndex("count(_id)")
        val idIndex = cursor.getColumnIndex("_id")
        // LinkedHashMap keeps folders in first-seen order and merges repeated buckets. Example:
        // rows (bucket 5, count 3), (5, 2) and (7, 1) give folder 5 with count 5, folder 7 with
        // count 1, and a total of 6.
        val folders = LinkedHashMap<Long, Array<Any>>()
        var total = 0
        if (bucketIndex >= 0 && cursor.moveToFirst()) {
            do {
                val bucketId = cursor.getLong(bucketIndex)
                val count = if (countIndex >= 0) cursor.getInt(countIndex) else 1
                total += count
                val row = folders[bucketId]
                if (row == null) {
                    folders[bucketId] = arrayOf(
                        if (idIndex >= 0) cursor.getLong(idIndex).toString() else "",
                        bucketId.toString(),
                        (if (nameIndex >= 0) cursor.getString(nameIndex) else null) ?: "",
                        "",
                        "",
                        count.toString(),
                        "0"
                    )
                } else {
                    // Slot 5 holds the count as a string, so it is parsed, added to and written
                    // back.
                    row[5] = ((row[5] as String).toInt() + count).toString()
                }
            } while (cursor.moveToNext())
        }
        repository.imageCount = total

        val matrixCursor = MatrixCursor(ImageProjection.getColumns())
        var coverUri = ""
        var coverMimeType = ""
        // The newest file supplies the all-media cover. If there is none, the cover URI and MIME
        // type stay empty.
        val newest = repository.queryAlbumCursor()
        if (newest != null) {
            if (newest.moveToFirst()) {
                coverUri = CursorExtend.getUri(newest).toString()
                coverMimeType = CursorExtend.getMimeType(newest)
            }
            newest.close()
        }
        matrixCursor.addRow(
            arrayOf<Any>("-1", "-1", MediaUtils.getString(R.string.image_pick_all_media), coverMimeType, coverUri, total.toString(), "1")
        )
        if (repository.albumList.isNotEmpty()) {
            // Uri.fromFile makes this cover a file URI, unlike the content URI used for the
            // all-media cover.
            matrixCursor.addRow(
                arrayOf<Any>(
                    "-2", "-2", MediaUtils.getString(R.string.image_picker_live_photo_title), "",
                    Uri.fromFile(File(repository.albumList[0])).toString(), repository.albumList.size.toString(), "0"
                )
            )
        }
        for (row in folders.values) {
            matrixCursor.addRow(row)
        }
        return matrixCursor
    }
}
