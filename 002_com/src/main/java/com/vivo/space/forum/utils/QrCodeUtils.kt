package com.vivo.space.forum.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.vivo.space.lib.utils.LogUtils

/**
 * QR codes for the personal share poster: the share address drawn black on white with the app
 * icon over the middle fifth. High error correction keeps the code readable under the icon.
 */
object QrCodeUtils {
    private const val TAG = "QrCodeUtils"
    private const val QR_SIZE = 480

    /**
     * Null when the address is empty or cannot be encoded.
     */
    @JvmStatic
    fun createQrCode(centerIcon: Bitmap?, content: String): Bitmap? {
        if (content.isEmpty()) return null
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
        } catch (e: WriterException) {
            LogUtils.warn(TAG, "createQrCode failed", e)
            return null
        }
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        if (centerIcon != null) {
            val iconSize = width / 5
            val left = (width - iconSize) / 2
            val top = (height - iconSize) / 2
            val mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(mutable).drawBitmap(centerIcon, null, Rect(left, top, left + iconSize, top + iconSize), null)
            return mutable
        }
        return bitmap
    }

    @JvmStatic
    fun encode(content: String, centerIcon: Bitmap?): Bitmap? = createQrCode(centerIcon, content)
}
