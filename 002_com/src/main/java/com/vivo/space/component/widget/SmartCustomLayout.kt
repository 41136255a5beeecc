/*
 * An abstract ViewGroup base for hand-written layouts. Subclasses measure their children in
 * onMeasureContent and place them with the layoutChild helpers. Background, rounded corners, grid
 * indent, breakpoints and the touch animation are handed to a RoundCornerHelper created at
 * construction. onMeasure sets this layout's own size first and then calls onMeasureContent, so
 * children measured there can read the parent's measured size. Size changes push the new width,
 * height and breakpoint to the helper, and touch events reach it only when isForumPostLayout
 * returns true.
 */
package com.vivo.space.component.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.anim.RoundCornerHelper
import app.anim.SheetController
import breakpoint.BreakPoint
import breakpoint.BreakPointListener
import com.vivo.space.forum.layout.ForumPostDetailCircleLableView
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import app.grid.GridChangeListener
import app.grid.GridContainer
import app.grid.GridContainerDelegate

abstract class SmartCustomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), SheetController, GridContainerDelegate,
    BreakPointListener {

    companion object {
        /**
         * Returns the measured width plus the horizontal margins. Layout params that are not
         * MarginLayoutParams add zero margin. It reads measuredWidth, so call it only after the
         * child has been measured.
         */
        @JvmStatic
        protected fun getChildOuterWidth(view: View): Int {
            return view.measuredWidth +
                    ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                    ((view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        }

        /**
         * Vertical counterpart of getChildOuterWidth: measured height plus the top and bottom
         * margins.
         */
        @JvmStatic
        protected fun getChildOuterHeight(view: View): Int {
            return view.measuredHeight +
                    ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        }

        /**
         * Builds a width spec from layout_width alone and ignores this layout's padding and the
         * child's margins. MATCH_PARENT takes the parent's already-measured width exactly.
         * WRAP_CONTENT is effectively unbounded. Any other value is used as an exact pixel size,
         * so width 120 gives EXACTLY 120.
         */
        @JvmStatic
        protected fun measureChildWidthSpec(view: View, parent: SmartCustomLayout): Int {
            return when {
                view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ->
                    MeasureSpec.makeMeasureSpec(parent.measuredWidth, MeasureSpec.EXACTLY)

                view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ->
                    MeasureSpec.makeMeasureSpec(Int.MAX_VALUE, MeasureSpec.AT_MOST)

                else -> MeasureSpec.makeMeasureSpec(view.layoutParams.width, MeasureSpec.EXACTLY)
            }
        }

        /**
         * Same rules as measureChildWidthSpec but for layout_height, and it accepts any ViewGroup
         * as the parent.
         */
        @JvmStatic
        protected fun measureChildHeightSpec(view: View, parent: ViewGroup): Int {
            return when (view.layoutParams.height) {
                ViewGroup.LayoutParams.MATCH_PARENT ->
                    MeasureSpec.makeMeasureSpec(parent.measuredHeight, MeasureSpec.EXACTLY)

                ViewGroup.LayoutParams.WRAP_CONTENT ->
                    MeasureSpec.makeMeasureSpec(Int.MAX_VALUE, MeasureSpec.AT_MOST)

                else -> MeasureSpec.makeMeasureSpec(view.layoutParams.height, MeasureSpec.EXACTLY)
            }
        }

        /**
         * Like getChildOuterWidth, but INVISIBLE children return 0 as well as GONE ones, so hidden
         * views add nothing to summed widths.
         */
        @JvmStatic
        protected fun getVisibleChildOuterWidth(view: View): Int {
            if (view.visibility != VISIBLE) return 0
            return view.measuredWidth +
                    ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                    ((view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        }

        /**
         * Height counterpart of getVisibleChildOuterWidth; any child that is not VISIBLE counts as
         * 0.
         */
        @JvmStatic
        protected fun getVisibleChildOuterHeight(view: View): Int {
            if (view.visibility != VISIBLE) return 0
            return view.measuredHeight +
                    ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        }

        /**
         * 返回让[child]在水平方向居中的左边距。本函数仅提供计算，并不会布局。
         *
         * 该函数使用[child]的measuredWidth和[parent]的measuredWidth进行计算。
         */
        @JvmStatic
        fun getHorizontalCenterOffset(child: View, parent: ViewGroup): Int {
            // Integer division truncates: a parent of 101 and a child of 50 give 25. A child wider
            // than the parent gives a negative offset.
            return (parent.measuredWidth - child.measuredWidth) / 2
        }

        /**
         * 返回让[child]在垂直方向居中的上边距。本函数仅提供计算，并不会布局。
         *
         * 该函数使用[child]的measuredHeight和[parent]的measuredHeight进行计算。
         */
        @JvmStatic
        fun getVerticalCenterOffset(child: View, parent: ViewGroup): Int {
            return (parent.measuredHeight - child.measuredHeight) / 2
        }

        /**
         * 在水平方向放置[child]左上角于[x],[y]处
         */
        @JvmStatic
        fun layoutChildAt(layout: SmartCustomLayout, child: View, x: Int, y: Int) {
            // Always lays out left-to-right (rtl false), and does nothing for a GONE child.
            layout.layoutChild(child, x, y, false)
        }

        /**
         * Centers the child within the padded height. Example: height 100, padding 10 top and 10
         * bottom, icon 40 give (100 − 10 − 10 − 40) / 2 = 20.
         */
        fun VerticalInteractionBottomLayout.getBottomCenterOffset(child: View): Int {
            val iconHeight = child.measuredHeight
            return (measuredHeight -
                    paddingBottom -
                    paddingTop -
                    iconHeight) / 2
        }
    }

    /**
     * 背景、栅格、断点与触摸相关逻辑的委托对象。
     */
    private val layoutHelper: RoundCornerHelper = RoundCornerHelper(this).apply {
        // Attributes are read during construction with the same attrs and defStyleAttr as the
        // view, so the helper is configured before the first measure or draw.
        initAttributes(context, attrs, defStyleAttr, 0)
        enableRespConfig()
    }

    /**
     * 由子类实现内容的测量，在[onMeasure]中调用。
     */
    protected abstract fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int)

    /**
     * 测量非GONE状态的子View。
     */
    protected fun measureChildIfVisible(child: View) {
        // GONE children are not measured and keep their previous measured size. INVISIBLE children
        // are still measured.
        if (child.visibility == GONE) return
        // The specs come only from the child's layout params, not from this layout's incoming
        // specs, so the remaining space does not limit the child.
        child.measure(
            measureChildWidthSpec(child, this),
            measureChildHeightSpec(child, this)
        )
    }

    /**
     * Receiver forms of the helpers above, with this layout as the parent.
     */
    @JvmName("measureChildIfVisibleExt")
    protected fun View.measureChildIfVisible() = measureChildIfVisible(this)

    @JvmName("measureChildHeightSpecExt")
    protected fun View.measureChildHeightSpec(): Int = measureChildHeightSpec(this, this@SmartCustomLayout)

    protected fun measureChildHeightSpec(child: View): Int = measureChildHeightSpec(child, this)

    protected fun getVerticalCenterOffset(child: View): Int = getVerticalCenterOffset(child, this)

    protected val View.childOuterWidth: Int @JvmName("childOuterWidthExt") get() = getChildOuterWidth(this)

    protected val View.childOuterHeight: Int @JvmName("childOuterHeightExt") get() = getChildOuterHeight(this)

    protected val View.visibleChildOuterHeight: Int @JvmName("visibleChildOuterHeightExt") get() = getVisibleChildOuterHeight(this)

    protected val View.horizontalCenterOffset: Int get() = getHorizontalCenterOffset(this, this@SmartCustomLayout)

    protected val View.verticalCenterOffset: Int @JvmName("verticalCenterOffsetExt") get() = getVerticalCenterOffset(this, this@SmartCustomLayout)

    protected fun layoutChildAt(child: View, x: Int, y: Int) = layoutChild(child, x, y, false)

    @JvmName("layoutChildAtExt")
    protected fun View.layoutChildAt(x: Int, y: Int) = layoutChild(this, x, y, false)

    @JvmName("layoutChildExt")
    protected fun View.layoutChild(x: Int, y: Int, isEnd: Boolean = false) = layoutChild(this, x, y, isEnd)

    /**
     * 提供可取色的颜色资源[colorRes]进行取色。
     */
    fun getColorRes(@ColorRes colorRes: Int): Int {
        return resources.getColor(colorRes)
    }

    protected fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 +
        // 0.5, giving 8; 2 dp is 5.5 + 0.5, giving 6.
        return (dp * resources.displayMetrics.density + .5f).toInt()
    }

    fun getDrawableRes(@DrawableRes drawableRes: Int): Drawable {
        return resources.getDrawable(drawableRes)
    }

    fun getDimensionPixelSizeRes(@DimenRes dimenRes: Int): Int {
        return resources.getDimensionPixelSize(dimenRes)
    }

    fun getStringRes(@StringRes strRes: Int): String {
        return resources.getString(strRes)
    }

    /**
     * 在水平方向放置[child]左上角于[x],[y]处，[rtl]为true时从右侧计算[x]
     */
    protected fun layoutChild(child: View, x: Int, y: Int, rtl: Boolean) {
        // GONE children are skipped. With rtl, x is measured from this layout's right edge: width
        // 400, child 100 and x 16 give left 284. That left is then passed to layoutChildAt with
        // rtl false, so the mirroring happens only once.
        if (child.visibility == GONE) return
        if (!rtl) {
            child.layout(x, y, child.measuredWidth + x, child.measuredHeight + y)
        } else {
            layoutChildAt(this, child, measuredWidth - x - child.measuredWidth, y)
        }
    }

    /**
     * 从底部布局，marginY是距离底部的距离
     */
    protected fun layoutChildFromBottom(child: View, marginStart: Int, marginY: Int) {
        // marginY is measured up from this layout's bottom edge: height 200, child 40 and marginY
        // 12 put the child at top 148 and bottom 188. marginStart always counts from the left,
        // with no RTL mirroring.
        if (child.visibility == GONE) return
        child.layout(
            marginStart,
            measuredHeight - child.measuredHeight - marginY,
            child.measuredWidth + marginStart,
            measuredHeight - marginY
        )
    }

    /**
     * 触摸动画使用的比例，默认 0.3
     */
    protected open fun getGestureRatio(): Float {
        // onTouchEvent hands this value to the helper's setAnimMiddleAlpha.
        return 0.3f
    }

    fun setDelegateBackground(background: Drawable?) {
        layoutHelper.setBackgroundDrawable(background)
    }

    final override fun setGridIndentOpen(open: Boolean) {
        layoutHelper.setGridIndentOpen(open)
    }

    final override fun isGridIndentShown(): Boolean {
        return layoutHelper.isGridIndentShown()
    }

    /**
     * The level goes unchanged to the helper's setBackgroundColor.
     */
    fun setDelegateLevel(level: Int) {
        layoutHelper.setBackgroundColor(level)
    }

    /**
     * The value goes to setBackgroundResId, not to a radius setter.
     */
    fun setDelegateCorner(corner: Int) {
        layoutHelper.setBackgroundResId(corner)
    }

    fun toggleDelegateState(follow: Boolean) {
        layoutHelper.setFollowSystem(follow)
    }

    fun resetDelegate() {
        layoutHelper.applyDarkBackgroundRes()
    }

    /**
     * Always passes 1 as the first argument of setGridIndent.
     */
    fun setDelegateFlag(show: Boolean) {
        layoutHelper.setGridIndent(1, show)
    }

    /**
     * The four values are passed to setCornerRadii in start, top, end, bottom order.
     */
    fun setDelegatePadding(start: Int, top: Int, end: Int, bottom: Int) {
        layoutHelper.setCornerRadii(start, top, end, bottom)
    }

    /**
     * 断点变化回调，默认是空实现。
     */
    final override fun onBreakPointChange(breakPoint: BreakPoint) = Unit

    /**
     * Grid rules and the grid container both live in the helper; this layout keeps no grid state
     * of its own.
     */
    final override fun bindModel(bindable: GridChangeListener) {
        layoutHelper?.setGridRule(bindable)
    }

    final override fun getGridContainer(): GridContainer? {
        return layoutHelper?.getGridDelegate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutHelper?.onConfigurationChanged(newConfig)
    }

    /**
     * Returns this, so breakpoint notifications land in onBreakPointChange, which ignores them.
     * Both methods are final, so subclasses cannot react to breakpoints through this path.
     */
    final override fun getBreakPointChangeListener(): BreakPointListener {
        return this
    }

    /**
     * Only when isForumPostLayout is true does the helper get each event, and its animation flag
     * and middle alpha are set again before every dispatch. The result always comes from
     * ViewGroup's onTouchEvent, so the helper never decides whether the event is consumed.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if(isForumPostLayout()) {
            layoutHelper?.setAnimEnable(isForumPostLayout())
            layoutHelper?.setAnimMiddleAlpha(getGestureRatio())
            layoutHelper?.dispatchTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Corners are drawn after super.onDraw, so they paint over this view's own drawing but below
     * its children, which ViewGroup draws after onDraw.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layoutHelper?.drawRoundCorner(canvas)
    }

    /**
     * super.onMeasure must run first: it sets this layout's measured size from the incoming specs,
     * and measureChildWidthSpec and measureChildHeightSpec read that size for MATCH_PARENT
     * children. onMeasureContent can then call setMeasuredDimension to replace it.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        onMeasureContent(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed on belongs to whichever view changed, this one or an ancestor.
        layoutHelper?.onWindowVisibilityChanged(visibility)
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so children added without params fill the width
     * and wrap their height. Because these are MarginLayoutParams, their margins count in the
     * outer-size helpers.
     */
    final override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        DefaultMarginLayoutParams(-1, -2)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height is set before width, and the breakpoint is recomputed from this view only after
        // both have been updated.
        layoutHelper?.setHeight(measuredHeight)
        layoutHelper?.setWidth(measuredWidth)
        layoutHelper?.notifyBreakPoint(this)
    }

    protected open fun isForumPostLayout(): Boolean {
        // True only for ForumPostDetailCircleLableView or its subclasses. The method is open, so
        // subclasses can switch on the touch animation.
        return this is ForumPostDetailCircleLableView
    }

    final override fun release() {
        // Only asks the helper to notify its grid layout; nothing in this class is freed.
        layoutHelper?.notifyGridLayout()
    }

    /**
     * 默认布局参数。
     */
    class DefaultMarginLayoutParams(width: Int, height: Int) :
        MarginLayoutParams(width, height)
}
