/*
 * Turns a picked media item into a file ready for upload. An existing GIF is returned untouched. A
 * path that is not an existing file but starts with "content" is decoded to a bitmap and saved as
 * a new file in the image cache directory. The resulting file goes through ImageCompressor, with a
 * size cap set by the source type and the original flag. Any failure while copying a content URI
 * returns null.
 */
package com.vivo.space.forum.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import com.vivo.space.component.mediaupload.data.LocalMedia
import com.vivo.space.lib.base.BaseApplication
import compress.FrameSizeLogger
import compress.ImageCompressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

internal suspend fun LocalMedia.toCompressedFileBlock(sourceType: Int): File? {
    val originalPath = getPath()
    val isOriginal = isOriginal
    
    val logLevel = FrameSizeLogger.logLevel
    var sourceFile: File? = File(originalPath)
    
    // gif files are returned as they are
    if (sourceFile!!.exists()) {
        try {
            // A path with no dot makes lastIndexOf return -1, so substring throws. The catch
            // swallows that, and the file goes on to compression like any non-GIF.
            val suffix = if (!TextUtils.isEmpty(originalPath)) {
                originalPath.substring(originalPath.lastIndexOf("."))
            } else ""
            if (!TextUtils.isEmpty(suffix) && ".gif".equals(suffix, ignoreCase = true)) {
                return sourceFile
            }
        } catch (e: Exception) {
        }
    }

    // content uris are copied into a local png file first
    if (!sourceFile.exists()) {
        if (originalPath.startsWith("content")) {
            val uri: Uri = Uri.parse(originalPath)
            var fos: FileOutputStream? = null
            try {
                val pfd = BaseApplication.getInstance().contentResolver.openFileDescriptor(uri, "r")
                val bitmap = BitmapFactory.decodeFileDescriptor(pfd!!.fileDescriptor)
                pfd.close()
                
                var suffix: String? = null
                val pathSegments = uri.pathSegments
                if (pathSegments != null && pathSegments.size > 0) {
                    val pathSegment = pathSegments[pathSegments.size - 1]
                    if (!TextUtils.isEmpty(pathSegment)) {
                        // The extension comes from the URI's last path segment: "IMG_01.jpg" gives
                        // ".jpg", while a bare id such as "1234" splits into one piece and falls
                        // back to ".png".
                        val split = pathSegment.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        if (split.size > 1) suffix = "." + split[split.size - 1]
                    }
                }
                
                if (TextUtils.isEmpty(suffix)) {
                    suffix = ".png"
                }
                
                // A random UUID name keeps copies from colliding. The bitmap is always written as
                // PNG, so the suffix only names the file.
                sourceFile = File(storage.FileStorageUtils.getImageCacheDir(), "${UUID.randomUUID()}$suffix")
                if (sourceFile!!.exists()) {
                    sourceFile!!.delete()
                }
                
                fos = FileOutputStream(sourceFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.flush()
                try { fos.close() } catch (e: IOException) {}
                
            } catch (e: Exception) {
                sourceFile = null
                try { fos?.close() } catch (e3: IOException) {}
            } catch (e: Throwable) {
                try { fos?.close() } catch (e3: IOException) {}
                throw e
            }
            
            if (sourceFile == null || !sourceFile!!.exists()) {
                return null
            }
        }
    }

    sourceFile ?: return null

    val compressor = ImageCompressor()
    compressor.initOptions()
    compressor.configureOptions()
    
    // Source types 1 and 2 get a cap of 30720 with the original flag and 2048 without it; every
    // other type gets 12288 or 500.
    if (sourceType == 1 || sourceType == 2) {
        compressor.setMaxSize(if (isOriginal) 30 * 1024L else 2048L)
    } else {
        compressor.setMaxSize(if (isOriginal) 12 * 1024L else 500L)
    }
    return compressor.compress(sourceFile!!)
}
