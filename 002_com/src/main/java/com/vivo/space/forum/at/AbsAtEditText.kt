/*
 * Keeps an edit field in which mentions and links behave as single units. Each inserted mention or
 * link carries its DetectResult object as a span. The caret and selection are kept from landing
 * inside a span, and a delete at a span's end selects the whole span before removing it.
 * getAllSpans, getAtSpans and getLinkSpans read the spans and write each one's current start into
 * code and its end into status, and every later reader depends on those two fields being refreshed
 * that way first. The markup builders walk the spans in order and replace each with tag text,
 * tracking how far later positions have shifted.
 */
package com.vivo.space.forum.at

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView

import com.vivo.space.component.widget.input.InputActionCallback
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceEditText
import app.dimen.ResourceUtils
import app.detect.model.AtEditKeyListener
import app.detect.model.DetectResult
import app.detect.model.EntityComparator
import app.detect.model.NamedDetectResult
import app.detect.model.SensorDetectResult
import app.device.SystemInfoUtils
import device.DeviceUtils
import kotlin.math.max
import kotlin.math.min

open class AbsAtEditText<T : NamedDetectResult> : SpaceEditText {
    /**
     * Caret start seen at the previous selection change; comparing the new start against it tells
     * onSelectionChanged which way the caret moved.
     */
    private var lastSelectionStart = 0
    /**
     * Called when the back key is released while the input method has the key events; null means
     * nothing is notified.
     */
    private var backPressListener: InputActionCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnKeyListener(AtEditKeyListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        setOnKeyListener(AtEditKeyListener(this))
    }

    constructor(context: Context, defStyleRes: Int) : super(context, null, 0, defStyleRes) {
        setOnKeyListener(AtEditKeyListener(this))
    }

    /**
     * Builds "@" plus the name and attaches the result object itself over the whole range, so
     * getSpans can find it later and recover its label. The colour depends on
     * DeviceUtils.useGoldAccent. Exclusive flags keep text typed at either edge out of the span.
     */
    protected open fun createAtSpan(result: T): SpannableString {
        val title: String = "@" + result.name
        val atSpan = SpannableString(title)
        atSpan.setSpan(result, 0, atSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        atSpan.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor2(
                    if (DeviceUtils.useGoldAccent())
                        R.color.color_F0B419
                    else
                        R.color.color_415fff
                )
            ), 0, atSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return atSpan
    }

