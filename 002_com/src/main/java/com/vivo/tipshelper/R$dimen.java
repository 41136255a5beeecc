package com.vivo.tipshelper;

/**
 * Dimension resource IDs. Each value must match the packaged resource table, or a lookup returns
 * the wrong size or fails. The private constructor blocks instantiation.
 */
public final class R$dimen {
    public static final int tips_sdk_author_homepage_top_pic_height = 2131169897;
    public static final int tips_sdk_common_title_button_margin = 2131169898;
    public static final int tips_sdk_common_title_status_bar_height = 2131169899;
    public static final int tips_sdk_common_title_title_height = 2131169900;
    public static final int tips_sdk_dialog_continue_btn_bg_corner = 2131169901;
    public static final int tips_sdk_dialog_continue_btn_size = 2131169902;
    public static final int tips_sdk_dialog_continue_height = 2131169903;
    public static final int tips_sdk_dialog_edge_gap = 2131169904;
    public static final int tips_sdk_dialog_features_height = 2131169905;
    public static final int tips_sdk_dialog_height = 2131169906;
    public static final int tips_sdk_dialog_item_content_text_size = 2131169907;
    public static final int tips_sdk_dialog_item_gap_know_more = 2131169908;
    public static final int tips_sdk_dialog_item_gap_size = 2131169909;
    public static final int tips_sdk_dialog_item_gap_title = 2131169910;
    public static final int tips_sdk_dialog_item_height = 2131169911;
    public static final int tips_sdk_dialog_item_icon_height = 2131169912;
    public static final int tips_sdk_dialog_item_icon_width = 2131169913;
    public static final int tips_sdk_dialog_item_title_text_size = 2131169914;
    public static final int tips_sdk_dialog_know_more_drawable_padding = 2131169915;
    public static final int tips_sdk_dialog_know_more_margin_bottom = 2131169916;
    public static final int tips_sdk_dialog_know_more_margin_top = 2131169917;
    public static final int tips_sdk_dialog_know_more_size = 2131169918;
    public static final int tips_sdk_dialog_title_margin_top = 2131169919;
    public static final int tips_sdk_dialog_title_text_size = 2131169920;
    public static final int tips_sdk_dialog_top_corner = 2131169921;
    public static final int tips_sdk_feedback_item_margin;
    public static final int tips_sdk_horizontal_edge = 2131169923;
    public static final int tips_sdk_item_gap_start = 2131169924;
    public static final int tips_sdk_item_gap_title_content = 2131169925;
    public static final int tips_sdk_on_loading_textsize = 2131169926;
    public static final int tips_sdk_title_button_padding = 2131169927;
    public static final int tips_sdk_title_view_divider_height = 2131169928;
    public static final int tips_sdk_title_view_height = 2131169929;
    public static final int tips_sdk_title_view_left_iv_height = 2131169930;
    public static final int tips_sdk_title_view_left_iv_width = 2131169931;
    public static final int tips_sdk_title_view_left_margin_start = 2131169932;
    public static final int tips_sdk_title_view_title_margin_start = 2131169933;
    public static final int tips_sdk_title_view_title_text_size = 2131169934;

    static {
        // Assigned here rather than inline, so this field is not a constant expression and cannot
        // be a switch case label or annotation value. Its value fills the gap between its
        // neighbours: 2131169922 sits between ...921 and ...923.
        tips_sdk_feedback_item_margin = 2131169922;
    }

    private R$dimen() {
    }
}
