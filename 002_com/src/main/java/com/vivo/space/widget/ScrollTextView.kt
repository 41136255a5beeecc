/*
 * Keeps marquee-style scroll offsets for one line of text, stepped by a java.util.Timer that
 * requests a redraw every scrollPeriod ms while attached. Each onDraw moves scrollX and
 * secondaryScrollX by scrollStep pixels, pausing for a set count of draws whenever either reaches
 * its aligned position, and paints a right-edge fade built in onMeasure.
 */
package com.vivo.space.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.vivo.space.R
import java.util.Timer
import java.util.TimerTask

class ScrollTextView : View {
    private var text: String? = null
    /**
     * Shared by the gradient in onMeasure and the fade rectangle in onDraw.
     */
    private var fadeWidth: Int = 0
    private var intervalAttr: Int = 0
    private var distanceAttr: Int = 0
    private var textSize: Int = 0
    private var textPaint: Paint? = null
    private var scrollTimer: Timer? = null
    /**
     * Falls by scrollStep per moving frame and resets to 0 once it reaches -2 × textWidth.
     */
    private var scrollX: Int = 0
    private var secondaryScrollX: Int = 0
    private var scrollStep: Int = 0
    private var pauseCounter: Int = 0
    private var pauseFrames: Int = 0
    private var measuredWidth: Int = 0
    private var clipBounds: Rect? = null

    /**
     * 滚动的时间间隔，单位毫秒
     */
    private var scrollPeriod: Int = 50

    /**
     * 每个文本内容直接的空白间距
     */
    private var spacing: Int = 50

    /**
     * 首帧开始对准，而不需要用结束帧暂停逻辑
     */
    private var firstFrame: Boolean = true
    private val gradientPaint = Paint()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        initAttributes(context, attributeSet)
    }

    /**
     * Reads attributes by raw styleable index: 2 spacing, 3 interval, 0 distance, 4 text size
     * defaulting to 36 px.
     */
    fun initAttributes(context: Context, attributeSet: AttributeSet) {
        attributeSet.let {
            val typedArray:TypedArray = context.obtainStyledAttributes(it,R.styleable.ScrollTextView)
            spacing = typedArray.getDimensionPixelSize(2,0)
            intervalAttr = typedArray.getInteger(3,0)
            distanceAttr = typedArray.getInteger(0,0)
            textSize = typedArray.getDimensionPixelSize(4,36)
            typedArray.recycle()
            textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
                color = context.resources.getColor(2131099708)
            }
        }
        fadeWidth = context.resources.getDimensionPixelOffset(2131166031)
        textPaint?.apply{
            textAlign = Paint.Align.LEFT
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(this@ScrollTextView.textSize.toFloat())
        }
        scrollX = 0
        scrollStep = 2
        // Settled before pauseFrames, which divides by it. E.g. scrollPeriod 50 and distanceAttr
        // 1000 give 20 frames, about one second; a distance of 50 or less gives 100.
        if (intervalAttr > 0) scrollPeriod = intervalAttr
        pauseFrames = if (distanceAttr > scrollPeriod) distanceAttr / scrollPeriod else 100
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new Timer each attach, since a cancelled Timer cannot schedule again; firstFrame is
        // reset so the restart from the zeroed offsets skips the pause.
        scrollTimer = Timer()
        firstFrame = true
        val task: ScrollTask = ScrollTask(this)
        scrollTimer?.schedule(task, 0, scrollPeriod.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollX = 0
        secondaryScrollX = 0
        scrollTimer?.cancel()
        scrollTimer = null
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Null or empty text leaves all state unchanged.
        if (!TextUtils.isEmpty(text)) {
            textPaint?.let {
                val measuredText: Float = it.measureText(text)
                val textWidth: Float = measuredText + spacing
                if (clipBounds == null) {
                    clipBounds = canvas.clipBounds
                }
                clipBounds?.let {
                    // only the bare text width decides whether scrolling is needed
                    if (measuredText <= measuredWidth) {
                        return
                    }

                    // Tested on offsets before this frame's move; with scrollStep 2 the windows
                    // are secondaryScrollX in [0, 1] and scrollX in [-textWidth, -textWidth + 1].
                    if(!firstFrame && ((secondaryScrollX >= 0 && secondaryScrollX <= scrollStep/2) ||
                                (scrollX >= -textWidth && (scrollX <= -textWidth + scrollStep/2)))) {
                            // Paused draws only raise pauseCounter and repaint the fade; the draw
                            // where it reaches pauseFrames resets it and moves on.
                            if(++pauseCounter < pauseFrames) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    canvas.drawRect(
                                        (width - fadeWidth).toFloat(),
                                        0.toFloat(),
                                        width.toFloat(),
                                        height.toFloat(),
                                        gradientPaint
                                    )
                                }
                                return
                            } else {
                                pauseCounter = 0
                            }
                    }
                    // Cleared after the pause test, so alignment pauses apply from the next draw.
                    firstFrame = false

                    // E.g. textWidth 300: scrollX runs -2 … -600, then the next draw resets it to
                    // 0 and leaves -2.
                    if (scrollX <= -textWidth * 2) {
                        scrollX = 0
                    }
                    scrollX -= scrollStep

                    // Same example: after reaching -300 it is set back to 300, and is at 0 again
                    // when scrollX reaches -600, so a pause falls every textWidth of travel.
                    if (secondaryScrollX <= -textWidth) {
                        secondaryScrollX = textWidth.toInt()
                    }
                    secondaryScrollX -= scrollStep
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        canvas.drawRect(
                            (width - fadeWidth).toFloat(),
                            0.toFloat(),
                            width.toFloat(),
                            height.toFloat(),
                            gradientPaint
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Cached for the fits-or-scrolls check in onDraw.
        measuredWidth = getMeasuredWidth()
        // Ramp from transparent through 0x33FFFFFF at 40% to white, along the line from
        // (measuredWidth - fadeWidth, 0) to (measuredWidth, measuredHeight).
        val gradient = LinearGradient(
            (measuredWidth - fadeWidth).toFloat(),
            0f,
            measuredWidth.toFloat(),
            getMeasuredHeight().toFloat(),
            intArrayOf(
                Color.TRANSPARENT,
                0x33FFFFFF,
                Color.WHITE,
            ),
            floatArrayOf(
                0f,
                0.4.toFloat(),
                1f
            ),
            Shader.TileMode.REPEAT
        )

        gradientPaint.setShader(gradient)
    }

    /** Runs on the timer's thread every scrollPeriod ms and asks for the next frame. */
    private class ScrollTask(private val view: ScrollTextView) : TimerTask() {
        override fun run() {
            // run executes on the timer thread, so the redraw is posted to the UI thread.
            view.postInvalidate()
        }
    }
}
