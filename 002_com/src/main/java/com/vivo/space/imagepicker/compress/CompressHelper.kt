/*
 * Provides helpers for the image compressor: building a cache path, choosing a power-of-two sample
 * size and decoding a downscaled bitmap with it, picking an output format from the file extension,
 * copying files under distinct names, and routing log lines by level. calculateInSampleSize feeds
 * decodeSampledBitmapFromFile, which reads bounds first and pixels second. Both cache-copy helpers
 * build their target from getCompressCacheDir, so those copies land in one "compressor" subfolder
 * of the app cache. The logging helpers pass a one-letter level to logWithLevel, which maps it to
 * LogUtils.
 */
@file:JvmName("CompressHelper")

package com.vivo.space.imagepicker.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.UUID
import okio.buffer
import okio.sink
import okio.source
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/*
 * 压缩处理类下的工具类
 */
private val separator = File.separator
const val defaultInt = 0

/**
 * 获取缓存目录
 */
private fun getCompressCacheDir(context: Context): String {
    // Ends with a separator so callers can append a bare file name directly.
    return context.cacheDir.path + separator + "compressor" + separator
}

/**
 * 计算 inSampleSize
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // 原图高度
    val height = options.outHeight
    // 原图宽度
    val width = options.outWidth
    logVerbose("calculateInSampleSize 原图 height:$height width:$width", "CompressExtend")
    var inSampleSize = defaultInt
    // 默认采样率大小是1
    val sampleSizeDefault = 1

    if (inSampleSize == defaultInt) {
        inSampleSize = sampleSizeDefault
    }

    // Doubles the sample size from 1 while both dimensions, divided by it, still reach the
    // request, so the result is the first power of two at which either side drops below it; e.g.
    // 4000x3000 with a 1000x1000 request tries 1, then 2, then 4 (1000x750), and returns 4. If
    // bounds were never read, outHeight is -1, the loop does not run, and 1 is returned.
    while (height / inSampleSize >= reqHeight && width / inSampleSize >= reqWidth) {
        inSampleSize *= 2
    }
    logVerbose("calculateInSampleSize inSampleSize:$inSampleSize", "CompressExtend")
    return inSampleSize
}

/**
 * 获取压缩格式
 */
fun getCompressFormat(file: File): Bitmap.CompressFormat {
    // Lowercasing maps "A.PNG" to PNG; any other or missing extension, such as "jpg" or "heic",
    // yields JPEG.
    return when (file.extension.lowercase(Locale.getDefault())) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
}

/**
 * 复制到缓存目录
 */
fun copyToCache(context: Context, file: File): File {
    logVerbose("copyToCache origin file:${file.absolutePath}", "CompressExtend")
    val path = getCompressCacheDir(context) + file.name
    // File.copyTo creates missing parent folders but, without overwrite, throws if a file of that
    // name is already in the cache, so a second copy of the same name fails.
    val f = file.copyTo(File(path))
    logVerbose("copyToCache compress file:${f.absolutePath}", "CompressExtend")
    return f
}

fun copyToCacheWithUuid(context: Context, file: File): File {
    logVerbose("copyToCacheTakeUUID origin file:${file.absolutePath}", "CompressExtend")
    // The random UUID prefix keeps repeated copies of one file name from colliding in the shared
    // cache folder.
    val path = getCompressCacheDir(context) + UUID.randomUUID() + "_" + file.name
    val f = file.copyTo(File(path))
    logVerbose("copyToCacheTakeUUID compress file:${f.absolutePath}", "CompressExtend")
    return f
}

/**
 * 根据大小压缩
 */
fun decodeSampledBitmapFromFile(file: File, width: Int, height: Int, minSampleSize: Int): Bitmap? {
    try {
        val options = BitmapFactory.Options().apply {
            // 设置为 true，不会真正加载图片，而是得到图片的宽高信息保存在 options 中
            inJustDecodeBounds = true
        }
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(file.absolutePath, options)
        // minSampleSize sets a floor: a calculated 4 with a minimum of 8 decodes at 8.
        options.inSampleSize = calculateInSampleSize(options, width, height).coerceAtLeast(minSampleSize)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file.absolutePath, options)
    } catch (e: Exception) {
        logWithLevel("decodeSampledBitmapFromFile error ${e.message}", "CompressExtend", "e")
        // Any exception collapses to null; decodeFile itself also returns null for data it cannot
        // decode.
        return null
    }
}

/**
 * 保存流到文件
 */
fun saveStreamToFile(fileName: String, inputStream: FileInputStream): File {
    // Splits at the last dot: "photo.jpg" gives "photo" and ".jpg"; a name with no dot keeps the
    // whole name and an empty suffix.
    val extStartIndex = fileName.lastIndexOf(".")
    val fileNameValue: String
    val extNameValue: String
    if (extStartIndex != -1) {
        fileNameValue = fileName.substring(0, extStartIndex)
        extNameValue = fileName.substring(extStartIndex)
    } else {
        fileNameValue = fileName
        extNameValue = ""
    }
    val fileNameArr = arrayOfNulls<String>(2)
    fileNameArr[0] = fileNameValue
    fileNameArr[1] = extNameValue
    val time = System.nanoTime()
    // The temp file goes in the default temp folder; its prefix is the hex MD5 of the nano time
    // and base name, so the 32-character prefix differs per call and the suffix keeps the
    // extension.
    val outFile = File.createTempFile(String(Hex.encodeHex(DigestUtils.md5(time.toString() + "_" + (fileNameArr[0] ?: "temp")))), fileNameArr[1])
    var fileToCreate = File(outFile.parent, fileName)
    // The temp file is moved to the requested name in the same folder, removing an existing file
    // first; the data is written to that requested path afterwards whether or not the rename
    // succeeded.
    if (fileToCreate != outFile) {
        if (fileToCreate.exists() && fileToCreate.delete()) {
            logVerbose("rename Delete old $fileName file", "CompressExtend")
        }
        if (outFile.renameTo(fileToCreate)) {
            logVerbose("rename Rename file to $fileName", "CompressExtend")
        }
    }
    // Registers the file for deletion when the JVM exits.
    fileToCreate.deleteOnExit()
    // Both streams are closed by use, including the caller's input stream.
    inputStream.source().buffer().use { src -> fileToCreate.sink().buffer().use { dest -> dest.writeAll(src) } }
    return fileToCreate
}

fun copyFileWithUniqueName(path: String): File? {
    val file = File(path)
    // The nano-time prefix gives repeated copies of the same source different names.
    val node = System.nanoTime().toString() + "_" + file.name
    return try {
        saveStreamToFile(node, FileInputStream(file))
    } catch (e: Exception) {
        // Any failure, such as a missing source file, yields null.
        null
    }
}

/**
 * 打印功能
 */
fun logWithLevel(log: String, tag: String, level: String?) {
    // A null or unknown level logs nothing.
    when (level) {
        "v" -> LogUtils.verbose(tag, log)
        "d" -> LogUtils.debug(tag, log)
        "i" -> LogUtils.info(tag, log)
        "w" -> LogUtils.warn(tag, log)
        "e" -> LogUtils.error(tag, log)
    }
}

fun logVerbose(log: String, tag: String) {
    logWithLevel(log, tag, "v")
}
