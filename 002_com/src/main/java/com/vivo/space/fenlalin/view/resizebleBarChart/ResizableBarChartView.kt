/*
 * Draws one bar per ChartData over horizontal grid lines, with a label strip on the right, time
 * labels under every fourth bar and dashed vertical dividers, and lets the user pick a bar by tap
 * or drag. setData swaps the list, zeroes barWidth and starts a 500 ms animator whose updates only
 * call invalidate. onDraw then reruns onSizeChanged to size the bars for the new count.
 * onTouchEvent turns x into a bar index, adjusts it for itemType 2 and 3 bars, and reports it to
 * the listener through selectIndex and notifySelection. Only selectedIndex survives save and
 * restore.
 */
package com.vivo.space.fenlalin.view.resizebleBarChart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.fenlalin.ChartData
import com.vivo.space.alsavex.R
import com.vivo.space.lib.R as LibR
import app.device.SystemInfoUtils
import kotlin.math.abs
import app.screen.ScreenSizeUtil

/**
 * 柱状图。
 * 支持动画、点击/拖动选中、动态刷新数据等。
 */
class ResizableBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val primaryColor = context.getColor(R.color.space_hardware_color_6079FF)
    private val grayColor = context.getColor(R.color.space_hardware_color_E9E9E9)
    private val importantColor = context.getColor(R.color.space_hardware_color_14000000)
    private val textColor = context.getColor(R.color.space_hardware_color_4D000000)
    private val redBarColor = context.getColor(R.color.space_hardware_color_FF726b)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = importantColor
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = importantColor
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.RIGHT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }


    /**
     * onDraw compares this by exact float equality against gridValues, so both must hold the same
     * literal or the tem_high label is no longer drawn.
     */
    private val highTempValue = 0.56153846f

    /**
     * Fractions of chartHeight, measured up from the baseline. The entries 0 and highTempValue
     * also get text labels in the right strip.
     */
    private val gridValues = listOf(0f, 0.1f, 0.56153846f, 1f)

    //柱状图数据项
    private var dataItems: List<ChartData> = emptyList()

    /**
     * Width of the right-hand strip, set in onSizeChanged. Grid lines stop short of it, and a tap
     * inside it clears the selection.
     */
    private var labelWidth = 0f

    //用于绘制时间标签的垂直偏移量
    private val textOffset = context.resources.getDimension(LibR.dimen.dp3)

    //当前选中柱索引（-1 表示无选中）
    private var selectedIndex = -1
    /**
     * The selectedIndex as it was at ACTION_DOWN. ACTION_UP falls back to it when the finger ends
     * on an itemType 3 bar.
     */
    private var previousIndex = -1

    //触摸滑动阈值
    private val touchSlop = 20f

    //点击事件监听器
    private var selectionListener: ((ChartData?, Int, Int) -> Unit)? = null

    //动画控制器
    private var animator: ValueAnimator? = null

    //可复用 Path 对象，避免重复分配
    private val barPath = Path()

    //可复用的矩形，用于绘制每根柱子
    private val barRect = RectF()

    //记录 ACTION_DOWN 的 X 坐标
    private var downX = 0f

    //是否处于拖动状态
    private var dragging = false

    /**
     * Width of one slot, (w - labelWidth) divided by the item count. A value of 0 means the bars
     * are not sized yet, which makes onDraw size them and onTouchEvent ignore touches.
     */
    private var barWidth = 0f
    /**
     * Drawn width of each bar inside its slot.
     */
    private var barPadding = 0f
    private var bottomPadding = 0f
    private var chartHeight = 0f
    /**
     * Height from onMeasure; used for the full-height divider and the today label.
     */
    private var measuredHeight = 0f

    companion object {
        /**
         * Default flag passed to the listener; moves during a drag pass 1 instead.
         */
        const val INITIAL_INDEX = 0
    }

    //设置数据
    fun setData(items: ArrayList<ChartData>) {
        // 每次更新数据时都刷新显示
        dataItems = items
        // Bar sizing depends on the item count, so it is redone on the next draw.
        barWidth = 0f

        // Reports no item, together with the current selectedIndex, which this call leaves
        // unchanged.
        notifySelection(null)

        //确保视图获得正确尺寸
        requestLayout()

        //取消正在运行的动画
        animator?.cancel()
        //创建动画，从 0 到 1
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Each update only calls invalidate, so the bars are redrawn repeatedly for 500 ms.
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                //动画每次更新，重新绘图
                invalidate()
            }
        }.also { it.start() }
    }

    //设置柱形图选择监听器
    fun setSelectionListener(listener: (ChartData?, Int, Int) -> Unit) {
        //保存监听器
        selectionListener = listener
    }

    /**
     * 手动选中指定索引
     */
    fun selectIndex(index: Int) {
        // The index is not range-checked, so any value other than -1 must lie within dataItems.
        // Neither selectedIndex nor the drawing changes here; the touch code sets selectedIndex
        // before calling this.
        if (index == -1) {
            // 传递 null 表示无选中
            notifySelection(null)
        } else {
            // 传递 index 对应的数据项
            notifySelection(dataItems[index])
        }
    }

    private fun notifySelection(date: ChartData?, flag: Int = INITIAL_INDEX) {
        // The listener gets the item, the flag, and the current selectedIndex, which may be -1.
        val index: Int = selectedIndex
        selectionListener?.invoke(date, flag, index)
    }

    /**
     * 清理动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update listener from invalidating a view that is no longer attached.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 若无数据，则不绘制
        if (dataItems.isEmpty()) return
        // Sizes the bars here when setData has zeroed barWidth since the last onSizeChanged,
        // because a new item count needs new slot widths.
        if (barWidth == 0f && width > 0) onSizeChanged(width, height, 0, 0)

        val w = width.toFloat()
        val baseY = 0f + chartHeight
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.textSize = context.resources.getDimension(LibR.dimen.dp10)
        // An alpha of 76 out of 255 makes the labels faint.
        labelPaint.alpha = 76
        //绘制网格线
        for (fraction in gridValues) {
            // Example: with chartHeight 300 and fraction 0.1, y is 270, which is 30 px above the
            // baseline.
            val y = baseY - (chartHeight * fraction)
            canvas.drawLine(0f, y, w - labelWidth, y, gridPaint)
            if (fraction == 0f) {
                val labelText =
                    context.getString(R.string.space_hardware_fault_check_result_tem_narmol)
                canvas.drawText(
                    labelText,
                    w - labelWidth + context.resources.getDimension(LibR.dimen.dp3),
                    y,
                    labelPaint
                )
            }

            if (fraction == highTempValue) {
                val labelText =
                    context.getString(R.string.space_hardware_fault_check_result_tem_high)
                canvas.drawText(
                    labelText,
                    w - labelWidth + context.resources.getDimension(LibR.dimen.dp3),
                    y,
                    labelPaint
                )
            }
        }
        //计算柱形图基线位置，留出底部空间显示时间标签
        val startX = 0f
        val startY = 0f + chartHeight

        //遍历所有数据项，绘制每根柱子
        dataItems.forEachIndexed { index, item ->
            val left = startX + index * barWidth + barWidth / 2f - barPadding / 2f
            val right = startX + index * barWidth + barWidth / 2f + barPadding / 2f
            // A bar with itemType other than 1 and temNumber 0 has no height. Otherwise temNumber
            // is clamped to 25..51 and mapped linearly onto 10%..90% of chartHeight. Example:
            // temNumber 38 gives delta 13, and 13/26*0.8+0.1 = 0.5, half the chart height. An
            // itemType 1 bar with temNumber 0 gets the 10% minimum.
            val value = when {
                item.itemType != 1 && item.temNumber == 0f -> 0f
                item.temNumber <= 25 -> chartHeight * 0.1f
                item.temNumber >= 51 -> chartHeight * 0.9f
                else -> {
                    val t = 1f / 26f
                    val delta = item.temNumber - 25f
                    val interpolatedValue = delta * t * (0.9f - 0.1f) + 0.1f
                    chartHeight * interpolatedValue
                }
            }
            //计算柱形高度（根据 chartHeight 比例）
            val top = startY - value

            //将柱形位置信息放入可复用矩形对象中
            barRect.set(left + context.resources.getDimension(LibR.dimen.dp1), top, right + context.resources.getDimension(LibR.dimen.dp1), startY)

            //选中效果判断
            val isSelected = index == selectedIndex
            val hasSelection = selectedIndex != -1

            // Bars at 40 or above are red while nothing is selected. Once a bar is selected, every
            // other bar turns gray.
            val isRed = item.temNumber >= 40
            //根据是否有选中、当前是否选中、是否红色状态，设置不同的颜色
            barPaint.color = when {
                !hasSelection -> if (isRed) redBarColor else primaryColor
                isRed -> if (isSelected) redBarColor else grayColor
                else -> if (isSelected) primaryColor else grayColor
            }

            //圆角设置（左上、右上角圆角，底部直角）
            val cornerRadius = 16f  // 圆角半径
            // Radii are x,y pairs going clockwise from top-left, so only the top corners are
            // rounded.
            val radii = floatArrayOf(
                cornerRadius, cornerRadius,  // 左上角
                cornerRadius, cornerRadius,  // 右上角
                0f, 0f,                       // 右下角（直角）
                0f, 0f                        // 左下角（直角）
            )

            //构建带圆角的路径
            barPath.reset()
            barPath.addRoundRect(barRect, radii, Path.Direction.CW)

            //绘制路径
            canvas.drawPath(barPath, barPaint)

            //决定是否绘制时间标签（每 4 个索引显示一次，避免拥挤）
            val shouldDrawTime = index == 0 || index % 4 == 0

            //标签 Y 坐标（在基线下方）
            var labelY = baseY + textPaint.textSize + 5 * 1f + textOffset

            if (shouldDrawTime) {
                //设置标签文字对齐方式为居中，颜色为半透明
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.alpha = 76
                //绘制时间文字
                if (index == 0x2c) {
                    canvas.drawText(context.getString(R.string.space_hardware_fault_check_result_now), (startX + index * barWidth + barWidth / 2f) + 20 + barPadding, labelY, textPaint)
                } else {
                    // Time values 0, 2, 4, 6 and 8 are offset 8 px from the slot centre; all other
                    // values are offset 14 px.
                    if (item.time.toInt() == 0 || item.time.toInt() == 2 || item.time.toInt() == 4 ||
                        item.time.toInt() == 6 || item.time.toInt() == 8
                    ) {
                        canvas.drawText(item.time.toInt().toString(), (startX + index * barWidth + barWidth / 2f) + 8, labelY, textPaint)
                    } else {
                        canvas.drawText(item.time.toInt().toString(), (startX + index * barWidth + barWidth / 2f) + 14, labelY, textPaint)
                    }

                }
                //绘制分隔虚线
                if (item.time == 0f) {
                    canvas.drawLine((startX + index * barWidth + barWidth / 2f) - barPadding / 2f, measuredHeight, (startX + index * barWidth + barWidth / 2f) - barPadding / 2f, 0f, dashPaint)
                } else {
                    canvas.drawLine((startX + index * barWidth + barWidth / 2f) - barPadding / 2f, labelY, (startX + index * barWidth + barWidth / 2f) - barPadding / 2f, 0f, dashPaint)
                }
            }
            // The today label is drawn for any bar with time 0, even one the every-fourth rule
            // skips, close to the bottom edge.
            if (item.time == 0f) {
                labelY = measuredHeight - 6
                canvas.drawText(context.getString(R.string.space_hardware_fault_check_result_today), (startX + index * barWidth + barWidth / 2f) + 20 + barPadding, labelY, textPaint)
            }
            // A closing divider sits 1.5 barPadding right of the last bar's centre and runs from
            // the baseline up.
            if (index == dataItems.size - 1) {
                canvas.drawLine((startX + index * barWidth + barWidth / 2f) + (3 * barPadding / 2f), baseY, (startX + index * barWidth + barWidth / 2f) + (3 * barPadding / 2f), 0f, dashPaint)
            }
        }
    }

    /**
     * 重写 onMeasure，按宽度比例计算视图高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //比例所得高度
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows the width alone; heightMeasureSpec is ignored. Example: a width of 1080
        // gives 415.9, truncated to 415.
        measuredHeight = widthSize * 0.38513514f

        setMeasuredDimension(widthSize, measuredHeight.toInt())
    }

    /**
     * 实现 onRestoreInstanceState() 用于恢复 View 状态
     * @param state 系统保存的状态对象, Bundle 类型
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            //恢复当前选中索引
            selectedIndex = state.getInt("selectedIndex", -1)

            //读取动画进度
            state.getFloat("animationProgress", 1f)

            //恢复父类状态
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            //若传入的不是 Bundle，则保持默认行为
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * 实现 onSaveInstanceState() 用于保存 View 状态
     * 返回一个可在新建 View 时使用的 Parcelable 对象
     */
    override fun onSaveInstanceState(): Parcelable? {
        // 1. 创建 Bundle 用于保存状态
        val bundle = Bundle()
        // 2. 保存父类状态
        bundle.putParcelable("superState", super.onSaveInstanceState())
        // 3. 保存当前 View 的自定义状态

        bundle.putInt("selectedIndex", selectedIndex)
        // 保存当前动画进度
        val animProgress = 1f
        // Progress is always stored as 1.
        bundle.putFloat("animationProgress", animProgress)
        // 4. 返回 Parcelable 对象
        return bundle
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-sized pass keeps the previous sizes.
        if (w == 0 || h == 0) return
        textPaint.textSize = context.resources.getDimension(LibR.dimen.dp10)

        dashPaint.pathEffect = DashPathEffect(floatArrayOf(5f,5f), 0f)

        // Three text heights plus textOffset below the baseline leave room for the time and today
        // labels.
        bottomPadding = textPaint.textSize * 3 + textOffset
        //计算标签宽度（基于高温文本）
        val textValue =
            context.getString(R.string.space_hardware_fault_check_result_tem_high)
        val labelTextWidth = textPaint.measureText(textValue)

        //加上额外间距
        labelWidth = labelTextWidth + context.resources.getDimension(LibR.dimen.dp5)
        chartHeight = h - 0f - bottomPadding
        //计算可用绘图区域总宽度
        val totalWidth = w - 0f - labelWidth
        //计算每根柱子平均宽度
        if (dataItems.isNotEmpty()) {
            barWidth = totalWidth / dataItems.size
            val isFoldable = SystemInfoUtils.isFoldableDevice()
            // On foldables the dp3 width scales with the real screen width relative to 1080 px;
            // for example, a width of 2160 doubles it.
            barPadding = if (isFoldable) {
                val dimen = context.resources.getDimension(LibR.dimen.dp3)
                val realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context)
                (realScreenWidth / 1080f) * dimen
            } else {
                context.resources.getDimension(LibR.dimen.dp3)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //获取触摸点 X 坐标
        val x = event.x
        //当前触摸位置对应的柱子索引
        val currentIndex = if (barWidth == 0f) return false else ((x - 0f) / barWidth).toInt()
        val startIndex = 0
        val endIndex = dataItems.size - 1
        val safeIndex = currentIndex.coerceAtLeast(startIndex).coerceAtMost(endIndex)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下坐标
                downX = event.x
                //重置拖动状态
                dragging = false
                // Remembers the selection so that ACTION_UP can restore it.
                previousIndex = selectedIndex
            }

            MotionEvent.ACTION_MOVE -> {
                //如果移动距离超过阈值，则认为在拖动
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                }
                // Once dragging, the selection follows the finger, and the parent is asked not to
                // intercept the rest of the gesture.
                if (dragging && selectedIndex != safeIndex) {
                    selectedIndex = safeIndex
                    invalidate()
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // Every move during a drag reports a null item with flag 1.
                    notifySelection(null, 1)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    // 正常单击行为
                    selectedIndex =
                        if (x > this.width - labelWidth || selectedIndex == safeIndex) -1 else safeIndex
                    // Lets View run its own click handling, but only for a tap, not a drag.
                    super.performClick()

                } else {
                    // 拖动结束后处理
                    //确认选中当前正在拖动的柱子
                    selectedIndex = safeIndex
                }

                if (selectedIndex != -1) {
                    // An itemType 3 bar cannot stay selected. The selection goes back to the one
                    // from ACTION_DOWN, or to -1 when that index lies past the end.
                    if (dataItems[selectedIndex].itemType == 3) {
                        selectedIndex = if (previousIndex < dataItems.size) previousIndex else -1
                        selectIndex(selectedIndex)
                    } else {
                        // Walks left past itemType 2 bars to the nearest other bar. Example: with
                        // types [1, 2, 2] and index 2 selected, it moves to 1, then to 0, and
                        // stops. If every bar down to index 0 is type 2, the index ends at -1 and
                        // the loop stops.
                        for (i in 0 until dataItems.size) {
                            if (selectedIndex != -1) {
                                if (dataItems[selectedIndex].itemType == 2) {
                                    selectedIndex -= 1
                                    continue
                                }
                            }
                            break
                        }
                        //通知外部选中发生变化
                        selectIndex(selectedIndex)
                    }
                } else {
                    selectIndex(selectedIndex)
                }

                //触发重绘
                invalidate()

                dragging = false
            }
        }
        // Once the bars are sized, every event is consumed.
        return true
    }

}
