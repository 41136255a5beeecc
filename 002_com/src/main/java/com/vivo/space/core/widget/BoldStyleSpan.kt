/*
 * Makes text bold by putting the default bold typeface and the fake-bold flag on the paint, both
 * when measuring and when drawing, before StyleSpan's own bold handling runs.
 */
package com.vivo.space.core.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.StyleSpan

/**
 * 粗体使用该span
 */
class BoldStyleSpan : StyleSpan(Typeface.BOLD) {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true
        super.updateDrawState(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true
        super.updateMeasureState(textPaint)
    }
}
