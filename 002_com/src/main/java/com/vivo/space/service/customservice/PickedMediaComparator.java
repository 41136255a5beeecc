/*
 * Sorts picked media ascending by their ServiceImageUtils type code; codes 1 and 2 compare as -1,
 * so equal codes end up grouped.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.service.utils.ServiceImageUtils;

import java.util.Comparator;

/**
 * 多媒体比较器
 */
final class PickedMediaComparator implements Comparator<PickedMedia> {

    @Override
    public int compare(PickedMedia o1, PickedMedia o2) {
        int code1 = ServiceImageUtils.getMediaTypeCode(o1);
        int code2 = ServiceImageUtils.getMediaTypeCode(o2);

        return code1 - code2;
    }
}
