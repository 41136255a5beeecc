/*
 * Shows video-introduction text that folds to a line limit, switches between collapsed and
 * expanded, and reports state changes to a VideoIntroduceCallback. When a FoldForVideoTextLayout
 * has set a layout listener, both the fold pass and the expand or collapse animation go to that
 * listener. Otherwise applyFold and toggleExpand do the work here by changing maxLines and
 * resetting fullText. Suffix spans tagged FoldMarkerSpan or FoldMoreSpan show that the current
 * text is already cut, and fullText is refreshed only from text without them.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.exoplayer2.s2_2
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.VideoIntroduceCallback
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.lib.R.color
import app.dimen.ResourceUtils

/**
 * Extends FoldFaceTextView with an expanded state, a more suffix and callback hooks.
 */
class FoldForVideoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = -1
) : FoldFaceTextView(context, attrs, defStyleAttr, null) {

    interface FoldVideoCallback

    class FoldMoreSpan

    private var videoCallback: VideoIntroduceCallback? = null

    /**
     * Exposes the VideoIntroduceCallback through the marker type; callers test it with is before
     * use.
     */
    val callback: FoldVideoCallback?
        get() = videoCallback

    private var layoutListener: FoldForVideoTextLayout.FoldLayoutListener? = null

    /**
     * Line limit used when collapsed; it is Int.MAX_VALUE, meaning no limit, until
     * collapseToTwoLines sets it to 2.
     */
    var collapsedLines = Int.MAX_VALUE
        private set

    val moreSuffix: SpannableStringBuilder
    private var expanded = false

    val isExpanded: Boolean
        get() = expanded

    init {
        // Replaces the parent's suffix: a tap here toggles expansion instead of just showing all
        // the text, then reports onToggleClicked.
        foldSuffix = FoldTextSuffixBuilder(
            ResourceUtils.getString2(R.string.space_forum_fold_suffix),
            ResourceUtils.getColor2(color.white),
            object : FoldTextSuffixBuilder.ClickListener {
                override fun onClick() {
                    toggleExpand()
                    val cb = callback
                    if (cb is VideoIntroduceCallback) cb.onToggleClicked()
                }
            }, false, 3,
            FoldMarkerSpan(), true
        ).build()
        this.foldLines = 5

        // Suffix shown at the end of expanded text that still overflows; a tap reports
        // onMoreClicked.
        this.moreSuffix = FoldTextSuffixBuilder(
            ResourceUtils.getString2(R.string.space_forum_video_content_more),
            ResourceUtils.getColor2(color.white),
            object : FoldTextSuffixBuilder.ClickListener {
                override fun onClick() {
                    (callback as VideoIntroduceCallback?)?.onMoreClicked()
                }
            }, false, 4,
            FoldMoreSpan(), true
        ).build()
    }

    fun setCallback(callback: VideoIntroduceCallback?) {
        videoCallback = callback
    }

    fun setLayoutListener(listener: FoldForVideoTextLayout.FoldLayoutListener?) {
        layoutListener = listener
    }

    final override fun applyFold() {
        val listener = layoutListener
        // With a listener set, the layout's applyFoldLayout does the whole pass and nothing below
        // runs.
        if (listener != null) {
            listener.applyFoldLayout()
            return
        }

        if (getEllipsize() != TextUtils.TruncateAt.END) return

        val foldSuffixMarker =
            if (text is Spanned) (text as Spanned).getSpans<FoldMarkerSpan>(
                0,
                getText().length,
                FoldMarkerSpan::class.java
            ) else null
        val foldMoreMarker =
            if (text is Spanned) (text as Spanned).getSpans<FoldMoreSpan>(
                0,
                getText().length,
                FoldMoreSpan::class.java
            ) else null

        if ((foldSuffixMarker == null || foldSuffixMarker.isEmpty()) &&
            (foldMoreMarker == null || foldMoreMarker.isEmpty())
        ) {
            fullText = getText()
        }

        if ((foldSuffixMarker != null && foldSuffixMarker.isNotEmpty()) ||
            (foldMoreMarker != null && foldMoreMarker.isNotEmpty())
        ) {
            return
        }
        if (getLineCount() <= getMaxLines()) return

        if ((foldSuffixMarker == null || foldSuffixMarker.isEmpty()) && !expanded) {
            trimTextToLines()
            append(foldSuffix)

            val cb = callback
            if (cb is VideoIntroduceCallback) {
                cb.onFolded()
            }
        }

        // When the view is not expanded, this reports onUnfolded after any fold above and stops;
        // only expanded text goes on to get the more suffix.
        if ((foldMoreMarker != null && foldMoreMarker.isNotEmpty()) || !expanded) {
            val cb = callback
            if (cb is VideoIntroduceCallback) {
                cb.onUnfolded()
            }
            return
        }

        trimTextToLines()
        append(" ")
        append(moreSuffix)

        val cb = callback
        if (cb is VideoIntroduceCallback) {
            cb.onUnfolded()
        }
    }

    val isSuffixShown: Boolean
        get() {
            val foldSuffixMarker =
                if (text is Spanned) (text as Spanned).getSpans<FoldMarkerSpan>(
                    0,
                    getText().length,
                    FoldMarkerSpan::class.java
                ) else null
            return (foldSuffixMarker != null && foldSuffixMarker.isNotEmpty()) || expanded
        }

    fun collapseToTwoLines() {
        collapsedLines = 2
        setMaxLines(2)
    }

    /**
     * Cuts the text to end six characters before the last allowed line's end, but not before that
     * line's start: a line spanning 80..130 cuts at 124, and one spanning 80..83 cuts at 80.
     */
    fun trimTextToLines() {
        try {
            val end = getLayout().getLineEnd(getMaxLines() - 1)
            val lineStart: Int = getLayout().getLineStart(getMaxLines() - 1)
            val maxIndex = AtTextUtils.adjustPositionOutsideAt(originalText, maxOf(end - 6, lineStart))
            val newText: CharSequence = getText().subSequence(0, maxIndex)
            setText(newText)
        } catch (ex: Exception) {
            // A missing layout or a bad index lands here; the text stays as it was and the message
            // goes to s2_2.a.
            s2_2.a("layoutForFold subSequence err = ", ex.message.toString(), "FoldFaceTextView")
        }
    }

    fun toggleExpand() {
        val listener = layoutListener

        // Collapses unless maxLines already equals collapsedLines and the view is not expanded;
        // with collapsedLines still at Int.MAX_VALUE and maxLines at 2, a tap collapses rather
        // than expands.
        if (getMaxLines() != collapsedLines || expanded) {
            // expanded is set before the request so the next fold pass picks the matching suffix.
            expanded = false
            val cb = callback
            if (cb is VideoIntroduceCallback) {
                cb.onExpandChanged(false)
            }

            if (listener != null) {
                listener.onCollapseRequested()
            } else {
                setMaxLines(collapsedLines)
                // Setting fullText removes the suffix spans, so the next onLayout folds the text
                // again.
                setText(fullText)
                invalidate()
            }
            val cb2 = callback
            if (cb2 is VideoIntroduceCallback) {
                cb2.onCollapseStart()
            }
        } else {
            expanded = true
            val cb = callback
            if (cb is VideoIntroduceCallback) {
                cb.onExpandChanged(true)
            }

            if (listener != null) {
                listener.onExpandRequested()
            } else {
                // Seven lines is the expanded limit, the same value FoldForVideoTextLayout uses.
                setMaxLines(7)
                setText(fullText)
                invalidate()
            }
            val cb2 = callback
            if (cb2 is VideoIntroduceCallback) {
                cb2.onExpandStart()
            }
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super.onLayout already runs applyFold, which dispatches to the override here, and then
        // applyFold runs once more.
        super.onLayout(changed, left, top, right, bottom)
        applyFold()
    }
}
