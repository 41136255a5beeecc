/*
 * Draws a small badge on a padded background drawable, with an icon and a text side by side. Its
 * width is the left and right padding plus both children's outer widths. Its height is left as
 * already measured; in the cover area that height comes from the dp24 given there. Layout starts
 * the icon at the left padding and puts the text after it, past a dp3 margin, both at their
 * vertical offsets.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView

class ForumSendTextPostCoverNoPassLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val iconView: SpaceImageView
    val textView: SpaceTextView

    init {
        layoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        setPadding(getDimensionPixelSizeRes(R.dimen.dp6), 0, getDimensionPixelSizeRes(R.dimen.dp6), 0)
        background = getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_send_text_post_cover_no_pass_bg)
        iconView = SpaceImageView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(com.vivo.space.forum.R.drawable.space_forum_send_text_post_cover_no_pass_icon)
        }
        addView(iconView)
        textView = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp3), 0, 0, 0)
                }
            text = getStringRes(com.vivo.space.forum.R.string.space_forum_send_text_post_edit_check_cover_text)
            setTextColor(getColorRes(R.color.color_D8D8D8))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            applyLabelTextStyle()
        }
        addView(textView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(iconView)
        measureChildIfVisible(textView)
        // Example: 18 px of padding on each side, an icon 36 px wide and text 100 px wide give a
        // badge 172 px wide.
        setMeasuredDimension(
            paddingLeft + paddingRight + iconView.childOuterWidth + textView.childOuterWidth,
            measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        iconView.layoutChildAt(paddingLeft, iconView.verticalCenterOffset)
        // This relies on the icon being laid out first, so iconView.right already includes the
        // left padding.
        textView.layoutChildAt(
            iconView.right + ((textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            textView.verticalCenterOffset
        )
    }
}
