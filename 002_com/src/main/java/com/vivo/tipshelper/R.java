package com.vivo.tipshelper;

public final class R {

    /**
     * Animation resource IDs for this library. The private constructor blocks instantiation.
     */
    public static final class anim {
        public static final int dialog_enter_interpolator = 2130771996;
        public static final int dialog_exit_interpolator = 2130771997;
        public static final int dialog_window_enter_bottom = 2130771998;
        public static final int dialog_window_exit_bottom = 2130771999;
        public static final int vigour_menu_window_enter_2236 = 2130772153;
        public static final int vigour_menu_window_exit_2236 = 2130772154;

        private anim() {
        }
    }

    public static final class attr {
        /**
         * Must keep the same value as MaxHeightListView[0] in R.styleable, or the attribute lookup
         * will not match.
         */
        public static final int maxHeight = 2130969823;

        private attr() {
        }
    }

    /**
     * Color resource IDs for this library. Each value must match the packaged resource table, or
     * lookups return the wrong color or fail. The class cannot be instantiated.
     */
    public static final class color {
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

        private color() {
        }
    }

    /**
     * Dimension resource IDs. Each value must match the packaged resource table, or a lookup returns
     * the wrong size or fails. The private constructor blocks instantiation.
     */
    public static final class dimen {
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

        private dimen() {
        }
    }

    /**
     * Drawable resource IDs. Each value must match the packaged resource table, or the wrong image is
     * loaded or the lookup fails.
     */
    public static final class drawable {
        public static final int dialog_bg = 2131232769;
        public static final int feedback_button_bg = 2131232807;
        public static final int feedback_dialog_bg = 2131232808;
        public static final int feedback_icon = 2131232809;
        public static final int feedback_input_line = 2131232810;
        public static final int feedback_item_bg = 2131232811;
        public static final int ic_delete_item = 2131232845;
        public static final int ic_feedback_cursor;
        public static final int online_customer_service_icon;
        public static final int tips_sdk_bg_network_exception_tv;
        public static final int tips_sdk_bg_network_exception_tv_os = 2131235416;
        public static final int tips_sdk_common_title_back_selector = 2131235417;
        public static final int tips_sdk_feedback_input_bg;
        public static final int tips_sdk_feedback_input_warn_bg;
        public static final int tips_sdk_icon_net_no_connect;
        public static final int tips_sdk_icon_network_exception_os;
        public static final int tips_sdk_icon_no_content = 2131235422;
        public static final int tips_sdk_shape_button_bg = 2131235423;
        public static final int tips_sdk_tips_common_back = 2131235424;
        public static final int vigour_btn_title_back_normal_light = 2131235505;
        public static final int vigour_btn_title_back_normal_light_pressed = 2131235506;
        public static final int vigour_btn_title_back_normal_light_white = 2131235507;
        public static final int vigour_btn_title_back_normal_light_white_pressed = 2131235508;

        static {
            // These fields are not constant expressions because they are assigned in a static block.
            // They cannot be used as switch case labels.
            ic_feedback_cursor = 2131232846;
            online_customer_service_icon = 2131233003;
            tips_sdk_bg_network_exception_tv = 2131235415;
            tips_sdk_feedback_input_bg = 2131235418;
            tips_sdk_feedback_input_warn_bg = 2131235419;
            tips_sdk_icon_net_no_connect = 2131235420;
            tips_sdk_icon_network_exception_os = 2131235421;
        }

        private drawable() {
        }
    }

    /**
     * View IDs used with findViewById. Each must match the IDs in the packaged layouts.
     */
    public static final class id {
        public static final int checkbox;
        public static final int commit;
        public static final int content_input = 2131297217;
        public static final int count_indicator;
        public static final int cover_title_back;
        public static final int empty_status_bar = 2131297561;
        public static final int exception_view;
        public static final int fl_content_container;
        public static final int input;
        public static final int issue_list;
        public static final int iv_exception_icon;
        public static final int ll_network_exception;
        public static final int load_text;
        public static final int loading_view;
        public static final int network_exception_tv_refresh;
        public static final int network_exception_tv_set;
        public static final int progress;
        public static final int sv_root = 2131300490;
        public static final int tv_net_exception_tip;
        public static final int wrap_content;

        static {
            // These fields are not constant expressions, so switch statements over view IDs cannot use
            // them as case labels.
            checkbox = 2131297017;
            commit = 2131297129;
            count_indicator = 2131297254;
            cover_title_back = 2131297270;
            exception_view = 2131297619;
            fl_content_container = 2131297724;
            input = 2131298118;
            issue_list = 2131298170;
            iv_exception_icon = 2131298199;
            ll_network_exception = 2131298546;
            load_text = 2131298564;
            loading_view = 2131298576;
            network_exception_tv_refresh = 2131298928;
            network_exception_tv_set = 2131298929;
            progress = 2131299458;
            tv_net_exception_tip = 2131300938;
            wrap_content = 2131301486;
        }

        private id() {
        }
    }

    /**
     * Layout resource IDs. Each value must match the packaged resource table.
     */
    public static final class layout {
        public static final int activity_tips_jumper;
        public static final int content_feedback_dialog;
        public static final int content_input_layout = 2131492914;
        public static final int feedback_item;
        public static final int help_widget_loading_layout = 2131492941;
        public static final int help_widget_loading_view = 2131492942;
        public static final int help_widget_network_exception = 2131492943;

        static {
            // These fields are not constant expressions and cannot be switch case labels.
            activity_tips_jumper = 2131492910;
            content_feedback_dialog = 2131492913;
            feedback_item = 2131492933;
        }

