/*
 * Captures the current picture of a SpaceImageView as a still bitmap when an animated drawable
 * reports its end, so the card can show that frame from then on. The bitmap is written into the
 * DeviceShareCard and also set on the view. dealBatteryModule in ServiceCenterTopCardDelegate
 * later reads it back instead of loading the image again. The start callback only logs.
 */
package com.vivo.space.service.centerpage.delegate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import app.centerpage.DeviceShareCard

class BlankDetectBean(
    private val delegate: ServiceCenterTopCardDelegate,
    private val imageView: SpaceImageView,
    private val detectData: DeviceShareCard,
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule onAnimationEnd")
        // 动画结束后截取当前画面，之后直接展示该静态图
        LogUtils.debug("ServiceCenterTopCardDelegate", "getBitmapFromView")
        // A view with zero width or height gives null, since Bitmap.createBitmap rejects zero
        // sizes. Null is still written to the card below, which clears any earlier snapshot.
        val bitmap = with(imageView) {
            if (width > 0 && height > 0) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                draw(Canvas(bitmap))
                bitmap
            } else null
        }
        if (bitmap == null) {
            LogUtils.debug("ServiceCenterTopCardDelegate","getBitmapFromView return null")
        }
        LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule onAnimationEnd  bitmap = $bitmap")
        detectData.batteryGifDrawableBitmap = bitmap
        bitmap?.let {
            LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule not null")
            imageView.setImageBitmap(it)
        }
    }

    override fun onAnimationStart(drawable: Drawable) {
        LogUtils.debug("ServiceCenterTopCardDelegate", "dealBatteryModule onAnimationStart")
    }

}
