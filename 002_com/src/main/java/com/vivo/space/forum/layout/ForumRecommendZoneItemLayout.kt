/*
 * Builds a fixed-height card whose cover image fills the whole container, with a title, a subtitle
 * row (subtitle, short divider, detail text) and a footer view drawn over it. init creates and
 * adds each child once. onMeasureContent sizes each child against the container's current measured
 * width and leaves the container's own size unchanged. onLayout then places the children in a
 * chain, where each position reads the edges of a sibling laid out before it. The getters hand the
 * children out so that other code can fill in their content.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.display.FontSizeUtil
import app.forum.widget2.RecommendZoneItemView
import app.screen.ScreenSizeUtil
import com.vivo.space.forum.R as ForumR

class ForumRecommendZoneItemLayout : SmartCustomLayout {

    private lateinit var coverImage: RadiusImageView
    private lateinit var titleView: SpaceTextView
    private lateinit var subtitleView: SpaceTextView
    private val dividerView: View
    private lateinit var detailView: SpaceTextView
    private lateinit var footerView: RecommendZoneItemView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Children are drawn in the order they are added, so adding the cover first keeps it beneath
     * every text view and the footer. The card's height is pinned to dp184 here.
     */
    init {
        // 容器
        layoutParams = DefaultMarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(R.dimen.dp184)
        )

        // 封面
        coverImage = RadiusImageView(context).apply {
            // MATCH_PARENT in both directions lets the cover take the full card, whose height is
            // fixed by the dp184 container params above.
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(getDimensionPixelSizeRes(R.dimen.os_card_radius))
        }
        addView(coverImage)

        // 大标题
        titleView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // The dp16 left margin is also read in onMeasureContent and onLayout. Changing it
                // shifts both the title's width cap on wide screens and its x position.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp36), 0, 0)
            }
            setPadding(0, 0, 0, getDimensionPixelSizeRes(R.dimen.dp1))
            setTextColor(getColorRes(R.color.color_000000))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp24).toFloat())
            applyTitleStyle()
            setEllipsize(TextUtils.TruncateAt.END)
            setMaxLines(1)
            FontSizeUtil.restrictViewFontSize(this, 5)
            LibExtendHelper.setViewNightMode(0, this)
        }
        addView(titleView)

        // 小标题
        subtitleView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // onLayout adds this top margin to titleView.bottom, so the subtitle follows the
                // title's real measured height rather than a fixed offset.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp5), 0, 0)
            }
            setTextColor(getColorRes(R.color.color_000000))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setEllipsize(TextUtils.TruncateAt.END)
            setMaxLines(1)
            applySubtitleStyle()
            FontSizeUtil.restrictViewFontSize(this, 5)
            LibExtendHelper.setViewNightMode(0, this)
        }
        addView(subtitleView)

        // 分割线
        dividerView = View(context).apply {
            // A 1 x 6 dp bar. onLayout centres it vertically on the subtitle and places it dp5 to
            // the right of the subtitle's right edge.
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp1), getDimensionPixelSizeRes(R.dimen.dp6)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }

            setBackgroundDrawable(getDrawableRes(ForumR.drawable.space_forum_zone_recommend_black_line_icon))
            LibExtendHelper.setViewNightMode(0, this)
        }
        addView(dividerView)

        // 详情
        detailView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // This left margin is the gap after the divider. onMeasureContent also subtracts
                // it when capping the subtitle and detail widths on wide screens.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }
            setTextColor(getColorRes(R.color.color_000000))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setEllipsize(TextUtils.TruncateAt.END)
            setMaxLines(1)
            applySubtitleStyle()
            FontSizeUtil.restrictViewFontSize(this, 5)
            LibExtendHelper.setViewNightMode(0, this)
        }
        addView(detailView)

        // 底部
        footerView = RecommendZoneItemView(getContext()).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(R.dimen.dp60)
            ).apply {
                // The dp4 side and bottom margins inset the footer from the card edges.
                // onMeasureContent subtracts the side margins from its AT_MOST width, and onLayout
                // positions it from measuredHeight using its outer height.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp4), 0, getDimensionPixelSizeRes(R.dimen.dp4), getDimensionPixelSizeRes(R.dimen.dp4))
            }
        }
        addView(footerView)
    }

    override fun isForumPostLayout(): Boolean {
        return true
    }

    /**
     * Uses the container's own measuredWidth as the available width, so that value must already be
     * set when this runs.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 封面
        measureChildIfVisible(coverImage)

        // The wide-screen branch is taken only when getScreenTypeOrSmall returns 0. Any other
        // value falls back to measureChildIfVisible for the title, subtitle and detail.
        val isScreenWider = ScreenSizeUtil.getScreenTypeOrSmall(
            getContext(), true) == 0
        // 大标题
        titleView.apply {
            if (isScreenWider) {
                // Caps the title, as AT_MOST, at half the width left after its own left margin.
                // For example, at 3 px per dp a 1000 px card gives (1000 - 48) / 2 = 476 px, and
                // the one-line ellipsize trims longer text.
                measure(
                    MeasureSpec.makeMeasureSpec((this@ForumRecommendZoneItemLayout.measuredWidth - ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)) / 2, MeasureSpec.AT_MOST),
                    measureChildHeightSpec(this, this@ForumRecommendZoneItemLayout)
                )
            } else {
                measureChildIfVisible(this)
            }
        }

        // 小标题
        subtitleView.apply {
            if (isScreenWider) {
                // Caps the subtitle at one fifth of the width left after its left margin, the
                // divider's outer width and the detail's left margin. At 3 px per dp, with an 18
                // px divider outer width, a 1000 px card gives (1000 - 48 - 18 - 15) / 5 = 183 px
                // after integer division.
                measure(
                    MeasureSpec.makeMeasureSpec((this@ForumRecommendZoneItemLayout.measuredWidth - ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) - getVisibleChildOuterWidth(dividerView) - ((detailView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)) / 5, MeasureSpec.AT_MOST),
                    measureChildHeightSpec(this, this@ForumRecommendZoneItemLayout)
                )
            } else {
                measureChildIfVisible(this)
            }
        }

        // 分割线
        measureChildIfVisible(dividerView)

        // 详情
        detailView.apply {
            if (isScreenWider) {
                // The detail gets the same formula as the subtitle: it subtracts the subtitle's
                // left margin rather than its own, which keeps both caps equal so the row fits
                // with the divider between them.
                measure(
                    MeasureSpec.makeMeasureSpec((this@ForumRecommendZoneItemLayout.measuredWidth - ((subtitleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) - getVisibleChildOuterWidth(dividerView) - ((detailView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)) / 5, MeasureSpec.AT_MOST),
                    measureChildHeightSpec(this, this@ForumRecommendZoneItemLayout)
                )
            } else {
                measureChildIfVisible(this)
            }
        }

        // 底部
        footerView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - ((footerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) - ((footerView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0), MeasureSpec.AT_MOST),
            measureChildHeightSpec(footerView, this)
        )

        // The container keeps the width and height it already had; no child size feeds back into
        // it.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun getGestureRatio(): Float {
        return 0.6f
    }

    /**
     * Exposes the cover so outside code can load an image into it. Each getter returns the single
     * child created in init, which is never replaced.
     */
    fun getCoverImage(): RadiusImageView {
        return coverImage
    }

    fun getFooterView(): RecommendZoneItemView {
        return footerView
    }

    fun getSubtitleView(): SpaceTextView {
        return subtitleView
    }

    fun getDividerView(): View {
        return dividerView
    }

    fun getDetailView(): SpaceTextView {
        return detailView
    }

    fun getTitleView(): SpaceTextView {
        return titleView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Order matters here: each call below reads the right, bottom or top of a child placed
        // just before it, so moving a call earlier would use stale edges.
        layoutChildAt(coverImage, 0, 0)

        layoutChildAt(
            titleView,
            (titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            (titleView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        )
        layoutChildAt(
            subtitleView,
            (subtitleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            titleView.bottom + ((subtitleView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        // Centres the divider on the subtitle. For example, a 48 px subtitle and an 18 px divider
        // put it at subtitle.top + 15.
        layoutChildAt(
            dividerView,
            subtitleView.right + ((dividerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            subtitleView.top + (subtitleView.measuredHeight - dividerView.measuredHeight) / 2
        )
        // The detail shares the subtitle's top, so both texts in the row start on the same line.
        // Its x follows the divider's right edge plus dp5.
        layoutChildAt(
            detailView,
            dividerView.right + ((detailView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            subtitleView.top
        )

        // Anchored to the bottom: y is the container height minus the footer's outer height, so
        // the footer stays at the bottom whatever the heights of the title and subtitle.
        layoutChildAt(
            footerView,
            (footerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            measuredHeight - getChildOuterHeight(footerView)
        )
    }
}
