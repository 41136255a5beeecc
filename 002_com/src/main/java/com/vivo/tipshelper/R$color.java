package com.vivo.tipshelper;

/**
 * Color resource IDs for this library. Each value must match the packaged resource table, or
 * lookups return the wrong color or fail. The class cannot be instantiated.
 */
public final class R$color {
    public static final int blue_color_selector = 2131099745;
    public static final int feedback_button_text = 2131100562;
    public static final int feedback_item_text = 2131100563;
    public static final int selector_feedback_item_bg = 2131101874;
    public static final int tips_sdk_author_homepage_article_bgcolor = 2131102399;
    public static final int tips_sdk_button_color = 2131102400;
    public static final int tips_sdk_dialog_bg_color = 2131102401;
    public static final int tips_sdk_dialog_continue_btn_bg_color = 2131102402;
    public static final int tips_sdk_dialog_continue_btn_color = 2131102403;
    public static final int tips_sdk_dialog_continue_btn_pressed_bg_color = 2131102404;
    public static final int tips_sdk_dialog_continue_btn_pressed_color = 2131102405;
    public static final int tips_sdk_dialog_know_more_color = 2131102406;
    public static final int tips_sdk_dialog_know_more_pressed_color = 2131102407;
    public static final int tips_sdk_dialog_title_color = 2131102408;
    public static final int tips_sdk_divide_line_bg = 2131102409;
    public static final int tips_sdk_feedback_item_bg = 2131102410;
    public static final int tips_sdk_feedback_item_bg_pressed = 2131102411;
    public static final int tips_sdk_feedback_item_color;
    public static final int tips_sdk_feedback_item_color_presss = 2131102413;
    public static final int tips_sdk_item_content_color = 2131102414;
    public static final int tips_sdk_item_title_color = 2131102415;
    public static final int tips_sdk_load_more_color = 2131102416;
    public static final int tips_sdk_more_title_color;
    public static final int tips_sdk_more_title_color_os = 2131102418;
    public static final int tips_sdk_navigationBar_bgcolor = 2131102419;
    public static final int tips_sdk_net_exception_tip_color = 2131102420;
    public static final int tips_sdk_night_mode_nav_color;
    public static final int tips_sdk_pm_bgcolor = 2131102422;
    public static final int tips_sdk_primary_color;
    public static final int tips_sdk_tips_title_color = 2131102424;
    public static final int tips_sdk_title_bg = 2131102425;
    public static final int tips_sdk_transparent = 2131102426;
    public static final int tips_sdk_white = 2131102427;

    static {
        // Fields assigned here are not constant expressions, so they cannot be used as switch case
        // labels or annotation values, and callers read them at run time. Keep each value equal to
        // its table entry.
        tips_sdk_feedback_item_color = 2131102412;
        tips_sdk_more_title_color = 2131102417;
        tips_sdk_night_mode_nav_color = 2131102421;
        tips_sdk_primary_color = 2131102423;
    }

    private R$color() {
    }
}
