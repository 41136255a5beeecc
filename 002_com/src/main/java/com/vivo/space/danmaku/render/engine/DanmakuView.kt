/*
 * Provides a View that hands drawing, sizing and touch handling to a CanvasHost built with this
 * view. The view draws itself first and the host draws over it, each layout passes the host the
 * new size, and touches reach the host first.
 */
package com.vivo.space.danmaku.render.engine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import danmaku.CanvasHost
import kotlin.jvm.JvmOverloads

class DanmakuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val engine = CanvasHost(this)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        engine.draw(this, canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width and height are taken from the bounds; for example, left 0 and right 1080 give a
        // width of 1080.
        engine.updateSize(right - left, bottom - top)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The view's own touch handling runs only when the engine returns false.
        return engine.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
