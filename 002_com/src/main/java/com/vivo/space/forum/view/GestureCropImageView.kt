/*
 * Adds touch control to ForumCropImageView: a one-finger scroll pans the image, a pinch scales it
 * around the midpoint of the first two pointers, and a double tap zooms toward the getMinZoom
 * scale at the tap point. onTouchEvent cancels running animations on a new touch-down and feeds
 * every event to both detectors. When the last finger lifts, it calls
 * setImageToWrapCropBounds(true).
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.pow

open class GestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : ForumCropImageView(context, attrs, defStyle) {
    private val gestureDetector = GestureDetector(context, GestureListener(), null, true)
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    private var focusX = 0f
    private var focusY = 0f
    private val zoomExponent = 4
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            cancelAnimations()
        }
        // The midpoint is refreshed on each multi-pointer event, and ScaleListener uses it instead
        // of the detector's own focus.
        if (event.pointerCount > 1) {
            focusX = (event.getX(0) + event.getX(1)) / 2
            focusY = (event.getY(0) + event.getY(1)) / 2
        }
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds(true)
        }
        return true
    }

    /**
     * 双指缩放
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            postScale(detector.scaleFactor, focusX, focusY)
            return true
        }
    }

    /**
     * 双击事件
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomImageToPosition(getMinZoom(), e.x, e.y)
            return super.onDoubleTap(e)
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scroll distances run opposite to the finger's movement, so they are negated to move
            // the image with the finger.
            postTranslate(-distanceX, -distanceY)
            return true
        }
    }

    /**
     * Returns the current scale times the zoomExponent-th root of maxScale/minScale; with scale 1,
     * maxScale 10 and minScale 1 that is 10^(1/4) ≈ 1.78.
     */
    protected fun getMinZoom(): Float {
        return getMatrixScale(currentImageMatrix) * (maxScale / minScale).toDouble()
            .pow(1.0f / zoomExponent.toDouble()).toFloat()
    }
}
