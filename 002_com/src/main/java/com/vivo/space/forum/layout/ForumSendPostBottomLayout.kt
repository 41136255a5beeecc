/*
 * Builds the bottom panel of a post-composing page as a vertical stack: a guide chip, then topic,
 * zone and more-settings rows, then a cover strip that starts hidden. init creates the five
 * children once and keeps them in read-only fields, so callers reach them through those fields.
 * onMeasureContent adds up the stack's height, and onLayout places each child under the one before
 * it. Both methods must apply the same rule for the topic row's margin, or the stack's height and
 * its positions would disagree. The two visibility setters share the more-settings row, so
 * whichever runs last decides its visibility.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR

class ForumSendPostBottomLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {
    /**
     * The guide chip is indented by its 16dp left margin; when it is not visible, the topic row
     * moves up to the top padding.
     */
    val itemLayout: ForumSendPostBottomOptionItemLayout
    val topicLayout: ForumSendPostBottomOptionLayout
    val zoneLayout: ForumSendPostBottomOptionLayout
    val moreSettingLayout: ForumSendPostBottomOptionLayout
    /**
     * The cover is created GONE with a fixed 78dp height and a 10dp top margin. It is always laid
     * out last: under the more-settings row when that row is visible, and under the zone row
     * otherwise.
     */
    val coverLayout: ForumSendTextPostCoverLayout

    /** A divider a page lays above the options, when it has one; the layout draws none itself. */
    var lineView: View? = null

    init {
        layoutParams = DefaultMarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val dp10 = getDimensionPixelSizeRes(LibR.dimen.dp10)
        // Only top padding is set, so the panel's measured height ends at its last visible row.
        setPadding(0, dp10, 0, 0)

        val leftMargin = getDimensionPixelSizeRes(LibR.dimen.dp16)
        val itemLayout = ForumSendPostBottomOptionItemLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(leftMargin, 0, 0, 0)
            }
        }
        addView(itemLayout)
        this.itemLayout = itemLayout

        // Every option row gets the same 8dp gap above it. The zone and more-settings rows replace
        // the topic title that each option row sets by default.
        val margin = getDimensionPixelSizeRes(LibR.dimen.dp8)
        val topicLayout = ForumSendPostBottomOptionLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, margin, 0, 0)
            }
            titleView.text = getStringRes(R.string.space_forum_send_post_option_topic)
        }
        addView(topicLayout)
        this.topicLayout = topicLayout

        val zoneLayout = ForumSendPostBottomOptionLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, margin, 0, 0)
            }
            titleView.text = getStringRes(R.string.space_forum_send_post_option_zone)
        }
        addView(zoneLayout)
        this.zoneLayout =zoneLayout

        val moreSettingLayout = ForumSendPostBottomOptionLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, margin, 0, 0)
            }
            titleView.text = getStringRes(R.string.space_forum_send_post_option_more_setting)
        }
        addView(moreSettingLayout)
        this.moreSettingLayout = moreSettingLayout


        val coverLayout = ForumSendTextPostCoverLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(LibR.dimen.dp78)
            ).apply {
                setMargins(0, dp10, 0, 0)
            }
            visibility = GONE

        }
        addView(coverLayout)
        this.coverLayout = coverLayout
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(itemLayout)
        measureChildIfVisible(topicLayout)
        measureChildIfVisible(zoneLayout)
        measureChildIfVisible(moreSettingLayout)
        measureChildIfVisible(coverLayout)
        // Example in px: paddingTop 10, a visible chip 30 high, three visible rows each 30 high
        // with an 8 top margin, and the cover gone give 10 + 30 + 3 × 38 = 154.
        var height = paddingTop + paddingBottom
        height += getVisibleChildOuterHeight(itemLayout)
        // the topic row only keeps its top margin below a visible guide item
        height += if (itemLayout.visibility == VISIBLE) {
            getVisibleChildOuterHeight(topicLayout)
        } else {
            topicLayout.measuredHeight
        }
        height += getVisibleChildOuterHeight(zoneLayout)
        height += getVisibleChildOuterHeight(moreSettingLayout)
        height += getVisibleChildOuterHeight(coverLayout)

        // Only the height is computed here; the width is kept as already measured.
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Shows or hides the guide chip together with the more-settings row; the zone row is left as
     * it is.
     */
    fun setOptionVisibility(visibility: Int) {
        itemLayout.visibility = visibility
        moreSettingLayout.visibility = visibility
    }

    /**
     * Also sets moreSettingLayout, which setOptionVisibility sets too, so that row follows
     * whichever of the two was called last.
     */
    fun setZoneAndMoreVisibility(visibility: Int) {
        zoneLayout.visibility = visibility
        moreSettingLayout.visibility = visibility
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // When the chip shows, the topic row starts below the chip's bottom plus the topic row's
        // own top margin. Otherwise it starts at paddingTop with no margin, matching how
        // onMeasureContent counts it.
        val offset = if (itemLayout.visibility == VISIBLE) {
            val margin = (itemLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
            layoutChildAt(itemLayout, margin, paddingTop)
            itemLayout.run {
                if (visibility == VISIBLE) {
                    this.bottom + ((topicLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                } else {
                    this@ForumSendPostBottomLayout.paddingTop
                }
            }
        } else {
            paddingTop
        }
        layoutChildAt(topicLayout, 0, offset)
        // The zone row is anchored to topicLayout.bottom, so topicLayout must already be placed on
        // the line above.
        val zoneOffset = topicLayout.bottom + ((zoneLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(zoneLayout, 0, zoneOffset)
        // When the more-settings row is gone, the cover moves up to sit under the zone row, so
        // hiding that row through either setter leaves no gap.
        if (moreSettingLayout.visibility == VISIBLE) {
            val moreOffset = zoneLayout.bottom + ((moreSettingLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            layoutChildAt(moreSettingLayout, 0, moreOffset)
            val coverOffset = moreSettingLayout.bottom + ((coverLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            layoutChildAt(coverLayout, 0, coverOffset)
        } else {
            val coverOffset = zoneLayout.bottom + ((coverLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            layoutChildAt(coverLayout, 0, coverOffset)
        }
    }
}
