package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vivo.space.forum.R

/**
 * This class holds a [GestureCropImageView] and a [ForumCropOverlayView] that draws a semi-transparent overlay,
 * while the image can be scaled, adjusted to fit into the crop area and zoomed.
 */
class ForumCropView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    /**
     * The [GestureCropImageView] located in the current layout.
     */
    var cropImageView: GestureCropImageView? = null
        private set

    /**
     * The [ForumCropOverlayView] located in the current layout.
     */
    var overlayView: ForumCropOverlayView? = null
        private set



    /**
     * This container does not scroll, so child pressed state shows at once instead of being
     * delayed.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }


    init {
        // The layout is attached to this view, so the lookups below find its children; a missing
        // id leaves the property null.
        LayoutInflater.from(getContext()).inflate(R.layout.space_forum_crop_view, this, true)
        this.cropImageView = findViewById<GestureCropImageView>(R.id.image_view_crop)
        overlayView = findViewById<ForumCropOverlayView>(R.id.view_overlay)
        // The listener receives the crop aspect ratio each time the image view recomputes its crop
        // rect.
        cropImageView?.setScaleListener(object : ForumCropImageView.ScaleListener {
            // The overlay's hole follows the crop rect's aspect ratio.
            override fun onScaleChanged(scale: Float) {
                overlayView?.setAspectRatio(scale)
            }
        })
    }
}
