/*
 * Shrinks an image file below a size limit given in KB and returns the result; GIFs and files
 * already within the limit come back untouched. compress builds CompressionOptions from the
 * caller's patch and copies the source into a work file via CompressFileUtils. It then runs each
 * step from steps() in order on that file. Afterwards it reports sizes, dimensions and duration,
 * and copies the source's EXIF attributes onto the output. suspendCompress only moves this
 * blocking work onto a dispatcher.
 */
package com.vivo.space.imagepicker.compress

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.text.TextUtils
import compression.applyDefaults
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.stats.VivoDataReportUtils

internal object VivoImageCompressor {

    /**
     * Runs compress on dispatcher, which is Dispatchers.IO by default; maxFileSize is compared in
     * KB.
     */
    suspend fun suspendCompress(
        context: Context,
        imageFile: File,
        sourceType: String = "0",
        maxFileSize: Long,
        dispatcher: CoroutineContext = Dispatchers.IO,
        compressionPatch: CompressionOptions.() -> Unit = { applyDefaults() }
    ): File {
        return withContext(dispatcher) {
            compress(context, imageFile, sourceType, maxFileSize, compressionPatch)
        }
    }

    fun compress(
        context: Context,
        imageFile: File,
        sourceType: String,
        fileLimitSize: Long,
        compressionPatch: CompressionOptions.() -> Unit = { applyDefaults() }
    ): File {
        val absolutePath = imageFile.absolutePath
        if (absolutePath.endsWith(".gif")) {
            return imageFile
        }
        // This uses integer KB: a 3,500,000-byte file gives 3417, so a limit of 500 goes on to
        // compress, while a limit of 3417 or more returns the source as is.
        var srcFileSize: Long = imageFile.length() / 1024
        if (srcFileSize <= fileLimitSize) {
            return imageFile
        }
        val startTime = System.currentTimeMillis()

        val compressionOptions = CompressionOptions().apply(compressionPatch)

        var tempFile = CompressFileUtils.createWorkFile(context, imageFile)
        // Each step keeps compressing until the file fits its limit
        compressionOptions.steps().forEach { step ->
            while (!step.isWithinLimit(tempFile, fileLimitSize)) {
                tempFile = step.compressOnce(tempFile, fileLimitSize)
            }
        }
        // duration covers only the step loop, not the decoding or EXIF work below.
        val endTime = System.currentTimeMillis()

        val originBitmap =
            BitmapFactory.decodeFile(imageFile.absolutePath)
        val compressOptions = BitmapFactory.decodeFile(tempFile.absolutePath)

        // Sizes sent here are bytes from length(), not the KB used for the limit.
        VivoDataReportUtils.reportEvent(
            "00061|077", hashMapOf(
                "image_compress_size" to tempFile.length().toString(),
                "image_origin_size" to imageFile.length().toString(),
                "image_origin_width" to originBitmap.width.toString(),
                "image_origin_height" to originBitmap.height.toString(),
                "image_compress_width" to compressOptions.width.toString(),
                "image_compress_height" to compressOptions.height.toString(),
                "image_format" to imageFile.extension,
                "duration" to (endTime - startTime).toString(),
                "sourceType" to sourceType
            )
        )

        // Copy every EXIF "TAG*" attribute of the original image onto the compressed file
        val destFilePath = tempFile.path
        val srcFilePath = imageFile.path
        val srcFileEI = ExifInterface(srcFilePath)
        val tempFileEI = ExifInterface(destFilePath)
        // The TAG fields are static String constants holding attribute names, so get ignores the
        // object passed and yields the name to look up.
        val fieldList = ExifInterface::class.java.fields
        for (field in fieldList) {
            val fieldName = field.name
            if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("TAG")) {
                val tag = field[ExifInterface::class.java].toString()
                val value = srcFileEI.getAttribute(tag)
                if (value != null) {
                    tempFileEI.setAttribute(tag, value)
                }
            }
        }
        // If writing fails, the error is only logged and the compressed file is still returned.
        try {
            tempFileEI.saveAttributes()
        } catch (e: Exception) {
            val error = e.message
            if (error != null) {
                CompressFileUtils.logError(error, "CompressExtend")
            }
        }
        return tempFile
    }
}
