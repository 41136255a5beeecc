/*
 * Wraps one VoteView in a full-width container with page side margins and a dp18 top margin.
 * Measuring gives the child an exact width and sets this layout's height to the child's. Layout
 * places the child horizontally centred at the top. getVoteView exposes the child to callers.
 */
package com.vivo.space.forum.vote

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R

class PostDetailVoteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SmartCustomLayout(context, attrs) {

    /**
     * Built with the same attrs as the container.
     */
    private val voteView = VoteView(context, attrs)

    init {
        layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = getDimensionPixelSizeRes(R.dimen.dp18)
            rightMargin = getDimensionPixelSizeRes(R.dimen.os_page_margin)
            leftMargin = getDimensionPixelSizeRes(R.dimen.os_page_margin)
        }
        voteView.layoutParams = DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(voteView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A MATCH_PARENT child gets this layout's measured width less its own left and right
        // margins; e.g. width 1000 with margins of 20 each gives exactly 960. Any other width is
        // used as is.
        voteView.measure(
            MeasureSpec.makeMeasureSpec(
                if (voteView.layoutParams.width == LayoutParams.MATCH_PARENT) measuredWidth
                        - (voteView.layoutParams.let { it as? MarginLayoutParams }?.leftMargin ?: 0)
                        - (voteView.layoutParams.let { it as? MarginLayoutParams }?.rightMargin ?: 0)
                else voteView.layoutParams.width, MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(voteView, this)
        )
        // The width stays as measured, while the height follows the child, so the container grows
        // with the vote content.
        setMeasuredDimension(measuredWidth, voteView.measuredHeight)
    }

    fun getVoteView(): VoteView {
        return voteView
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(
            voteView,
            getHorizontalCenterOffset(voteView, this),
            0
        )
    }
}
