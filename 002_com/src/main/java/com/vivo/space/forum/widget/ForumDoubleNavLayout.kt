/*
 * Hosts a grid of navigation items inside a RecyclerView and fits the column count and gaps to the
 * current screen. updateRvCols first picks the count, then works out one spacing value. It uses
 * that value both as the list's side padding and as each item's left and right offset. It then
 * swaps in a fresh decoration and grid manager. The config passed to updateRvCols is kept so that
 * onSizeChanged can run the same steps again through reapplyColumns. This layout's height is
 * always the list's measured height. Touch events also go to the nested-touch helper while
 * LanguageUtils.isActive holds.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.view.NestedTouchHelper
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder
import com.vivo.space.lib.R
import language.LanguageUtils
import screen.ScreenUtils
import app.dimen.ResourceUtils

/**
 * 论坛双列导航布局
 *
 * @property columnConfig 当前列数配置
 *
 */
class ForumDoubleNavLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : SmartCustomLayout(context, attrs) {

    private var columnConfig: ForumDoubleNavViewHolder.ForumNavigationListDto? = null
    private var itemDecoration: ColumnDecoration? = null


    val recyclerView: RecyclerView = RecyclerView(context)

    private val touchHelper = NestedTouchHelper()

    init {
        val params = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = getDimensionPixelSizeRes(R.dimen.dp4)
        layoutParams = params

        recyclerView.layoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        addView(recyclerView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The list's width is fixed to this layout's current measured width minus its side
        // padding. Its height comes from measureChildHeightSpec.
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ), measureChildHeightSpec(recyclerView, this)
        )
        val thisHeight: Int = recyclerView.measuredHeight
        // Only the list's height is used, so this layout's own vertical padding is not added to
        // it.
        setMeasuredDimension(measuredWidth, thisHeight)

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (LanguageUtils.isActive(context)) {
            touchHelper.handleTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 更新列配置并重新应用
     *
     * @param config 导航列配置
     */
    fun updateRvCols(config: ForumDoubleNavViewHolder.ForumNavigationListDto) {
        columnConfig = config
        // The count is written into the config object itself, which ColumnDecoration reads for its
        // first-row check. Screen type 0 gives 3 columns below 260dp of width and 4 otherwise; any
        // other type gives 5.
        config.columnCount =
            if (ScreenUtils.getScreenType(context, true) == 0) {
                if (ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context)) < 260) 3 else 4
            } else {
                5
            }

        val itemWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp56, context)
        // The divisor covers two gaps per item plus two for the side padding. For example, a
        // 1080px width, a 168px item and 4 columns give (1080 - 672) / 10 = 40 after integer
        // division.
        val spacing =
            (ScreenUtils.getScreenWidth(context) - itemWidth * config.columnCount) / (config.columnCount * 2 + 2)

        recyclerView.setPadding(
            spacing,
            ResourceUtils.getDimensionPixelSize(R.dimen.dp18, context),
            spacing,
            0
        )

        val layoutManager = GridLayoutManager(context, config.columnCount)
        // The earlier decoration is removed so that offsets do not stack when this runs again on a
        // size change.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }

        val newDecoration = ColumnDecoration(spacing, config, this)
        recyclerView.addItemDecoration(newDecoration)
        itemDecoration = newDecoration

        recyclerView.layoutManager = layoutManager
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchHelper.attach(recyclerView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val lp = recyclerView.layoutParams as? MarginLayoutParams

        // The list is placed at its left margin and this layout's top padding.
        layoutChildAt(this, recyclerView,
            lp?.leftMargin ?: 0,
            paddingTop
        )
    }



    /**
     * 使用当前缓存的列配置重新更新列宽与间距
     */
    fun reapplyColumns() {
        columnConfig?.let { updateRvCols(it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This re-runs the column setup for a new size, but only once a config has been cached.
        reapplyColumns()
    }
}
