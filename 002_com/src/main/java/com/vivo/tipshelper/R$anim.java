package com.vivo.tipshelper;

/**
 * Animation resource IDs for this library. The private constructor blocks instantiation.
 */
public final class R$anim {
    public static final int dialog_enter_interpolator = 2130771996;
    public static final int dialog_exit_interpolator = 2130771997;
    public static final int dialog_window_enter_bottom = 2130771998;
    public static final int dialog_window_exit_bottom = 2130771999;
    public static final int vigour_menu_window_enter_2236 = 2130772153;
    public static final int vigour_menu_window_exit_2236 = 2130772154;

    private R$anim() {
    }
}
