/*
 * Folds long comment text to a cut point and appends a tappable suffix whose color depends on
 * night mode; at most 6 lines are shown. applyFold runs only with end ellipsizing and on text not
 * already folded, and it saves the full text first. On a tablet in portrait with a state provider,
 * it can reuse a character offset stored in the shared FoldLineState. Otherwise it cuts inside the
 * last allowed line and records the cut through updateLineState. Each fold tells
 * foldChangeListener with true and appends foldSuffix.
 */
package com.vivo.space.forum.widget

import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import android.content.Context
import android.content.res.Configuration
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import com.vivo.space.forum.R
import com.vivo.space.forum.at.AtTextUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils

class FoldForCommentTextView(context: Context, attrs: AttributeSet?) : FoldFaceTextView(context, attrs) {
    /**
     * Called with true each time the text is cut.
     */
    var foldChangeListener: FoldListener? = null
    /**
     * Supplies the shared FoldLineState; while it is null, the tablet path and the state updates
     * do nothing.
     */
    var foldStateProvider: FoldStateProvider? = null
    init {
        // The suffix uses the fold string, a color picked by night mode and an expand listener
        // bound to this view.
        val suffixFactory = FoldTextSuffixBuilder(
            ResourceUtils.getString2(R.string.space_forum_comment_fold_suffix),
            ResourceUtils.getColor2(
                if (LibExtendHelper.isContextNightMode(context)) com.vivo.space.lib.R.color.color_546fff else com.vivo.space.lib.R.color.color_415fff
            ),
            FoldCommentExpandListener(this)
        ).build()
        foldSuffix = suffixFactory
        // The line-based fold cuts within line index maxLines - 1, so 5 here.
        maxLines = 6
    }

    override fun applyFold() {
        // With any other ellipsize setting, the text is shown unfolded.
        if (ellipsize != TextUtils.TruncateAt.END) {
            return
        }
        val oriText = text
        // Text that already carries a FoldMarkerSpan has been folded, so it is left as is.
        val spans = if (oriText is Spanned) oriText.getSpans(0, oriText.length, FoldFaceTextView.FoldMarkerSpan::class.java) else null
        if (spans != null && spans.isNotEmpty()) return
        // Keeps the unfolded text before setText replaces it with the cut version.
        fullText = oriText
        // On a pad in portrait, if the stored cut exceeds maxLines, the text is cut there.
        // minLines holds a character offset, and an out-of-range offset falls back to the line-based fold.
        if (SystemInfoUtils.isTabletDevice() && foldStateProvider != null) {
            if (AppInfoUtils.getOrientation() == Configuration.ORIENTATION_PORTRAIT &&
                foldStateProvider!!.getFoldState().minLines > maxLines
            ) {
                val sequence = try {
                    text.subSequence(0, foldStateProvider!!.getFoldState().minLines)
                } catch (e: Exception) {
                    null
                }
                if (sequence != null) {
                    setText(sequence)
                    foldChangeListener?.onFoldChanged(true)
                    append(foldSuffix)
                    return
                }
            }
        }
        // The offset is foldLines back from the end of the last allowed line, but never before
        // that line's start. For example, with the line spanning 200 to 240 and foldLines 10, the
        // cut is 230, while foldLines 50 gives 200. Either value is then moved outside any @
        // mention.
        if (lineCount > maxLines) {
            val stop = layout.getLineEnd(maxLines - 1)
            val lineStart = layout.getLineStart(maxLines - 1)
            // If this throws, the whole text is set again, yet the listener is still told true and
            // the suffix is still appended.
            val sequence = try {
                updateLineState(
                    AtTextUtils.adjustPositionOutsideAt(originalText, Math.max(stop - foldLines, lineStart))
                )
                text.subSequence(
                    0, AtTextUtils.adjustPositionOutsideAt(originalText, Math.max(stop - foldLines, lineStart))
                )
            } catch (e: Exception) {
                text
            }
            setText(sequence)
            foldChangeListener?.onFoldChanged(true)
            append(foldSuffix)
        }
    }

    /**
     * Records a cut offset only on tablets. In landscape it stores the line count and offset. In
     * portrait it stores the offset in minLines, which applyFold reads back.
     */
    private fun updateLineState(position: Int) {
        if (SystemInfoUtils.isTabletDevice()) {
            if (AppInfoUtils.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                foldStateProvider?.getFoldState()?.apply {
                    // lastLineCount only grows: it is updated when the portrait line count differs
                    // from the stored landscape count and is at least the previous value.
                    if (this@FoldForCommentTextView.lineCount != lineCount &&
                        this@FoldForCommentTextView.lineCount >= lastLineCount
                    ) {
                        lastLineCount = this@FoldForCommentTextView.lineCount
                    }
                    // An offset equal to the one stored in landscape leaves minLines as it was.
                    if (position != this.position) {
                        minLines = position
                    }
                }
            } else {
                if (AppInfoUtils.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    foldStateProvider?.getFoldState()?.apply {
                        lineCount = this@FoldForCommentTextView.lineCount
                        this.position = position
                    }
                }
            }
        }
    }
    interface FoldListener {
        fun onFoldChanged(folded: Boolean)
    }
    interface FoldStateProvider {
        fun getFoldState(): FoldLineState
    }
    /**
     * lineCount and position come from landscape folds, while minLines and lastLineCount come from
     * portrait folds.
     */
    class FoldLineState {
        var lineCount: Int = 0
        var lastLineCount: Int = 0
        var minLines: Int = 0
        var position: Int = 0
    }
}
