/*
 * Handles the result of a Glide load of the anchor avatar. On success it passes the bitmap to the
 * room view's official bridge, sets a blurred copy as the cover, refreshes the room state and
 * consumes the result. A failed load is only logged.
 */
package com.vivo.space.live.view

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import com.bumptech.glide.request.target.Target

/**
 * 主播头像加载监听
 */
class AnchorAvatarRequestListener internal constructor(
    private val liveRoomView: LivePageCoverageCustomView
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.verbose("LivePageCoverageCustomView", "setAnchorAvatar onLoadFailed")
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.verbose("LivePageCoverageCustomView", "setAnchorAvatar onResourceReady")
        val bitmap = resource.toBitmap()
        // The bridge gets the bitmap before it is handed to blurBitmap for the cover.
        liveRoomView.officialBridge.setBitmap(bitmap)
        liveRoomView.setCoverDrawable(
            BitmapDrawable(
                liveRoomView.activity!!.resources,
                ResourceUtils.blurBitmap(
                    bitmap,
                    0f,
                    0.1f
                )
            )
        )
        liveRoomView.refreshState()
        // Returning true tells Glide the resource is handled, so Glide does not also set it on the
        // target.
        return true
    }
}
