/*
 * Makes @ mentions act as single units inside an EditText. Each mention is the text "@name"
 * carrying an AtSpan object plus a color span. getAtSpans is the shared entry point: it writes
 * each span's current start into code and its end into status, then sorts the spans.
 * getTextWithAtIds, handleDelete and onSelectionChanged read positions only from those two fields.
 * insertAtSpan and setTextWithAtMentions add mentions, onSelectionChanged moves the caret off
 * their interior, and handleDelete selects a whole mention when the caret sits at its end.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.EditText
import com.vivo.space.core.utils.ResourceUtils
import com.vivo.space.lib.R
import app.detect.model.NamedDetectResult as AtSpan
import mention.AtSpanKeyListener

class AtEditText : EditText {

    /**
     * Both constructors attach the same AtSpanKeyListener and pass it this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnKeyListener(AtSpanKeyListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnKeyListener(AtSpanKeyListener(this))
    }

    /**
     * Holds the caret start from the previous onSelectionChanged call; comparing against it tells
     * whether the caret moved forward or backward.
     */
    private var lastSelectionStart = 0

    // Returns the @ spans sorted by position, with their current start and end refreshed
    fun getAtSpans(): Array<AtSpan> {
        val text = text

        // Null or empty text yields an empty array, so callers can iterate without checks.
        if (text.isNullOrEmpty()) {
            return arrayOf()
        }
        val spans: Array<AtSpan> = text.getSpans(0, text.length, AtSpan::class.java)
        if (spans.isNullOrEmpty()) {
            return arrayOf()
        }
        // Positions are stored in the span objects themselves, so code and status are current only
        // until the next edit.
        for (span: AtSpan in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            span.code = start
            span.status = end
        }
        // Sorting by start lets getTextWithAtIds build up its offset from left to right.
        if (spans.size > 1) {
            spans.sortWith(AtSpanStartComparator())
        }
        return spans
    }

    // Replaces every @ span in the text with its id followed by ']'
    fun getTextWithAtIds(): String {
        var text: String = text.toString()

        // offset is the total length change from earlier replacements. Example: a span over 3..7
        // ("@Tom") with label "12" becomes "12]", 3 chars instead of 4, so offset becomes -1 and
        // the next span shifts one left.
        var offset = 0
        getAtSpans().forEach { span: AtSpan ->
            var start = span.code + offset
            var end = span.status + offset
            val replaceText = "${span.label}]"
            offset += replaceText.length - (span.status - span.code)
            text = text.replaceRange(start, end, replaceText)

        }

        return text.toString()
    }

    fun insertAtSpan(atSpan: AtSpan) {
        if (TextUtils.isEmpty(atSpan.name)) {
            return
        }
        val selectionStart = selectionStart
        val text = text
        val editable = SpannableStringBuilder(text)
        val ss = SpannableString("@${atSpan.name}")
        ss.setSpan(atSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_456fff)),
            0,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        editable.insert(selectionStart, ss)
        editable.insert(selectionStart + ss.length, " ")
        setText(editable)
        setSelection(selectionStart + ss.length + 1)

    }

    /**
     * Returns true when it handled the edit. A non-empty selection is deleted. A bare caret
     * exactly at a mention's end selects the whole mention instead, so a following call takes the
     * first branch and removes it at once. Otherwise it returns false and changes nothing.
     */
    fun handleDelete(): Boolean {
        val editable = text

        val selectionStart = selectionStart

        var selectionEnd = selectionEnd
        if (selectionEnd != selectionStart) {
            editable.delete(selectionStart, selectionEnd)
            return true
        }
        val atSpans = getAtSpans()
        atSpans.forEach { span: AtSpan ->
            if (selectionStart == span.status) {
                setSelection(span.code, span.status)
                return true
            }
        }
        return false

    }

    /**
     * Sets the plain text first; a null map leaves it without mentions.
     */
    fun setTextWithAtMentions(text: String, atMentions: Map<String, String>?) {
        setText(text)
        if (atMentions == null) {
            return
        }
        val pattern = Regex("")
        val matches = pattern.findAll(text).toList()
        // Match ranges refer to the original string, but each replacement changes the length of
        // the edited text; insertedLength holds the running difference.
        var insertedLength = 0
        for (match in matches) {
            val index = match.range.first + insertedLength
            val matchText = match.value
            // The id is the match text minus its first four characters and its last one.
            var matchId = matchText.subSequence(4, matchText.length - 1)
            val length = match.range.last - match.range.first + 1


            // Ids missing from the map stay as typed and add nothing to insertedLength.
            val matchName = atMentions[matchId.toString()]
            if (matchName != null) {
                // The -1 positions are placeholders that getAtSpans overwrites once the span is in
                // the text.
                val atSpan = AtSpan(matchName, matchId.toString(), -1, -1)
                val end = index + length
                atSpan?.let {
                    if (TextUtils.isEmpty(it.name)) {
                        return@let
                    }
                    // Rebuilt from the current text each time, so spans added for earlier matches
                    // are kept.
                    val editable = SpannableStringBuilder(this.text)
                    val ss = SpannableString("@${it.name}")
                    ss.setSpan(it, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.color_456fff)),
                        0,
                        ss.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    editable.replace(index, end, ss)
                    setText(editable)

                }
                // The replacement is the name plus 1 for '@'. Example: a 9-char match replaced by
                // "@Ann" adds 4 - 9 = -5.
                insertedLength += matchName.length + 1 - length

            }
        }
    }

    // Keeps the caret and the selection edges out of the inside of @ spans
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        getAtSpans().forEach { span: AtSpan ->
            val spanStart = span.code
            val spanEnd = span.status
            // Direction is judged only against the previous caret start.
            val forward = selStart > lastSelectionStart

            // A collapsed caret strictly inside a span jumps to the edge in its direction of
            // travel. Example: for a span over 3..8, moving from 2 to 4 lands on 8, and moving
            // from 8 to 7 lands on 3. A caret already on an edge is left alone, which ends the
            // nested call that setSelection causes.
            if (selStart == selEnd) {

                if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                    if (forward) {
                        setSelection(spanEnd)
                    } else {
                        setSelection(spanStart)
                    }
                }
            } else {
                // For a range, a start edge inside a span moves like the caret does, and selEnd is
                // kept.
                if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                    if (forward) {
                        setSelection(spanEnd, selEnd)
                    } else {
                        setSelection(spanStart, selEnd)
                    }
                }
                // An end edge inside a span is pushed out to the span's end; both checks can fire
                // for the same span.
                if (spanEnd != -1 && spanStart < selEnd && selEnd < spanEnd) {
                    setSelection(selStart, spanEnd)
                }
            }
        }
        // Read after the loop, so it records the selection as any adjustments left it.
        lastSelectionStart = selectionStart
    }

    /**
     * Orders spans by code, which getAtSpans has just set to each span's start.
     */
    class AtSpanStartComparator : Comparator<AtSpan> {
        override fun compare(a: AtSpan, b: AtSpan): Int {
            return compareValues(a.code, b.code)

        }
    }
}
