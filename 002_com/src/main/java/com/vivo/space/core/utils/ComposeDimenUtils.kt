package com.vivo.space.core.utils

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.vivo.space.lib.base.BaseApplication

/**
 * Resources as Compose units: dimension resources as Dp, text sizes as sp that keep their pixel
 * size whatever the font scale, and plain strings, colours and drawables.
 */
object ComposeDimenUtils {

    private val resources get() = BaseApplication.getInstance().resources

    @JvmStatic
    fun getDp(res: Int): Dp = (resources.getDimension(res) / resources.displayMetrics.density).dp

    @JvmStatic
    fun getDimenDp(res: Int): Dp = getDp(res)

    @JvmStatic
    fun dp2pxf(res: Int): Float = resources.getDimension(res)

    @JvmStatic
    fun px2sp(px: Float): TextUnit = (px / (resources.displayMetrics.density * resources.configuration.fontScale)).sp

    @JvmStatic
    fun dpToSp(dp: Dp): TextUnit = (dp.value / resources.configuration.fontScale).sp

    /** A text size dimension resource as sp, keeping its pixel size. */
    @JvmStatic
    fun dimenToSp(res: Int): TextUnit = px2sp(dp2pxf(res))

    @JvmStatic
    fun getString(res: Int): String = resources.getString(res)

    @JvmStatic
    fun getColor(res: Int): Int = ContextCompat.getColor(BaseApplication.getInstance(), res)

    @JvmStatic
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(BaseApplication.getInstance(), res)
}
