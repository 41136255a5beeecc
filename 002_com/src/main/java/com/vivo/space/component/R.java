package com.vivo.space.component;

public final class R {

    /**
     * Generated resource ids that are rebuilt with every build, so never hand-edit them or store them
     * across builds.
     */
    public static final class array {
        private array() {
        }

        public static final int space_component_default_share_list = 0x7f03000b;
        public static final int space_component_poster_share_list = 0x7f03000c;
    }

    /**
     * Attribute ids for this module, all with package byte 0x7f and type byte 0x04. Each field is a
     * static final int constant, so javac copies the value into every class that reads it. Those
     * callers must be recompiled whenever these numbers change.
     */
    public static final class attr {
        /**
         * The class holds only constants, and the private constructor keeps it from being
         * instantiated.
         */
        private attr() {
        }

        /**
         * Ids follow the 0xPPTTEEEE layout. For 0x7f040071 the package is 0x7f, the type is 0x04 and
         * the entry is 0x0071. Entry indices come from this build's resource table and are not a
         * stable contract.
         */
        public static final int aspectRatio = 0x7f040071;
        public static final int autoFocus = 0x7f040076;
        public static final int civ_background_color = 0x7f040132;
        public static final int civ_border_color = 0x7f040133;
        /**
         * Ids need not be contiguous: 0x7f040134 is skipped between civ_border_color and this field.
         * Never derive one attribute's id from a neighbour's.
         */
        public static final int civ_border_width = 0x7f040135;
        public static final int civ_image_offset_bottom = 0x7f040137;
        public static final int civ_image_offset_end = 0x7f040138;
        public static final int civ_image_offset_start = 0x7f040139;
        public static final int civ_image_offset_top = 0x7f04013a;
        public static final int civ_scale_ratio = 0x7f04013b;
        public static final int civ_shadow_color = 0x7f04013c;
        public static final int civ_shadow_dx = 0x7f04013d;
        public static final int civ_shadow_dy = 0x7f04013e;
        public static final int civ_shadow_radius = 0x7f04013f;
        public static final int dominoContent = 0x7f040272;
        public static final int dominoHeader = 0x7f040273;
        public static final int facing = 0x7f0402e8;
        public static final int flash = 0x7f0402f9;
        public static final int gif = 0x7f04033c;
        public static final int gifViewStyle = 0x7f04033d;
        public static final int gradient_range_ratio = 0x7f04033f;
        public static final int indicatorHeight = 0x7f04038f;
        public static final int indicatorWidth = 0x7f0403a1;
        public static final int la_colors = 0x7f0403f6;
        public static final int la_duration = 0x7f0403f7;
        public static final int la_k = 0x7f0403f8;
        public static final int la_play_mode = 0x7f0403f9;
        public static final int la_positions = 0x7f0403fa;
        public static final int la_radius = 0x7f0403fb;
        public static final int la_repeat = 0x7f0403fc;
        public static final int la_w = 0x7f0403fd;
        public static final int layout_srlBackgroundColor = 0x7f04045a;
        public static final int layout_srlSpinnerStyle = 0x7f04045b;
        public static final int pageLayoutHeightGap = 0x7f04055c;
        public static final int pageLayoutPaddingBottom = 0x7f04055d;
        public static final int pageLayoutPaddingLeft = 0x7f04055e;
        public static final int pageLayoutPaddingRight = 0x7f04055f;
        public static final int pageLayoutPaddingTop = 0x7f040560;
        public static final int pageLayoutWidthGap = 0x7f040561;
        public static final int pageSpacing = 0x7f040562;
        public static final int paused = 0x7f040571;
        public static final int picrate = 0x7f04057a;
        public static final int roundConstraintLayoutRadiusDimen = 0x7f0405ff;
        public static final int roundImageLayoutRadiusDimen = 0x7f040600;
        public static final int roundLayoutRadiusDimen = 0x7f040601;
        public static final int roundLayoutStrokeColor = 0x7f040602;
        public static final int roundLayoutStrokeWidth = 0x7f040603;
        public static final int round_g2_enable = 0x7f040607;
        public static final int round_is_follow_system = 0x7f040608;
        /**
         * Prefixed and unprefixed names share one id space under package 0x7f. Only the name separates
         * one attribute from another, not a per-module range.
         */
        public static final int space_component_priceTextViewDivider = 0x7f0406b1;
        public static final int space_component_priceTextViewDrawable = 0x7f0406b2;
        public static final int space_component_priceTextViewDrawableHeight = 0x7f0406b3;
        public static final int space_component_priceTextViewDrawableVerticalMargin = 0x7f0406b4;
        public static final int space_component_priceTextViewDrawableWidth = 0x7f0406b5;
        public static final int space_component_priceTextViewFontBold = 0x7f0406b6;
        public static final int space_component_priceTextViewGravity = 0x7f0406b7;
        public static final int space_component_priceTextViewMiddleLine = 0x7f0406b8;
        public static final int space_component_priceTextViewMiddleLineType = 0x7f0406b9;
        public static final int space_component_priceTextViewTextColor = 0x7f0406ba;
        public static final int space_component_priceTextViewTextSize = 0x7f0406bb;
        public static final int srlAccentColor = 0x7f0406e8;
        public static final int srlClassicsSpinnerStyle = 0x7f0406e9;
        public static final int srlDisableContentWhenLoading = 0x7f0406ea;
        public static final int srlDisableContentWhenRefresh = 0x7f0406eb;
        public static final int srlDragRate = 0x7f0406ec;
        public static final int srlDrawableArrow = 0x7f0406ed;
        public static final int srlDrawableArrowSize = 0x7f0406ee;
        public static final int srlDrawableMarginRight = 0x7f0406ef;
        public static final int srlDrawableProgress = 0x7f0406f0;
        public static final int srlDrawableProgressSize = 0x7f0406f1;
        public static final int srlDrawableSize = 0x7f0406f2;
        public static final int srlEnableAutoLoadMore = 0x7f0406f3;
        public static final int srlEnableClipFooterWhenFixedBehind = 0x7f0406f4;
        public static final int srlEnableClipHeaderWhenFixedBehind = 0x7f0406f5;
        public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f0406f6;
        public static final int srlEnableFooterFollowWhenNoMoreData = 0x7f0406f7;
        public static final int srlEnableFooterTranslationContent = 0x7f0406f8;
        public static final int srlEnableHeaderTranslationContent = 0x7f0406f9;
        public static final int srlEnableHorizontalDrag = 0x7f0406fa;
        public static final int srlEnableLoadMore = 0x7f0406fb;
        public static final int srlEnableLoadMoreWhenContentNotFull = 0x7f0406fc;
        public static final int srlEnableNestedScrolling = 0x7f0406fd;
        public static final int srlEnableOverScrollBounce = 0x7f0406fe;
        public static final int srlEnableOverScrollDrag = 0x7f0406ff;
        public static final int srlEnablePreviewInEditMode = 0x7f040700;
        public static final int srlEnablePureScrollMode = 0x7f040701;
        public static final int srlEnableRefresh = 0x7f040702;
        public static final int srlEnableScrollContentWhenLoaded = 0x7f040703;
        public static final int srlEnableScrollContentWhenRefreshed = 0x7f040704;
        public static final int srlFinishDuration = 0x7f040705;
        public static final int srlFixedFooterViewId = 0x7f040706;
        public static final int srlFixedHeaderViewId = 0x7f040707;
        public static final int srlFooterHeight = 0x7f040708;
        public static final int srlFooterInsetStart = 0x7f040709;
        public static final int srlFooterMaxDragRate = 0x7f04070a;
        public static final int srlFooterTranslationViewId = 0x7f04070b;
        public static final int srlFooterTriggerRate = 0x7f04070c;
        public static final int srlHeaderHeight = 0x7f04070d;
        public static final int srlHeaderInsetStart = 0x7f04070e;
        public static final int srlHeaderMaxDragRate = 0x7f04070f;
        public static final int srlHeaderTranslationViewId = 0x7f040710;
        public static final int srlHeaderTriggerRate = 0x7f040711;
        public static final int srlPrimaryColor = 0x7f040712;
        public static final int srlReboundDuration = 0x7f040713;
        public static final int srlStyle = 0x7f040714;
        public static final int srlTextFailed = 0x7f040715;
        public static final int srlTextFinish = 0x7f040716;
        public static final int srlTextLoading = 0x7f040717;
        public static final int srlTextNothing = 0x7f040718;
        public static final int srlTextPulling = 0x7f040719;
        public static final int srlTextRefreshing = 0x7f04071a;
        public static final int srlTextRelease = 0x7f04071b;
        public static final int srlTextSecondary = 0x7f04071c;
        public static final int srlTextSizeTime = 0x7f04071d;
        public static final int srlTextSizeTitle = 0x7f04071e;
        public static final int srlTextUpdate = 0x7f04071f;
        public static final int tabIndicatorLayoutId = 0x7f04077b;
        public static final int tabIndicatorWidth = 0x7f04077c;
        public static final int tabPaddingLeft = 0x7f040787;
        public static final int tabTextBold = 0x7f040792;
        public static final int temp_cold = 0x7f04079a;
        public static final int temp_cold_color = 0x7f04079b;
        public static final int temp_cold_ratio = 0x7f04079c;
        public static final int temp_hot_color = 0x7f04079d;
        public static final int temp_hot_ratio = 0x7f04079e;
        public static final int temp_max = 0x7f04079f;
        /**
         * These entries jump from 0x079f to 0x0a04, another gap showing that closeness in this list
         * says nothing about closeness of ids.
         */
        public static final int vivospaceAutoPlay = 0x7f040a04;
        public static final int vivospaceAutoPlayDuration = 0x7f040a05;
        public static final int vivospaceIndicatorBottomSpacing = 0x7f040a06;
        public static final int vivospaceIndicatorGravity = 0x7f040a07;
        public static final int vivospaceIndicatorInterval = 0x7f040a08;
        public static final int vivospaceIndicatorLeftSpacing = 0x7f040a09;
        public static final int vivospaceIndicatorRightSpacing = 0x7f040a0a;
        public static final int vivospaceIndicatorSelect = 0x7f040a0b;
        public static final int vivospaceIndicatorSelectedColorType = 0x7f040a0c;
        public static final int vivospaceIndicatorSize = 0x7f040a0d;
        public static final int vivospaceIndicatorStyle = 0x7f040a0e;
        public static final int vivospaceIndicatorUnSelect = 0x7f040a0f;
        public static final int vivospaceIsLoop = 0x7f040a10;
        public static final int vivospaceScrollTime = 0x7f040a11;
        public static final int vivospaceShowIndicator = 0x7f040a12;
        public static final int vivospaceViewPageSpacing = 0x7f040a13;
        public static final int vivospaceViewPager = 0x7f040a14;
        public static final int vivoui_bl_corner_radius = 0x7f040a15;
        public static final int vivoui_border_color = 0x7f040a16;
        public static final int vivoui_border_width = 0x7f040a17;
        public static final int vivoui_br_corner_radius = 0x7f040a18;
        public static final int vivoui_childHorizontalSpacing = 0x7f040a19;
        public static final int vivoui_childVerticalSpacing = 0x7f040a1a;
        public static final int vivoui_corner_radius = 0x7f040a1b;
        public static final int vivoui_is_circle = 0x7f040a1c;
        public static final int vivoui_is_oval = 0x7f040a1d;
        public static final int vivoui_is_touch_select_mode_enabled = 0x7f040a1e;
        public static final int vivoui_maxNumber = 0x7f040a1f;
        public static final int vivoui_selected_border_color = 0x7f040a20;
        public static final int vivoui_selected_border_width = 0x7f040a21;
        public static final int vivoui_selected_mask_color = 0x7f040a22;
        public static final int vivoui_special_corner_radius = 0x7f040a23;
        public static final int vivoui_tl_corner_radius = 0x7f040a24;
        public static final int vivoui_tr_corner_radius = 0x7f040a25;

