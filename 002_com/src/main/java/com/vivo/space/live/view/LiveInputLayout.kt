/*
 * Builds a live-room comment panel in code: a bold, centred title row above a box whose background
 * is the sendButton view, with the mention-aware edit text placed inside that box. getInputWatcher
 * exposes a TextWatcher that counts text with measureTextLength and, past 30 counted characters,
 * cuts the text, reapplies the saved mention spans and shows a toast. buildReplyContent reads the
 * same edit text, taking the earliest MentionSpan as the reply target and the text after it as the
 * content. Measuring sizes the box to the edit text's height, and layout stacks the title over the
 * box.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import atspan.AtSpan
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.at.AbsAtEditText
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import java.util.Comparator

/**
 * @Desc 直播互动-评论输入框布局
 */
class LiveInputLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    companion object {
        private fun measureTextLength(input: CharSequence): Int {
            var count = input.length
            val spannableBuilder = SpannableStringBuilder(input)
            val imageSpans = spannableBuilder.getSpans(0, spannableBuilder.length,
                ImageSpan::class.java)
            count -= imageSpans.size * 11
            val mentionSpans = spannableBuilder.getSpans(0, spannableBuilder.length,
                MentionSpan::class.java).orEmpty()
            // Stores each span's current start and end on the span object, so later code reads
            // positions from the span rather than from the Spannable.
            mentionSpans.forEach {
                it.setStart(spannableBuilder.getSpanStart(it))
                it.setEnd(spannableBuilder.getSpanEnd(it))
            }
            val sortedSpans = mentionSpans.sortedBy { it.getStart() }.toTypedArray()
            sortedSpans.forEach {
                count -= (it.getEnd() - it.getStart())
                // The length test comes first, so a mention that ends the text is never indexed
                // past its end.
                if (input.length > it.getEnd() && input[it.getEnd()].toString() == " ") {
                    count -= 1
                }
            }
            return count
        }
    }

    private val titleView: TextView
    private val sendButton: SpaceTextView
    /**
     * Typed on MentionSpan so applyAtSpan and getSpans work with the reply-carrying span below.
     */
    private val inputEditText: AbsAtEditText<MentionSpan>

    /**
     * Children are added in the order title, send view, edit text. The edit text comes last, so it
     * draws above the send view it overlaps in onLayout.
     */
    init {
        clearPadding()
        setLayoutBackgroundRes(R.drawable.forum_comment_popup_without_img_bg)

        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp_16).toFloat())
            setTextColor(getColorRes(R.color.color_212121))
            paint.isFakeBoldText = true
            gravity = Gravity.CENTER
            text = getStringRes(R.string.space_forum_comment_add_notice)
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp_44))
        }
        addView(title)
        titleView = title

        val sendView = SpaceTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp_52)).apply {
                val mg = getDimensionPixelSizeRes(R.dimen.dp_15)
                setMargins(mg, 0, mg, 0)
            }
            initStyle()
            setBackgroundResource(R.drawable.live_input_send_bg_lc)
        }
        addView(sendView)
        sendButton = sendView

        val editText =
            AbsAtEditText<MentionSpan>(context, R.style.forum_default_input_style).apply {
                layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    val h = getDimensionPixelSizeRes(R.dimen.dp_14)
                    val h2 = getDimensionPixelSizeRes(R.dimen.dp_12)
                    setMargins(h, h2, h, 0)
                }
                setPadding(0, 0, getDimensionPixelSizeRes(R.dimen.dp_9), 0)
                // Two lines at most, which caps how tall onMeasureContent lets the send box grow.
                maxLines = 2
                minHeight = getDimensionPixelSizeRes(R.dimen.dp_19)
                setLineSpacing(0f, 1.2f)
                setTextColor(getColorRes(R.color.color_000000))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp_14).toFloat())
            }
        addView(editText)
        inputEditText = editText
    }

    /**
     * Switches both backgrounds between night and light drawables. The light branch uses the same
     * drawables as init, so in day mode this restores the first look.
     */
    fun refreshIconForTheme() {
        if (ViewUtils.isNightMode(context)) {
            setLayoutBackgroundRes(2131233400)
            sendButton.setBackgroundResource(R.drawable.live_input_send_bg_dc)
        } else {
            setLayoutBackgroundRes(R.drawable.forum_comment_popup_without_img_bg)
            sendButton.setBackgroundResource(R.drawable.live_input_send_bg_lc)
        }
    }

    /**
     * Only afterTextChanged acts. Its limit check measures inputEditText.text, not s, so the cut
     * follows that edit text.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            s?.toString()
            s?.let { measureTextLength(it) }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // 超过 30 字时截断文本，并重新设置 @ 标记
                if (measureTextLength(inputEditText.text) > 30) {
                    // Saves the mention spans with their positions, sorted by start, before
                    // setText replaces the text with a plain string. This lets them be reapplied
                    // to the cut text.
                    val mentionSpans = if (s.isEmpty()) {
                        emptyArray()
                    } else {
                        s.getSpans(0, s.length, MentionSpan::class.java).orEmpty().apply {
                            forEach {
                                it.setStart(s.getSpanStart(it))
                                it.setEnd(s.getSpanEnd(it))
                            }
                            sortWith(InputSpanStartComparator())
                        }
                    }
                    val builder = SpannableStringBuilder(s)
                    val imageSpans = builder.getSpans(0, builder.length, ImageSpan::class.java)
                    val spans = if (builder.isEmpty()) {
                        emptyArray()
                    } else {
                        builder.getSpans(0, builder.length, MentionSpan::class.java).orEmpty()
                            .apply {
                                forEach {
                                    it.setStart(builder.getSpanStart(it))
                                    it.setEnd(builder.getSpanEnd(it))
                                }
                                sortWith(MentionSpanStartComparator())
                            }
                    }
                    // position starts at the 30-character budget and is moved right by every
                    // character the counter ignores: each mention's length, one for a trailing
                    // space, and 11 for each image span starting before the current position.
                    // Example: "@Ann " plus 40 letters, with a mention over 0..4, gives 30 + 4 + 1
                    // = 35, keeping the mention, the space and 30 letters.
                    var position = 30
                    if (spans.isNotEmpty()) {
                        spans.forEach { mentionSpan ->
                            position += (mentionSpan.getEnd() - mentionSpan.getStart())
                            if (s.length > mentionSpan.getEnd()
                                && s[mentionSpan.getEnd()].toString() == " "
                            ) {
                                position += 1
                            }
                        }
                    }
                    if (imageSpans.size > 1) {
                        imageSpans.sortWith(SpanPositionComparator(builder))
                    }
                    // Visiting order matters, because position grows inside this loop and a later
                    // image is compared against the already-moved value.
                    imageSpans.forEach { spanned ->
                        val start: Int = builder.getSpanStart(spanned)
                        if (start < position) {
                            position += 11
                        }
                    }
                    val newText = inputEditText.text.subSequence(0, position).toString()
                    // Text is replaced only when the cut really differs and is not longer. setText
                    // fires the watchers again, and this guard stops a repeat change when the cut
                    // leaves the text as it is.
                    if (newText != s.toString() && newText.length <= s.length) {
                        inputEditText.setText(newText)
                        // Reapplies each saved span at its old offsets in the shortened text.
                        for (index in mentionSpans.indices) {
                            val span = mentionSpans[index]
                            val start = span.getStart()
                            val end = span.getEnd()
                            inputEditText.applyAtSpan(span, start, end)
                        }
                        // Moves the caret to the end after the replaced text.
                        inputEditText.setSelection(inputEditText.text.length)
                        showToast(null,
                            String.format(getStringRes(R.string.space_forum_not_exceed_word_num), 30))
                    }
                }
            }
        }
    }

    fun getInputWatcher(): TextWatcher {
        return inputWatcher
    }

    fun getInputEditText(): AbsAtEditText<MentionSpan> {
        return inputEditText
    }

    /**
     * Orders spans by ascending start offset.
     */
    class InputSpanStartComparator : Comparator<AtSpan> {
        override fun compare(span1: AtSpan, span2: AtSpan): Int {
            return span1.getStart().compareTo(span2.getStart())
        }
    }

    /**
     * Same ascending-start order, used by buildReplyContent.
     */
    class SpanStartComparator : Comparator<AtSpan> {
        override fun compare(span1: AtSpan, span2: AtSpan): Int {
            return span1.getStart().compareTo(span2.getStart())
        }
    }

    /**
     * Returns the same count the watcher checks against 30.
     */
    fun getInputLength(): Int {
        return measureTextLength(inputEditText.text)
    }

    fun buildReplyContent(): ReplyContentDto {
        val text = inputEditText.text
        val mentionSpans = if (text.isEmpty()) {
            emptyArray()
        } else {
            text.getSpans(0, text.length, MentionSpan::class.java).orEmpty().apply {
                forEach {
                    it.setStart(text.getSpanStart(it))
                    it.setEnd(text.getSpanEnd(it))
                }
                sortWith(SpanStartComparator())
            }
        }
        return mentionSpans.firstOrNull().let { span ->
            val content = inputEditText.text.subSequence(
                span?.getEnd() ?: 0, inputEditText.text.length).toString()
            val replyNickName: String = span?.getReplyNickName() ?: ""
            val replyText: String = span?.getReplyText() ?: ""
            val quoteContent: String = span?.getQuoteContent() ?: ""
            val replyCommentId: String = span?.getReplyCommentId() ?: ""
            ReplyContentDto(content, replyText, replyNickName, quoteContent, replyCommentId)
        }
    }

    /**
     * Carries the reply target's data inside the text, so buildReplyContent can read it back.
     * Every field defaults to an empty string.
     */
    class MentionSpan(
        private val quoteContent: String = "",
        private val replyCommentId: String = "",
        private val replyNickName: String = "",
        private val replyText: String = "",
    ) : AtSpan(15, null, null) {
        override fun getReplyText(): String {
            return replyText
        }

        override fun getReplyNickName(): String {
            return replyNickName
        }

        fun getReplyCommentId(): String = this.replyCommentId
        fun getQuoteContent(): String = this.quoteContent
    }

    /**
     * Reply data read from the input. toString prints only content, replyNickName and
     * replyCommentId.
     */
    data class ReplyContentDto(
        val content: String,
        val replyText: String,
        val replyNickName: String,
        val quoteContent: String,
        var replyCommentId: String,
    ) {
        override fun toString(): String {
            return "ReplyContentDto(content='$content', replyNickName='$replyNickName', replyCommentId='$replyCommentId')"
        }
    }

    /**
     * The title and send view are measured first. The edit text then gets an exact width from this
     * layout's width, and the send box is stretched to at least the edit text's height.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleView)
        measureChildIfVisible(sendButton)
        run {
            // The edit width is measuredWidth minus the send view's side margins and the edit
            // text's side margins. Example: 360 - 15 - 15 - 14 - 14 = 302.
            val parentWidth =
                measuredWidth - ((sendButton.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            val widthAfterRight =
                parentWidth - ((sendButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            val content = widthAfterRight - ((inputEditText.layoutParams as? MarginLayoutParams)
                                                  ?.leftMargin
                ?: 0) - ((inputEditText.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
            inputEditText.measure(MeasureSpec.makeMeasureSpec(content, MeasureSpec.EXACTLY), measureChildHeightSpec(inputEditText, this))
        }
        val inputHeight: Int = getChildOuterHeight(inputEditText)
        // The send view keeps its earlier measured width less its two margins, and its height
        // becomes the larger of inputHeight and its own height, so the edit text fits inside it.
        run {
            val parentWidth =
                sendButton.measuredWidth - ((sendButton.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
            sendButton.measure(
                MeasureSpec.makeMeasureSpec(parentWidth - ((sendButton.layoutParams as? MarginLayoutParams)?.rightMargin
                    ?: 0), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((inputHeight).coerceAtLeast(sendButton.measuredHeight), MeasureSpec.EXACTLY))
        }
        // The height leaves out the edit text, because the edit text sits inside the send box,
        // whose height already covers it.
        setMeasuredDimension(
            measuredWidth, titleView.measuredHeight + sendButton.measuredHeight
        )
    }

    /**
     * The title goes at the top. The send box goes under it, shifted by its left margin, and the
     * edit text is offset inside the box by its own left and top margins.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        SmartCustomLayout.layoutChildAt(this, titleView, 0, 0)
        SmartCustomLayout.layoutChildAt(this, sendButton,
            (sendButton.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
            titleView.bottom)
        SmartCustomLayout.layoutChildAt(this, inputEditText,
            (sendButton.left) + ((inputEditText.layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0), (sendButton.top) + ((inputEditText.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0))
    }
}
