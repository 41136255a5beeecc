/*
 * Turns face tokens in an editable into image spans after each text change. A token is a bracketed
 * triple of package id, face id and numeric version. afterTextChanged scans the whole text with a
 * regex and skips spots already covered by an ImageSpan. It looks the package up in FaceManager
 * and, only when the stored package version equals the token's, scales the face bitmap to a
 * faceSize square and sets a ScalableImageSpan over the token. matchCount is reset and recounted
 * on every pass.
 */
package com.vivo.space.component.widget.input

import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import com.vivo.space.lib.utils.LogUtils
import app.face.text.FaceManager
import app.face.text.FaceManager.FaceItem
import app.face.text.FaceManager.FacePackage
import textstyle.ScalableImageSpan

/**
 * EditText显示富文本表情符
 * 要正确转义，不然"\[\s"的解析会抛出异常
 */
class FaceTextWatcher(private val context: Context, private var faceSize: Int) : TextWatcher {
    private val faceRepository = FaceManager.getInstance()
    /**
     * Reset to zero at the start of each afterTextChanged and raised for every regex match,
     * including tokens already shown as images or skipped later, so it reflects only the latest
     * text.
     */
    private var matchCount = 0

    /**
     * 匹配到的表情数量
     * @return 表情数量
     */
    fun getMatchCount(): Int {
        return matchCount
    }

    /**
     * 匹配表情并替换
     * @param editable 段落中的文字
     */
    override fun afterTextChanged(editable: Editable) {
        // 表情数量
        matchCount = 0
        val content = editable.toString()
        LogUtils.debug("NewFaceTextWatcher", "afterTextChanged() CharSequence=$content")
        // Empty text returns with matchCount already zero.
        if (TextUtils.isEmpty(content)) return

        // Example: "[p1:f2:3]" matches as a whole; the first two parts can't hold whitespace or
        // "[", and the last part must be digits only.
        val pattern = "(\\[[^\\[\\s]+?:[^\\s^\\[]+?:\\d+\\])"
        val matcher = Regex(pattern)
        val matchResult = matcher.findAll(content).toList()
        matchResult.forEach {
            matchCount++
            // 已有表情图片的文本不再替换
            val existSpans = editable.getSpans(
                it.range.first,
                it.range.last,
                ImageSpan::class.java
            )
            // A token already covered by an ImageSpan keeps it, so a later pass over unchanged
            // tokens doesn't add a second span.
            if (existSpans.isNotEmpty()) return@forEach
            //去掉首位“[”和“]”
            val symbol: String = it.value.substring(1, it.value.length - 1)
            val split = symbol.split(":")
            if (split.size < 3) return@forEach
            val packageId = split[0]
            val faceId = split[1]
            // The digits-only version can still overflow Int, for example with eleven nines; toInt
            // then throws and the token stays as text.
            val version = try { split[2].toInt() } catch (e: Exception) {
                return@forEach
            }
            if (TextUtils.isEmpty(packageId) || TextUtils.isEmpty(faceId)) return@forEach
            //获取相应表情图片
            val facePackage: FacePackage? = faceRepository.getFacePackage(packageId)
            // An unknown package or a version mismatch leaves the token as plain text.
            if (facePackage != null && facePackage.version == version) {
                val faceItem: FaceItem? = facePackage.getItem(faceId)
                if (faceItem == null) return@forEach
                val template = faceSize
                LogUtils.debug("NewFaceTextWatcher", "afterTextChanged() faceSize=$template")
                //修改图片大小
                val imgBitmap = Bitmap.createScaledBitmap(
                        faceItem.bitmap, template, template, true)
                //替换处理
                val span = ScalableImageSpan(
                    context,
                    imgBitmap
                )
                // IntRange.last is inclusive while setSpan's end is exclusive, hence the +1; for
                // "[p:f:1]" at offset 0 the range is 0..6 and the span runs from 0 to 7.
                editable.setSpan(
                    span,
                    it.range.first,
                    it.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
