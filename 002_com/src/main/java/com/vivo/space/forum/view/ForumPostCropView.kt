/*
 * Inflates the post crop layout into this frame and keeps references to its gesture crop image
 * view, cover image view and overlay view. The scale listener passes the crop image view's target
 * aspect ratio to the overlay, so the overlay's undimmed hole is recalculated each time the crop
 * rect is.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import app.dimen.ResourceUtils

class ForumPostCropView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    var cropImageView: GestureCropImageView? = null
        private set
    var coverImageView: ImageView? = null
        private set
    var overlayView: ForumCropOverlayView? = null
        private set


    init {
        LayoutInflater.from(getContext()).inflate(R.layout.space_forum_post_crop_view, this, true)
        this.cropImageView = findViewById<GestureCropImageView>(R.id.image_view_crop)
        coverImageView = findViewById<ImageView>(R.id.image_view_cover)
        overlayView = findViewById<ForumCropOverlayView>(R.id.view_overlay)
        cropImageView?.setScaleListener(object : ForumCropImageView.ScaleListener {
            // The overlay's hole follows the crop rect's aspect ratio.
            override fun onScaleChanged(scale: Float) {
                overlayView?.setAspectRatio(scale)
            }
        })
        // setOverlayColor only stores the value, so this color replaces the overlay's default dim
        // color from its next onDraw.
        overlayView?.setOverlayColor(ResourceUtils.getColor2(LibR.color.color_66000000))
    }

    /**
     * Returning false lets children show their pressed state at once, instead of after the
     * scroll-detection delay.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

}
