/*
 * Colours span text with a given colour, removes the underline and fixes the typeface to bold
 * after ForumExtend.setBoldIfNeeded; the nested interface reports the clicked content.
 */
package com.vivo.space.forum.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import com.vivo.space.forum.utils.ForumExtend

internal class PostDetailClickSpan(color: Int) :
    ForegroundColorSpan(color) {
    private var typeface = Typeface.DEFAULT_BOLD

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ForumExtend.setBoldIfNeeded(ds)
        ds.setTypeface(typeface)
    }

    interface OnSpanClickListener{
        fun onSpanClick(content : String)
    }
}
