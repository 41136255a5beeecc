/*
 * Replaces each [at:uid] placeholder in a SpannableStringBuilder with "@name" text when the map
 * has a name for that uid. applyAtSpans finds all matches first, then calls insertAtSpan for each
 * one, which adds an AtMentionSpan, a ClickableSpan that opens the user's home page and a coloured
 * span without underline, and splices the result in.
 */
package com.vivo.space.forum.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.vivo.space.forum.widget.AtMentionSpan
import com.vivo.vivospace_forum.R

/**
 * 将文本中的 [at:xxx] 占位替换为可点击的 @用户名
 */
fun applyAtSpans(
    content: SpannableStringBuilder,
    atMap: Map<String, String>?
): SpannableStringBuilder {
    if (atMap == null) return content

    // 1. 查找所有 [at:xxx] 占位（先收集完再替换）
    val regex = "\\[at:\\w+\\]".toRegex()
    // Gap between match positions in the original text and positions in the edited builder,
    // because each replacement changes the length of all text after it.
    var offset = 0
    // toList gathers every match before the builder is edited, because findAll is evaluated
    // lazily.
    regex.findAll(content).toList().forEach { match ->
        val start = match.range.first + offset
        // Drops the leading "[at:" (4 chars) and the trailing "]", so "[at:42]" yields "42".
        val uid = match.value.subSequence(4, match.value.length - 1)
        val end = start + (match.range.last - match.range.first + 1)

        // 2. 查表拿名字
        val name = atMap[uid.toString()]?.takeIf { it.isNotEmpty() } ?: return@forEach

        // 3. 把自定义 span 插入到 builder 里
        content.insertAtSpan(
            span = AtMentionSpan(
                name,
                uid.toString()
            ),
            start = start,
            end = end
        )
        // Example: "[at:42]" (7 chars) replaced by "@Bob" (4 chars) adds 3 + 1 - 7 = -3, so later
        // matches move 3 to the left.
        offset += name.length + 1 - (end - start) // 替换后长度变化
    }
    return content
}

private fun SpannableStringBuilder.insertAtSpan(
    span: AtMentionSpan,
    start: Int,
    end: Int
): SpannableStringBuilder {
    if (TextUtils.isEmpty(span.name)) {
        return this
    }
    val spannable = SpannableString("@" + span.name)
    spannable.setSpan(
        span,
        0,
        spannable.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            ForumExtend.openUserHomePage(span.userId)
        }
    }
    spannable.setSpan(
        clickableSpan,
        0,
        spannable.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val underlineSpan: UnderlineSpan = object : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(ForumExtend.getColor(R.color.color_456fff))
            ds.setUnderlineText(false) // 隐藏下划线
        }
    }
    spannable.setSpan(
        underlineSpan,
        0,
        spannable.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    replace(start, end, spannable)
    return this
}
