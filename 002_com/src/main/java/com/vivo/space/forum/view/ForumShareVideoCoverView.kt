/*
 * Inflates the crop layout as children of this FrameLayout and looks up the cover image and crop
 * overlay. shouldDelayChildPressedState returns false, so children show their pressed state as
 * soon as a touch lands, with no scroll-detection delay.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.vivo.space.forum.R

class ForumShareVideoCoverView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) :
    FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.space_forum_crop_view, this, true)

        val coverImageView = findViewById<ImageView>(R.id.image_view_crop)!!
        val cropOverlayView = findViewById<ForumCropOverlayView>(R.id.view_overlay)!!
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
