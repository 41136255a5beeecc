/*
 * Shows a head image filling the layout, with a status overlay and a check icon above it, both
 * GONE at first. The overlay is measured exactly to the head image's measured width and height and
 * laid out at its top-left corner, so it covers the image once made visible. The check icon keeps
 * its own size and sits at the base layout's centre offsets. Because it is added last, it is drawn
 * above the other two. The layout's own size stays as already measured.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R

class HeadImageLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    val headImage: AppCompatImageView
    val statusView: View
    val checkIcon: ImageView

    init {
        headImage = AppCompatImageView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(headImage)
        statusView = View(context).apply {
            background = getDrawableRes(R.drawable.space_forum_post_image_check_status_bg_for_head)
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            visibility = View.GONE
        }
        addView(statusView)
        checkIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
        }
        addView(checkIcon)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(headImage)
        statusView.measure(
            MeasureSpec.makeMeasureSpec(headImage.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(headImage.measuredHeight, MeasureSpec.EXACTLY)
        )
        measureChildIfVisible(checkIcon)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The head image goes first because the overlay below is placed at its left and top.
        headImage.layoutChildAt(0, 0)
        statusView.layoutChildAt(headImage.left, headImage.top)
        checkIcon.layoutChildAt(checkIcon.horizontalCenterOffset, checkIcon.verticalCenterOffset)
    }
}
