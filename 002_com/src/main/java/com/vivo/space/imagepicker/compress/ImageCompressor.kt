/*
 * Compresses an image file toward a size limit in kilobytes, either blocking on the caller's
 * thread or, through the suspend entry point, on the IO dispatcher. Both paths run the same
 * sequence: skip GIFs and files already within the limit, build a task list from the caller's
 * builder lambda, copy the original into the cache, run each task in turn, report size, dimension
 * and duration figures in one event, then copy EXIF attributes from the original onto the result.
 * The copy must come before the tasks, since each task is handed the cached copy or a previous
 * task's output, never the source path.
 */
package com.vivo.space.imagepicker.compress

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.text.TextUtils
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.stats.VivoDataReportUtils

/**
 * 图像压缩类
 *
 */
object ImageCompressor {

    /**
     * suspendCompress 同步压缩
     *
     * @param context
     * @param file 文件源
     * @param sourceType 来源
     * @param maxSize 压缩到期望大小
     * @param function 任务列表
     */
    suspend fun compressImageSuspend(
        context: Context,
        file: File,
        sourceType: String,
        maxSize: Long,
        function: CompressTaskList.() -> Unit
    ) = withContext(Dispatchers.IO) {
        // The body runs inside withContext(Dispatchers.IO), so the caller suspends while copying,
        // decoding and EXIF work happen off its thread; the compressed file is the coroutine's
        // result.
        suspendCompress(context, file, sourceType, maxSize, function)
    }

    /**
     * suspendCompress 使用文件大小来校验期望值
     *
     * @param context
     * @param file 文件源
     * @param sourceType 来源
     * @param maxSize 压缩到期望大小
     * @param function 任务列表
     * @return File  压缩后的文件
     */
    private fun suspendCompress(
        context: Context,
        file: File,
        sourceType: String,
        maxSize: Long,
        function: CompressTaskList.() -> Unit
    ) :File{
        // Only a lowercase ".gif" ending matches; such files come back untouched and no event is
        // reported.
        if(filterGif(file)) return file

        // Integer division drops the remainder: a 1,536,999-byte file counts as 1500 KB and passes
        // a maxSize of 1500 unchanged.
        if (file.length() / 1024 <= maxSize) {
            return file
        }

        var newFile: File
        val startTime = System.currentTimeMillis()
        // Applying the builder lambda to a fresh CompressTaskList collects the tasks the caller
        // adds.
        val tasks = CompressTaskList().apply(function)

        try {
            // The preference defaults to true, choosing UUID-prefixed copies; when false, a
            // plain-name copy throws if that name is already cached.
            newFile = CachePreferences.getInstance().getBoolean("space_cc_forum_compress_file_random", true).let {
                if (it) {
                    LogUtils.verbose("suspendCompress", "copyToCacheTakeUUID")
                    copyToCacheWithUuid(context, file)
                } else {
                    LogUtils.verbose("suspendCompress", "copyToCache")
                    copyToCache(context, file)
                }
            }
        } catch (e: Exception) {
            LogUtils.verboseWithException("suspendCompress", "copy to cache failed", e)
            // If the copy fails the original file is returned, and no task or report runs.
            return file
        }

        // Tasks run one after another; each is called repeatedly, taking its own previous output,
        // and the loop ends only when the task reports it is compressed, so a task that never does
        // keeps this call running.
        tasks.tasks.forEach { task ->
            while (!task.isCompressed()) {
                newFile = task.compress(newFile, maxSize)
            }
        }

        // 数据打点
        val endTime = System.currentTimeMillis()

        // Bounds-only decodes read the width and height of both files without loading pixels; an
        // undecodable file leaves -1, which is what gets reported.
        val originOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, originOptions)

        val compressOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(newFile.absolutePath, compressOptions)