    /**
     * Sees the back key before the input method does; the listener fires on key-up only, and the
     * event still goes on to super, so the usual handling is not skipped.
     */
    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                backPressListener?.onAction()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Checks the new selection against every span, taking the direction from whether the new start
     * lies after the last one seen. setSelection calls inside the adjustment re-enter this method,
     * and lastSelectionStart is then read from the widget, so it records the adjusted caret rather
     * than selStart.
     */
    final override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val spans = getAllSpans()
        for (span in spans) {
            adjustSelectionForSpan(
                selStart,
                selEnd,
                span.code,
                span.status,
                selStart > lastSelectionStart
            )
        }
        lastSelectionStart = selectionStart
    }

    /**
     * Moves a caret or selection edge out of one span, reading spanStart from code and spanEnd
     * from status. A span no longer attached reports -1 and is skipped. Example for a span at
     * 3..7: a caret at 5 moving forward goes to 7, and moving back goes to 3; positions 3 and 7
     * are left alone because the tests are strict.
     */
    protected open fun adjustSelectionForSpan(
        selStart: Int,
        selEnd: Int,
        spanStart: Int,
        spanEnd: Int,
        isForwardSelection: Boolean
    ) {
        if (selStart == selEnd) {
            if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                if (isForwardSelection) {
                    setSelection(spanEnd)
                } else {
                    setSelection(spanStart)
                }
            }
        } else {
            // For a range, a start inside the span is pushed to the span's end or start by
            // direction, while an end inside the span always extends to the span's end.
            if (spanStart != -1 && spanStart < selStart && selStart < spanEnd) {
                if (isForwardSelection) {
                    setSelection(spanEnd, selEnd)
                } else {
                    setSelection(spanStart, selEnd)
                }
            }
            if (spanEnd != -1 && spanStart < selEnd && selEnd < spanEnd) {
                setSelection(selStart, spanEnd)
            }
        }
    }


    /**
     * Collects every DetectResult span, stores its current start and end in code and status, and
     * sorts the spans with EntityComparator. toMarkupText and handleDeleteKey read those fields,
     * so spans must be fetched through here first.
     */
    protected fun getAllSpans(): Array<DetectResult> {
        val editable = getText()
        if (editable.length == 0) {
            return emptyArray()
        }
        var spans = editable.getSpans(0, editable.length, DetectResult::class.java)
        if (spans == null || spans.isEmpty()) {
            return emptyArray()
        }
        for (item in spans) {
            item.code = editable.getSpanStart(item)
            item.status = editable.getSpanEnd(item)
        }
        if (spans.size > 1) {
            spans.sortWith(EntityComparator<DetectResult>())
        }
        return spans
    }

    fun toMarkupText(retainAtTag: Boolean): String {
        var markupText = getText().toString()
        val detectResults = getAllSpans()
        var formatLength = 0
        for (i in detectResults.indices) {
            val result: DetectResult = detectResults[i]
            val start = result.code
            val end = result.status
            val offsetStart = start + formatLength
            val offsetEnd = end + formatLength
            var format: String
            // The match is on the exact runtime class, so any other class, subclasses included,
            // reaches the last branch and its text is replaced with nothing.
            if (result.javaClass == NamedDetectResult::class.java) {
                val tempSpan: NamedDetectResult = result as NamedDetectResult
                format = "[at:" + tempSpan.label + "]"
            } else if (result.javaClass == SensorDetectResult::class.java) {
                if (retainAtTag) {
                    format = (result as SensorDetectResult).name.trimIndent()
                } else {
                    format = """
                            [link:{"content":"${(result as SensorDetectResult).name.trim()}","linkHref":"${
                            (result as SensorDetectResult).label.trim()
                        }"}]
                        """.trimIndent()
                }
            } else {
                format = ""
            }
            // Net length change for this span: the replacement length minus the span's own length.
            formatLength += format.length - (end - start)
            markupText = markupText.replaceRange(offsetStart, offsetEnd, format)
        }
        return markupText
    }

    /**
     * Same fetch as getAllSpans, but limited to NamedDetectResult and sorted by start through
     * AtSpanStartComparator.
     */
    fun getAtSpans(): Array<NamedDetectResult> {
        val editable: Editable = getText()
        val len = editable.length
        if (len == 0) {
            return emptyArray()
        }
        val spans: Array<NamedDetectResult>? =
            editable.getSpans(0, editable.length, NamedDetectResult::class.java)
        if (spans == null || spans.size == 0) {
            return emptyArray()
        }
        for (item in spans) {
            item.code = editable.getSpanStart(item)
            item.status = editable.getSpanEnd(item)
        }
        if (spans.size > 1) {
            spans.sortWith(AtSpanStartComparator())
        }
        return spans
    }

    /**
     * Mention-only form of toMarkupText, in which link spans stay as their display text. offset is
     * the running length change, added to each span's original positions.
     */
    fun getTextWithAtMarkup(): String {
        var text = getText().toString()
        val atSpans = getAtSpans()
        var offset = 0
        for (span in atSpans) {
            val spanStart = span.code + offset
            val spanEnd = span.status + offset
            val replacement = "[at:" + span.label + "]"
            offset += replacement.length - (span.status - span.code)
            text = text.replaceRange(spanStart, spanEnd, replacement)
        }
        return text
    }

    /**
     * Same fetch, limited to SensorDetectResult spans and sorted by start.
     */
    fun getLinkSpans(): Array<SensorDetectResult> {
        val editable: Editable = getText()
        val len = editable.length
        if (len == 0) {
            return emptyArray()
        }
        val spans: Array<SensorDetectResult>? =
            editable.getSpans(0, editable.length, SensorDetectResult::class.java)
        if (spans == null || spans.size == 0) {
            return emptyArray()
        }
        for (item in spans) {
            item.code = editable.getSpanStart(item)
            item.status = editable.getSpanEnd(item)
        }
        if (spans.size > 1) {
            spans.sortWith(LinkSpanStartComparator())
        }
        return spans
    }

    fun insertAtSpan(insertPosition: Int, atSpan: T) {
        if (TextUtils.isEmpty(atSpan.name)) {
            return
        }
        val editable: Editable = getText()
        val snb = SpannableStringBuilder(editable)
        val spanCharSequence = createAtSpan(atSpan)
        var finalPosition = insertPosition

        // The bounds check keeps finalPosition - 1 a valid index; position 0 or a position past
        // the end skips the '@' test.
        if (finalPosition > 0 && finalPosition <= snb.length) {
            if (snb[finalPosition - 1] == '\u0040') {
                snb.delete(finalPosition - 1, finalPosition)
                finalPosition--
            }
        }
        snb.insert(finalPosition, spanCharSequence)
        snb.insert(finalPosition + spanCharSequence.length, "\u00A0")
        setText(snb, TextView.BufferType.EDITABLE)
        setSelection(finalPosition + spanCharSequence.length + 1)
    }

    fun insertAtSpanAtCursor(atSpan: T) {
        val selectionPosition = getSelectionStart()
        insertAtSpan(selectionPosition, atSpan)
    }

    /**
     * Replaces start..end with the mention span without adding a space or setting the caret.
     */
    fun replaceWithAtSpan(atSpan: T, start: Int, end: Int) {
        if (TextUtils.isEmpty(atSpan.name)) {
            return
        }
        val editable: Editable = getText()
        val snb = SpannableStringBuilder(editable)
        snb.replace(start, end, createAtSpan(atSpan))
        setText(snb)
    }

    /**
     * A null or empty link does nothing, and an empty display text falls back to the link. Link
     * spans already inside the range are removed before the replacement, so no old
     * SensorDetectResult is left on the new text.
     */
    fun replaceWithLink(start: Int, end: Int, linkText: String?, link: String?) {
        if (link.isNullOrEmpty()) {
            return
        }
        val linkTextSource = linkText.takeIf { !it.isNullOrEmpty() } ?: link
        val editable: Editable = getText()
        val snb = SpannableStringBuilder(editable)
        val existingSpans = snb.getSpans(start, end, SensorDetectResult::class.java)
        for (span in existingSpans) {
            snb.removeSpan(span)
        }
        val spanCharSequence = createLinkSpan(linkTextSource, link)
        snb.replace(start, end, spanCharSequence)
        setText(snb)
        // Aims one past the new span, as insertLink does, but no space is appended here, so the
        // value is clamped to the text length.
        val newSelection = (start + spanCharSequence.length + 1).coerceAtMost(getText().length)
        setSelection(newSelection)
    }

    fun setBackPressListener(backPressListener: InputActionCallback?) {
        this.backPressListener = backPressListener
    }

    /**
     * Orders by the start stored in code, so the order is only right after code has been
     * refreshed.
     */
    class AtSpanStartComparator : Comparator<NamedDetectResult> {
        override fun compare(o1: NamedDetectResult, o2: NamedDetectResult): Int {
            return o1.code.compareTo(o2.code)
        }
    }

    class LinkSpanStartComparator : Comparator<SensorDetectResult> {
        override fun compare(o1: SensorDetectResult, o2: SensorDetectResult): Int {
            return o1.code.compareTo(o2.code)
        }
    }

    companion object {
        @JvmStatic
        fun handleDeleteKey(text: AbsAtEditText<*>, keyCode: Int, event: KeyEvent): Boolean {
            val action = event.action
            var result = false
            if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                val editable = text.getText()
                val start = min(text.selectionStart, text.selectionEnd)
                val pos = max(text.selectionStart, text.selectionEnd)
                val atSpans = text.getAllSpans()
                if (pos != start) {
                    result = true
                    var curDeleteSpan: DetectResult? = null
                    for (span in atSpans) {
                        if (span.code == start) {
                            curDeleteSpan = span
                            break
                        }
                    }
                    editable.removeSpan(curDeleteSpan)
                    editable.delete(start, pos)
                } else {
                    for (atSpan in atSpans) {
                        val spanEnd = atSpan.status
                        if (start == spanEnd) {
                            text.setSelection(atSpan.code, atSpan.status)
                            result = true
                            break
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun insertLink(text: AbsAtEditText<*>, linkText: String?, link: String?) {
            val selectionStart = text.getSelectionStart()
            if (link.isNullOrEmpty()) {
                return
            }
            var linkText = linkText
            if (linkText.isNullOrEmpty()) {
                linkText = link
            }
            val editable: Editable = text.getText()
            val snb = SpannableStringBuilder(editable)
            val spanCharSequence = createLinkSpan(linkText, link)
            snb.insert(selectionStart, spanCharSequence)
            snb.insert(spanCharSequence.length + selectionStart, " ")
            text.setText(snb)
            text.setSelection(selectionStart + spanCharSequence.length + 1)
        }

        /**
         * Display text carrying a SensorDetectResult built from the text and the link, plus an
         * underline and the same colour choice as mentions; exclusive flags keep typing at either
         * edge outside the span.
         */
        private fun createLinkSpan(linkTextSource: String?, link: String?): SpannableString {
            val linkShowText = SpannableString(linkTextSource)
            val linkSpan = SensorDetectResult(linkTextSource, link)
            linkShowText.setSpan(
                linkSpan,
                0,
                linkShowText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkShowText.setSpan(
                UnderlineSpan(),
                0,
                linkShowText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkShowText.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor2(
                        if (DeviceUtils.useGoldAccent()) {
                            R.color.color_F0B419
                        } else {
                            R.color.color_415fff
                        }
                    )
                ), 0, linkShowText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return linkShowText
        }
    }
}
