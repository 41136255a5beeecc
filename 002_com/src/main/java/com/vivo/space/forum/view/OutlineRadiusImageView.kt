/*
 * Shows a circular content image inset inside a circular outline image, leaving a ring
 * outlineWidth thick. Both children are RadiusImageViews set to circles. The outline fills the
 * view at (0, 0), and the content is measured to the view size minus twice outlineWidth and placed
 * at (outlineWidth, outlineWidth). The width comes from the outLineWidth attribute or
 * setOutlineWidth, and callers load images through the two getters.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R

/**
 * 带外边框的图片控件，内容图片按边框宽度内缩
 */
class OutlineRadiusImageView(context: Context, attrs: AttributeSet?): SmartCustomLayout(context, attrs, 0) {

    private val outlineImageView: RadiusImageView
    private val contentImageView: RadiusImageView
    private var outlineWidth: Int = 0

    init {
        outlineImageView = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle()
        }
        addView(outlineImageView)
        contentImageView = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle()
        }
        addView(contentImageView)

        context.obtainStyledAttributes(attrs, R.styleable.OutlineRadiusImageView, 0, 0)
            .apply {
                // Defaults to 0 px, in which case the content image covers the outline completely.
                outlineWidth = getDimensionPixelSize(R.styleable.OutlineRadiusImageView_outLineWidth, 0)
                recycle()
            }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, outlineImageView, 0, 0)
        layoutChildAt(this, contentImageView, outlineWidth, outlineWidth)
    }

    /**
     * Uses the view's current measured size. For example, a 48 px square with outlineWidth 2 gives
     * a 44 × 44 content image drawn at (2, 2).
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(outlineImageView)
        contentImageView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - 2 * outlineWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - 2 * outlineWidth, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun getOutlineImageView() = outlineImageView
    fun getContentImageView() = contentImageView

    /**
     * Only stores the value; it takes effect at the next measure and layout pass, which this
     * method does not request.
     */
    fun setOutlineWidth(width: Int) {
        this.outlineWidth = width
    }
}
