/*
 * Image-load callback bound to one live card holder; only success changes the holder, while start,
 * failure and cancel only log, keyed by the holder's hash code.
 */
package com.vivo.space.ui.vpick.rec

import android.graphics.Bitmap
import com.vivo.space.lib.utils.LogUtils
import image.ImageLoadCallback

/**
 * Puts a live card's loaded cover into its cover view and crops it to the view, top aligned.
 */
class CoverLoadCallback(
    private val holder: VPickLiveVideoViewDelegate.ViewHolder,
    private val delegate: VPickLiveVideoViewDelegate
) : ImageLoadCallback {

    override fun onLoadStart() {
        LogUtils.debug(TAG, "cover load start holder=${holder.hashCode()}")
    }

    override fun onLoadFailed() {
        LogUtils.error(TAG, "cover load failed holder=${holder.hashCode()} url=${holder.coverUrl}")
    }

    override fun onLoadSuccess(bitmap: Bitmap?) {
        // A null bitmap leaves the current cover untouched.
        if (bitmap == null) return
        holder.coverView.setImageBitmap(bitmap)
        VPickLiveVideoViewDelegate.fitCoverImage(holder)
    }

    override fun onLoadCancel() {
        LogUtils.debug(TAG, "cover load cancelled holder=${holder.hashCode()} delegate=${delegate.hashCode()}")
    }

    companion object {
        /**
         * Shares the delegate's tag, so these lines sit with its log.
         */
        private const val TAG = "VPickLiveVideoViewDelegate"
    }
}
