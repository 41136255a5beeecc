/*
 * Orders CityItem objects by the first character of their pinyin field alone, so cities with the
 * same initial compare as equal; each pinyin must be non-empty, or substring(0, 1) throws.
 */
package com.vivo.space.forum.personal;

import java.util.Comparator;

import id.CityItem;

final class CityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        CityItem city = (CityItem) obj;
        CityItem city2 = (CityItem) obj2;
        String firstLetter = city.pinyin.substring(0, 1);
        String secondLetter = city2.pinyin.substring(0, 1);
        int result = firstLetter.compareTo(secondLetter);
        if (result == 0) {
            result = firstLetter.compareTo(secondLetter);
        }
        return result;
    }
}
