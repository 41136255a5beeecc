/*
 * Comparator for HotReasonBean lists that maps each bean to an "empty" flag and compares the two
 * flags.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.data.HotReasonBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders hot reasons so that those with deal content come first.
 */
public final class HotReasonContentComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Boolean bool;
        Boolean bool2 = true;
        HotReasonBean it = (HotReasonBean) obj;
        CharSequence dealContent;
        // A null bean, null content or zero-length content all give true. Boolean ordering puts
        // false before true, so beans with content sort first.
        if (it == null || (dealContent = it.getDealContent()) == null || dealContent.length() == 0) {
            bool = true;
        } else {
            bool = false;
        }
        // The second flag starts at true and flips to false only when the content is non-empty.
        // For example, content "a" against "" gives false against true, so the result is negative.
        HotReasonBean it2 = (HotReasonBean) obj2;
        if (it2 != null) {
            CharSequence dealContent2 = it2.getDealContent();
            if (dealContent2 != null) {
                bool2 = dealContent2.length() == 0;
            }
        }
        return ComparisonsKt.compareValues(bool, bool2);
    }
}
