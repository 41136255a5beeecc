/*
 * Comparator over SecondCheckItem objects that ranks each item by whether any of its hot reasons
 * carries deal content. It uses the same false-before-true Boolean order as
 * HotReasonContentComparator. The body of compare runs the same scan twice, once per argument, and
 * returns the comparison of the two negated flags.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.data.HotReasonBean;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders check items so that those having a hot reason with deal content come first.
 */
public final class HotReasonPresenceItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Boolean bool;
        Boolean bool2;
        SecondCheckItem item = (SecondCheckItem) obj;
        List<HotReasonBean> hotReasonBeanList = item.getHotReasonBeanList();
        // This flag becomes true only when the scan finds a non-null bean whose deal content has
        // at least one character. The loop stops at that first hit.
        boolean z = false;
        if (hotReasonBeanList != null) {
            Iterable<HotReasonBean> iterable = hotReasonBeanList;
            // An empty collection skips the loop and leaves the flag false, the same result as a
            // null list.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (HotReasonBean bean : iterable) {
                    if (bean != null) {
                        CharSequence dealContent = bean.getDealContent();
                        if (dealContent != null && dealContent.length() > 0) {
                            z = true;
                            break;
                        }
                    }
                }
            }
        }
        // The flag is negated so that items with content map to false and sort ahead of items
        // without.
        bool = !z;
        SecondCheckItem item2 = (SecondCheckItem) obj2;
        List<HotReasonBean> hotReasonBeanList2 = item2.getHotReasonBeanList();
        boolean z2 = false;
        if (hotReasonBeanList2 != null) {
            Iterable<HotReasonBean> iterable2 = hotReasonBeanList2;
            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                for (HotReasonBean bean2 : iterable2) {
                    if (bean2 != null) {
                        CharSequence dealContent2 = bean2.getDealContent();
                        if (dealContent2 != null && dealContent2.length() > 0) {
                            z2 = true;
                            break;
                        }
                    }
                }
            }
        }
        bool2 = !z2;
        // Example: an item whose list holds one bean with content "x" gives false, and an item
        // with a null list gives true. compare then returns a negative value, so the first item
        // comes first. Two items in the same state compare equal.
        return ComparisonsKt.compareValues(bool, bool2);
    }
}
