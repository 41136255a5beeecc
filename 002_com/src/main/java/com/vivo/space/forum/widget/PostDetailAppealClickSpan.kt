/*
 * Colours appeal text with a given colour and typeface and removes the underline; the nested
 * listener interface passes the clicked content on.
 */
package com.vivo.space.forum.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import com.vivo.space.forum.utils.ForumExtend

internal class PostDetailAppealClickSpan(typeface: Typeface, color: Int) :
    ForegroundColorSpan(color) {
    /**
     * The bold default is overwritten in init by the constructor's typeface.
     */
    private var typeface: Typeface = Typeface.DEFAULT_BOLD

    init {
        this.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ForumExtend.setBoldIfNeeded(ds)
        // Applied last, so this typeface replaces any typeface set by setBoldIfNeeded.
        ds.setTypeface(typeface)
    }

    interface OnAppealSpanClickListener{
        fun onAppealClick(content : String)
    }
}
