/*
 * Container for the like animation. It sizes every child to a square as wide as itself and stacks
 * all of them at the bottom-left, inside the padding.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import com.vivo.space.component.widget.SmartCustomLayout

/**
 * 点赞动画容器View
 *
 * 用于容纳点赞动画的容器View
 *
 */
class LiveLikeAnimView(
    context: Context, attributeSet: AttributeSet?
) : SmartCustomLayout(context, attributeSet) {
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a measured width of 300, each child is measured at exactly 300 by 300; the
        // container keeps its own existing measured size.
        children.forEach {
            it.measure(
                MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(
            this.measuredWidth,
            this.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        children.forEach {
            // Every child is laid out at the same spot, so the children overlap, with later
            // children drawn on top.
            layoutChildFromBottom(it, this.paddingLeft, this.paddingBottom)
        }
    }

}
