package com.vivo.space.branotro.customview;

import com.vivo.space.branotro.data.BranotroServicePayInfo;

import java.util.Comparator;

/**
 * Orders the buy dialog's pay options by period, shortest first, so the cheaper short plan comes
 * before the longer one. A missing period sorts last.
 */
final class PayInfoPriceComparator implements Comparator<BranotroServicePayInfo> {
    @Override
    public int compare(BranotroServicePayInfo first, BranotroServicePayInfo second) {
        Integer firstPeriod = first.getServicePeriod();
        Integer secondPeriod = second.getServicePeriod();
        if (firstPeriod == null || secondPeriod == null) {
            return firstPeriod == null ? (secondPeriod == null ? 0 : 1) : -1;
        }
        return Integer.compare(firstPeriod, secondPeriod);
    }
}
