/*
 * Lays out a single row of post labels: a top icon, an essence icon, a topic label and a circle
 * label, placed left to right with a fixed gap after each visible child except the last. init
 * creates all four children and sets their images and sizes. Only the top icon starts hidden.
 * Measurement sizes the icons and the circle label at their own sizes, then gives the topic label
 * whatever width is left. Layout walks the same order, so hidden children take no space.
 */
package com.vivo.space.forum.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R.drawable
import com.vivo.space.forum.R.string
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.symbol.VectorUtils

class ForumPostDetailArticleLableLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs) {

    val topIcon: AppCompatImageView
    val essenceIcon: AppCompatImageView
    @SuppressLint("UseCompatLoadingForDrawables")
    val topicLabel: ForumPostDetailTopicLableView
    @SuppressLint("UseCompatLoadingForDrawables")
    val circleLabel: ForumPostDetailCircleLableView
    /**
     * dp10 gap after each visible child. None follows circleLabel because it is last.
     */
    private var spacing: Int

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // topicLabel is skipped here. It is measured below with the width that remains.
        measureChildIfVisible(topIcon)
        measureChildIfVisible(essenceIcon)
        measureChildIfVisible(circleLabel)
        // usedWidth adds up padding, the visible fixed-size children and the gaps that follow
        // them.
        var usedWidth = paddingLeft + paddingRight
        if (topIcon.isVisible) {
            usedWidth += getChildOuterWidth(topIcon) + spacing
        }
        if (essenceIcon.isVisible) {
            usedWidth += getChildOuterWidth(essenceIcon) + spacing
        }
        // Only the gap after topicLabel is counted, since its own width is the value being solved
        // for.
        if (topicLabel.isVisible) {
            usedWidth += spacing
        }
        if (circleLabel.isVisible) {
            usedWidth += getChildOuterWidth(circleLabel)
        }
        // Example: a width of 1000 with 40 padding each side, both icons 100 wide, spacing 30 and
        // a circle label of 150 use 520, so the topic label gets at most 480.
        topicLabel.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - usedWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(topicLabel, this)
        )
        // Height comes from topicLabel alone. The other children are placed at paddingTop without
        // vertical centring.
        setMeasuredDimension(
            measuredWidth, paddingTop + topicLabel.measuredHeight + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Follows the order used in measurement, adding each visible child's outer width plus
        // spacing to x.
        var nextX = paddingLeft
        if (topIcon.isVisible) {
            layoutChildAt(this, topIcon, nextX, paddingTop)
            nextX += getChildOuterWidth(topIcon) + spacing
        }
        if (essenceIcon.isVisible) {
            layoutChildAt(
                this, essenceIcon, nextX, paddingTop
            )
            nextX += getChildOuterWidth(essenceIcon) + spacing
        }
        if (topicLabel.isVisible) {
            layoutChildAt(this, topicLabel, nextX, paddingTop)
            nextX += getChildOuterWidth(topicLabel) + spacing
        }
        if (circleLabel.isVisible) {
            layoutChildAt(this, circleLabel, nextX, paddingTop)
            nextX += getChildOuterWidth(circleLabel)
        }
    }

    init {
        spacing = ResourceUtils.getDimensionPixelSize(dimen.dp10, context)
        setLayoutParams(DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Horizontal padding is the page margin, top padding is dp10 and bottom padding is zero.
        setPadding(
            getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin), getDimensionPixelSizeRes(dimen.dp10),
            getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin), 0
        )
        topIcon = AppCompatImageView(context).also {
            it.setImageResource(drawable.space_forum_post_detail_top_icon_vector)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // Both sides go through VectorUtils.getScaledFontSize, starting from dp38 by dp16.
            it.layoutParams = DefaultMarginLayoutParams(
                VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(dimen.dp38), context),
                VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(dimen.dp16), context)
            )
            // Only topIcon starts GONE. The others show until callers change them through these
            // public fields.
            it.visibility = View.GONE
            addView(it)
        }
        essenceIcon = AppCompatImageView(context).also {
            // One of four drawables is picked by isIqoo and by the night mode of the context,
            // once, when the view is built.
            it.setImageResource(
                if (SystemInfoUtils.isIqoo()) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        drawable.space_forum_iqoo_post_detail_essense_icon_night_vector
                    } else {
                        drawable.space_forum_iqoo_post_detail_essense_icon_vector
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        drawable.space_forum_post_detail_essense_icon_night_vector
                    } else {
                        drawable.space_forum_post_detail_essense_icon_vector
                    }
                }
            )
            it.contentDescription = getStringRes(string.space_forum_essence)
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.layoutParams = DefaultMarginLayoutParams(
                VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(dimen.dp38), context),
                VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(dimen.dp16), context)
            )
            addView(it)
        }
        topicLabel = ForumPostDetailTopicLableView(context, null).also {
            addView(it)
        }
        circleLabel = ForumPostDetailCircleLableView(context, null).also {
            addView(it)
        }
    }
}
