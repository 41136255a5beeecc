/*
 * Builds a SpannableStringBuilder from text in which everything from suffixStart to the end
 * becomes a tappable, recoloured suffix. The click span forwards taps to clickListener, and the
 * underline span paints the suffix in color with no underline. Two optional bold spans follow
 * boldEnabled and middleSpanEnabled, and the last two characters carry suffixSpan or, when that is
 * null, a FoldMarkerSpan. For text "abcdefg" with suffixStart 3, the styling covers "defg" and the
 * marker covers "fg".
 */
package com.vivo.space.forum.widget

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

class FoldTextSuffixBuilder(private val text: String, val color: Int, val clickListener: ClickListener?, private val boldEnabled: Boolean = false, private val suffixStart: Int = 3, private val suffixSpan: Any? = null, private val middleSpanEnabled: Boolean = false) {

    interface ClickListener {
        fun onClick()
    }

    fun build(): SpannableStringBuilder {
        // When the suffix would start at or past the end there is nothing to style, so the plain
        // text comes back with no spans at all, not even the marker.
        if (suffixStart >= text.length) return SpannableStringBuilder(text)
        val stringBuilder = SpannableStringBuilder(text)
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Skipping super keeps ClickableSpan from applying its own underline and link
                // colour, so the colour comes from the underline span below.
                ds.isUnderlineText = false
            }
        }, suffixStart, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(tp: TextPaint) {
                super.updateDrawState(tp)
                tp.isUnderlineText = false
                tp.color = color
            }
        }, suffixStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (boldEnabled) {
            stringBuilder.setSpan(BoldStyleSpan(Typeface.BOLD), suffixStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (middleSpanEnabled) {
            stringBuilder.setSpan(object : StyleSpan(Typeface.BOLD) {

                override fun updateDrawState(p: TextPaint) {
                    super.updateDrawState(p)
                    p.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                }

                /**
                 * 测量时同样设置无衬线粗体
                 */
                override fun updateMeasureState(paint: TextPaint) {
                    super.updateMeasureState(paint)
                    paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                }


            }, suffixStart, stringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The marker is attached even when suffixStart falls inside the last two characters, and
        // text needs at least two characters for this range to be valid.
        stringBuilder.setSpan(suffixSpan ?: FoldFaceTextView.FoldMarkerSpan(), text.length - 2, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return stringBuilder
    }

}
