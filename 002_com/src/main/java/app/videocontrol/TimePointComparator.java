/*
 * Orders boxed Long values ascending, returning -1, 0 or 1 by the sign of their difference.
 */
package app.videocontrol;

import java.util.Comparator;

final class TimePointComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {

        Long int1 = (Long) o1;
        Long int2 = (Long) o2;

        return int1 - int2 < 0 ? -1 : int1 - int2 > 0 ? 1 : 0;

    }

    public TimePointComparator() {}
}
