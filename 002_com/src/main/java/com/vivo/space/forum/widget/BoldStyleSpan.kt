/*
 * Forces the default bold typeface onto the paint, lets ForumExtend.setBoldIfNeeded adjust it,
 * then applies the StyleSpan style on top, for both drawing and measuring.
 */
package com.vivo.space.forum.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.StyleSpan
import com.vivo.space.forum.utils.ForumExtend

class BoldStyleSpan(style: Int) : StyleSpan(style) {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = Typeface.DEFAULT_BOLD
        ForumExtend.setBoldIfNeeded(ds)
        super.updateDrawState(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = Typeface.DEFAULT_BOLD
        ForumExtend.setBoldIfNeeded(paint)
        super.updateMeasureState(paint)
    }
}
