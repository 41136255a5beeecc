package com.vivo.sybenix;

/**
 * Attribute resource ids. The same values are repeated inside the R$styleable arrays, so an id
 * changed here must also be changed there, or the attribute is no longer read.
 */
public final class R$attr {
    public static final int disallowintercept_enable = 0x7f040264;
    public static final int nested_scrolling_enable = 0x7f04053c;
    public static final int rl_disallow_intercept_enable = 0x7f0405f1;
    public static final int rl_load_more_enabled = 0x7f0405f2;
    public static final int rl_load_more_footer_index = 0x7f0405f3;
    public static final int rl_load_more_footer_max_offset = 0x7f0405f4;
    public static final int rl_nested_scrolling_enable = 0x7f0405f5;
    public static final int rl_refresh_enabled = 0x7f0405f6;
    public static final int rl_refresh_header_index = 0x7f0405f7;
    public static final int rl_refresh_header_max_offset = 0x7f0405f8;
    public static final int rl_swipe_target_index = 0x7f0405f9;
    public static final int rl_touch_enable = 0x7f0405fa;
    public static final int touch_enable = 0x7f04082f;

    private R$attr() {
    }
}
