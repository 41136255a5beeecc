/*
 * Builds a single settings row in code: an icon, a label and a radio button, laid out left to
 * right with no XML inflation. The init block runs before the child properties, so the row's own
 * params (wrap-content width, dp60 height) and its dp28 side padding are set first. The three
 * children are then created and added in declaration order. onMeasureContent measures each visible
 * child but keeps the row's current measured size. onLayout places the icon at the left padding,
 * the label just after it and the radio button on the end side, each centred vertically.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton

/**
 * 发布文章时的权限选项，开放权限
 */
class ForumSendPostOpenLayout(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0) {

    init {
        val params = SmartCustomLayout.DefaultMarginLayoutParams(-2, getDimensionPixelSizeRes(dimen.dp60))
        val p = getDimensionPixelSizeRes(dimen.dp28)
        setPadding(p, 0, p, 0)
        setLayoutParams(params)
    }

    val imageView = SpaceImageView(context).also {
        it.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(-2, -2))
        it.setImageResource(R.drawable.space_forum_send_post_open)
        addView(it)
    }

    val textView = SpaceTextView(context).also {
        val layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
        // The dp12 left margin is the only gap between icon and label, because onLayout reads it
        // back when placing the text.
        layoutParams.setMargins(getDimensionPixelSizeRes(dimen.dp12), 0, 0, 0)
        it.setLayoutParams(layoutParams)
        it.text = getStringRes(R.string.space_forum_send_post_option_open)
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp15).toFloat())
        it.applyTextStyle()
        addView(it)
    }

    val radioButton = SpaceVRadioButton(context).also {
        it.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(-2, -2))
        // Turning off clicks means a tap on the button itself does not toggle it, so its checked
        // state changes only through code.
        it.isClickable = false
        addView(it)
    }

    override fun onMeasureContent(widthLimit: Int, heightLimit: Int) {
        imageView.measureChildIfVisible()
        textView.measureChildIfVisible()
        radioButton.measureChildIfVisible()
        // The row's size is not derived from its children here; the current measured width and
        // height are reported again unchanged.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        imageView.layoutChildAt(paddingLeft, imageView.verticalCenterOffset)
        textView.layoutChildAt(
            imageView.right + ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            textView.verticalCenterOffset
        )
        radioButton.layoutChild(paddingRight, radioButton.verticalCenterOffset, isEnd = true)
    }
}
