/*
 * Lays out one long-image forum list item by hand: a full-width image with rounded corners, a
 * centered caption under it, a bar pinned over the image's bottom edge, and an optional check
 * overlay that covers the image with an icon centered on it. All children are created once in init
 * and added in a fixed order. onMeasureContent sizes the image first because every other child is
 * sized or placed from its measured height. onLayout then places the image before reading its
 * bounds for the bar and caption. Making checkIcon visible is what turns the overlay on, since the
 * overlay's own visibility is set while measuring.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import forum.delegate.AiCommentHintLayout

class ForumListLongImageViewLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SmartCustomLayout(context, attrs, defStyleAttr) {
    val imageView: SubsamplingScaleImageView
    private val checkStatusView: View
    val checkIcon: AppCompatImageView
    val captionView: TextView //下面标题
    val bottomBar: AiCommentHintLayout
    var imageTag: String = ""
    /**
     * Clips to a rectangle the size of the view, with corners of the dp3 dimension. It reads
     * view.width and view.height each time the outline is asked for, so it follows later size
     * changes.
     */
    private val roundOutline: ViewOutlineProvider

    init {
        imageView = SubsamplingScaleImageView(context)
        imageView.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(imageView)
        imageView.isFocusable = true
        imageView.transitionName = "image_cover_transition"
        imageView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        captionView = TextView(context)
        captionView.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp9), 0, 0)
        }
        captionView.setTextColor(captionView.resources.getColor(com.vivo.space.lib.R.color.color_575C66))
        captionView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp14).toFloat())
        addView(captionView)

        checkStatusView = View(context)
        checkStatusView.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        checkStatusView.background = getDrawableRes(R.drawable.space_forum_post_image_check_status_bg)
        // Starts hidden, and onMeasureContent shows it only while checkIcon is visible, so callers
        // toggle checkIcon rather than this view.
        checkStatusView.visibility = View.GONE
        addView(checkStatusView)

        checkIcon = AppCompatImageView(context)
        checkIcon.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        checkIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        checkIcon.visibility = GONE
        addView(checkIcon)

        val padding = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16)
        // Bottom padding is zero, so the item ends right at the caption, or at the image when the
        // caption is gone.
        setPadding(padding, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12), padding, 0)

        roundOutline = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view!!.width, view.height, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp3).toFloat())
            }
        }
        bottomBar = AiCommentHintLayout(context)
        bottomBar.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            bottomBar.getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp80)
        )
        addView(bottomBar)
    }



    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val imageView = imageView
        measureChildIfVisible(imageView)
        measureChildIfVisible(bottomBar)
        val width = measuredWidth - paddingLeft - paddingRight
        val imageWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        // The image is measured twice: the earlier measureChildIfVisible pass decides its height,
        // and this pass pins the width to the content width while keeping that height exact.
        imageView.measure(imageWidthSpec, MeasureSpec.makeMeasureSpec(imageView.measuredHeight, MeasureSpec.EXACTLY))
        // While this layout's own clipToOutline is off, every measure pass puts the rounded
        // outline on the image.
        if (!clipToOutline) {
            imageView.outlineProvider = roundOutline
            imageView.clipToOutline = true
        }
        val captionView = captionView
        measureChildIfVisible(captionView)
        val captionHeight = if (captionView.visibility == View.GONE) {
            0
        } else {
            captionView.measuredHeight + ((captionView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        }

        val iconView = checkIcon
        if(iconView.visibility == View.VISIBLE){
            checkStatusView.visibility = View.VISIBLE
            val checkStatusWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            // The overlay gets exactly the image's width and height, so it covers the image fully.
            checkStatusView.measure(checkStatusWidthSpec, MeasureSpec.makeMeasureSpec(imageView.measuredHeight, MeasureSpec.EXACTLY))
            measureChildIfVisible(checkIcon)
        }else{
            checkStatusView.visibility = View.GONE
        }
        val contentHeight = imageView.measuredHeight + captionHeight

        // The bottom bar adds nothing here because it sits over the image. For example, 36 px top
        // padding, a 400 px image and a 40 px caption with a 27 px margin give 36 + 400 + 67 + 0 =
        // 503.
        val height = contentHeight + paddingBottom + paddingTop
        val measuredWidth = measuredWidth
        setMeasuredDimension(measuredWidth, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        val t = paddingTop
        val imageView = imageView
        layoutChildAt(imageView, l, t)
        // Placed after the image so that the image's left and bottom are current, and the bar's
        // bottom edge lines up with the image's bottom.
        layoutChildAt(bottomBar, imageView.left, imageView.bottom - bottomBar.measuredHeight )
        val checkIconView = checkIcon
        if(checkIconView.visibility == View.VISIBLE){
            layoutChildAt(checkStatusView, paddingLeft, paddingTop)
            layoutChildAt(
                checkIconView,
                paddingLeft + imageView.measuredWidth / 2 - checkIconView.measuredWidth / 2,
                paddingTop + imageView.measuredHeight / 2 - checkIconView.measuredHeight / 2
            )
        }
        val captionView = captionView
        if(captionView.visibility == View.VISIBLE){
            // Centers the caption under the image: with 48 px left padding, a 600 px image and a
            // 200 px caption, left is 300 - 100 + 48 = 248.
            val l = imageView.measuredWidth / 2 - captionView.measuredWidth / 2 + paddingLeft
            val t = this.imageView.bottom + ((captionView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            layoutChildAt(captionView, l, t)
        }
    }
}