        // The event records both byte sizes, both sets of dimensions, the original extension, the
        // milliseconds from before the cache copy to after the last task, and the caller's source
        // type.
        VivoDataReportUtils.reportImmediateEvent(
            "00061|077",
            hashMapOf(
                "image_compress_size" to newFile.length().toString(),
                "image_origin_size" to file.length().toString(),
                "image_origin_width" to originOptions.outWidth.toString(),
                "image_origin_height" to originOptions.outHeight.toString(),
                "image_compress_width" to compressOptions.outWidth.toString(),
                "image_compress_height" to compressOptions.outHeight.toString(),
                "image_format" to file.extension,
                "duration" to (endTime - startTime).toString(),
                "sourceType" to sourceType
            )
        )
        try {
            // 保存 EXIF
            val fromExif = ExifInterface(file.absolutePath)
            val toExif = ExifInterface(newFile.absolutePath)
            // Walks each public field of ExifInterface whose name contains "TAG"; reading it with
            // the class as receiver yields the tag name string, and each attribute present on the
            // original is set on the result.
            ExifInterface::class.java.fields.forEach { field ->
                val name: String? = field.name
                val canUseExifTag = !TextUtils.isEmpty(name) && name!!.contains("TAG")
                if (canUseExifTag) {
                    val exifTag = field.get(ExifInterface::class.java)
                    // Null field values are skipped, and only tags that have a value on the
                    // original are copied.
                    if (exifTag != null) {
                        val pair = exifTag.toString()
                        val value = fromExif.getAttribute(pair)
                        if (value != null) {
                            toExif.setAttribute(pair, value)
                        }
                    }
                }
            }
            // Writes the collected attributes into the compressed file; any exception in the EXIF
            // step is only logged, and the compressed file is still returned.
            toExif.saveAttributes()
        } catch (e: Exception) {
            logWithLevel("saveExif ${e.message}", "CompressExtend", "e")
        }

        return newFile
    }

    /**
     * compressImage 同步压缩
     *
     * @param context
     * @param file 文件源
     * @param sourceType 来源
     * @param maxSize 压缩到期望大小
     * @param function 任务列表
     * @return File  压缩后的文件
     */
    @JvmStatic
    fun compressImage(context: Context, file: File, sourceType: String, maxSize: Long, function: CompressTaskList.() -> Unit): File {
        // Same sequence as suspendCompress, but on the calling thread; @JvmStatic lets Java call
        // it directly on ImageCompressor.
        if(filterGif(file)) return file

        if (file.length() / 1024 <= maxSize) {
            return file
        }

        var newFile: File
        val startTime = System.currentTimeMillis()
        val tasks = CompressTaskList().apply(function)
        try {
            newFile = CachePreferences.getInstance().getBoolean("space_cc_forum_compress_file_random", true).let {
                if (it) {
                    LogUtils.verbose("suspendCompress", "copyToCacheTakeUUID")
                    copyToCacheWithUuid(context, file)
                } else {
                    LogUtils.verbose("suspendCompress", "copyToCache")
                    copyToCache(context, file)
                }
            }
        } catch (e: Exception) {
            LogUtils.verboseWithException("suspendCompress", "copy to cache failed", e)
            return file
        }
        tasks.tasks.forEach { task ->
            while (!task.isCompressed()) {
                newFile = task.compress(newFile, maxSize)
            }
        }
        // 数据打点
        val endTime = System.currentTimeMillis()
        val originOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, originOptions)

        val compressOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(newFile.absolutePath, compressOptions)

        VivoDataReportUtils.reportImmediateEvent(
            "00061|077",
            hashMapOf(
                "image_compress_size" to newFile.length().toString(),
                "image_origin_size" to file.length().toString(),
                "image_origin_width" to originOptions.outWidth.toString(),
                "image_origin_height" to originOptions.outHeight.toString(),
                "image_compress_width" to compressOptions.outWidth.toString(),
                "image_compress_height" to compressOptions.outHeight.toString(),
                "image_format" to file.extension,
                "duration" to (endTime - startTime).toString(),
                "sourceType" to sourceType
            )
        )

        try {
            // 保存 EXIF
            val fromExif = ExifInterface(file.path)
            val toExif = ExifInterface(newFile.path)
            ExifInterface::class.java.fields.forEach { field ->
                val name: String? = field.name
                val canUseExifTag = !TextUtils.isEmpty(name) && name!!.contains("TAG")
                if (canUseExifTag) {
                    // The tag name comes from toString() of the static field value read with the
                    // class as receiver.
                    val exifTag = field.get(ExifInterface::class.java).toString()
                    val value = fromExif.getAttribute(exifTag)
                    if (value != null) {
                        toExif.setAttribute(exifTag, value)
                    }
                }
            }
            toExif.saveAttributes()
        } catch (e: Exception) {
            logWithLevel("saveExif ${e.message}", "CompressExtend", "e")
        }

        return newFile
    }

    private fun filterGif(file: File):Boolean{
       // The check is case-sensitive on the absolute path, so "image.GIF" is not filtered and
       // proceeds to compression.
       return file.absolutePath.endsWith(".gif")
    }
}
