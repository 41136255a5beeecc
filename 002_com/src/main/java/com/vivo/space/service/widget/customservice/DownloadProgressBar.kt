/*
 * Draws a rounded horizontal bar whose fill grows with setProgress, out of a fixed maximum of 100.
 * The view's size is tracked from onMeasure and onSizeChanged. In onDraw it draws a white rounded
 * track in an off-screen layer. It then draws a full-width rounded fill, shifted left, with
 * SRC_ATOP, so the fill appears only where it overlaps the track. On iQOO devices the fill color
 * is replaced by one of two colors picked by the e_2.c check.
 */
package com.vivo.space.service.widget.customservice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.collection.e_2
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import com.vivo.space.lib.R as LibR
import com.vivo.space.service.R

class DownloadProgressBar(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * There is no setter, so progress is always read against 100; values above 100 draw the fill
     * beyond the track, where the compositing mode hides it.
     */
    private var maxProgress = 100

    private var progress = 0

    private var xfermode: PorterDuffXfermode

    private var paint: Paint

    private val trackColor: Int

    private var progressColor: Int

    init {
        setBackgroundResource(0)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        paint = Paint()
        paint.setFilterBitmap(false)
        trackColor = ResourceUtils.getColor2(LibR.color.white)
        progressColor = ResourceUtils.getColor2(R.color.space_service_color_e1e9ff)
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            val color: Int
            if (context != null) {
                if (e_2.c(context)) {
                    color = ResourceUtils.getColor2(LibR.color.color_1AF1BB30)
                } else {
                    color = ResourceUtils.getColor2(LibR.color.color_ffeda528)
                }
            } else {
                color = ResourceUtils.getColor2(LibR.color.color_ffeda528)
            }
            progressColor = color
        }
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val widthF = viewWidth.toFloat()
        // The filled part is offset from the right edge by the current progress.
        val width = (progress * 1.0f / maxProgress * widthF + 0.5f).toInt()
        // Flag 31 is Canvas.ALL_SAVE_FLAG. The separate layer makes SRC_ATOP composite against the
        // track alone rather than whatever is already on the canvas.
        val layer = canvas.saveLayer(null, null, 31)
        paint.setColor(trackColor)
        val rectF = RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat())
        val f10 = (viewHeight / 2).toFloat()
        canvas.drawRoundRect(rectF, f10, f10, paint)
        paint.setXfermode(xfermode)
        paint.setColor(progressColor)
        // The fill is a full-width rounded rectangle whose right edge sits at the progress width.
        // For width 200 at 60 it spans -140 to 60, so its right end stays rounded while its left
        // part is clipped by the track.
        val rectF2 = RectF((width - viewWidth).toFloat(), 0.0f, width.toFloat(), viewHeight.toFloat())
        val f11 = (viewHeight / 2).toFloat()
        canvas.drawRoundRect(rectF2, f11, f11, paint)
        paint.setXfermode(null)
        canvas.restoreToCount(layer)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the size from the latest measure pass; onSizeChanged overwrites it with the final
        // size and redraws.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        invalidate()
    }
}
