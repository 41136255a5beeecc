/*
 * Orders ShopCommodity objects by repeat count, highest first. Equal counts compare as 0, so a
 * stable sort keeps their order; any other element type fails the cast.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.jsonparser.customservice.ShopCommodity;

import java.util.Comparator;

final class RepeatCountComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        ShopCommodity lhsSC = (ShopCommodity) lhs;
        ShopCommodity rhsSC = (ShopCommodity) rhs;
        if (lhsSC.getRepeatCount() > rhsSC.getRepeatCount()) {
            return -1;
        } else if (lhsSC.getRepeatCount() == rhsSC.getRepeatCount()) {
            return 0;
        }
        return 1;
    }

    public RepeatCountComparator() {}
}
