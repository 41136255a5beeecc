/*
 * Fills, once when the class loads, a table indexed by ordinal that gives SD 1, HD 2 and UHD 3.
 */
package com.vivo.space.live.controller;

public final class LiveClaritySwitchMap {
    // Maps each LiveClarity constant to its switch case index.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LiveClarity.values().length];
        // A constant missing at run time leaves its slot at 0 instead of failing class loading.
        try {
            mapping[LiveClarity.SD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveClarity.HD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveClarity.UHD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
