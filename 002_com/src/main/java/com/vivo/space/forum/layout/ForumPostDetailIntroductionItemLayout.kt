/*
 * Wraps one introduction text block in a white, padded container. A single ComCompleteTextView,
 * created in init, fills the inner width, and its measured height sets the container's height.
 * Measuring gives the text an exact width of measuredWidth minus the horizontal padding, then adds
 * the vertical padding around it. Layout places the text at the top-left padding corner.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumPostDetailIntroductionItemLayout(
    context: Context,
    attrs: AttributeSet
) : SmartCustomLayout(context, attrs, 0) {
    val contentView: ComCompleteTextView

    init {
        setBackgroundColor(getColorRes(R.color.color_ffffff))
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp15),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0
        )

        // A local builds and configures the view inside apply before the val contentView is
        // assigned once at the end of init.
        val contentViewInner =
            ComCompleteTextView(context).apply {
                setOutlineEnabled(true)
                setBorderColor(R.drawable.space_lib_card_26ffffff_12_bg)
                setPadding(
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16)
                )
                layoutParams =
                    DefaultMarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp14).toFloat())
                // No extra spacing is added, and each line's height is multiplied by 1.3.
                setLineSpacing(0f, 1.3f)
                setTextColor(getColorRes(R.color.color_666666))
            }
        addView(contentViewInner)

        contentView = contentViewInner
    }

    override fun onMeasureContent(
        widthSpec: Int,
        heightSpec: Int,
    ) {
        contentView.apply view@{
            // Example: a measuredWidth of 1080 with page margins of 48 on each side gives the text
            // an exact width of 984; its height comes from measureChildHeightSpec.
            measure(
                MeasureSpec.makeMeasureSpec(
                    this@ForumPostDetailIntroductionItemLayout.measuredWidth
                        - this@ForumPostDetailIntroductionItemLayout.paddingLeft
                        - this@ForumPostDetailIntroductionItemLayout.paddingRight,
                    MeasureSpec.EXACTLY,
                ),
                measureChildHeightSpec(this@view),
            )
        }

        // Bottom padding is 0, so the height is the 15dp top padding plus the text's measured
        // height.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + contentView.measuredHeight + paddingBottom,
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Only one child exists, so it sits at the padding offset and the bounds passed in are not
        // used.
        layoutChildAt(contentView, paddingLeft, paddingTop)
    }
}
