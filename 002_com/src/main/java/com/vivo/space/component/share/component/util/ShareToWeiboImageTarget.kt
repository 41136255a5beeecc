package com.vivo.space.component.share.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.vivo.space.component.share.ShareHelper
import com.vivo.space.component.share.component.api.ShareContent

/**
 * Glide target for shareToWeibo. The loaded bitmap is shared as it is, with no scaling or saving,
 * unlike the shareToQq path.
 */
class ShareToWeiboImageTarget(
    private val context: Context,
    private val content: ShareContent
) : z0.c_2<Bitmap>() {
    override fun f(resource: Bitmap, transition: a1.a_2<in Bitmap>?) {
        ShareHelper.shareImageToWeibo(
            context,
            content.getLink(),
            resource,
            content.getShareType()
        )
    }

    override fun d(placeholder: Drawable?) {
    }
}
