/*
 * Stacks a title above a single-line introduction, both starting at x 0. Each text is measured at
 * its own size. The block takes the introduction's width and the sum of both outer heights. Layout
 * puts the introduction below the title's bottom edge plus its top margin.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.collection.e_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView

class ForumSendPostTypeTitleLayout(
    context: Context, attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    val titleView: SpaceTextView
    val introView: SpaceTextView

    init {
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleView = SpaceTextView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.text = getStringRes(ForumR.string.space_forum_send_post_share)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp15).toFloat())
            it.setTextWeightMedium()
            val mode = LibExtendHelper.MODE_DEFAULT
            // The title colour depends on the result of e_2.c(context): color_e6ffffff when true,
            // color_333333 otherwise. It is set once in the constructor.
            val textColor = if (e_2.c(context)) R.color.color_e6ffffff
            else R.color.color_333333
            it.setTextColor(getColorRes(textColor))
            addView(it)
        }
        introView = SpaceTextView(context).also {
            val lp = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp2), 0, 0)
            it.layoutParams = lp
            it.text = getStringRes(ForumR.string.space_forum_send_post_share_introduce)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11).toFloat())
            // Kept to one ellipsized line, so its share of the height sum stays a single text
            // line.
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextWeightMedium()
            // The colour is picked from the boolean that LibExtendHelper.updateNightMode returns
            // for the current configuration, read here in the constructor.
            val textColor = if (LibExtendHelper.updateNightMode(context.resources.configuration)) {
                R.color.color_80ffffff
            } else {
                R.color.color_999999
            }
            it.setTextColor(getColorRes(textColor))
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleView)
        measureChildIfVisible(introView)
        // The width follows the introduction alone. The height adds both outer heights, including
        // the introduction's top margin; for example, 40 + 30 px gives a 70 px block.
        setMeasuredDimension(
            introView.measuredWidth,
            getChildOuterHeight(titleView) + getChildOuterHeight(introView)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(this, titleView, 0, 0)
        layoutChildAt(this, introView, 0,
            titleView.bottom + ((introView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
    }
}
