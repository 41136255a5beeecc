/*
 * Draws the row of page dots under the face grid by wrapping one SpaceVPageIndicator.
 * initIndicator builds it for a page count using the current color and spacing fields; selectPage
 * moves the highlight and does nothing until initIndicator has added the indicator. Changing the
 * color fields only affects indicators built later, while applyDefaultColors recolors the current
 * one.
 */
package com.vivo.space.component.widget.input.face

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils

/**
 * 表情界面底部分页指示器
 *
 * @param context 上下文
 * @param attrs 属性
 * @param defStyle 样式
 */
class FaceIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private var pageIndicator: SpaceVPageIndicator? = null
    private var pageCount: Int = 0
    /**
     * Chosen once per instance from a device model check.
     */
    private var selectedColor: Int = if (SystemInfoUtils.isIqooDeviceByModelName()) {
        R.color.color_F0B419
    } else {
        R.color.color_415fff
    }
    private var unselectedColor: Int = R.color.color_99808080
    /**
     * Starts at -1 so the first selectPage(0) is not skipped as a repeat.
     */
    private var currentPosition: Int = -1
    private var dotMargin: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp4, context)

    init {
        gravity = Gravity.CENTER
    }

    /**
     * 初始化指示器，通过当前页数设置初始化参数
     *
     * @param pageCount 页数
     */
    fun initIndicator(pageCount: Int) {
        // Clears the previous indicator so repeated calls leave only one.
        removeAllViews()
        this.pageCount = pageCount
        val pageIndicator = SpaceVPageIndicator(context, null).also {
            this.pageIndicator = it
        }

        pageIndicator.setPageCount(this.pageCount)
        pageIndicator.indicatorImpl.setColors(selectedColor, unselectedColor)
        pageIndicator.indicatorImpl.setSpacing(dotMargin)
        pageIndicator.indicatorImpl.setIndicatorPadding(0, 0)
        val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        pageIndicator.layoutParams = lp
        addView(pageIndicator)
    }

    /**
     * 重置默认选中颜色
     */
    internal fun resetSelectedColor() {
        // Takes effect at the next initIndicator call, not on the indicator already shown.
        selectedColor = 2131100122 // 颜色资源ID
    }

    /**
     * 重置默认未选中颜色
     */
    internal fun resetUnselectedColor() {
        unselectedColor = 2131100078 // 颜色资源ID
    }

    fun selectPage(position: Int) {
        // Skips a repeat of the current page, a negative position, and any call before
        // initIndicator has added a child.
        if (currentPosition == position || position < 0 || position > pageCount || childCount <= 0) {
            return
        }
        currentPosition = position
        pageIndicator?.setCurrentPage(position)
    }

    /**
     * Recolors the existing indicator without touching the color fields; before initIndicator
     * there is nothing to recolor.
     */
    fun applyDefaultColors() {
        // 颜色资源ID：选中色、未选中色
        pageIndicator?.indicatorImpl?.setColors(
                2131100122,
                2131100078
            )
    }
}
