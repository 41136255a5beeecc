package com.vivo.space.live.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.vivo.space.R
import com.vivo.space.forum.at.AbsAtEditText
import app.dimen.ResourceUtils

class LiveAtEditText : AbsAtEditText<LiveInputBar.MentionSpan> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
    }

    constructor(context: Context, layoutResId: Int) : super(context, layoutResId) {}

    override fun createAtSpan(atItem: LiveInputBar.MentionSpan): SpannableString {
        val atUser = atItem
        val s = SpannableString("@" + atUser.name)
        // The mention itself is the span, so the mention can be found again in the text. For "Ann"
        // the text is "@Ann", spanning 0 to 4.
        s.setSpan(atUser, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention.
        s.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor2(R.color.space_lib_akeytextview)),
            0,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return s
    }

    /**
     * Keeps the selection from splitting a mention, so it is edited as a whole. -1 means no span.
     */
    protected override fun adjustSelectionForSpan(
        selStart: Int, selEnd: Int, spanStart: Int, spanEnd: Int, isForward: Boolean
    ) {
        // A caret inside (spanStart, spanEnd) jumps to the end. For a mention at 5..9, a
        // caret at 7 moves to 9, while a caret at 5 stays.
        if (selStart == selEnd) {
            if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                setSelection(spanEnd)
            }
        } else {
            // A range start inside the mention moves back to its start, and an end inside it moves
            // out to its end.
            if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                setSelection(spanStart, selEnd)
            }
            if (spanEnd != -1 && spanStart < selEnd && selEnd < spanEnd) {
                setSelection(selStart, spanEnd)
            }
        }
    }
}
