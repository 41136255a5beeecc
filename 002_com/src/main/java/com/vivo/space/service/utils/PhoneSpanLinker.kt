/*
 * Rewrites HTML text so that each span with class "phone" becomes an anchor tag built from the
 * span's content with all whitespace removed. It also records each converted number in the
 * caller's map. A cheap regex first checks only for an opening phone span. Only when that check
 * matches does the full pattern run, copying text into a StringBuffer through appendReplacement
 * and appendTail.
 */
package com.vivo.space.service.utils

import com.vivo.space.lib.utils.LogUtils
import java.util.regex.Pattern

object PhoneSpanLinker {
    const val defaultFlag = 0

    // 用于快速检测是否包含phone span标签，不完全校验
    private val phoneSpanStartPattern = Pattern.compile(
        "<span[^>]*?class=\"phone\"[^>]*>",
        Pattern.CASE_INSENSITIVE
    )

    // 完整匹配phone span标签
    private val phoneSpanPattern = Pattern.compile(
        "(<span[^>]*?class=\"phone\"[^>]*>)(.*?)(</span>)",
        Pattern.CASE_INSENSITIVE
    )

    // 匹配a标签
    private val linkPattern = Pattern.compile(
        "<a href=\"(.*?)\".*?>(.*?)</a>",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * 将字符串中的 span 标签转换为 <a href="">标签
     */
    @JvmStatic
    fun linkifyPhoneSpans(originalContent: String, hashMap: HashMap<String, Boolean>): String {
        // 快速检测是否有phone span
        if (originalContent.length == 0) return originalContent
        if (!phoneSpanStartPattern.matcher(originalContent).find()) {
            LogUtils.error("CtsMessageUtil", "spanCheckPattern not found")
            return originalContent
        }

        // 存在phone span时，使用完整匹配
        val matcher = phoneSpanPattern.matcher(originalContent)
        val stringBuffer = StringBuffer()
        // Content is matched lazily, so a match stops at the first </span>. A match skipped with
        // continue is never replaced, and the next appendReplacement or appendTail copies it
        // unchanged.
        while (matcher.find()) {
            val leftTagStr = matcher.group(1) ?: ""
            val contentStr = matcher.group(2) ?: ""
            val rightTagStr = matcher.group(3) ?: ""
            // 是否以已经以a标签形式链接
            if (linkPattern.matcher(contentStr).find()) continue
            // 去除所有空格
            val pureContent = contentStr.replace("\\s+".toRegex(), "").trim { it <= ' ' }
            // Content that is only whitespace keeps the span exactly as it was.
            if (pureContent.isEmpty()) {
                matcher.appendReplacement(stringBuffer, leftTagStr + contentStr + rightTagStr)
                continue
            }
            val trimContent = contentStr.trim { it <= ' ' }
            // 替换此 span 为 a 标签
            val newTag = String.format("<a href=\"%1\$s\" target=\"_blank\">%1\$s</a>", pureContent, trimContent)
            LogUtils.error("CtsMessageUtil", "convertSpanToATag aTag is:$newTag, pureContent is:$pureContent")
            // For example, " 400 123 " gives pureContent "400123", which becomes the key "400123".
            // A number seen twice just sets the same key again.
            hashMap[pureContent] = true
            matcher.appendReplacement(stringBuffer, newTag)
        }
        matcher.appendTail(stringBuffer)

        return stringBuffer.toString()
    }
}