        /**
         * This field sits outside the alphabetical run, and its entry 0x0003 is far below the others.
         * The order of fields here therefore says nothing about the order of ids.
         */
        public static final int RadiusImageViewStyle = 0x7f040003;
        public static final int roundLinearLayoutRadiusDimen = 0x7f040b49;
    }

    /**
     * Colour ids, type byte 0x06. The colour an id resolves to is read from the resources at runtime,
     * so a field name does not fix the colour value.
     */
    public static final class color {
        private color() {
        }

        public static final int space_component_color_14456fff = 0x7f0608c0;
        public static final int space_component_color_343434 = 0x7f0608c1;
        public static final int space_component_color_383735 = 0x7f0608c2;
        public static final int space_component_color_415fff = 0x7f0608c3;
        public static final int space_component_color_5c81ff = 0x7f0608c4;
        public static final int space_component_color_adc0ff = 0x7f0608c5;
        public static final int space_component_color_b3415fff = 0x7f0608c6;
        public static final int space_component_color_e5e5e5 = 0x7f0608c7;
        public static final int space_component_color_ffd4d9dc = 0x7f0608c8;
        public static final int space_component_color_ffeeeeee = 0x7f0608c9;
        public static final int space_component_honor_of_kings_num_color = 0x7f0608ca;
        /**
         * The _night and iqoo forms are separate ids. Picking the right one is up to the caller, and a
         * wrong pick still compiles.
         */
        public static final int space_component_main_tab_color_selector = 0x7f0608cb;
        public static final int space_component_main_tab_color_selector_night = 0x7f0608cc;
        public static final int space_component_main_tab_iqoo_color_selector = 0x7f0608cd;
        public static final int space_component_main_tab_iqoo_color_selector_night = 0x7f0608ce;
        public static final int space_component_tab_host_tab_default_lable_color = 0x7f0608cf;
        public static final int color_66ffffff = 0x7f06016f;
        public static final int color_FFFFFF = 0x7f060e3c;
    }

    public static final class dimen {
        private dimen() {
        }

        /**
         * A dimension id. Resolve it through Resources to get pixels for the current display density.
         */
        public static final int space_component_key_board_default_height = 0x7f0711e3;
        public static final int dp25 = 0x7f0702a5;
    }

