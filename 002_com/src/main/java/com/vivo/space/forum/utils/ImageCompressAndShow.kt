package com.vivo.space.forum.utils

import android.content.Context
import android.graphics.Bitmap
import app.screen.ScreenSizeUtil
import com.vivo.space.imagepicker.compress.ImageCompressor
import image2.ImageCompressHelper
import java.io.File

/**
 * Suspends until compression finishes. The compressed path is cached under url before showImage
 * runs, so a later lookup by url finds the compressed copy.
 */
internal suspend fun compressAndShowImage(
    context: Context,
    resource: File,
    url: String,
    showImage: (File) -> Unit,
    minSampleSize: Int,
    sourceFormat: Bitmap.CompressFormat
) {
    val imageCompressed = ImageCompressor.compressImageSuspend(context, resource, "0", 0L) {
        // The task list is the receiver; sample size and format are both given, so no default
        // applies (mask 0).
        ImageCompressHelper.submitCompressDefault(
            this,
            ScreenSizeUtil.getRealScreenWidth(context),
            minSampleSize,
            sourceFormat,
            0
        )
    }
    ForumImageHelper.getImageCache().put(url, imageCompressed.absolutePath)
    showImage.invoke(imageCompressed)
}
