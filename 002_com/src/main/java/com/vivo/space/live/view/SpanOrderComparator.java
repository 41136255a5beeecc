/*
 * Orders detect results by ascending getCode value; for mention spans, that field holds the span's
 * start offset.
 */
package com.vivo.space.live.view;

import java.util.Comparator;

import app.detect.model.NamedDetectResult;
import kotlin.comparisons.ComparisonsKt;

public final class SpanOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object x0, Object x1) {
        return ComparisonsKt.compareValues(((NamedDetectResult) x0).getCode(), ((NamedDetectResult) x1).getCode());
    }
}
