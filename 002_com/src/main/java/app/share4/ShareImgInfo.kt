package app.share4

import android.graphics.Bitmap

/**
 * 分享图片信息
 * @property bitmap 图片
 * @property imageUrl 图片链接
 * @property imagePath 图片路径
 */
data class ShareImgInfo(
    val bitmap: Bitmap?,
    val imageUrl: String?,
    var imagePath: String,
)
