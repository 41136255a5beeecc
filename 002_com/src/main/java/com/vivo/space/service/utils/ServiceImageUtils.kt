/*
 * Gathers view helpers for service screens: Glide image loading with a placeholder, image sizes
 * chosen by the screen type from ScreenSizeUtil, a media type code taken from a MIME type, and the
 * badge icon for a verification type. The methods share no state and read only their arguments and
 * app resources.
 */
package com.vivo.space.service.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.k1_2
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import app.screen.ScreenSizeUtil

object ServiceImageUtils {
    /**
     * 先显示占位图, 再显示下载好的图
     * @param context 上下文
     * @param imageView 展示图片的View
     * @param url 图片URL
     */
    fun loadImageWithPlaceholder(context: Context?, imageView: ImageView, url: String?) {
        try {
            // A null context skips loading, and so does an Activity that is finishing or
            // destroyed, since Glide refuses requests for a destroyed Activity. Any other Context
            // always loads.
            if (context != null && (context !is Activity || !context.isFinishing && !context.isDestroyed)) {
                // Night mode is read from the application instance, not from the passed context.
                val defaultImageId: Int = if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                    R.drawable.space_lib_image_common_holder_image_dark_second
                } else {
                    R.drawable.space_lib_image_common_holder_image_second
                }

                val requestBuilder = Glide.with(context).load(url)
                // An image already in the view stays as the placeholder, so reloading a bound view
                // does not flash the default holder. The default image is used only when the view
                // is empty, and always on error.
                var placeholderDrawable: Drawable? = imageView.drawable
                if (placeholderDrawable == null) {
                    placeholderDrawable = BaseApplication.getInstance().getDrawable(defaultImageId)
                }
                requestBuilder
                    .placeholder(placeholderDrawable)
                    .error(defaultImageId).into(imageView)
            }
        } catch (e: Exception) {
            // Exceptions while building or starting the request are logged and not rethrown.
            k1_2.c("is error", e.message ?: "", "displayAfterDownLoad")
        }
    }

    /**
     * 获取显示高度
     * @param context 上下文
     * @param isImgLeft 图片是否在左侧
     * @return 图片显示高度
     */
    @JvmStatic
    fun getImageHeight(context: Context, isImgLeft: Boolean): Int {
        // Screen type 0 gets dp188 whatever isImgLeft is. Every other type gets dp299 with the
        // image on the left and dp284 otherwise.
        return if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
            context.resources.getDimensionPixelOffset(R.dimen.dp188)
        } else {
            context.resources.getDimensionPixelOffset(
                if (isImgLeft) R.dimen.dp299
                else R.dimen.dp284
            )
        }
    }

    /**
     * 获取显示宽度
     * @param context 上下文
     * @return 图片显示宽度
     */
    @JvmStatic
    fun getImageWidth(context: Context): Int {
        // Types 0 to 3 each have their own width. Any other value falls back to dp300, the same
        // width as type 1.
        return when (ScreenSizeUtil.getScreenTypeOrSmall(context, true)) {
            0 ->{
                context.resources.getDimensionPixelOffset(R.dimen.dp204)
            }
            1 ->{
                context.resources.getDimensionPixelOffset(R.dimen.dp300)
            }
            2 -> {
                context.resources.getDimensionPixelOffset(com.vivo.space.service.R.dimen.space_service_dp476)
            }
            3 -> {
                context.resources.getDimensionPixelOffset(com.vivo.space.service.R.dimen.space_service_dp616)
            }
            else -> context.resources.getDimensionPixelOffset(R.dimen.dp300)
        }
    }

    /**
     * 判断媒体资源是视频还是图片
     * @param it 媒体资源
     * @return 类型（1为图片，2为视频）
     */
    @JvmStatic
    fun getMediaTypeCode(it: PickedMedia): Int {
        // A null MIME type counts as an image: "video/mp4" gives 2, while "image/jpeg" or null
        // gives 1.
        return if (it.mimeType?.startsWith("video/") == true) {
            2
        } else {
            1
        }
    }

    /**
     * 设置认证标识
     * @param vipIconView 认证标识view
     * @param vipType 认证类型
     */
    fun setVipIcon(vipIconView: ImageView, vipType: String?) {
        // Only "1" and "2" show an icon. Any other value, including an empty string or null, hides it.
        when (vipType) {
            "1" -> {
                vipIconView.visibility = View.VISIBLE
                vipIconView.setImageResource(com.vivo.space.service.R.drawable.space_service_official_icon_small)
            }
            "2" -> {
                vipIconView.visibility = View.VISIBLE
                vipIconView.setImageResource(com.vivo.space.service.R.drawable.space_service_gold_start)
            }
            else -> {
                vipIconView.visibility = View.GONE
            }
        }
    }
}
