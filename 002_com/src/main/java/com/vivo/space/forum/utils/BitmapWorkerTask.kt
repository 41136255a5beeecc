/*
 * Loads an image from a content Uri on an IO coroutine tied to the context's lifecycle. It
 * subsamples the image to fit within the requested width and height, applies its EXIF orientation,
 * and delivers the result to the callback on the main thread. The constructors only store state.
 * getBitmap resolves the scope, opens the Uri, reads bounds, picks a power-of-two sample size,
 * decodes, rotates or mirrors, then calls onBitmapLoaded; failures to open or decode call
 * onLoadStart instead. scaleAndDeliver is a separate synchronous path that scales an already
 * decoded bitmap to fit the same bounds and hands it to the callback.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.view.ImageLoadCallback
import com.vivo.space.forum.view.TransformImageView
import com.vivo.space.lib.utils.LogUtils
import java.io.FileDescriptor
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapWorkerTask() {
    private var context: Context? = null
    private var uri: Uri? = null
    /**
     * Target bounds in pixels: getBitmap picks a sample size so the decoded image fits within
     * them, and scaleAndDeliver scales a bitmap to fit them.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var callback: BitmapLoadCallback? = null
    /**
     * Lifecycle coroutine scope of the context when it is a LifecycleOwner, so the load is
     * cancelled with that lifecycle; while it stays null, getBitmap launches nothing.
     */
    private var scope: LifecycleCoroutineScope? = null

    init {
        // This runs before either secondary constructor assigns context, so getBitmap resolves the
        // scope again when it is still null.
        scope = (context as? LifecycleOwner)?.lifecycleScope
    }

    constructor(
        context: Context?,
        uri: Uri?,
        width: Int,
        height: Int,
        callback: TransformImageView.Callback?
    ) : this() {
        this.context = context
        this.uri = uri
        this.width = width
        this.height = height
        this.callback = callback
    }

    /**
     * Leaves uri null, so getBitmap on an instance built this way returns without loading;
     * scaleAndDeliver uses only the bounds and callback.
     */
    constructor(
        context: Context?,
        width: Int,
        height: Int,
        callback: ImageLoadCallback?
    ) : this() {
        this.context = context
        this.width = width
        this.height = height
        this.callback = callback
    }

    fun getBitmap() {
        if (scope == null) {
            scope = (context as? LifecycleOwner)?.lifecycleScope
        }
        // All file and decode work runs on the IO dispatcher, and each callback call switches back
        // to Main.
        scope?.launch(Dispatchers.IO) {
            if (uri == null) {
                return@launch
            }

            val parcelFileDescriptor: ParcelFileDescriptor? = try {
                context?.contentResolver?.openFileDescriptor(uri as Uri, "r")
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("BitmapLoadUtils", "getBitmap error = ", e)
                null
            }

            // The Uri could not be opened (null result or a caught exception), so the callback
            // gets onLoadStart on the main thread and loading stops.
            if (parcelFileDescriptor == null) {
                withContext(Dispatchers.Main) { callback?.onLoadStart() }
                return@launch
            }

            val fileDescriptor: FileDescriptor? = parcelFileDescriptor.fileDescriptor
            if (fileDescriptor == null) {
                return@launch
            }

            /* First decode with inJustDecodeBounds=true to check dimensions */
            val options = BitmapFactory.Options()
            // Reads only the dimensions without allocating pixels; an outWidth or outHeight of -1
            // means the data could not be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            if (options.outWidth == -1 || options.outHeight == -1) {
                runCatching { parcelFileDescriptor.close() }
                withContext(Dispatchers.Main) { callback?.onLoadStart() }
                return@launch
            }

            /* Calculate inSampleSize */
            options.inSampleSize = 1 // 默认打开时尺寸
            var heightTmp: Int = options.outHeight
            var widthTmp: Int = options.outWidth
            // Doubles the sample size until both scaled sides fit. For example, a 4000x3000 image
            // with bounds 1080x1920 fails at 1 and at 2 (width 2000 > 1080), then fits at 4
            // (1000x750).
            while (true) { // 计算得到对应的采样率
                if (heightTmp / options.inSampleSize <= height
                    && widthTmp / options.inSampleSize <= width
                ) {
                    break
                }

                options.inSampleSize = options.inSampleSize * 2
            }

            /* Decode bitmap with inSampleSize set */
            options.inJustDecodeBounds = false
            var bitmap: Bitmap? = null
            var decode = false
            // Each exception raises inSampleSize by one and retries at a smaller size; a decode
            // that returns null without throwing ends the loop with bitmap null.
            while (!decode) {
                try { // 解码失败时增大采样率后重试
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    decode = true
                } catch (e: Exception) {
                    decode = false
                    LogUtils.errorWithThrowable(
                        "BitmapLoadUtils",
                        "doInBackground: BitmapFactory.decodeFileDescriptor: ",
                        e
                    )
                    options.inSampleSize = options.inSampleSize + 1
                }
            }
            if (bitmap == null) {
                runCatching { parcelFileDescriptor.close() }
                withContext(Dispatchers.Main) { callback?.onLoadStart() }
                return@launch
            }
            // The pixels are in memory now, so the descriptor is closed before the EXIF read,
            // which opens its own stream on the same Uri.
            try {
                parcelFileDescriptor.close()
            } catch (e: IOException) {
                LogUtils.errorWithThrowable(
                    "BitmapLoadUtils",
                    "close error",
                    e
                )
            }

            val exifOrientation: Int = try {
                context?.contentResolver?.openInputStream(uri!!)?.use { inputStream ->
                    val exif = ExifInterface(inputStream!!)
                    exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                    )
                } ?: ExifInterface.ORIENTATION_UNDEFINED
            } catch (e: IOException) {
                LogUtils.errorWithThrowable(
                    "BitmapLoadUtils",
                    "getImageOrientation: ${uri}",
                    e
                )
                ExifInterface.ORIENTATION_UNDEFINED
            }

            // Maps the EXIF orientation to a clockwise rotation; flipped variants pair a rotation
            // with the horizontal mirror from axisX, e.g. FLIP_VERTICAL is 180 degrees plus a
            // mirror, which equals a vertical flip.
            val angle = when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_TRANSPOSE -> 90
                ExifInterface.ORIENTATION_TRANSVERSE -> 270
                else -> 0
            }
            val axisX = if (exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                || exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                || exifOrientation == ExifInterface.ORIENTATION_TRANSVERSE
                || exifOrientation == ExifInterface.ORIENTATION_TRANSPOSE
            ) {
                -1
            } else {
                1
            }

            // preRotate followed by postScale applies the rotation first and the mirror second;
            // for normal or undefined orientation the matrix stays identity and the bitmap is
            // delivered as decoded.
            val matrix = Matrix()
            if (angle != 0) {
                matrix.preRotate(angle.toFloat())
            }
            if (axisX != 1) {
                matrix.postScale(axisX.toFloat(), 1f)
            }
            if (!matrix.isIdentity) { // 处理旋转
                bitmap = try {
                    val tmpBitmap = Bitmap.createBitmap(
                        bitmap!!,
                        0,
                        0,
                        bitmap!!.width,
                        bitmap!!.height,
                        matrix,
                        true
                    )
                    // createBitmap can return the same instance, and only a new one allows the
                    // source to be recycled; on OutOfMemoryError the unrotated bitmap is kept and
                    // still delivered.
                    if (bitmap != tmpBitmap) {
                        bitmap!!.recycle()
                        bitmap = tmpBitmap
                    }
                    bitmap
                } catch (e: OutOfMemoryError) {
                    LogUtils.errorWithThrowable(
                        "BitmapLoadUtils",
                        "transformBitmap: ",
                        e
                    )
                    bitmap
                }
            }
            withContext(Dispatchers.Main) { this@BitmapWorkerTask.callback?.onBitmapLoaded(bitmap) }
        }
    }


    /**
     * 对bitmap进行缩放处理后回调
     */
    fun scaleAndDeliver(bitmap: Bitmap?) {
        // Runs synchronously on the caller's thread, unlike getBitmap.
        val callback = this@BitmapWorkerTask.callback
        if (null == bitmap) {
            callback?.onLoadStart()
            return
        }
        // scale
        val bitW = bitmap.width
        val bitH = bitmap.height
        val matrix = Matrix()
        // Fits inside the bounds while keeping the aspect ratio: a 2000x1000 bitmap with bounds
        // 1000x1000 gives min(0.5, 1.0) = 0.5, so the result is 1000x500.
        var scale = min(width.toFloat() / bitW, height.toFloat() / bitH)
        // Happens only when a bound is zero or negative. For example, width 0, height 500 and a
        // 100x100 bitmap give max(0 / 100, 500 / 100) = 5 by integer division.
        if (scale <= 0) {
            scale = max((width / bitW).toFloat(), (height / bitH).toFloat())
        }
        matrix.postScale(scale, scale)
        // Without a callback nothing is created or delivered and the source bitmap is left
        // untouched.
        if (callback != null) {
            var tmpBitmap: Bitmap? = bitmap
            try {
                tmpBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                if (bitmap != tmpBitmap) {
                    bitmap.recycle()
                }
            } catch (e: OutOfMemoryError) {
                LogUtils.errorWithThrowable(
                    "BitmapLoadUtils",
                    "transformBitmap: ",
                    e
                )
            }
            // If createBitmap threw OutOfMemoryError, tmpBitmap still refers to the unscaled
            // source, so the callback still receives a bitmap.
            callback.onBitmapLoaded(tmpBitmap)
        }
    }
}
