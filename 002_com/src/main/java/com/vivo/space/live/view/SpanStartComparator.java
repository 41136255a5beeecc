/*
 * Orders image spans by where each starts in the given builder, which puts them in text order.
 * getSpanStart returns -1 for a span not in the builder, so such a span sorts first.
 */
package com.vivo.space.live.view;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SpanStartComparator<T> implements Comparator {
    final SpannableStringBuilder builder;

    public SpanStartComparator(SpannableStringBuilder spannableStringBuilder) {
        this.builder = spannableStringBuilder;
    }

    @Override
    public final int compare(Object x0, Object x1) {
        ImageSpan imageSpan = (ImageSpan) x0;
        SpannableStringBuilder spannableStringBuilder = this.builder;
        return ComparisonsKt.compareValues(spannableStringBuilder.getSpanStart(imageSpan), spannableStringBuilder.getSpanStart((ImageSpan) x1));
    }
}
