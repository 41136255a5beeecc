/*
 * Builds the heading row for the vote-option section of a long-text post. The row holds a bold
 * title with a red star beside it, plus a grey count line and a grey limit line. The constructor
 * creates all four text views in code, then onMeasureContent and onLayout place them using
 * SmartCustomLayout helpers. The count starts at 0, and callers change it through getCountView.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R.string
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.widget.ComCompleteTextView

/**
    Comments:长文投票选项标题Layout
 **/
class ForumPostLongTextVoteOptionTitleLayout: SmartCustomLayout {

    val titleView: ComCompleteTextView
    private val starView: ComCompleteTextView
    private val countView: ComCompleteTextView
    private val maxView: ComCompleteTextView

    /**
     * Lets outside code replace the count's initial formatted 0. The star and limit views stay
     * private.
     */
    fun getCountView(): ComCompleteTextView = countView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // This var is reused in the count and limit apply blocks. Reassigning it there does not
        // change the object already given to this layout a few lines below.
        var params: MarginLayoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

        setPadding(
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp34),
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp13)
        )
        layoutParams = params

        val tvTitle = ComCompleteTextView(context).apply {
            text = getStringRes(string.space_forum_post_long_text_vote_option)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp16).toFloat())
            setTextColor(getColorRes(color.color_333333))
            setTextWeight60()
            layoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(tvTitle)
        titleView = tvTitle

        val tvStar = ComCompleteTextView(context).apply {
            text = getStringRes(string.space_forum_post_long_text_vote_star)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp16).toFloat())
            setTextColor(getColorRes(color.color_f55353))
            setTextWeight60()
            layoutParams = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(tvStar)
        starView = tvStar

        val tvCount = ComCompleteTextView(context).apply {
            // The count starts at 0 by formatting the string resource with that number. A caller
            // has to reformat it through getCountView when the real number is known.
            text = String.format(getStringRes(string.space_forum_post_long_text_vote_num_option), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp13).toFloat())
            setTextColor(getColorRes(color.color_a6a6a6))
            params = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // onLayout reads this 2dp top margin back to drop the count slightly below the top
            // padding. The limit view uses the same 2dp margin.
            params.setMargins(0, getDimensionPixelSizeRes(dimen.dp2), 0, 0)
            layoutParams = params
        }
        addView(tvCount)
        countView = tvCount

        val tvMax = ComCompleteTextView(context).apply {
            text = getStringRes(string.space_forum_post_long_text_vote_max_option)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp13).toFloat())
            setTextColor(getColorRes(color.color_a6a6a6))
            params = DefaultMarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, getDimensionPixelSizeRes(dimen.dp2), getDimensionPixelSizeRes(dimen.dp10), 0)
            layoutParams = params
        }
        addView(tvMax)
        maxView = tvMax
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleView)
        measureChildIfVisible(starView)
        measureChildIfVisible(countView)
        measureChildIfVisible(maxView)

        // Width stays at whatever measuredWidth already holds. Height covers only the title plus
        // vertical padding, so the count and limit views add nothing to it.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + getChildOuterHeight(titleView) + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        var y = paddingTop

        layoutChildAt(titleView, x, y)

        // The star starts at the title's right edge plus its own left margin, so it sits directly
        // after the title on the same row.
        x = titleView.right + ((starView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        y = paddingTop
        layoutChildAt(starView, x, y)

        // x starts from paddingRight rather than paddingLeft and is passed with the true flag.
        // SmartCustomLayout's layoutChild defines how that pair is used.
        x = paddingRight
        y = paddingTop + ((countView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChild(countView, x, y, true)

        // The limit view's x adds the count's outer width and the limit's 10dp right margin to the
        // count's x. This spaces the two views by that sum along the same row.
        x = x + getChildOuterWidth(countView) + ((maxView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        y = paddingTop + ((maxView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChild(maxView, x, y, true)
    }
}
