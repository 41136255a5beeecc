package com.vivo.space.imagepicker.picker.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaUtils
import app.imagepicker.model.FileProjection
import app.imagepicker.model.ImageProjection
import app.imagepicker.model.MediaFilesUri
import app.stats.VivoDataReportUtils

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

    private var imageCount = 0

    private val albumList = ArrayList<String>()

    /**
     * 查询最近修改的一个图片或视频文件
     */
    private fun queryAlbumCursor(): Cursor? {
        // In MediaStore.Files, media_type "1" is image and "3" is video. _size > 0 skips empty
        // files. Offset 0 with limit 1 keeps only the newest row, and the result is null if the
        // query fails.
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

        // The list is replaced only when the new result is non-empty, so an empty result keeps the
        // earlier paths.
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
        withContext(Dispatchers.IO) {
            cursor = context.contentResolver.query(
                MediaFilesUri.getContentUri(), projection, selection,
                selectionArgs, null,
            )
        }

        // 筛选添加动态照片文件夹
        if (isFirstCursor) {
            // Live photo paths are refreshed only for the first cursor; later calls keep the
            // current albumList.
            queryLivePhotoPaths(context)
        }

        val queryTime = System.currentTimeMillis()

        // A null query result becomes an empty MatrixCursor, so callers always get a non-null
        // Cursor.
        val mediaStoreCursor: Cursor = if (cursor == null) {
            MatrixCursor(ImageProjection.getColumns())
        } else {
            withContext(Dispatchers.Default) {
                generateAlbumMatrixCursor(cursor!!, this@AlbumRepository)
            }
        }

        val covertTime = System.currentTimeMillis()
        val metaDataMap = hashMapOf<String, String>().apply {
            put("image_counts", imageCount.toString())
            put("query_duration", (queryTime - startTime).toString())
            put("convert_duration", (covertTime - queryTime).toString())
            put("duration", (covertTime - startTime).toString())
        }
        // All durations are in milliseconds, measured from startTime.
        VivoDataReportUtils.reportImmediateEvent("00059|077", metaDataMap)
        LogUtils.debug(
            "AlbumRepository",
            "getAlbumInfo startTime $startTime queryTime:$queryTime convertTime:$covertTime queryDuration:${startTime - queryTime} covertDuration:${startTime - covertTime}",
        )
        // The source cursor is closed only after the returned cursor has been built. The caller
        // owns the returned cursor.
        cursor?.close()
        return mediaStoreCursor
    }
}
