/*
 * Stacks four children in one padded cover area: a cover image, a background layer, a hint row
 * centred over them and a no-pass badge in the top-right corner. The image and the badge start
 * GONE, so at first only the background and the hint show. Measuring forces the image and the
 * background to the inner width and lets each child pick its own height. The area's own size stays
 * as it was already measured before onMeasureContent runs. Children are drawn in the order they
 * are added, so later ones cover earlier ones.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceView

class ForumSendTextPostCoverLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val coverImage: SpaceImageView
    val coverBackground: SpaceView
    val hintLayout: ForumSendTextPostCoverHintLayout
    val noPassLayout: ForumSendTextPostCoverNoPassLayout

    init {
        layoutParams =
            DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dp16 side padding is the gap between the area's edge and both the image and the
        // background, which start at paddingLeft.
        setPadding(getDimensionPixelSizeRes(R.dimen.dp16), 0, getDimensionPixelSizeRes(R.dimen.dp16), 0)
        coverImage = SpaceImageView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setImageResource(R.drawable.space_lib_default_pingpai)
            setRadius(getDimensionPixelSizeRes(R.dimen.dp8))
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        addView(coverImage)
        coverBackground = SpaceView(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The background drawable is picked once, from the night mode in force when the view
            // is built; nothing in this class picks it again.
            LibExtendHelper.setViewNightMode(0, this)
            setBlurDrawable(
                getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context)) {
                        com.vivo.space.forum.R.drawable.space_forum_send_text_post_add_cover_bg_night
                    } else {
                        com.vivo.space.forum.R.drawable.space_forum_send_text_post_add_cover_bg
                    }
                )
            )
        }
        addView(coverBackground)
        hintLayout = ForumSendTextPostCoverHintLayout(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        addView(hintLayout)
        noPassLayout = ForumSendTextPostCoverNoPassLayout(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    getDimensionPixelSizeRes(R.dimen.dp24)
                ).apply {
                    setMargins(
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp8),
                        getDimensionPixelSizeRes(R.dimen.dp8),
                        0
                    )
                }
            visibility = View.GONE
        }
        addView(noPassLayout)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The image is measured even while GONE, so it already has a width when it is shown.
        // Example: an area 1080 px wide with 48 px of padding on each side gives 984 px.
        coverImage.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            coverImage.measureChildHeightSpec()
        )
        coverBackground.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            coverBackground.measureChildHeightSpec()
        )
        measureChildIfVisible(hintLayout)
        measureChildIfVisible(noPassLayout)
        // Reads back the size already set, so the children never grow or shrink this area.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Image and background share one origin, so the background lies exactly over the image
        // when both have the same measured height.
        coverImage.layoutChildAt(paddingLeft, 0)
        coverBackground.layoutChildAt(paddingLeft, 0)
        hintLayout.layoutChildAt(
            hintLayout.horizontalCenterOffset,
            hintLayout.verticalCenterOffset
        )
        // Anchored to the top-right corner, offset by padding and margins
        layoutChild(
            noPassLayout,
            paddingRight + ((noPassLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
            (noPassLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
            true
        )
    }
}
