package com.vivo.space.forum.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The badge (adopted answer, hot comment) drawn on the placeholder character in front of a
 * comment, vertically centred on the text line. The drawable's bounds give its size.
 */
class AdoptedSpan(drawable: Drawable, context: Context) : ImageSpan(drawable) {

    private val badge: Drawable = drawable

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = badge.bounds
        if (fm != null) {
            val textFm = paint.fontMetricsInt
            val top = textFm.top + (textFm.bottom - textFm.top - bounds.height()) / 2
            fm.ascent = top
            fm.top = top
            fm.descent = top + bounds.height()
            fm.bottom = top + bounds.height()
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetricsInt
        canvas.save()
        canvas.translate(x, (y + fm.top + (fm.bottom - fm.top - badge.bounds.height()) / 2).toFloat())
        badge.draw(canvas)
        canvas.restore()
    }
}