    /**
     * Drawable ids, type byte 0x08, rebuilt with each build like the other R classes. As compile-time
     * constants they are inlined into every caller.
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * 0x7f080a1e splits into package 0x7f, type 0x08 and entry 0x0a1e. The entries here run
         * unbroken from 0x0a1e to 0x0aaf, 146 ids for 146 fields.
         */
        public static final int space_component_address_default_bg = 0x7f080a1e;
        public static final int space_component_address_edit_icon = 0x7f080a1f;
        public static final int space_component_address_history_lack_icon = 0x7f080a20;
        public static final int space_component_address_manage_cover_bg = 0x7f080a21;
        public static final int space_component_address_radio_on = 0x7f080a22;
        public static final int space_component_arrow_left_vector = 0x7f080a23;
        public static final int space_component_back_baidu_blue = 0x7f080a24;
        public static final int space_component_back_browser = 0x7f080a25;
        public static final int space_component_care_product_icon_default = 0x7f080a26;
        public static final int space_component_circle_frame_dark = 0x7f080a27;
        public static final int space_component_circle_frame_light = 0x7f080a28;
        public static final int space_component_close_browser = 0x7f080a29;
        public static final int space_component_count_indicator_active = 0x7f080a2a;
        public static final int space_component_count_indicator_normal = 0x7f080a2b;
        public static final int space_component_create_address_btn_bg = 0x7f080a2c;
        public static final int space_component_custom_toast_bg = 0x7f080a2d;
        public static final int space_component_custom_toast_left_icon = 0x7f080a2e;
        /**
         * Each default device image is its own id, and this class defines no fallback from one suffix
         * to another.
         */
        public static final int space_component_device_image_defaut = 0x7f080a2f;
        public static final int space_component_device_image_defaut_fold = 0x7f080a30;
        public static final int space_component_device_image_defaut_iqoo = 0x7f080a31;
        public static final int space_component_device_image_defaut_iqoo_pad = 0x7f080a32;
        public static final int space_component_device_image_defaut_pad = 0x7f080a33;
        public static final int space_component_dialog_bottom_bg = 0x7f080a34;
        public static final int space_component_dialog_close_icon = 0x7f080a35;
        public static final int space_component_ear_default = 0x7f080a36;
        public static final int space_component_exit_full_screen_input_iv = 0x7f080a37;
        public static final int space_component_face_count_indicator_active = 0x7f080a38;
        /**
         * Day and night forms are distinct ids. Nothing here enforces the pairing, so a mismatched
         * choice only shows at runtime.
         */
        public static final int space_component_face_count_indicator_active_night = 0x7f080a39;
        public static final int space_component_face_count_indicator_normal = 0x7f080a3a;
        public static final int space_component_face_default_tab_icon = 0x7f080a3b;
        public static final int space_component_face_panel_bg = 0x7f080a3c;
        public static final int space_component_face_panel_bg_dark = 0x7f080a3d;
        public static final int space_component_face_vivo_tab_icon = 0x7f080a3e;
        public static final int space_component_forum_tab_iqoo_shortcut_dialog = 0x7f080a3f;
        public static final int space_component_forum_tab_iqoo_shortcut_icon = 0x7f080a40;
        public static final int space_component_forum_tab_shortcut_dialog = 0x7f080a41;
        public static final int space_component_forum_tab_shortcut_icon = 0x7f080a42;
        public static final int space_component_full_screen_input_bg = 0x7f080a43;
        public static final int space_component_full_screen_input_iv = 0x7f080a44;
        public static final int space_component_honor_of_kings_num_bg = 0x7f080a45;
        public static final int space_component_input_bar_layout_bg = 0x7f080a46;
        public static final int space_component_input_bar_layout_no_bottom_line_bg = 0x7f080a47;
        public static final int space_component_input_edit_text_bg = 0x7f080a48;
        public static final int space_component_input_face_btn_vector = 0x7f080a49;
        public static final int space_component_input_keyboard_btn_vector = 0x7f080a4a;
        public static final int space_component_iqoo_face_count_indicator_active = 0x7f080a4b;
        public static final int space_component_iqoo_face_count_indicator_active_night = 0x7f080a4c;
        public static final int space_component_label_gray_bg = 0x7f080a4d;
        public static final int space_component_member_qr_icon = 0x7f080a4e;
        public static final int space_component_member_qr_icon_dark = 0x7f080a4f;
        public static final int space_component_member_qr_icon_vector = 0x7f080a50;
        public static final int space_component_message_session_forum = 0x7f080a51;
        public static final int space_component_message_session_forum_night = 0x7f080a52;
        public static final int space_component_message_session_mall = 0x7f080a53;
        public static final int space_component_message_session_mall_night = 0x7f080a54;
        public static final int space_component_message_session_member = 0x7f080a55;
        public static final int space_component_message_session_member_night = 0x7f080a56;
        public static final int space_component_message_session_notify = 0x7f080a57;
        public static final int space_component_message_session_notify_night = 0x7f080a58;
        public static final int space_component_message_session_online_custom = 0x7f080a59;
        public static final int space_component_message_session_online_custom_night = 0x7f080a5a;
        public static final int space_component_message_session_order = 0x7f080a5b;
        public static final int space_component_message_session_order_night = 0x7f080a5c;
        public static final int space_component_message_unread_num_bg = 0x7f080a5d;
        public static final int space_component_non_local_device_pad_defaut = 0x7f080a5e;
        public static final int space_component_non_local_device_phone_defaut = 0x7f080a5f;
        public static final int space_component_notify_dialog_check_box_selector = 0x7f080a60;
        public static final int space_component_notify_dialog_forum = 0x7f080a61;
        public static final int space_component_notify_dialog_logistics = 0x7f080a62;
        public static final int space_component_notify_dialog_order_refund = 0x7f080a63;
        public static final int space_component_out_push_recall_dialog_image = 0x7f080a64;
        public static final int space_component_out_push_recall_dialog_image_dark = 0x7f080a65;
        public static final int space_component_price_label_dark = 0x7f080a66;
        public static final int space_component_price_label_white = 0x7f080a67;
        public static final int space_component_publish_link_btn_vector = 0x7f080a68;
        public static final int space_component_recommend_search_bg_gray = 0x7f080a69;
        public static final int space_component_recommend_search_bg_gray_dark = 0x7f080a6a;
        public static final int space_component_recommend_search_dark_label = 0x7f080a6b;
        public static final int space_component_recommend_search_edittext_bg_white = 0x7f080a6c;
        public static final int space_component_recommend_search_label = 0x7f080a6d;
        public static final int space_component_search_icon = 0x7f080a6e;
        public static final int space_component_search_icon_dark = 0x7f080a6f;
        public static final int space_component_select_contact_vector = 0x7f080a70;
        public static final int space_component_select_image_btn_vector = 0x7f080a71;
        public static final int space_component_select_video_btn_vector = 0x7f080a72;
        public static final int space_component_service_center_shortcut_dialog = 0x7f080a73;
        public static final int space_component_service_center_shortcut_icon_new = 0x7f080a74;
        public static final int space_component_share_close = 0x7f080a75;
        public static final int space_component_share_close_night = 0x7f080a76;
        public static final int space_component_share_copy = 0x7f080a77;
        public static final int space_component_share_dialog_adv_content_bg = 0x7f080a78;
        public static final int space_component_share_email = 0x7f080a79;
        public static final int space_component_share_forum_post_icon = 0x7f080a7a;
        public static final int space_component_share_group_chat = 0x7f080a7b;
        public static final int space_component_share_icon = 0x7f080a7c;
        public static final int space_component_share_mms = 0x7f080a7d;
        public static final int space_component_share_poster = 0x7f080a7e;
        public static final int space_component_share_qq = 0x7f080a7f;
        public static final int space_component_share_qzone = 0x7f080a80;
        public static final int space_component_share_save = 0x7f080a81;
        public static final int space_component_share_weibo = 0x7f080a82;
        public static final int space_component_share_weibo_poster = 0x7f080a83;
        public static final int space_component_share_weixin = 0x7f080a84;
        public static final int space_component_share_wxfriend = 0x7f080a85;
        public static final int space_component_sheet_exit = 0x7f080a86;
        public static final int space_component_sheet_exit_dark = 0x7f080a87;
        public static final int space_component_shop_cart_black_icon = 0x7f080a88;
        public static final int space_component_shop_cart_black_icon_dark = 0x7f080a89;
        public static final int space_component_small_red_dot = 0x7f080a8a;
        /**
         * The name without a digit is a separate id from the numbered frames that follow.
         */
        public static final int space_component_small_v_loading = 0x7f080a8b;
        /**
         * The nine numbered frames happen to get consecutive ids, 0x7f080a8c to 0x7f080a94. A
         * regenerated table can renumber them, so look each frame up by its field rather than adding
         * an offset to the first.
         */
        public static final int space_component_small_v_loading1 = 0x7f080a8c;
        public static final int space_component_small_v_loading2 = 0x7f080a8d;
        public static final int space_component_small_v_loading3 = 0x7f080a8e;
        public static final int space_component_small_v_loading4 = 0x7f080a8f;
        public static final int space_component_small_v_loading5 = 0x7f080a90;
        public static final int space_component_small_v_loading6 = 0x7f080a91;
        public static final int space_component_small_v_loading7 = 0x7f080a92;
        public static final int space_component_small_v_loading8 = 0x7f080a93;
        public static final int space_component_small_v_loading9 = 0x7f080a94;
        public static final int space_component_square_checked = 0x7f080a95;
        public static final int space_component_square_uncheck = 0x7f080a96;
        public static final int space_component_store_call_vector = 0x7f080a97;
        public static final int space_component_store_map_vector = 0x7f080a98;
        public static final int space_component_store_right_arrow = 0x7f080a99;
        public static final int space_component_store_right_arrow_dark = 0x7f080a9a;
        public static final int space_component_store_time_vector = 0x7f080a9b;
        public static final int space_component_tab_bottom_indicator = 0x7f080a9c;
        public static final int space_component_tab_bottom_monsterui_indicator = 0x7f080a9d;
        public static final int space_component_tab_icon_normal = 0x7f080a9e;
        public static final int space_component_tab_icon_selector = 0x7f080a9f;
        public static final int space_component_tab_layout_indicator = 0x7f080aa0;
        public static final int space_component_tab_select = 0x7f080aa1;
        public static final int space_component_temperature_progress_bar_bg = 0x7f080aa2;
        public static final int space_component_title_bar_message_icon = 0x7f080aa3;
        public static final int space_component_title_bar_message_icon_dark = 0x7f080aa4;
        public static final int space_component_title_bar_message_icon_vector = 0x7f080aa5;
        public static final int space_component_title_setting_icon_vector = 0x7f080aa6;
        public static final int space_component_title_unread_num_bg = 0x7f080aa7;
        /**
         * Ids hold no version or variant information. Any condition for showing this image has to be
         * checked by the caller.
         */
        public static final int space_component_upgrade_account_apk_content_rom13 = 0x7f080aa8;
        public static final int space_component_vote_vector = 0x7f080aa9;
        public static final int space_component_watch_default = 0x7f080aaa;
        public static final int space_component_web_face_delete_btn = 0x7f080aab;
        public static final int space_component_web_face_delete_btn_night = 0x7f080aac;
        public static final int space_component_web_face_select_bg = 0x7f080aad;
        public static final int space_component_web_face_tab_widget_full_bg = 0x7f080aae;
        public static final int space_component_xiaov_header_icon = 0x7f080aaf;
        public static final int space_component_widget_phone_service_preview = 0x7f0818cc;
        public static final int space_component_widget_play_skill_preview = 0x7f0818cd;
    }

    /**
     * Holds the integer ids that views in this component's layouts are looked up by. Each value must
     * equal the id the app's resource table assigns to the same name. If one is edited here and not
     * there, a lookup returns the wrong view, or none.
     */
    public static final class id {
       /**
        * Every field is a static final int with a constant initializer, so Java copies the value into
        * each class that reads it. After a value changes, every class that uses it must be recompiled,
        * or it keeps looking up the old number.
        */
       public static final int add_poster = 2131296411;
       public static final int address_lack_icon = 2131296422;
       public static final int address_lack_prompt = 2131296423;
       public static final int cancel_btn = 2131296895;
       public static final int cancel_layout = 2131296898;
       public static final int commit_button_tv = 2131297132;
       public static final int confirm = 2131297186;
       public static final int create_address_btn = 2131297273;
       public static final int delete = 2131297368;
       public static final int edit = 2131297534;
       public static final int face_but = 2131297638;
       public static final int face_image = 2131297639;
       public static final int face_title = 2131297640;
       public static final int face_vp = 2131297641;
       public static final int finish_tv = 2131297712;
       public static final int gift_check = 2131297847;
       public static final int icon = 2131298014;
       public static final int image = 2131298044;
       public static final int image_close = 2131298051;
       public static final int image_poster = 2131298069;
       public static final int indicator_view = 2131298114;
       public static final int input_area = 2131298119;
       public static final int input_face_indicator = 2131298129;
       public static final int layout = 2131298260;
       public static final int layout_bottom = 2131298272;
       public static final int layout_items = 2131298313;
       public static final int layout_sheet_title = 2131298351;
       public static final int left_line = 2131298392;
       public static final int linkAddress = 2131298449;
       public static final int linkAlt = 2131298450;
       public static final int list_footer_content = 2131298453;
       public static final int list_footer_label_view = 2131298454;
       public static final int list_footer_progressbar = 2131298455;
       public static final int lottie_test = 2131298651;
       public static final int member_qr_code = 2131298751;
       public static final int member_qr_code_layout = 2131298752;
       public static final int member_qr_text = 2131298753;
       public static final int message = 2131298760;
       public static final int message_parent_layout = 2131298772;
       public static final int name = 2131298874;
       public static final int notfication_cancel = 2131299013;
       public static final int notfication_sure = 2131299014;
       public static final int notification_background = 2131299020;
       public static final int pager_indicator = 2131299198;
       public static final int pager_indicator_layout = 2131299199;
       public static final int picker_city = 2131299301;
       public static final int picker_province = 2131299302;
       public static final int place_view = 2131299306;
       public static final int poster = 2131299365;
       public static final int poster_container = 2131299366;
       public static final int progressbar = 2131299478;
       public static final int publish_link = 2131299488;
       public static final int publish_loading_view = 2131299489;
       public static final int pull_header_content = 2131299490;
       public static final int pull_load_small_v = 2131299492;
       public static final int pull_load_text = 2131299493;
       public static final int right_line = 2131299742;
       public static final int rv = 2131299830;
       public static final int save_btn = 2131299843;
       public static final int search_header_right = 2131299906;
       public static final int search_header_right_img = 2131299907;
       public static final int search_header_right_img2 = 2131299908;
       public static final int search_header_right_img2_label = 2131299909;
       public static final int search_header_right_img_label = 2131299910;
       public static final int search_header_right_switch = 2131299911;
       public static final int search_icon = 2131299913;
       public static final int search_icon_cover = 2131299915;
       public static final int search_input_cover = 2131299918;
       public static final int search_title_container = 2131299945;
       public static final int select_contact = 2131299995;
       public static final int select_image = 2131300007;
       public static final int select_video = 2131300016;
       public static final int set_default = 2131300097;
       public static final int share_action_list = 2131300111;
       public static final int share_app_list = 2131300112;
       public static final int share_app_scroll_view = 2131300113;
       public static final int share_bg = 2131300114;
       public static final int share_cancel = 2131300116;
       public static final int share_close_btn = 2131300117;
       public static final int share_content = 2131300118;
       public static final int share_divider = 2131300126;
       public static final int share_header_content = 2131300127;
       public static final int share_header_view = 2131300128;
       public static final int share_load_view = 2131300140;
       public static final int share_poster_img = 2131300143;
       public static final int share_poster_qq = 2131300144;
       public static final int share_poster_save = 2131300145;
       public static final int share_poster_weibo = 2131300146;
       public static final int share_poster_wx = 2131300147;
       public static final int share_poster_wxfriend = 2131300148;
       public static final int share_vp = 2131300153;
       public static final int shortcut_bg = 2131300209;
       public static final int simple_pager_indicator = 2131300229;
       public static final int slow_reason = 2131300244;
       public static final int space_component_base_widget_tab_host_content = 2131300273;
       public static final int space_component_base_widget_tab_host_widget = 2131300274;
       public static final int space_component_common_tablayout = 2131300275;
       public static final int space_component_common_tabpager = 2131300276;
       public static final int space_component_service_center_content = 2131300277;
       public static final int space_component_srl_tag = 2131300278;
       public static final int system_check = 2131300498;
       public static final int tab_face_category = 2131300510;
       public static final int tab_image = 2131300511;
       public static final int tab_item_text = 2131300513;
       public static final int texture_view = 2131300629;
       public static final int title = 2131300667;
       public static final int top = 2131300724;
       public static final int top_title_message_dot = 2131300771;
       public static final int top_title_message_icon = 2131300772;
       public static final int top_title_message_num = 2131300773;
       public static final int top_title_shop_cart = 2131300774;
       public static final int top_title_shop_cart_icon = 2131300775;
       public static final int top_title_shop_cart_num = 2131300776;
       public static final int tv_dialog_message = 2131300894;
       public static final int tv_dialog_mobile_network_alert = 2131300895;
       public static final int tv_dialog_package_size = 2131300896;
       public static final int user_address = 2131301084;
       public static final int user_phone = 2131301099;
       public static final int username = 2131301106;
       public static final int vivo_upgrade_download_progress_text = 2131301310;
       public static final int vivo_upgrade_update_dialog_download_progress = 2131301327;
       public static final int vivo_upgrade_update_dialog_download_progress_bar = 2131301328;
       public static final int vote = 2131301344;
       /**
        * From here on, the fields are not in name order. Treat the list as a set keyed by name and
        * value, not as a sorted table. Look nothing up by position.
        */
       public static final int default_text = 2131297361;
       public static final int default_mark = 2131297358;
       public static final int not_full = 2131299012;
       /**
        * Names keep the exact casing and spelling of the resource names, including upper-case ones
        * like this and spellings such as notfication_cancel. Layouts and code refer to the resource by
        * that exact string. Renaming only the field here breaks the link to the layout attribute.
        */
       public static final int MatchLayout = 2131296278;
       public static final int off = 2131299034;
       public static final int on = 2131299059;
       public static final int Scale = 2131296291;
       public static final int torch = 2131300812;
       public static final int auto = 2131296603;
       public static final int redEye = 2131299620;
       /**
        * Ids must stay unique across this whole class. Two fields with the same number would make
        * lookups for either name hit the same view. The values run from 2131296257 (BLACK) to
        * 2131301344 (vote) with gaps between them. A new id must not be made by picking an unused
        * number in a gap.
        */
       public static final int Translate = 2131296297;
       public static final int share_img_cancel = 2131300130;
       public static final int share_img_close_btn = 2131300131;
       public static final int share_img_content_view = 2131300132;
       public static final int share_img_message = 2131300133;
       public static final int share_img_rv = 2131300134;
       public static final int share_img_title = 2131300135;
       public static final int share_list = 2131300138;
       public static final int share_root = 2131300149;
       public static final int share_sub_title = 2131300151;
       public static final int dialog_title = 2131297469;
       public static final int bottom = 2131296801;
       public static final int center = 2131296943;
       public static final int parent = 2131299201;
       public static final int iv = 2131298189;
       public static final int text = 2131300592;
       public static final int manual = 2131298682;
       public static final int tab_img = 2131300512;
       public static final int tab_text = 2131300523;
       public static final int full = 2131297805;
       public static final int view = 2131301185;
       public static final int shop_guide_line = 2131300186;
       public static final int notice_view = 2131299019;
       public static final int one_notice_view = 2131299064;
       public static final int tab_layout = 2131300514;
       public static final int front = 2131297803;
       public static final int left = 2131298369;
       public static final int FixedFront = 2131296274;
       public static final int pull_load_view_bg = 2131299494;
       public static final int cover = 2131297267;
       public static final int FixedBehind = 2131296273;
       public static final int back = 2131296624;
       public static final int banner = 2131296653;
       public static final int bannerViewPager = 2131296654;
       public static final int banner_bg = 2131296658;
       public static final int banner_content = 2131296661;
       public static final int banner_icon = 2131296664;
       public static final int close_browser = 2131297078;
       public static final int close_icon = 2131297080;
       public static final int back_browser = 2131296627;
       public static final int back_baidu = 2131296626;
       /**
        * These upper-case entries are ordinary view ids like the rest. Their ints must match the
        * resource table as well, even though the names look like constants.
        */
       public static final int BLACK = 2131296257;
       public static final int CIRCLE_INDICATOR = 2131296265;
       public static final int NUM_INDICATOR = 2131296282;
       public static final int WHITE = 2131296298;
       public static final int tab_count = 2131300508;
       public static final int feedback = 2131297682;
       public static final int footer_label = 2131297765;
       public static final int gift_content = 2131297848;
       public static final int gift_title = 2131297849;
       public static final int system_content = 2131300499;
       public static final int system_title = 2131300500;

       /**
        * Private so the class is never instantiated. It exists only to hold the constants.
        */
       private id() {}
        public static final int share_poster_layout = 0x7f091bb3;
        public static final int tips_rv = 0x7f091136;
        public static final int widget_intro_action_btn = 0x7f091bb4;
        public static final int widget_intro_action_btn_below = 0x7f091bb5;
        public static final int widget_intro_dialog_container = 0x7f091bb6;
        public static final int widget_intro_dot_indicator = 0x7f091bb7;
        public static final int widget_intro_view_pager = 0x7f091bb8;
    }

    /**
     * Holds the ids of this component's layout files, passed wherever a layout resource id is
     * expected, such as when inflating. Each value must match the layout's entry in the app's resource
     * table, so these numbers cannot be chosen freely.
     */
    public static final class layout {
       /**
        * The values are consecutive and follow name order. This first entry is 2131493146 and the last
        * is 2131493188, which is 42 more, covering the 43 layouts listed. A new layout shifts the
        * numbers of those that sort after it, so no number here may be kept from an older list.
        */
       public static final int space_component_address_history_list_dialog = 2131493146;
       public static final int space_component_address_history_list_item = 2131493147;
       public static final int space_component_back_browser = 2131493148;
       public static final int space_component_camera_texture_view = 2131493149;
       public static final int space_component_city_picker = 2131493150;
       public static final int space_component_custom_toast = 2131493151;
       public static final int space_component_face_page_view = 2131493152;
       public static final int space_component_face_panel_view = 2131493153;
       public static final int space_component_face_recyclerview = 2131493154;
       public static final int space_component_input_face_panel = 2131493155;
       public static final int space_component_input_panel_view = 2131493156;
       public static final int space_component_inputbar_link_dialog = 2131493157;
       public static final int space_component_item_share_page = 2131493158;
       public static final int space_component_list_animator_header = 2131493159;
       public static final int space_component_list_footer_its_end = 2131493160;
       public static final int space_component_list_footer_view = 2131493161;
       public static final int space_component_new_face_emoji_item = 2131493162;
       public static final int space_component_new_vivo_gif_item = 2131493163;
       public static final int space_component_out_push_recall_dialog = 2131493164;
       public static final int space_component_push_recall_dialog_all_view = 2131493165;
       public static final int space_component_push_recall_dialog_part_view = 2131493166;
       public static final int space_component_recommend_title_bar = 2131493167;
       public static final int space_component_service_center_shortcut_dialog_view = 2131493168;
       public static final int space_component_share_action_list = 2131493169;
       public static final int space_component_share_action_list_item = 2131493170;
       public static final int space_component_share_banner = 2131493171;
       public static final int space_component_share_base_list = 2131493172;
       public static final int space_component_share_base_list_item = 2131493173;
       public static final int space_component_share_img_dialog_view = 2131493174;
       public static final int space_component_share_list_item = 2131493175;
       public static final int space_component_share_new_action_list = 2131493176;
       public static final int space_component_share_poster = 2131493177;
       public static final int space_component_share_poster_item = 2131493178;
       public static final int space_component_share_poster_view = 2131493179;
       public static final int space_component_shop_cart_layout = 2131493180;
       public static final int space_component_simple_banner = 2131493181;
       public static final int space_component_simple_banner_indicator = 2131493182;
       public static final int space_component_tab_face_view = 2131493183;
       public static final int space_component_tab_indicator_item = 2131493184;
       public static final int space_component_tablayout_item = 2131493185;
       public static final int space_component_title_message_layout = 2131493186;
       public static final int space_component_upgrade_account_apk_content = 2131493187;
       public static final int space_component_vivo_refresh_header_item = 2131493188;

       /**
        * Private so the class is never instantiated. Like the view id class, it only carries
        * compile-time constants, which are copied into callers.
        */
       private layout() {}
        public static final int space_component_address_tabstrip_item = 0x7f0c05fe;
        public static final int space_component_widget_intro_dialog = 0x7f0c05ff;
    }

    /**
     * Holds the integer IDs of this module's string resources. Each value must match the resource
     * table packaged with the app. Code passes these IDs to calls such as getString and setText, so a
     * hand-edited value resolves to a different string, or throws Resources.NotFoundException if no
     * entry has that ID.
     */
    public static final class string {
      /**
       * An ID splits into bytes as 0xPPTTEEEE. Here 0x7f110434 gives package 0x7f (the app's own
       * package), type 0x11 and entry index 0x0434. Every string ID in this class shares the 0x7f11
       * prefix, so no field here should carry a different prefix.
       */
      public static final int space_component_account_downloading = 0x7f110434;
      public static final int space_component_account_package_size = 0x7f110435;
      public static final int space_component_account_updating = 0x7f110436;
      public static final int space_component_address_lack_prompt = 0x7f110437;
      public static final int space_component_banner_accessibility = 0x7f110438;
      public static final int space_component_call_vivo_number_change_failed = 0x7f110439;
      public static final int space_component_cannot_deliver_str = 0x7f11043a;
      public static final int space_component_content_blank = 0x7f11043b;
      public static final int space_component_content_empty = 0x7f11043c;
      /**
       * Entry indices rise by exactly one in alphabetical order of the field names. Adding or removing
       * a string shifts the IDs of every name sorted after it, so an ID should never be stored in
       * preferences, a database or a bundle that outlives the build.
       */
      public static final int space_component_count_max = 0x7f11043d;
      public static final int space_component_create_new_address = 0x7f11043e;
      public static final int space_component_current_loading = 0x7f11043f;
      public static final int space_component_customer_service_upgrade_content = 0x7f110440;
      public static final int space_component_default_error = 0x7f110441;
      public static final int space_component_default_text = 0x7f110442;
      public static final int space_component_default_upgrade_content = 0x7f110443;
      public static final int space_component_default_upgrade_title = 0x7f110444;
      public static final int space_component_delete_text = 0x7f110445;
      public static final int space_component_dialog_cancel = 0x7f110446;
      public static final int space_component_download_now = 0x7f110447;
      public static final int space_component_easyshare_upgrade_content = 0x7f110448;
      public static final int space_component_easyshare_upgrade_title = 0x7f110449;
      public static final int space_component_edit = 0x7f11044a;
      public static final int space_component_exit_full_screen_input = 0x7f11044b;
      public static final int space_component_face_panel_title = 0x7f11044c;
      public static final int space_component_feedback_update_title = 0x7f11044d;
      public static final int space_component_feedback_update_words = 0x7f11044e;
      public static final int space_component_finish = 0x7f11044f;
      public static final int space_component_forum = 0x7f110450;
      /**
       * These fields are compile-time constants, so Java inlines their values into every class that
       * reads them. Changing a number here does not update classes built against the old value; they
       * keep the old ID until they are rebuilt.
       */
      public static final int space_component_forum_tab_shortcut_dialog_iqoo_message = 0x7f110451;
      public static final int space_component_forum_tab_shortcut_dialog_iqoo_title = 0x7f110452;
      public static final int space_component_forum_tab_shortcut_dialog_message = 0x7f110453;
      public static final int space_component_forum_tab_shortcut_dialog_new_message = 0x7f110454;
      public static final int space_component_forum_tab_shortcut_dialog_new_title = 0x7f110455;
      public static final int space_component_forum_tab_shortcut_dialog_title = 0x7f110456;
      public static final int space_component_forum_tab_shortcut_iqoo_new_name = 0x7f110457;
      public static final int space_component_forum_tab_shortcut_name = 0x7f110458;
      public static final int space_component_forum_tab_shortcut_new_name = 0x7f110459;
      public static final int space_component_full_screen_input = 0x7f11045a;
      public static final int space_component_home = 0x7f11045b;
      public static final int space_component_hot_area_city = 0x7f11045c;
      public static final int space_component_icon_aite = 0x7f11045d;
      public static final int space_component_icon_album = 0x7f11045e;
      public static final int space_component_icon_face = 0x7f11045f;
      public static final int space_component_icon_link = 0x7f110460;
      public static final int space_component_icon_video = 0x7f110461;
      public static final int space_component_icon_vote = 0x7f110462;
      public static final int space_component_id_verify_dialog_cancel = 0x7f110463;
      public static final int space_component_image_loading = 0x7f110464;
      public static final int space_component_image_save_failed = 0x7f110465;
      public static final int space_component_image_save_successed = 0x7f110466;
      public static final int space_component_input_link = 0x7f110467;
      public static final int space_component_input_link_address_hint = 0x7f110468;
      public static final int space_component_input_link_address_official_hint = 0x7f110469;
      public static final int space_component_input_link_hint = 0x7f11046a;
      public static final int space_component_input_link_official_hint = 0x7f11046b;
      public static final int space_component_location_warm = 0x7f11046c;
      public static final int space_component_location_warm_nevigation = 0x7f11046d;
      public static final int space_component_location_warm_position = 0x7f11046e;
      public static final int space_component_location_warm_title = 0x7f11046f;
      public static final int space_component_member = 0x7f110470;
      public static final int space_component_member_qr_code_description = 0x7f110471;
      public static final int space_component_message_center = 0x7f110472;
      public static final int space_component_message_notify_dialog_button_positive = 0x7f110473;
      public static final int space_component_message_notify_dialog_button_positive2 = 0x7f110474;
      public static final int space_component_message_notify_dialog_title = 0x7f110475;
      public static final int space_component_message_notify_dialog_title_two = 0x7f110476;
      public static final int space_component_mobile_cost_dataflow = 0x7f110477;
      public static final int space_component_my = 0x7f110478;
      public static final int space_component_my_place = 0x7f110479;
      public static final int space_component_need_upgrade_android = 0x7f11047a;
      /**
       * Field names must stay the same as the resource names. Lookups by name, such as
       * Resources.getIdentifier with type "string", find the entry through that name and not through
       * this field.
       */
      public static final int space_component_new_thread_reply_content_more_enough = 0x7f11047b;
      public static final int space_component_not_install_app = 0x7f11047c;
      public static final int space_component_notify_channel_name = 0x7f11047d;
      public static final int space_component_one_image_over_limit = 0x7f11047e;
      public static final int space_component_one_video_over_limit = 0x7f11047f;
      public static final int space_component_other_path = 0x7f110480;
      public static final int space_component_page_desc_accessibility = 0x7f110481;
      public static final int space_component_page_indicator_accessibility = 0x7f110482;
      public static final int space_component_please_select = 0x7f110483;
      public static final int space_component_product_original_flag = 0x7f110484;
      public static final int space_component_publish_comment_hint = 0x7f110485;
      public static final int space_component_purse_upgrade_content = 0x7f110486;
      public static final int space_component_purse_upgrade_title = 0x7f110487;
      public static final int space_component_push_recall_gift_content = 0x7f110488;
      public static final int space_component_push_recall_gift_title = 0x7f110489;
      public static final int space_component_push_recall_negative_button = 0x7f11048a;
      public static final int space_component_push_recall_positive_button = 0x7f11048b;
      public static final int space_component_push_recall_system_content = 0x7f11048c;
      public static final int space_component_push_recall_system_title = 0x7f11048d;
      public static final int space_component_push_recall_toast = 0x7f11048e;
      public static final int space_component_qq_share_update_dialog_message = 0x7f11048f;
      public static final int space_component_recommend_no_net_search_tx = 0x7f110490;
      public static final int space_component_remote_download_title = 0x7f110491;
      public static final int space_component_remote_upgrade_content = 0x7f110492;
      public static final int space_component_remote_upgrade_title = 0x7f110493;
      public static final int space_component_save_image = 0x7f110494;
      public static final int space_component_save_use = 0x7f110495;
      public static final int space_component_search = 0x7f110496;
      public static final int space_component_search_transitionname = 0x7f110497;
      public static final int space_component_select_address_hint = 0x7f110498;
      public static final int space_component_select_province_city = 0x7f110499;
      public static final int space_component_send_face_too_much_reminder = 0x7f11049a;
      public static final int space_component_service_shortcut_dialog_message = 0x7f11049b;
      public static final int space_component_service_shortcut_dialog_no = 0x7f11049c;
      public static final int space_component_service_shortcut_dialog_title = 0x7f11049d;
      public static final int space_component_service_shortcut_dialog_yes = 0x7f11049e;
      public static final int space_component_service_shortcut_have_install = 0x7f11049f;
      public static final int space_component_service_shortcut_name = 0x7f1104a0;
      public static final int space_component_service_shortcut_old_name = 0x7f1104a1;
      public static final int space_component_set_text = 0x7f1104a2;
      public static final int space_component_share_administrator_review = 0x7f1104a3;
      public static final int space_component_share_cancel_homepage_top = 0x7f1104a4;
      public static final int space_component_share_clipboard_toast = 0x7f1104a5;
      public static final int space_component_share_copy_link = 0x7f1104a6;
      public static final int space_component_share_courtesy = 0x7f1104a7;
      public static final int space_component_share_from = 0x7f1104a8;
      public static final int space_component_share_homepage_top = 0x7f1104a9;
      public static final int space_component_share_image_fail = 0x7f1104aa;
      public static final int space_component_share_img_to = 0x7f1104ab;
      public static final int space_component_share_msg_canel = 0x7f1104ac;
      public static final int space_component_share_msg_fail = 0x7f1104ad;
      public static final int space_component_share_msg_success = 0x7f1104ae;
      public static final int space_component_share_not_allow = 0x7f1104af;
      public static final int space_component_share_preparing = 0x7f1104b0;
      public static final int space_component_share_shop_poster = 0x7f1104b1;
      public static final int space_component_share_to_copy_link_report = 0x7f1104b2;
      public static final int space_component_share_to_email = 0x7f1104b3;
      public static final int space_component_share_to_email_report = 0x7f1104b4;
      public static final int space_component_share_to_forum_post = 0x7f1104b5;
      public static final int space_component_share_to_group_chat = 0x7f1104b6;
      public static final int space_component_share_to_moment = 0x7f1104b7;
      public static final int space_component_share_to_moment_report = 0x7f1104b8;
      public static final int space_component_share_to_poster_report = 0x7f1104b9;
      public static final int space_component_share_to_qq = 0x7f1104ba;
      public static final int space_component_share_to_qq_report = 0x7f1104bb;
      public static final int space_component_share_to_qqzone = 0x7f1104bc;
      public static final int space_component_share_to_qqzone_report = 0x7f1104bd;
      public static final int space_component_share_to_save_img_report = 0x7f1104be;
      public static final int space_component_share_to_sina = 0x7f1104bf;
      public static final int space_component_share_to_sina_report = 0x7f1104c0;
      public static final int space_component_share_to_sms = 0x7f1104c1;
      public static final int space_component_share_to_sms_report = 0x7f1104c2;
      public static final int space_component_share_to_wechat = 0x7f1104c3;
      public static final int space_component_share_to_wechat_report = 0x7f1104c4;
      public static final int space_component_share_wx_open_fail = 0x7f1104c5;
      public static final int space_component_shop = 0x7f1104c6;
      public static final int space_component_size_3m = 0x7f1104c7;
      public static final int space_component_taiwan_str = 0x7f1104c8;
      public static final int space_component_topic_share_title = 0x7f1104c9;
      public static final int space_component_upgrade_now = 0x7f1104ca;
      public static final int space_component_user_address_builder = 0x7f1104cb;
      public static final int space_component_user_id_verify_prompt = 0x7f1104cc;
      public static final int space_component_verify_by_mobilePhone_number = 0x7f1104cd;
      public static final int space_component_video_type_un_support = 0x7f1104ce;
      public static final int space_component_vivospace_share = 0x7f1104cf;
      public static final int space_component_vivospace_share_img = 0x7f1104d0;
      public static final int space_component_weibo_update_tips = 0x7f1104d1;
      /**
       * This is the last string entry. From 0x0434 to 0x04d2 is 0x9e, or 158, so the class spans 159
       * consecutive IDs with no gaps, one per field.
       */
      public static final int space_component_wifi_not_cost_dataflow = 0x7f1104d2;

      /**
       * Only the static ID fields are meant to be used, so this constructor stops the class from being
       * instantiated.
       */
      private string() {}
        public static final int space_component_pc_mode_not_support = 0x7f111802;
        public static final int space_component_share_get_snapshot_failed = 0x7f111803;
        public static final int space_component_share_get_snapshot_success = 0x7f111804;
        public static final int space_component_share_link = 0x7f111805;
        public static final int space_component_widget_item_action_add_toast = 0x7f111806;
        public static final int space_component_widget_item_action_added_toast = 0x7f111807;
        public static final int vivospace_message_detail_person = 0x7f111808;
        public static final int vivospace_space_cd_click = 0x7f111809;
        public static final int space_component_widget_phone_service_title = 0x7f111959;
        public static final int space_component_widget_play_skill_title = 0x7f11195a;
    }

    /**
     * Style IDs share the 0x7f12 prefix and are numbered separately from strings.
     */
    public static final class style {
      public static final int space_component_common_dialog = 0x7f12060e;

      public static final int space_component_red_dot_style = 0x7f12060f;

      public static final int space_component_video_recorder = 0x7f120610;

      /**
       * Prevents instances; only the static style IDs are used.
       */
      private style() {}
    }

    /**
     * Attribute arrays for obtainStyledAttributes, each paired with index constants used to read the
     * resulting TypedArray. Each constant is a position in its array, so
     * CircleImageView_civ_border_width = 2 reads the third id. Reordering or removing an array entry
     * without renumbering its constants makes every later read return the wrong attribute.
     */
    public static final class styleable {
        /**
         * Twelve ids. Indexes 0 through 11 cover each entry exactly once.
         */
        public static final int[] CircleImageView = new int[]{2130968882, 2130968883, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895};
        public static final int CircleImageView_civ_background_color = 0;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_image_offset_bottom = 3;
        public static final int CircleImageView_civ_image_offset_end = 4;
        public static final int CircleImageView_civ_image_offset_start = 5;
        public static final int CircleImageView_civ_image_offset_top = 6;
        public static final int CircleImageView_civ_scale_ratio = 7;
        public static final int CircleImageView_civ_shadow_color = 8;
        public static final int CircleImageView_civ_shadow_dx = 9;
        public static final int CircleImageView_civ_shadow_dy = 10;
        public static final int CircleImageView_civ_shadow_radius = 11;
        /**
         * Single-entry arrays are read only at index 0.
         */
        public static final int[] CustomTheme = new int[]{2130969405};
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] DominoScroll = new int[]{2130969202, 2130969203};
        public static final int DominoScroll_dominoContent = 0;
        public static final int DominoScroll_dominoHeader = 1;
        /**
         * GifView_gif and GifView_paused are indexes 0 and 1 in this two-entry array.
         */
        public static final int[] GifView = new int[]{2130969404, 2130969969};
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        public static final int[] PagedView = new int[]{2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954};
        public static final int PagedView_pageLayoutHeightGap = 0;
        public static final int PagedView_pageLayoutPaddingBottom = 1;
        public static final int PagedView_pageLayoutPaddingLeft = 2;
        public static final int PagedView_pageLayoutPaddingRight = 3;
        public static final int PagedView_pageLayoutPaddingTop = 4;
        public static final int PagedView_pageLayoutWidthGap = 5;
        public static final int PagedView_pageSpacing = 6;
        /**
         * Sixteen ids at indexes 0 to 15. The first two ids are far below the vivoui_ ids but still
         * come first because each array lists its ids in ascending order.
         */
        public static final int[] RadiusImageView = new int[]{2130970119, 2130970120, 2130971157, 2130971158, 2130971159, 2130971160, 2130971163, 2130971164, 2130971165, 2130971166, 2130971168, 2130971169, 2130971170, 2130971171, 2130971172, 2130971173};
        public static final int RadiusImageView_round_g2_enable = 0;
        public static final int RadiusImageView_round_is_follow_system = 1;
        public static final int RadiusImageView_vivoui_bl_corner_radius = 2;
        public static final int RadiusImageView_vivoui_border_color = 3;
        public static final int RadiusImageView_vivoui_border_width = 4;
        public static final int RadiusImageView_vivoui_br_corner_radius = 5;
        public static final int RadiusImageView_vivoui_corner_radius = 6;
        public static final int RadiusImageView_vivoui_is_circle = 7;
        public static final int RadiusImageView_vivoui_is_oval = 8;
        public static final int RadiusImageView_vivoui_is_touch_select_mode_enabled = 9;
        public static final int RadiusImageView_vivoui_selected_border_color = 10;
        public static final int RadiusImageView_vivoui_selected_border_width = 11;
        public static final int RadiusImageView_vivoui_selected_mask_color = 12;
        public static final int RadiusImageView_vivoui_special_corner_radius = 13;
        public static final int RadiusImageView_vivoui_tl_corner_radius = 14;
        public static final int RadiusImageView_vivoui_tr_corner_radius = 15;
        /**
         * The three Round* arrays share their last two ids, so stroke color and stroke width are at
         * indexes 1 and 2 in each. Only the radius attribute at index 0 differs.
         */
        public static final int[] RoundConstraintLayout = new int[]{2130970111, 2130970114, 2130970115};
        public static final int RoundConstraintLayout_roundConstraintLayoutRadiusDimen = 0;
        public static final int RoundConstraintLayout_roundLayoutStrokeColor = 1;
        public static final int RoundConstraintLayout_roundLayoutStrokeWidth = 2;
        /**
         * The same ids as RoundConstraintLayout at indexes 1 and 2. Index 0 holds a different radius
         * id.
         */
        public static final int[] RoundImageLayout = new int[]{2130970112, 2130970114, 2130970115};
        public static final int RoundImageLayout_roundImageLayoutRadiusDimen = 0;
        public static final int RoundImageLayout_roundLayoutStrokeColor = 1;
        public static final int RoundImageLayout_roundLayoutStrokeWidth = 2;
        /**
         * The same layout as the two arrays above. Only the id at index 0 differs.
         */
        public static final int[] RoundRelativeLayout = new int[]{2130970113, 2130970114, 2130970115};
        public static final int RoundRelativeLayout_roundLayoutRadiusDimen = 0;
        public static final int RoundRelativeLayout_roundLayoutStrokeColor = 1;
        public static final int RoundRelativeLayout_roundLayoutStrokeWidth = 2;
        /**
         * Seventeen ids, so SimpleBanner_vivospaceViewPager = 16 is the last valid index.
         */
        public static final int[] SimpleBanner = new int[]{2130971140, 2130971141, 2130971142, 2130971143, 2130971144, 2130971145, 2130971146, 2130971147, 2130971148, 2130971149, 2130971150, 2130971151, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156};
        public static final int SimpleBanner_vivospaceAutoPlay = 0;
        public static final int SimpleBanner_vivospaceAutoPlayDuration = 1;
        public static final int SimpleBanner_vivospaceIndicatorBottomSpacing = 2;
        public static final int SimpleBanner_vivospaceIndicatorGravity = 3;
        public static final int SimpleBanner_vivospaceIndicatorInterval = 4;
        public static final int SimpleBanner_vivospaceIndicatorLeftSpacing = 5;
        public static final int SimpleBanner_vivospaceIndicatorRightSpacing = 6;
        public static final int SimpleBanner_vivospaceIndicatorSelect = 7;
        public static final int SimpleBanner_vivospaceIndicatorSelectedColorType = 8;
        public static final int SimpleBanner_vivospaceIndicatorSize = 9;
        public static final int SimpleBanner_vivospaceIndicatorStyle = 10;
        public static final int SimpleBanner_vivospaceIndicatorUnSelect = 11;
        public static final int SimpleBanner_vivospaceIsLoop = 12;
        public static final int SimpleBanner_vivospaceScrollTime = 13;
        public static final int SimpleBanner_vivospaceShowIndicator = 14;
        public static final int SimpleBanner_vivospaceViewPageSpacing = 15;
        public static final int SimpleBanner_vivospaceViewPager = 16;
        /**
         * Thirty-seven entries. The two platform attribute ids come first, so the srl constants start
         * at 2 and end at 36.
         */
        public static final int[] SmartRefreshLayout = new int[]{16842986, 16842987, 2130970344, 2130970346, 2130970347, 2130970348, 2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970363, 2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970386, 2130970387};
        public static final int SmartRefreshLayout_srlAccentColor = 2;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 3;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;
        public static final int SmartRefreshLayout_srlDragRate = 5;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 6;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 7;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 11;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 13;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 14;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 15;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 16;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 17;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 18;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 19;
        public static final int SmartRefreshLayout_srlEnableRefresh = 20;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 23;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 24;
        public static final int SmartRefreshLayout_srlFooterHeight = 25;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 26;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 27;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 28;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 29;
        public static final int SmartRefreshLayout_srlHeaderHeight = 30;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 31;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 32;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 33;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 34;
        public static final int SmartRefreshLayout_srlPrimaryColor = 35;
        public static final int SmartRefreshLayout_srlReboundDuration = 36;
        /**
         * This is a separate array. Its indexes 0 and 1 only apply to a TypedArray obtained with
         * SmartRefreshLayout_Layout, never with SmartRefreshLayout.
         */
        public static final int[] SmartRefreshLayout_Layout = new int[]{2130969690, 2130969691};
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
        /**
         * These two index the SmartRefreshLayout array, not SmartRefreshLayout_Layout, even though
         * they follow it. They fill indexes 0 and 1, ahead of every srl constant.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 0;
        public static final int SmartRefreshLayout_android_clipToPadding = 1;
        /**
         * Three ids at indexes 0 to 2, in ascending id order.
         */
        public static final int[] SpaceTabLayout = new int[]{2130969487, 2130969505, 2130970514};
        public static final int SpaceTabLayout_indicatorHeight = 0;
        public static final int SpaceTabLayout_indicatorWidth = 1;
        public static final int SpaceTabLayout_tabTextBold = 2;
        /**
         * Three ids. tabPaddingLeft is index 2, the last entry.
         */
        public static final int[] TabPageIndicator = new int[]{2130970491, 2130970492, 2130970503};
        public static final int TabPageIndicator_tabIndicatorLayoutId = 0;
        public static final int TabPageIndicator_tabIndicatorWidth = 1;
        public static final int TabPageIndicator_tabPaddingLeft = 2;
        /**
         * gradient_range_ratio has the smallest id, so it sits at index 0 ahead of the temp_
         * attributes.
         */
        public static final int[] TemperatureProgressBar = new int[]{2130969407, 2130970522, 2130970523, 2130970524, 2130970525, 2130970526, 2130970527};
        public static final int TemperatureProgressBar_gradient_range_ratio = 0;
        public static final int TemperatureProgressBar_temp_cold = 1;
        public static final int TemperatureProgressBar_temp_cold_color = 2;
        public static final int TemperatureProgressBar_temp_cold_ratio = 3;
        public static final int TemperatureProgressBar_temp_hot_color = 4;
        public static final int TemperatureProgressBar_temp_hot_ratio = 5;
        public static final int TemperatureProgressBar_temp_max = 6;
        /**
         * The platform gravity and maxLines ids come first at 0 and 1. The three vivoui_ attributes
         * follow at 2 to 4.
         */
        public static final int[] VIVOUIFloatLayout = new int[]{16842927, 16843091, 2130971161, 2130971162, 2130971167};
        public static final int VIVOUIFloatLayout_android_gravity = 0;
        public static final int VIVOUIFloatLayout_android_maxLines = 1;
        public static final int VIVOUIFloatLayout_vivoui_childHorizontalSpacing = 2;
        public static final int VIVOUIFloatLayout_vivoui_childVerticalSpacing = 3;
        public static final int VIVOUIFloatLayout_vivoui_maxNumber = 4;
        /**
         * A single id, read at index 0.
         */
        public static final int[] facetextview = new int[]{2130969978};
        public static final int facetextview_picrate = 0;
        /**
         * Eight ids, indexes 0 through 7.
         */
        public static final int[] lightingAnimationView = new int[]{2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
        public static final int lightingAnimationView_la_colors = 0;
        public static final int lightingAnimationView_la_duration = 1;
        public static final int lightingAnimationView_la_k = 2;
        public static final int lightingAnimationView_la_play_mode = 3;
        public static final int lightingAnimationView_la_positions = 4;
        public static final int lightingAnimationView_la_radius = 5;
        public static final int lightingAnimationView_la_repeat = 6;
        public static final int lightingAnimationView_la_w = 7;
        /**
         * Eleven ids at indexes 0 to 10. Every constant repeats the array name as its prefix.
         */
        public static final int[] space_component_PriceTextView = new int[]{2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299};
        public static final int space_component_PriceTextView_space_component_priceTextViewDivider = 0;
        public static final int space_component_PriceTextView_space_component_priceTextViewDrawable = 1;
        public static final int space_component_PriceTextView_space_component_priceTextViewDrawableHeight = 2;
        public static final int space_component_PriceTextView_space_component_priceTextViewDrawableVerticalMargin = 3;
        public static final int space_component_PriceTextView_space_component_priceTextViewDrawableWidth = 4;
        public static final int space_component_PriceTextView_space_component_priceTextViewFontBold = 5;
        public static final int space_component_PriceTextView_space_component_priceTextViewGravity = 6;
        public static final int space_component_PriceTextView_space_component_priceTextViewMiddleLine = 7;
        public static final int space_component_PriceTextView_space_component_priceTextViewMiddleLineType = 8;
        public static final int space_component_PriceTextView_space_component_priceTextViewTextColor = 9;
        public static final int space_component_PriceTextView_space_component_priceTextViewTextSize = 10;
        /**
         * The platform adjustViewBounds id is at index 0. The four custom attributes follow at 1 to 4.
         */
        public static final int[] space_component_video_recorder_view = new int[]{16843038, 2130968689, 2130968694, 2130969320, 2130969337};
        public static final int space_component_video_recorder_view_android_adjustViewBounds = 0;
        public static final int space_component_video_recorder_view_aspectRatio = 1;
        public static final int space_component_video_recorder_view_autoFocus = 2;
        public static final int space_component_video_recorder_view_facing = 3;
        public static final int space_component_video_recorder_view_flash = 4;

        /**
         * The class only holds constants, so it cannot be instantiated.
         */
        private styleable() {
        }
        public static final int[] RoundLinearLayout = {0x7f040602, 0x7f040603, 0x7f040b49};
        public static final int RoundLinearLayout_roundLayoutStrokeColor = 0;
        public static final int RoundLinearLayout_roundLayoutStrokeWidth = 1;
        public static final int RoundLinearLayout_roundLinearLayoutRadiusDimen = 2;
    }
}
