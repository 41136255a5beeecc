/*
 * Orders DetectResult objects by ascending getCode(), using a subclass override where there is
 * one. An argument of any other type throws ClassCastException.
 */
package app.detect.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EntityComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((DetectResult) a).getCode(), ((DetectResult) b).getCode());
    }
}
