/*
 * Abstract ViewGroup base for layouts that measure and place their children by hand. onMeasure
 * lets the View default fix this layout's own size first, then hands off to the subclass's
 * measureContent, which calls measureChild on each child. measureChild reads measuredWidth, so it
 * only works after that super call. Subclasses then position children in onLayout through
 * layoutChild, layoutChildAtBottom or layoutChildAt, using the companion helpers for outer sizes
 * and centering offsets.
 */
package com.vivo.space.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.base.BaseApplication

abstract class SmartCustomLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ViewGroup(context, attrs, defStyle) {

    /**
     * Thin wrappers over this view's resources, so subclasses can fetch colors, drawables, sizes
     * and strings by id.
     */
    fun getColor2(id: Int) = resources.getColor(id)
    fun getDrawable2(id: Int) = resources.getDrawable(id)
    fun getDimensionPixelSize2(id: Int) = resources.getDimensionPixelSize(id)
    fun getString2(id: Int) = resources.getString(id)

    /**
     * Children added without their own params get margin-capable params of full width and content
     * height, which are what the margin sums in getOuterHeight and getOuterWidth read.
     */
    public final override fun generateDefaultLayoutParams(): LayoutParams =
        MatchWidthLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    class MatchWidthLayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height)

    /**
     * Called from onMeasure once this layout already has a measured size; subclasses measure their
     * children here and may call setMeasuredDimension to replace that default size.
     */
    protected abstract fun measureContent()

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must run first: it sets measuredWidth and measuredHeight from the parent's specs via the
        // View defaults, and measureChild and measureChildHeight size match-parent children from
        // those values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureContent()
    }

    protected fun measureChild(v: View) {
        // Gone children keep their old measurement, and layoutChild skips them as well.
        if (v.visibility == GONE) return
        val widthSpec = when (v.layoutParams.width) {
            LayoutParams.FILL_PARENT -> makeExactlySpec(measuredWidth)
            // Wrap-content width gets an AT_MOST spec bounded by Int.MAX_VALUE, so the child
            // chooses its own width.
            LayoutParams.WRAP_CONTENT -> makeUnspecifiedSpec(Int.MAX_VALUE)
            // A width of 0 throws when BaseApplication.enabled is set; otherwise it is logged and
            // the raw 0 is used as the spec, which MeasureSpec reads as UNSPECIFIED with size 0.
            0 -> {
                if (BaseApplication.enabled) throw IllegalAccessException("Need special treatment for $v")
                LogUtils.error("SmartCustomLayout", "error view width:${0}")
                0
            }
            else -> makeExactlySpec(v.layoutParams.width)
        }
        v.measure(widthSpec, measureChildHeight(v, this))
    }

    companion object {

        //测量普通View时调用，按 layoutParams.height 生成高度的 MeasureSpec
        @JvmStatic
        protected fun measureChildHeight(v: View, parent: ViewGroup): Int {
            // Same mapping as the width in measureChild, except match-parent takes the parent's
            // measuredHeight; for example, a fixed height of 48 gives EXACTLY 48.
            val heightSpec = when (v.layoutParams.height) {
                LayoutParams.FILL_PARENT -> makeExactlySpec(parent.measuredHeight)
                LayoutParams.WRAP_CONTENT -> makeUnspecifiedSpec(Int.MAX_VALUE)
                0 -> {
                    if (BaseApplication.enabled) throw IllegalAccessException("Need special treatment for $v")
                    LogUtils.error("SmartCustomLayout", "error view height:${0}")
                    0
                }
                else -> makeExactlySpec(v.layoutParams.height)
            }
            return heightSpec
        }

        @JvmStatic
        protected fun getOuterHeight(v: View): Int {
            // Params that are not MarginLayoutParams add no margin, so the result is just
            // measuredHeight.
            val lp = v.layoutParams as? MarginLayoutParams
            return v.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
        }

        /**
         * Invisible and gone children both count as 0, unlike getOuterHeight, which counts every
         * child.
         */
        @JvmStatic
        protected fun getVisibleOuterHeight(v: View) =
            if (v.visibility != VISIBLE) 0 else getOuterHeight(v)

        @JvmStatic
        protected fun getVisibleOuterWidth(v: View): Int {
            if (v.visibility != VISIBLE) return 0
            val lp = v.layoutParams as? MarginLayoutParams
            return v.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        }

        @JvmStatic
        protected fun getOuterWidth(v: View): Int {
            val lp = v.layoutParams as? MarginLayoutParams
            return v.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        }

        @JvmStatic
        protected fun makeExactlySpec(size: Int) =
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

        /**
         * Builds an AT_MOST spec, so the given size is an upper bound that the child may stay
         * below.
         */
        @JvmStatic
        protected fun makeUnspecifiedSpec(size: Int) =
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

        /**
         * 获取水平居中时，child左顶点的offset
         */
        @JvmStatic
        fun getCenterHorizontalOffset(child: View, parent: ViewGroup) =
            (parent.measuredWidth - child.measuredWidth) / 2

        /**
         * 获取竖直居中时，child左顶点上margin
         * top = getCenterVerticalOffset()
         */
        @JvmStatic
        fun getCenterVerticalOffset(child: View, parent: ViewGroup) =
            (parent.measuredHeight - child.measuredHeight) / 2

        /**
         * 获取竖直居中时，child左顶点上margin.这里的居中会考虑到ViewGroup本身padding
         *
         * top = getCenterVerticalOffsetWithPadding() + parent.paddingTop
         */
        @JvmStatic
        fun getCenterVerticalOffsetWithPadding(child: View, parent: ViewGroup) =
            (parent.measuredHeight - parent.paddingBottom - parent.paddingTop - child.measuredHeight) / 2

        /**
         * Public entry to the protected layoutChild that always places from the left edge, so code
         * outside a subclass can position a child of a layout it holds.
         */
        @JvmStatic
        fun layoutChildAt(layout: SmartCustomLayout, v: View, left: Int, top: Int) {
            layout.layoutChild(v, left, top, false)
        }

    }

    /**
     * isFromRight is used to determinate the position of child view,
     * left or right
     */
    protected fun layoutChild(v: View, left: Int, top: Int, isFromRight: Boolean) {
        // Gone children are not laid out at all.
        if (v.visibility == GONE) return
        if (!isFromRight) {
            v.layout(left, top, left + v.measuredWidth, top + v.measuredHeight)
        } else {
            // Treats left as a gap from the right edge: with measuredWidth 300, left 16 and a
            // child 50 wide, the child spans 234 to 284.
            layoutChild(v, measuredWidth - left - v.measuredWidth, top, false)
        }
    }


    /**
     * Pins the child's bottom bottomSpace pixels above this layout's bottom: measuredHeight 200, a
     * child 40 high and bottomSpace 10 give top 150 and bottom 190.
     */
    protected fun layoutChildAtBottom(v: View, left: Int, bottomSpace: Int) {
        if (v.visibility == GONE) return
        v.layout(
            left,
            measuredHeight - v.measuredHeight - bottomSpace,
            left + v.measuredWidth,
            measuredHeight - bottomSpace
        )
    }
}
