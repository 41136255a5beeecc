/*
 * Glide target for Weibo shares: the loaded bitmap goes straight to SdkShareUtils.shareToWeibo
 * with the content's link and share type, with no save step. A failed load shares nothing, and
 * onLoadCleared has nothing to free because the bitmap is not kept.
 */
package com.vivo.space.component.share.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vivo.space.component.share.component.api.ShareContent

class ShareToWeiboImageTarget(
    private val context: Context,
    private val content: ShareContent
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        com.vivo.space.component.share.SdkShareUtils.shareToWeibo(
            context,
            content.getLink(),
            resource,
            content.getShareType()
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
