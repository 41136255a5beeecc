/*
 * FrameLayout that inflates a content image, a foreground image and a check background, then loads
 * images from the contentSrc and foregroundSrc XML attributes. The foreground image and check
 * background are made visible only when foregroundSrc is given.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.vivo.space.forum.R

class SupportForegroundImageView : FrameLayout {
    val contentIv: ImageView
    val foregroundIv: ImageView
    val checkBg: ViewGroup

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.space_forum_supportforegroundiv, this)
        contentIv = findViewById(R.id.contentIv)
        foregroundIv = findViewById(R.id.foregroundIv)
        checkBg = findViewById(R.id.check_bg)
        foregroundIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val a = context.obtainStyledAttributes(attrs, R.styleable.SupportForegroundImageView)
        // -1 is the default for an unset attribute. In that case the matching image is left as the
        // layout defines it.
        val contentSrc = a.getResourceId(R.styleable.SupportForegroundImageView_contentSrc, -1)
        val foregroundSrc = a.getResourceId(R.styleable.SupportForegroundImageView_foregroundSrc, -1)

        if (contentSrc != -1) {
            contentIv.setImageResource(contentSrc)
        }
        if (foregroundSrc != -1) {
            foregroundIv.visibility = VISIBLE
            checkBg.visibility = VISIBLE
            foregroundIv.setImageResource(foregroundSrc)
        }
        // The typed array is recycled once both ids are read.
        a.recycle()
    }


}
