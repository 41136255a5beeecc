/*
 * Wraps one count text, styled at sp15 with setTextWeight60, in a container sized exactly to that
 * text. The container carries its own dp16 start and dp4 bottom margins, and callers set the count
 * through getNumText.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.ComCompleteTextView

/**
 * 回复列表条数
 */
class ForumReplyListNumView : SmartCustomLayout {

    private val numText: ComCompleteTextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // 容器
        layoutParams = DefaultMarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(getDimensionPixelSizeRes(R.dimen.dp16), 0, 0, getDimensionPixelSizeRes(R.dimen.dp4))
        }

        // 回复条数
        numText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp15).toFloat())
            setTextWeight60()
            setTextColor(getColorRes(R.color.color_242933))
        }
        addView(numText)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(numText)
        // Ignores both incoming specs and any padding: the container is exactly as large as the
        // text view.
        setMeasuredDimension(numText.measuredWidth, numText.measuredHeight)
    }

    fun getNumText(): ComCompleteTextView {
        return numText
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The text sits at the origin because the container has the same size as the text.
        layoutChildAt(numText, 0, 0)
    }
}
