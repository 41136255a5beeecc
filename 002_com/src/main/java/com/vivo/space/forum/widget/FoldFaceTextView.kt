/*
 * Cuts text that lays out past maxLines with end ellipsizing and appends a clickable suffix;
 * tapping the suffix lifts the line limit and restores the saved full text. onLayout calls
 * applyFold after each layout, setText copies every text into originalText, and fullText keeps the
 * text as it was before the cut.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView
import com.vivo.space.forum.R
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.ThemeUtils
import language.LanguageUtils
import app.dimen.ResourceUtils

/**
 * 可折叠文本视图，超出最大行数时自动折叠并在末尾追加折叠后缀，点击后缀展开全文。
 */
open class FoldFaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    var foldListener: OnFoldClickListener? = null
) : TypefaceFaceTextView(context, attrs, defStyleAttr) {

    /**
     * Saved by applyFold before cutting; the suffix click restores it.
     */
    var fullText: CharSequence = ""
    var foldSuffix: SpannableStringBuilder

    /**
     * Characters applyFold drops from the end of the last visible line to make room for the
     * suffix.
     */
    var foldLines: Int = 4

    protected var originalText: SpannableStringBuilder
        private set

    init {
        // Needed so clickable spans in the text, such as the suffix, receive taps.
        movementMethod = LinkMovementMethod.getInstance()

        this.fullText = ""
        this.foldSuffix = FoldTextSuffixBuilder(
            ResourceUtils.getString2(R.string.space_forum_fold_suffix),
            ResourceUtils.getColor2(if (ThemeUtils.isNightMode(context)) color.color_546fff else color.color_415fff),
            object : FoldTextSuffixBuilder.ClickListener {
                override fun onClick() {
                    maxLines = Int.MAX_VALUE
                    text = fullText
                    foldListener?.onFoldClick()
                    invalidate()
                }
            }).build()

        this.foldLines = 4
        this.originalText = SpannableStringBuilder(getText())
    }

    open fun applyFold() {
        if (ellipsize != TextUtils.TruncateAt.END) return

        val foldSuffixMarker =
            if (text is Spanned) (text as Spanned).getSpans<FoldMarkerSpan>(
                0,
                getText().length,
                FoldMarkerSpan::class.java
            ) else null
        // Text that already carries a FoldMarkerSpan is not folded again on later layout passes.
        if (foldSuffixMarker != null && foldSuffixMarker.isNotEmpty()) return

        this.fullText = getText()

        if (getLineCount() > getMaxLines()) {
            if (!LanguageUtils.isActive(getContext())) {
                foldLines = 4
            } else {
                foldLines = 5
            }

            // The cut point is foldLines characters before the last allowed line's end, but never
            // before that line's start: a line spanning 100..120 with 4 gives 116, and a line
            // spanning 100..102 gives 100.
            val end = getLayout().getLineEnd(getMaxLines() - 1)
            val lineStart = getLayout().getLineStart(getMaxLines() - 1)

            val workingText: CharSequence = try {
                val maxIndex = AtTextUtils.adjustPositionOutsideAt(
                    this.originalText,
                    maxOf(end - foldLines, lineStart)
                )
                getText().subSequence(0, maxIndex)
            } catch (e: Exception) {
                // If trimming fails, the whole text is kept and the suffix is still appended.
                getText()
            }
            setText(workingText)
            append(foldSuffix)
        }
    }

    final override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // Every text set here, folded or not, becomes originalText, which the cut index is
        // adjusted against.
        this.originalText = SpannableStringBuilder(text)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after layout so lineCount and getLayout are ready for applyFold.
        applyFold()
    }

    interface OnFoldClickListener {
        fun onFoldClick()
    }

    class FoldMarkerSpan
}
