/*
 * Builds a fixed loading skeleton for a moment-style post detail: a back icon, a round badge, two
 * short bars, a large content block and two lines below it. All children are created and styled
 * once in init and measured in onMeasureContent. onLayout then places them as a chain, reading
 * each child's position from siblings already laid out, so avatar must go first and the rest must
 * follow in dependency order. Night or day backgrounds are picked from the context once, at
 * construction.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceView
import app.anim.BackIconResolver

// Skeleton placeholder shown while the moment post detail is loading.
class ForumPostDetailMomentLoadView(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs) {
    /**
     * Holds the back icon and anchors the layout chain: every other child's position comes,
     * directly or through siblings, from its left or top.
     */
    val avatar: SpaceImageView
    private val badge: SpaceImageView
    private val titleLine: SpaceView
    private val dateLine: SpaceView
    private val contentBlock: SpaceView
    private val topLine: SpaceView
    private val bottomLine: SpaceView

    init {
        setBackgroundColor(getColorRes(R.color.white))
        // A clickable view consumes touch events, so taps on the skeleton do not fall through to
        // views beneath it.
        isClickable = true
        // Top padding equals the status bar height. onLayout adds paddingTop only to avatar, and
        // every other child is placed relative to it, so the shift carries down the whole chain.
        setPadding(0, AppInfoUtils.getStatusBarHeight(context), 0, 0)

        avatar = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24),
                getDimensionPixelSizeRes(R.dimen.dp44)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp8), 0, 0)
            }
            setPadding(
                getDimensionPixelSizeRes(R.dimen.dp0),
                getDimensionPixelSizeRes(R.dimen.dp10),
                getDimensionPixelSizeRes(R.dimen.dp10),
                getDimensionPixelSizeRes(R.dimen.dp10)
            )
            setImageResource(BackIconResolver.getBackIcon())
            addView(this)
        }
        badge = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp30),
                getDimensionPixelSizeRes(R.dimen.dp30)
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp14), 0, 0, 0)
            }
            setRadius(getDimensionPixelSizeRes(R.dimen.dp18))
            applySkeletonBackground(this)
            addView(this)
        }
        titleLine = SpaceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp60),
                getDimensionPixelSizeRes(R.dimen.dp14)
            ).apply {
                // This bottom margin does not add space below the bar. onLayout subtracts it from
                // badge.top, which lifts the bar slightly above the badge's top edge.
                setMargins(getDimensionPixelSizeRes(R.dimen.dp10), 0, 0, getDimensionPixelSizeRes(R.dimen.dp1))
            }
            applySkeletonBackground(this)
            addView(this)
        }
        dateLine = SpaceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp89),
                getDimensionPixelSizeRes(R.dimen.dp16)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp3), 0, 0)
            }
            applySkeletonBackground(this)
            addView(this)
        }
        contentBlock = SpaceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp480)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp15), 0, 0)
            }
            // The content block uses a flat colour rather than the skeleton line drawable. The
            // colour is chosen from the context's night mode when the view is built.
            LibExtendHelper.setViewNightMode(0, this)
            setBackgroundColor(getColorRes(
                if (LibExtendHelper.isContextNightMode(context)) R.color.color_2e2e2e
                else R.color.color_f4f4f4
            ))
            addView(this)
        }
        topLine = SpaceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp15)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    0
                )
            }
            applySkeletonBackground(this)
            addView(this)
        }
        bottomLine = SpaceView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp15)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp10), 0, 0)
            }
            applySkeletonBackground(this)
            addView(this)
        }
    }

    /**
     * Gives a skeleton bar the night or day line drawable, based on the context's night mode. It
     * is called only from init, so the choice stays fixed for the life of the view.
     */
    private fun applySkeletonBackground(view: View) {
        LibExtendHelper.setViewNightMode(0, view)
        view.background = getDrawableRes(
            if (LibExtendHelper.isContextNightMode(context)) {
                ForumR.drawable.space_forum_post_detail_skeleton_line_bg_night
            } else {
                ForumR.drawable.space_forum_post_detail_skeleton_line_bg
            }
        )
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(avatar)
        measureChildIfVisible(badge)
        measureChildIfVisible(titleLine)
        measureChildIfVisible(dateLine)
        measureChildIfVisible(contentBlock)

        // topLine gets an exact width: the view's measuredWidth minus its left and right margins.
        // For example, 1080 px with two 48 px margins gives 984 px.
        val availableWidth = measuredWidth
        val topLineLp = topLine.layoutParams as? MarginLayoutParams
        topLine.measure(
            View.MeasureSpec.makeMeasureSpec(
                availableWidth - (topLineLp?.leftMargin ?: 0) - (topLineLp?.rightMargin ?: 0),
                View.MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(topLine, this)
        )
        // bottomLine ignores its margins and takes exactly half the width (540 px of 1080 px), so
        // it is drawn as a shorter bar under topLine.
        val bottomSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth / 2, View.MeasureSpec.EXACTLY)
        bottomLine.measure(bottomSpec, measureChildHeightSpec(bottomLine, this))

        // Re-records the current size unchanged, so measuring the children here does not resize
        // this view.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = (avatar.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        layoutChildAt(this, avatar, left, paddingTop + ((avatar.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))

        val badgeLp = badge.layoutParams as? MarginLayoutParams
        // The badge sits to the right of avatar and is centred on it vertically. With avatar 44 px
        // tall and badge 30 px, the badge top is avatar.top + 7.
        left = avatar.right + (badgeLp?.leftMargin ?: 0)
        layoutChildAt(
            this, badge, left,
            avatar.top + (avatar.measuredHeight - badge.measuredHeight) / 2
        )

        val titleLp = titleLine.layoutParams as? MarginLayoutParams
        left = badge.right + (titleLp?.leftMargin ?: 0)
        // dateLine, laid out next, reuses titleLine.left, so the two bars stay left-aligned even
        // if the title's left margin changes.
        layoutChildAt(this, titleLine, left, badge.top - (titleLp?.bottomMargin ?: 0))

        val dateLp = dateLine.layoutParams as? MarginLayoutParams
        layoutChildAt(this, dateLine, titleLine.left, titleLine.bottom + (dateLp?.topMargin ?: 0))

        val contentLp = contentBlock.layoutParams as? MarginLayoutParams
        // contentBlock starts at x = 0 with no page margin. Its top is measured from the badge's
        // bottom, not from dateLine.
        layoutChildAt(this, contentBlock, 0, badge.bottom + (contentLp?.topMargin ?: 0))

        val topLineLp = topLine.layoutParams as? MarginLayoutParams
        // Both lines take avatar.left as their x, so they share the avatar's left margin.
        // bottomLine's own margins add only vertical space.
        layoutChildAt(this, topLine, avatar.left, contentBlock.bottom + (topLineLp?.topMargin ?: 0))

        val bottomLineLp = bottomLine.layoutParams as? MarginLayoutParams
        layoutChildAt(this, bottomLine, avatar.left, topLine.bottom + (bottomLineLp?.topMargin ?: 0))
    }
}
