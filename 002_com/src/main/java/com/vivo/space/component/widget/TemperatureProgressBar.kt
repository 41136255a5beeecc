/*
 * Draws a horizontal bar whose length shows a temperature. setTemperature clamps and stores the
 * value, then starts an animator that grows animatedWidth from 0 toward progressEndWidth, and
 * onDraw paints a rounded bar of that width. The bar stays the cold color while short and shades
 * from cold to hot near its tip once it passes a set share of the target length. Width and height
 * come from onSizeChanged, which also restarts the animation, so the target length is recomputed
 * whenever the view is resized.
 */
package com.vivo.space.component.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.vivo.space.component.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.PrizeAnimUpdateListener

/**
 * @param attrs 自定义属性集合: 只自定义部分参数，其他参数如下所示。
 * 1.progress background: space_component_temperature_progress_bar_bg。
 * 2.颜色：默认冷（蓝色）：#5C74FF，默认热（橙色）：#FA5D55
 * 3.渐变区域占比：默认0.4。
 */
class TemperatureProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays within TEMP_LOW..TEMP_HIGH once set through setTemperature; it is 0 before that.
     */
    private var temperature: Int = 0
    private var totalWidth: Float = 0f
    private var barHeight: Float = 0f
    private var progressEndWidth: Float = 0f
    /**
     * The currently drawn length, reset to 0 on resize and advanced by updateAnimatedWidth.
     */
    private var animatedWidth: Float = 0f

    private val paint: Paint
    private val progressRect: RectF
    private val progressAnimator: ValueAnimator // 进度条动画

    private var cornerRadius: Float = 0f
    private var coldColor: Int = 0
    private var hotColor: Int = 0
    private var gradientRangeRatio: Float = 0f
    private var temperatureScale: Float = 0f
    private var minTemperatureOffset: Int = 0

    private companion object {
        private const val TEMP_LOW = 39
        private const val TEMP_HIGH = 51
        private val DEFAULT_COLD_COLOR = Color.parseColor("#5C74FF")
        private val DEFAULT_HOT_COLOR = Color.parseColor("#FA5D55")
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isDither = true
        }
        progressRect = RectF()
        progressAnimator = ValueAnimator()
        cornerRadius = resources.getDimension(LibR.dimen.dp3)

        context.obtainStyledAttributes(
            attrs, R.styleable.TemperatureProgressBar
        ).apply {
            coldColor = getColor(R.styleable.TemperatureProgressBar_temp_cold_color, DEFAULT_COLD_COLOR)
            hotColor = getColor(R.styleable.TemperatureProgressBar_temp_hot_color, DEFAULT_HOT_COLOR)

            getFloat(R.styleable.TemperatureProgressBar_temp_cold_ratio, 0.25f)
            getFloat(R.styleable.TemperatureProgressBar_temp_hot_ratio, 0.5f)
            gradientRangeRatio = getFloat(R.styleable.TemperatureProgressBar_gradient_range_ratio, 0.4f)

            val tempLow = getInt(R.styleable.TemperatureProgressBar_temp_cold, TEMP_LOW)
            val tempHigh = getInt(R.styleable.TemperatureProgressBar_temp_max, TEMP_HIGH)
            // With the defaults 39 and 51, the scale is 12 / 0.5 = 24 and the offset is 39 − 24 ×
            // 0.25 = 33, so the range maps from a quarter to three quarters of the width.
            temperatureScale = (tempHigh - tempLow) / 0.5f
            minTemperatureOffset = (tempLow - temperatureScale * 0.25f).toInt()

            // 设置背景
            setBackgroundResource(R.drawable.space_component_temperature_progress_bar_bg)
            // recycle comes after every read because the TypedArray cannot be used afterwards.
            recycle()
        }
    }

    private fun animateTemperature() {
        startTemperatureAnimator(temperature)
    }

    // 启动进度条动画
    private fun startTemperatureAnimator(temperature: Int) {
        LogUtils.i(
            "TemperatureProgressBar",
            "setAnimator temperature is:$temperature, totalWidth is:$progressEndWidth"
        )
        // Example with the defaults and a 400 px wide view: 45 gives (45 − 33) / 24 × 400 = 200
        // px, 39 gives 100 px and 51 gives 300 px. It reads totalWidth, so before onSizeChanged
        // the target is 0.
        progressEndWidth = ((temperature - minTemperatureOffset)/ temperatureScale) * totalWidth
        progressAnimator.apply {
            setFloatValues(0f, progressEndWidth)
            duration = 667
            addUpdateListener(PrizeAnimUpdateListener(1, this@TemperatureProgressBar))
            // 取消动画刷新
            cancel()
            // Each run, including restarts from onSizeChanged, waits 1170 ms before animating over
            // 667 ms.
            startDelay = 10 * 117
            start()
        }
    }

    fun cancelAnimation() {
        progressAnimator.cancel()
    }

    fun updateAnimatedWidth(animator: ValueAnimator?) {
        // Copies the animator's current float into animatedWidth and invalidates, so onDraw
        // repaints at that width. It expects a non-null animator whose value is a Float.
        animatedWidth = animator?.animatedValue as Float
        invalidate()
    }

    fun setTemperature(temperature: Float) {
        // Clamping uses the fixed TEMP_LOW and TEMP_HIGH, not the temp_cold and temp_max
        // attributes. In-range values are truncated, so 45.9 becomes 45.
        this.temperature = when {
            temperature <= TEMP_LOW -> TEMP_LOW
            temperature >= TEMP_HIGH -> TEMP_HIGH
            else -> temperature.toInt()
        }
        // post defers the animation start to the view's message queue instead of starting it
        // inside this call.
        post {
            animateTemperature()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 动画中的渐变色块
        progressRect.set(0f, 0f, animatedWidth, barHeight)

        // With progressEndWidth 300 and ratio 0.4, widths up to 180 are drawn solid cold. At 250
        // the gradient runs from 150 to 250, so it moves with the tip. A temperature at TEMP_LOW
        // is never given a gradient.
        if (animatedWidth > 0f) {
            if (temperature <= TEMP_LOW) { // 纯蓝色块
                paint.color = coldColor
                paint.shader = null
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
            } else {
                if (animatedWidth <= progressEndWidth * (1 - gradientRangeRatio)) { // 纯蓝色块
                    paint.color = coldColor
                    paint.shader = null
                    canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
                } else { // 蓝色 -> 橙色渐变色块
                    paint.shader = LinearGradient(
                        animatedWidth * (1 - gradientRangeRatio),
                        0f,
                        animatedWidth,
                        barHeight,
                        coldColor,
                        hotColor,
                        Shader.TileMode.CLAMP
                    )
                    canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
                    // Clears the shader so the shared paint carries none between draws.
                    paint.shader = null
                }
            }
        } else {
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        totalWidth = w.toFloat()
        barHeight = h.toFloat()
        // The bar becomes a pill shape (half the height) only when the dp3 dimension resolved to
        // 0.
        if (cornerRadius == 0f) {
            cornerRadius = barHeight / 2
            invalidate()
        }
        animatedWidth = 0f
        invalidate()
        // Restarts from 0 because progressEndWidth depends on totalWidth.
        startTemperatureAnimator(temperature)
    }
}
