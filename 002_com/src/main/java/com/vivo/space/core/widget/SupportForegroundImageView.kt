/*
 * A frame layout that inflates a content image, a foreground image and a check background group,
 * and exposes each through a getter so callers can change them. The optional contentSrc and
 * foregroundSrc attributes set the images when the view is built, and a foreground image also
 * reveals the check background.
 */
package com.vivo.space.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.vivo.space.core.R

class SupportForegroundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentImageView: ImageView

    private val foregroundImageView: ImageView
    private val checkBg: ViewGroup

    fun getContentImageView(): ImageView {
        return this.contentImageView
    }

    fun getCheckBg(): ViewGroup {
        return this.checkBg
    }

    fun getForegroundImageView(): ImageView {
        return this.foregroundImageView
    }

    init {
        // Inflates into this view itself, so the child ids below are looked up on this layout.
        LayoutInflater.from(context).inflate(R.layout.space_core_supportforegroundiv, this)
        this.contentImageView = this.findViewById<ImageView>(R.id.contentIv)
        this.foregroundImageView = this.findViewById<ImageView>(R.id.foregroundIv)
        this.checkBg = this.findViewById<ViewGroup>(R.id.check_bg)
        // The foreground image is centred and only shrunk to fit, never enlarged.
        this.foregroundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SupportForegroundImageView)
        val contentSrcResId =
            typedArray.getResourceId(R.styleable.SupportForegroundImageView_contentSrc, -1)
        val foregroundSrcResId =
            typedArray.getResourceId(R.styleable.SupportForegroundImageView_foregroundSrc, -1)
        if (contentSrcResId != -1) {
            this.contentImageView.setImageResource(contentSrcResId)
        }
        if (foregroundSrcResId != -1) {
            // The foreground and check background are made visible only when a foreground source
            // is given; otherwise they keep the layout's visibility.
            this.foregroundImageView.setVisibility(View.VISIBLE)
            this.checkBg.setVisibility(View.VISIBLE)
            this.foregroundImageView.setImageResource(foregroundSrcResId)
        }
        typedArray.recycle()
    }
}
