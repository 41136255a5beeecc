/*
 * Draws a rich-text link in white with an underline, set after the base class has applied its draw
 * state.
 */
package com.vivo.space.forum.widget

import android.text.TextPaint
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

/**
 * description: 白色超链接
 */
class ForumWhiteUrlSpan : ForumRichTextURLSpan {
    constructor(url: String) : super(url) {}

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ResourceUtils.getColor2(R.color.white)
    }
}
