package com.vivo.space.forum.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import app.dimen.ResourceUtils
import com.vivo.space.lib.R

/**
 * A View that dims the area outside the crop bounds and can draw a border around them.
 * It is intended to be overlaid on top of a [ForumCropImageView].
 */
class ForumCropOverlayView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cropRect = RectF()
    private var targetAspectRatio = 2.0f
    private var overlayColor: Int = ResourceUtils.getColor2(R.color.color_4D000000)
    private var showBorder = false
    private var left = 0
    private var top = 0
    private var right = 0
    private var width = 0
    private var height = 0

    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = overlayColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1.0f
    }


    /**
     * Uses the same fitting rule as ForumCropImageView.updateCropRect, inside the padded area, so
     * the undimmed hole matches when both views share size and ratio.
     */
    private fun updateCropRect() {
        val fitHeight = (width / targetAspectRatio).toInt()
        val cropRect = cropRect

        if (fitHeight > height) {
            val fitWidth = (height * targetAspectRatio).toInt()
            val halfDiff = (width - fitWidth) / 2
            cropRect[(paddingLeft + halfDiff).toFloat(), paddingTop.toFloat(), (paddingLeft + fitWidth + halfDiff).toFloat()] =
                (paddingTop + this.height).toFloat()
        } else {
            val halfDiff = (height - fitHeight) / 2
            cropRect[paddingLeft.toFloat(), (paddingTop + halfDiff).toFloat(), (paddingLeft + this.width).toFloat()] =
                (paddingTop + fitHeight + halfDiff).toFloat()
        }
    }

    /**
     * This takes effect on the next draw; no redraw is requested.
     */
    fun setOverlayColor(overlayColor: Int) {
        this.overlayColor = overlayColor
    }

    fun setShowBorder(showBorder: Boolean) {
        this.showBorder = showBorder
    }

    /**
     * This method is a part of the View chain. After the parent View has established child dimensions of this View by calling onMeasure(int, int),
     * it calls onLayout(boolean, int, int, int, int) of this class.
     */
    override fun onLayout(changed: Boolean, ll: Int, tt: Int, rr: Int, bb: Int) {
        super.onLayout(changed, ll, tt, rr, bb)
        // Width and height stay 0 until the first changed layout, so an aspect ratio set earlier
        // yields an empty crop rect.
        if (changed) {
            left = paddingLeft
            top = paddingTop
            right = getWidth() - paddingRight
            val bottom = getHeight() - paddingBottom
            width = right - left
            height = bottom - top
            updateCropRect()
        }
    }

    /**
     * This method sets aspect ratio for crop bounds.
     *
     * @param targetAspectRatio aspect ratio for image crop
     */
    fun setAspectRatio(targetAspectRatio: Float) {
        // No redraw is requested; the new rect shows on the next draw.
        this.targetAspectRatio = targetAspectRatio
        updateCropRect()
    }

    /**
     * This method draws the border of the crop bounds, if enabled, and dims everything outside them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBorder) {
            val strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dp1, context)
            val color =  ResourceUtils.getColor2(R.color.white)
            val paint = borderPaint
            paint.strokeWidth = strokeWidth.toFloat()
            paint.color = color
            paint.style = Paint.Style.STROKE
            canvas.drawRect(cropRect, paint)
        }
        // Save and restore keep the difference clip from affecting anything drawn after this view.
        canvas.save()
        // Everything except the crop rect is dimmed.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
        canvas.drawColor(overlayColor)
        canvas.restore()
    }
}
