/*
 * Measures its children in a single left-to-right row separated by a fixed gap, inside a width
 * that leaves default padding on both sides. Measurement first takes each child's natural width.
 * Only when the row overflows is every child after the first remeasured to an exact width. Layout
 * then places each child at the previous child's right edge plus the gap, starting at x 0.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import kotlin.math.max

/**
 * Lays out members in one row; when they do not fit, every child after the first
 * shares the width left over.
 */
class ZoneMemberLayout(context: Context, attributeSet: AttributeSet) :
    SmartCustomLayout(context, attributeSet) {

    private val defaultLeftPadding = getDimensionPixelSizeRes(R.dimen.dp16)
    private val defaultUserGap = getDimensionPixelSizeRes(R.dimen.dp18)

    override fun onMeasureContent(w: Int, h: Int) {
        // Starting from the current measured height means children can only make the row taller.
        var maxHeight = measuredHeight
        // Padding is taken off both sides, and this reduced width is also what the view reports as
        // its own width.
        val limitWidth = measuredWidth - defaultLeftPadding * 2

        var itemTotal = 0
        children.withIndex().forEach { indexedValue ->
            measureChildIfVisible(indexedValue.value)
            // Every child but the first adds a gap ahead of its width.
            itemTotal += indexedValue.value.measuredWidth + if (indexedValue.index == 0) {
                0
            } else {
                defaultUserGap
            }
            maxHeight = max(indexedValue.value.measuredHeight, maxHeight)
        }

        if (itemTotal > limitWidth) {
            var remaining = limitWidth
            children.withIndex().forEach { item ->
                var realWidth: Int
                if (item.index == 0) {
                    measureChildIfVisible(item.value)
                    realWidth = item.value.measuredWidth
                } else {
                    // Each later child gets an even share of what is left, minus its gap. For
                    // example, with limit 300, gap 18, three children and a first child 100 wide,
                    // remaining is 200. The second child gets 200/2-18=82, leaving 100, and the
                    // third gets 100/1-18=82.
                    item.value.measure(
                        MeasureSpec.makeMeasureSpec(
                            remaining / (childCount - item.index) - defaultUserGap,
                            MeasureSpec.EXACTLY
                        ),
                        measureChildHeightSpec(item.value, this)
                    )
                    realWidth = item.value.measuredWidth + defaultUserGap
                }
                // For later children realWidth includes the gap, so remaining tracks the space
                // still free.
                remaining -= realWidth
            }
        }

        setMeasuredDimension(
            limitWidth,
            maxHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var previous: View? = null
        children.forEach {
            if (previous == null) {
                it.layoutChildAt(0, 0)
            } else {
                // previous.right comes from the previous layoutChildAt call, so children must be
                // placed in order.
                it.layoutChildAt(previous!!.right + defaultUserGap, 0)
            }
            previous = it
        }
    }

    companion object {
        const val ZERO = 0
    }
}
