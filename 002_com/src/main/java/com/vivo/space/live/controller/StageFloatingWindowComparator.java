/*
 * Orders StageFloatingWindowDto entries by total seconds. Minute 1, second 5 gives 65 and sorts
 * before minute 2, second 0, which gives 120; equal totals compare as 0.
 */
package com.vivo.space.live.controller;

import com.vivo.space.live.entity.StageFloatingWindowDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** 按 分钟 * 60 + 秒 换算出的时间升序排列。 */
public final class StageFloatingWindowComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // Raw types mean any element that is not a StageFloatingWindowDto throws
        // ClassCastException.
        StageFloatingWindowDto dto1 = (StageFloatingWindowDto) o1;
        int first = dto1.getMinute() * 60 + dto1.getSecond();
        StageFloatingWindowDto dto2 = (StageFloatingWindowDto) o2;
        return ComparisonsKt.compareValues(first,
                dto2.getMinute() * 60 + dto2.getSecond());
    }
}
