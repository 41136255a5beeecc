/*
 * Lays out a circular avatar with a small circular badge pinned to its bottom-right corner, and
 * the base class's name and fans text views stacked to its right. The base class measures first.
 * The two texts are then remeasured to the width left beside the avatar, and the row height is set
 * from the taller of the avatar and the text. Layout places the avatar, badge, name and fans in
 * that order, because each later position is read from views already placed.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.R
import kotlin.math.max

class ForumPostListRecAuthorMultiItemView(
    context: Context,
    attrs: AttributeSet?
) : AbsPostListRecAuthorMultiItemView(
    context, attrs
) {
    /**
     * 27.5dp circular avatar. Its placed right and bottom edges anchor both the badge and the
     * name.
     */
    private val topImageView: RadiusImageView
    /**
     * 10dp circular badge. It is added after the avatar, so it draws on top of it.
     */
    private val bottomImageView: RadiusImageView

    init{
        topImageView = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp27_5),
                getDimensionPixelSizeRes(R.dimen.dp27_5)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle()
        }
        addView(topImageView)
        bottomImageView = RadiusImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp10),
                getDimensionPixelSizeRes(R.dimen.dp10)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCircle()
        }
        addView(bottomImageView)
    }

    override fun onMeasureContent(width: Int, height: Int) {
        super.onMeasureContent(width, height)
        val spaceWidth = measuredWidth - SmartCustomLayout.getVisibleChildOuterWidth(topImageView)
        val nameViewEndSpace = spaceWidth - ((nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
        // Margins count as 0 when the params are not MarginLayoutParams. For example, a 300px row
        // with a 28px avatar outer width, name margins of 8 and 4, and 12px padding on each side
        // leaves 300 - 28 - 8 - 4 - 24 = 224 for each text.
        val availableTextWidth = nameViewEndSpace - ((nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) - paddingLeft - paddingRight

        nameView.measure(View.MeasureSpec.makeMeasureSpec(availableTextWidth, View.MeasureSpec.EXACTLY),
            SmartCustomLayout.measureChildHeightSpec(nameView, this))
        fansView.measure(View.MeasureSpec.makeMeasureSpec(availableTextWidth, View.MeasureSpec.EXACTLY), SmartCustomLayout.measureChildHeightSpec(fansView, this))
        val textHeight = SmartCustomLayout.getVisibleChildOuterHeight(nameView) + SmartCustomLayout.getVisibleChildOuterHeight(fansView)
        // With a 28px avatar and 40px of text outer height, the row is 40 plus vertical padding.
        // The width the base class measured is kept.
        val myHeight = max(topImageView.measuredHeight, textHeight) + paddingTop + paddingBottom
        setMeasuredDimension(measuredWidth, myHeight)
    }

    override fun getAvatarView(): RadiusImageView {
        return topImageView
    }

    override fun getBadgeView(): RadiusImageView {
        return bottomImageView
    }

    /**
     * The avatar and the name share one top offset, which centers the name-plus-fans block inside
     * the padded height, so the avatar's top lines up with the name's top. The badge and fans then
     * read edges of views placed earlier.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 头像控件布局
        layoutChildAt(topImageView,
            paddingLeft,
            paddingTop + (measuredHeight - paddingTop - paddingBottom - nameView.measuredHeight - fansView.measuredHeight - ((fansView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) / 2
        )
        // 右下角角标控件布局
        layoutChildAt(bottomImageView,
            topImageView.right - bottomImageView.measuredWidth,
            topImageView.bottom - bottomImageView.measuredHeight
        )
        // 文本标题布局
        layoutChildAt(nameView,
            topImageView.right + ((nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            paddingTop + (measuredHeight - paddingTop - paddingBottom - nameView.measuredHeight - fansView.measuredHeight - ((fansView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) / 2
        )
        // 文本副标题布局
        layoutChildAt(fansView,
            nameView.left,
            nameView.bottom + ((fansView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
    }
}
