/*
 * Span that draws its text bold: it sets the default bold typeface, lets
 * ForumExtend.setBoldIfNeeded adjust the paint further, and then the superclass applies the span's
 * foreground color.
 */
package com.vivo.space.forum.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import com.vivo.space.forum.utils.ForumExtend

internal class ForumCheckRichSpan protected constructor() : ForegroundColorSpan(0) {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = Typeface.DEFAULT_BOLD
        ForumExtend.setBoldIfNeeded(tp)
        super.updateDrawState(tp)
    }
}
