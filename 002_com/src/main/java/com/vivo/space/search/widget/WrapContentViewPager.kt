/*
 * Makes a ViewPager take the height of its selected page when its parent does not fix that height.
 * At construction it uses reflection to reach the position and isDecor fields of
 * ViewPager.LayoutParams, and it registers a page-change listener that calls settle() so each page
 * selection requests a new layout. onMeasure uses those fields to find the child shown at
 * currentItem, measures it with unbounded height, and passes that height to the superclass as an
 * exact spec. If no child matches, the tallest child is used. settled and lastHeight are shared by
 * settle() and onMeasure.
 */
package com.vivo.space.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Field

/**
 * 高度随当前页面内容自适应的 ViewPager。
 */
class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Becomes false only inside onPageSelected, and the settle() call right after sets it back to
     * true.
     */
    private var settled = true
    private var lastHeight = 0

    // 反射获取 ViewPager 内部 LayoutParams 类的字段
    private val positionField: Field?
    private val isDecorField: Field?

    init {
        // Locals let the vals be assigned once even if a lookup throws. If position is missing,
        // neither field is kept. If only isDecor is missing, position is kept, but onMeasure still
        // skips the child lookup because it needs both fields.
        var tmpPositionField: Field? = null
        var tmpIsDecorField: Field? = null
        try {
            // 获取 LayoutParams 类的 position 字段
            tmpPositionField = ViewPager.LayoutParams::class.java.getDeclaredField("position")
            tmpPositionField.isAccessible = true

            // 获取 LayoutParams 类的 isDecor 字段
            tmpIsDecorField = ViewPager.LayoutParams::class.java.getDeclaredField("isDecor")
            tmpIsDecorField.isAccessible = true
        } catch (e: NoSuchFieldException) {
            // 字段不存在时忽略异常
        }
        positionField = tmpPositionField
        isDecorField = tmpIsDecorField

        addOnPageChangeListener(object : SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                settled = false
                settle()
            }
        })
    }

    /**
     * Does nothing when already settled, so repeated calls add no layout passes. Clearing
     * lastHeight keeps an earlier page's height from carrying into the next measure.
     */
    fun settle() {
        // 当页面切换且高度未稳定时，触发重新测量
        if (!settled) {
            settled = true
            lastHeight = 0
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredHeightSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(measuredHeightSpec)

        // EXACTLY specs pass through unchanged. Only AT_MOST and UNSPECIFIED get the content
        // height.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            val currentPosition = currentItem
            var currentChildView: View? = null

            // 查找当前选中位置的子 View
            if (positionField != null && isDecorField != null) {
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    try {
                        // If a child's params are not ViewPager.LayoutParams, the cast throws and
                        // the catch skips that child.
                        val layoutParams = childView.layoutParams as LayoutParams
                        // Decor views are excluded, so only a real page can match currentItem.
                        val isDecor = isDecorField.getBoolean(layoutParams)
                        val position = positionField.getInt(layoutParams)

                        // 找到当前选中且非装饰类的子 View
                        if (!isDecor && position == currentPosition) {
                            currentChildView = childView
                            break
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            var measuredHeight = 0

            if (currentChildView != null) {
                // 测量当前选中页面的高度
                currentChildView.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                measuredHeight = currentChildView.measuredHeight
            } else {
                // 无法定位当前页面时，遍历所有子 View 取最大高度
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    childView.measure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    val childHeight = childView.measuredHeight

                    // 取所有子 View 的最大高度
                    if (childHeight > measuredHeight) {
                        measuredHeight = childHeight
                    }
                }
            }

            // 高度不稳定时，取当前高度与上次高度的最大值
            if (!settled) {
                measuredHeight = measuredHeight.coerceAtLeast(lastHeight)
            }

            lastHeight = measuredHeight
            // A selected page measuring 300 becomes EXACTLY 300 for super.onMeasure, which then
            // measures all the pages with that height.
            measuredHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        }
        // 调用父类方法完成测量
        super.onMeasure(widthMeasureSpec, measuredHeightSpec)
    }
}
