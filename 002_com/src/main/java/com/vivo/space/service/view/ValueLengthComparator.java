package com.vivo.space.service.view;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by the length of their string values
final class ValueLengthComparator implements Comparator {

    public ValueLengthComparator() {}

    @Override
    public final int compare(Object obj, Object obj1) {
        Map.Entry entry1 = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj1;
        // Values must be non-null Strings. Shorter values sort first, so "ab" against "abcd" gives
        // -2. Lengths are never negative, so the subtraction cannot overflow.
        return ((String) entry1.getValue()).length() - ((String) entry2.getValue()).length();
    }
}