        private layout() {
        }
    }

    public static final class plurals {
        /**
         * This is a plurals resource. Fetch it with getQuantityString and a count, not as a plain
         * string.
         */
        public static final int tips_sdk_accessible_count;

        static {
            tips_sdk_accessible_count = 2131689487;
        }

        private plurals() {
        }
    }

    /**
     * String resource IDs. Each value must match the packaged resource table, or the wrong text is
     * shown or the lookup fails.
     */
    public static final class string {
        public static final int font_family_30 = 2131820869;
        public static final int font_family_35 = 2131820870;
        public static final int font_family_40 = 2131820871;
        public static final int font_family_45 = 2131820872;
        public static final int font_family_50 = 2131820873;
        public static final int font_family_60 = 2131820874;
        public static final int tips_sdk_accessible_back = 2131825195;
        public static final int tips_sdk_accessible_button = 2131825196;
        public static final int tips_sdk_accessible_checked;
        public static final int tips_sdk_accessible_click_online_service;
        public static final int tips_sdk_accessible_empty = 2131825199;
        public static final int tips_sdk_accessible_max_count;
        public static final int tips_sdk_accessible_uncheck;
        public static final int tips_sdk_alums_save_path = 2131825202;
        public static final int tips_sdk_cancel = 2131825203;
        public static final int tips_sdk_clear = 2131825204;
        public static final int tips_sdk_click_to_experience = 2131825205;
        public static final int tips_sdk_click_to_install_experience = 2131825206;
        public static final int tips_sdk_commit = 2131825207;
        public static final int tips_sdk_dialog_continue = 2131825208;
        public static final int tips_sdk_error_net;
        public static final int tips_sdk_features = 2131825210;
        public static final int tips_sdk_feedback_commit_toast;
        public static final int tips_sdk_feedback_dialog_title;
        public static final int tips_sdk_feedback_input_hint;
        /**
         * Each feedback type is paired with a matching _commit string, and each pair has consecutive
         * IDs. For example, type_1 is 2131825214 and type_1_commit is 2131825215. Adding or removing a
         * type means keeping both lists in step.
         */
        public static final int tips_sdk_feedback_type_1;
        public static final int tips_sdk_feedback_type_1_commit;
        public static final int tips_sdk_feedback_type_2;
        public static final int tips_sdk_feedback_type_2_commit;
        public static final int tips_sdk_feedback_type_3;
        public static final int tips_sdk_feedback_type_3_commit;
        public static final int tips_sdk_feedback_type_4;
        public static final int tips_sdk_feedback_type_4_commit;
        public static final int tips_sdk_feedback_type_5;
        public static final int tips_sdk_feedback_type_5_commit;
        public static final int tips_sdk_install_tip;
        public static final int tips_sdk_jump_error_toast;
        public static final int tips_sdk_net_no_connect;
        public static final int tips_sdk_network_exception_refresh = 2131825227;
        public static final int tips_sdk_network_exception_set = 2131825228;
        public static final int tips_sdk_network_exception_tips = 2131825229;
        public static final int tips_sdk_new_features = 2131825230;
        public static final int tips_sdk_new_function = 2131825231;
        public static final int tips_sdk_on_loading_ellipsize = 2131825232;
        public static final int tips_sdk_online_customer_service;
        public static final int tips_sdk_server_exception;
        public static final int tips_sdk_server_exception_tip = 2131825235;
        public static final int tips_sdk_set_net;
        public static final int want_know_more = 2131825831;

        static {
            // Fields assigned here are not constant expressions, so they cannot be switch case labels
            // or annotation values.
            tips_sdk_accessible_checked = 2131825197;
            tips_sdk_accessible_click_online_service = 2131825198;
            tips_sdk_accessible_max_count = 2131825200;
            tips_sdk_accessible_uncheck = 2131825201;
            tips_sdk_error_net = 2131825209;
            tips_sdk_feedback_commit_toast = 2131825211;
            tips_sdk_feedback_dialog_title = 2131825212;
            tips_sdk_feedback_input_hint = 2131825213;
            tips_sdk_feedback_type_1 = 2131825214;
            tips_sdk_feedback_type_1_commit = 2131825215;
            tips_sdk_feedback_type_2 = 2131825216;
            tips_sdk_feedback_type_2_commit = 2131825217;
            tips_sdk_feedback_type_3 = 2131825218;
            tips_sdk_feedback_type_3_commit = 2131825219;
            tips_sdk_feedback_type_4 = 2131825220;
            tips_sdk_feedback_type_4_commit = 2131825221;
            tips_sdk_feedback_type_5 = 2131825222;
            tips_sdk_feedback_type_5_commit = 2131825223;
            tips_sdk_install_tip = 2131825224;
            tips_sdk_jump_error_toast = 2131825225;
            tips_sdk_net_no_connect = 2131825226;
            tips_sdk_online_customer_service = 2131825233;
            tips_sdk_server_exception = 2131825234;
            tips_sdk_set_net = 2131825236;
        }

        private string() {
        }
    }

    /**
     * Style resource IDs. Each value must match the packaged resource table.
     */
    public static final class style {
        public static final int MainStyle = 2131886406;
        public static final int sharedailog_anim_style = 2131887628;
        public static final int sharedailog_anim_style_2236 = 2131887629;
        public static final int style_button_l = 2131887778;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Index into MaxHeightListView. Element 0 holds the same value as R.attr.maxHeight.
         */
        public static final int MaxHeightListView_maxHeight = 0;
        public static final int[] MaxHeightListView = new int[]{2130969823};

        private styleable() {
        }
    }
}
