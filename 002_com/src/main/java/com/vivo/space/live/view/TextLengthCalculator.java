/*
 * Counts the characters of input text not covered by inline images or mentions. Spans are read
 * from a SpannableStringBuilder copy of the text. Each mention span gets its start and end written
 * into its code and status fields, and the mentions are sorted by start. The result is the raw
 * length minus 11 per image, minus each mention's span length, and minus one more for a no-break
 * space right after a mention.
 */
package com.vivo.space.live.view;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.Comparator;

import app.detect.model.NamedDetectResult;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;

public final class TextLengthCalculator {
    public static final int getVisibleLength(CharSequence charSequence) {
        int length = charSequence.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        int builderLength = spannableStringBuilder.length();
        int i = 0;
        ImageSpan[] imageSpanArr = spannableStringBuilder.getSpans(0, builderLength, ImageSpan.class);
        NamedDetectResult[] spans;
        // Empty text yields an empty mention array without querying spans.
        if (spannableStringBuilder.length() == 0) {
            spans = new LiveInputBar.MentionSpan[0];
        } else {
            spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), LiveInputBar.MentionSpan.class);
            if (spans != null && spans.length != 0) {
                int spanCount = spans.length;
                for (int index = 0; index < spanCount; index++) {
                    NamedDetectResult span = spans[index];
                    // The start is stored through setCode and the end through setStatus; the loop
                    // below reads them back as the mention's range.
                    span.setCode(spannableStringBuilder.getSpanStart(span));
                    span.setStatus(spannableStringBuilder.getSpanEnd(span));
                }
                if (spans.length > 1) {
                    ArraysKt.sortWith(spans, new Comparator() {
                        @Override
                        public final int compare(Object o, Object o1) {
                            return ComparisonsKt.compareValues(((NamedDetectResult) o).getCode(), ((NamedDetectResult) o1).getCode());
                        }
                    });
                }
            } else {
                spans = new LiveInputBar.MentionSpan[0];
            }
        }
        LiveInputBar.MentionSpan[] mentionSpanArr = (LiveInputBar.MentionSpan[]) spans;
        // Each image span is subtracted as 11 characters.
        int length2 = length - imageSpanArr.length * 11;
        int length3 = mentionSpanArr.length;
        for (; i < length3; i++) {
            NamedDetectResult mentionSpan = mentionSpanArr[i];
            // The mention's range (end minus start) is removed. For example, length 30 with one
            // image and a mention over 5..12 followed by a no-break space gives 30 - 11 - 7 - 1 =
            // 11.
            length2 -= mentionSpan.getStatus() - mentionSpan.getCode();
            // A no-break space right after a mention is not counted either.
            if (charSequence.length() > mentionSpan.getStatus() && charSequence.charAt(mentionSpan.getStatus()) == '\u00a0') {
                // The length check above keeps charAt in range when a mention ends the text.
                length2--;
            }
        }
        return length2;
    }
}
