/*
 * Orders NamedDetectResult items by their code with Kotlin's compareValues, which places a null
 * code before any non-null one. An element of any other class makes the cast throw.
 */
package com.vivo.space.live.view;

import java.util.Comparator;

import app.detect.model.NamedDetectResult;
import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((NamedDetectResult) t).getCode(), ((NamedDetectResult) t2).getCode());
    }
}
