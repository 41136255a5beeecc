package com.vivo.space.search;

/**
 * Color resource ids. Each value must match the packaged resource table, or lookups throw
 * Resources.NotFoundException.
 */
public final class R$color {
    public static final int space_search_color_00ffffff = 2131102224;
    public static final int space_search_color_0500ff = 2131102225;
    public static final int space_search_color_060728 = 2131102226;
    public static final int space_search_color_1a999999 = 2131102229;
    public static final int space_search_color_33000000 = 2131102230;
    public static final int space_search_color_333333 = 2131102231;
    public static final int space_search_color_3860ff = 2131102232;
    public static final int space_search_color_408BED = 2131102233;
    public static final int space_search_color_4098F1 = 2131102234;
    public static final int space_search_color_415FFF = 2131102235;
    public static final int space_search_color_444d4d4d = 2131102236;
    public static final int space_search_color_5d5e8f = 2131102237;
    public static final int space_search_color_60ffffff = 2131102238;
    public static final int space_search_color_66ff0f00 = 2131102239;
    public static final int space_search_color_87FFDDDD = 2131102241;
    public static final int space_search_color_99000000 = 2131102242;
    public static final int space_search_color_9f9f9f = 2131102243;
    public static final int space_search_color_E69C2E = 2131102244;
    public static final int space_search_color_F0672C = 2131102245;
    public static final int space_search_color_FB4040 = 2131102246;
    public static final int space_search_color_FF8B17 = 2131102247;
    public static final int space_search_color_a6000000 = 2131102248;
    public static final int space_search_color_a9a9a9 = 2131102249;
    public static final int space_search_color_cc1e1e1e = 2131102251;
    public static final int space_search_color_ccf2f2f2 = 2131102252;
    public static final int space_search_color_ccffffff = 2131102253;
    public static final int space_search_color_dcdcdc = 2131102254;
    public static final int space_search_color_fbfbfb = 2131102255;
    public static final int space_search_color_fd0010 = 2131102256;
    public static final int space_search_hint_color = 2131102257;
    /**
     * A field without an initializer is set in the static block, so it is not a compile-time
     * constant and cannot be a switch case label.
     */
    public static final int space_search_color_14ffffff;
    public static final int space_search_color_171717 = 2131102228;
    public static final int space_search_color_686868;
    public static final int space_search_color_b1ffffff;

    static {
        // These values fill gaps in the sequence. For example, 2131102227 sits between _060728
        // (2131102226) and _171717 (2131102228).
        space_search_color_14ffffff = 2131102227;
        space_search_color_686868 = 2131102240;
        space_search_color_b1ffffff = 2131102250;
    }

    /**
     * Private so this constant holder is never instantiated.
     */
    private R$color() {
    }
}
