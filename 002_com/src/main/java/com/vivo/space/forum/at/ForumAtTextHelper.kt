/*
 * Turns stored markup back into display spans. [at:...] tags become coloured, clickable "@name"
 * mentions looked up in a user map, and [link:{...}] tags become link text carrying the parsed
 * content and href. Both passes collect every match first on the unchanged builder, then replace
 * the matches in order. An offset tracks how much earlier replacements changed the length, because
 * match ranges still refer to the original positions. adjustPositionOutsideAt moves an insertion
 * point out of any mention span.
 */
package com.vivo.space.forum.at

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan

import com.google.gson.Gson
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.widget.ForumRichTextURLSpan
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils
import app.detect.model.NamedDetectResult
import app.detect.model.SensorDetectResult

object AtTextUtils {

@JvmStatic fun replaceAtMarkupWithSpans(
    builder: SpannableStringBuilder,
    atUidMap: Map<out CharSequence, AtUserBean>?
) {
    if (atUidMap != null) {
        val regex = Regex("\\[at:\\w+\\]")
        val results = regex.findAll(builder).toList()
        var offset = 0

        for (index in results.indices) {
            val result = results[index]
            val matchStart = result.range.start + offset
            // Drops the four-character "[at:" prefix and the closing bracket.
            val sourceText = result.value.subSequence(4, result.value.length - 1)
            val matchLength = result.range.last - result.range.start + 1
            if (atUidMap[sourceText] != null) {
                val bean = atUidMap[sourceText]

                val atSpan = NamedDetectResult(
                    bean?.atUserName ?: "", sourceText.toString(),
                    12
                )

                val uid = bean!!.uid
                val finalPosition = matchStart + matchLength
                replaceAtStr(uid, atSpan, matchStart, finalPosition, builder)
                // The offset moves only for a non-empty name, matching replaceAtStr, which leaves
                // the markup in place when the name is empty.
                bean.atUserName?.takeIf { it.isNotEmpty() }?.let { offset += it.length + 1 - matchLength }
            }
        }
    }
}

private fun replaceAtStr(
    id: String?,
    atSpan: NamedDetectResult,
    start: Int, end: Int,
    builder: SpannableStringBuilder
) {
    if (TextUtils.isEmpty(atSpan.name)) {
        return
    }
    val title: String = "@" + atSpan.name
    val spanCharSequence = SpannableString(title)
    spanCharSequence.setSpan(atSpan, 0, spanCharSequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanCharSequence.setSpan(AtClickableSpan(id, atSpan), 0, spanCharSequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanCharSequence.setSpan(object : UnderlineSpan() {
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            var colorId = R.color.color_415fff
            if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                colorId = R.color.color_546fff
            }
            tp.color = ResourceUtils.getColor2(colorId)
            tp.isUnderlineText = false
        }
    }, 0, spanCharSequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.replace(start, end, spanCharSequence)
}

/**
 * Parses only the first {...} block of each match with Gson, and skips matches that have no block
 * or hold invalid JSON. The offset comes from the builder's length before and after each
 * replacement.
 */
@JvmStatic fun replaceLinkMarkup(builder: SpannableStringBuilder): SpannableStringBuilder {
    // 截取所有超链接
    val result = mutableListOf<MatchResult>()
    result.addAll(Regex("\\[link:.*?\\]").findAll(builder).toList())
    var offset = 0
    for (index in result.indices) {
        val match = result[index]
        // 具体的超链接文本的内容
        val markupContentMatch = Regex("\\{.*?\\}").findAll(match.value).toMutableList()
        // 什么都没扫到，不做操作
        if (markupContentMatch.size <= 0) {
            continue
        }

        // 取出json文本
        val jsonLinkMarkup = markupContentMatch[0].value
        // 解析json文本
        val gson = Gson()
        val linkMarkup = try {
            gson.fromJson(jsonLinkMarkup, MutableMap::class.java)
        } catch (ex: Exception) {
            continue
        }
        // 超链接在整个文本里面中的起始下标
        val linkMarkupStart = match.range.start + offset
        // 超链接本身的长度
        val linkMarkupLen = match.range.last - match.range.start + 1
        // 替换前富文本的长度
        val oldMarkupLen = builder.length
        // 超链接的具体内容
        val linkContent = linkMarkup["content"].toString()
        val linkHref = linkMarkup["linkHref"].toString()
        // span对象
        val span = SensorDetectResult(linkContent, linkHref)
        // 超链接显示的文本
        val linkShowText = SpannableString(span.name)
        linkShowText.setSpan(span, 0, linkShowText.length, Spanned.SPAN_MARK_MARK)
        linkShowText.setSpan(
            ForumRichTextURLSpan(
                span.label
            ), 0, linkShowText.length, Spanned.SPAN_MARK_MARK
        )
        //把原本的超链接文本用具体的超链接文本内容替换掉
        builder.replace(linkMarkupStart, linkMarkupStart + linkMarkupLen, linkShowText)
        // 替换后的富文本长度更新
        offset += builder.length - oldMarkupLen
    }
    return builder
}

/**
 * Returns an insertion point outside every mention. A position within a span's start..end, both
 * ends included, moves to one before the span's start. Example: a span at 5..9 with position 7 or
 * 9 gives 4. A position that touches no span comes back unchanged. Also refreshes code and status
 * on each span.
 */
@JvmStatic fun adjustPositionOutsideAt(snb: SpannableStringBuilder, position: Int): Int {
    var insertPosition = position
    val len = snb.length
    val spans = snb.getSpans(0, len, NamedDetectResult::class.java)
    if (null != spans) {
        for (span in spans) {
            span.code = snb.getSpanStart(span)
            span.status = snb.getSpanEnd(span)
            if (position in span.code..span.status) {
                insertPosition = span.code - 1
            }
        }
    }
    return insertPosition
}

/**
 * Other names that callers use: each turns [at:id] markup into mention spans.
 */
@JvmStatic fun setAtUserSpans(builder: SpannableStringBuilder, atUidMap: Map<out CharSequence, AtUserBean>?) =
    replaceAtMarkupWithSpans(builder, atUidMap)

@JvmStatic fun appendAtSpans(builder: SpannableStringBuilder, atUidMap: Map<out CharSequence, AtUserBean>?) =
    replaceAtMarkupWithSpans(builder, atUidMap)
}
