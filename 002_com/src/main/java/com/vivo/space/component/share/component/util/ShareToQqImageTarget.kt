/*
 * Glide target for QQ shares: the loaded bitmap is scaled and saved as a 1080 x 1728 poster by
 * ShareUtils.saveImageToAlbum2, and ShareAfterSaveCallback finishes the share with the stored
 * context, content and channel. Only success is handled, so a failed load shares nothing.
 */
package com.vivo.space.component.share.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vivo.space.component.share.component.api.ShareChannel
import com.vivo.space.component.share.component.api.ShareContent

class ShareToQqImageTarget(
    private val context: Context,
    private val content: ShareContent,
    private val channel: ShareChannel
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val cb: ImageSaveCallback = ShareAfterSaveCallback(context, content, channel)
        ShareUtils.saveImageToAlbum2(resource, cb, false)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
