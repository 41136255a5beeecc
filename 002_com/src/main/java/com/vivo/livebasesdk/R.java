package com.vivo.livebasesdk;

public final class R {

    /**
     * Each constant is a color resource ID, not a color value. It is a lookup key, not ARGB. For
     * example, 0x7f060c3a (vivolive_white) passed where a color int is expected draws some wrong color
     * instead of failing. Resolve it first through Resources.getColor or ContextCompat.getColor with a
     * Context.
     */
    public static final class color {

      /**
       * IDs follow the Android 0xPPTTEEEE layout: package byte 0x7f for the app's own resources, type
       * byte 0x06 shared by every color here, then a 16-bit entry index. For example, 0x7f060001 is
       * entry 1. Each field is a compile-time constant, so javac copies the number into every caller.
       * Editing a value here leaves already compiled callers on the old number until they are rebuilt.
       */
      public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
      public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
      public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
      public static final int abc_btn_colored_text_material = 0x7f060004;
      public static final int abc_color_highlight_material = 0x7f060005;
      public static final int abc_decor_view_status_guard = 0x7f060006;
      public static final int abc_decor_view_status_guard_light = 0x7f060007;
      public static final int abc_hint_foreground_material_dark = 0x7f060008;
      public static final int abc_hint_foreground_material_light = 0x7f060009;
      public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
      public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
      public static final int abc_primary_text_material_dark = 0x7f06000c;
      public static final int abc_primary_text_material_light = 0x7f06000d;
      public static final int abc_search_url_text = 0x7f06000e;
      public static final int abc_search_url_text_normal = 0x7f06000f;
      public static final int abc_search_url_text_pressed = 0x7f060010;
      public static final int abc_search_url_text_selected = 0x7f060011;
      public static final int abc_secondary_text_material_dark = 0x7f060012;
      public static final int abc_secondary_text_material_light = 0x7f060013;
      public static final int abc_tint_btn_checkable = 0x7f060014;
      public static final int abc_tint_default = 0x7f060015;
      public static final int abc_tint_edittext = 0x7f060016;
      public static final int abc_tint_seek_thumb = 0x7f060017;
      public static final int abc_tint_spinner = 0x7f060018;
      public static final int abc_tint_switch_track = 0x7f060019;
      public static final int accent_material_dark = 0x7f06001a;
      public static final int accent_material_light = 0x7f06001b;
      /**
       * Indices 0x1c to 0x35 are skipped after 0x7f06001b. Values in this class are not contiguous, so
       * never compute an ID from a neighbour's value.
       */
      public static final int androidx_core_ripple_material_light = 0x7f060036;
      public static final int androidx_core_secondary_text_default_material_light = 0x7f060037;
      public static final int background_floating_material_dark = 0x7f06005a;
      public static final int background_floating_material_light = 0x7f06005b;
      public static final int background_material_dark = 0x7f06005c;
      public static final int background_material_light = 0x7f06005d;
      public static final int bright_foreground_disabled_material_dark = 0x7f060068;
      public static final int bright_foreground_disabled_material_light = 0x7f060069;
      public static final int bright_foreground_inverse_material_dark = 0x7f06006a;
      public static final int bright_foreground_inverse_material_light = 0x7f06006b;
      public static final int bright_foreground_material_dark = 0x7f06006c;
      public static final int bright_foreground_material_light = 0x7f06006d;
      public static final int button_material_dark = 0x7f06006e;
      public static final int button_material_light = 0x7f06006f;
      public static final int color_white = 0x7f060304;
      public static final int dim_foreground_disabled_material_dark = 0x7f06033d;
      public static final int dim_foreground_disabled_material_light = 0x7f06033e;
      public static final int dim_foreground_material_dark = 0x7f06033f;
      public static final int dim_foreground_material_light = 0x7f060340;
      public static final int error_color_material_dark = 0x7f06038b;
      public static final int error_color_material_light = 0x7f06038c;
      public static final int foreground_material_dark = 0x7f060398;
      public static final int foreground_material_light = 0x7f060399;
      public static final int highlighted_text_material_dark = 0x7f0603a5;
      public static final int highlighted_text_material_light = 0x7f0603a6;
      public static final int material_blue_grey_800 = 0x7f06051f;
      public static final int material_blue_grey_900 = 0x7f060520;
      public static final int material_blue_grey_950 = 0x7f060521;
      public static final int material_deep_teal_200 = 0x7f060523;
      public static final int material_deep_teal_500 = 0x7f060524;
      public static final int material_grey_100 = 0x7f060567;
      public static final int material_grey_300 = 0x7f060568;
      public static final int material_grey_50 = 0x7f060569;
      public static final int material_grey_600 = 0x7f06056a;
      public static final int material_grey_800 = 0x7f06056b;
      public static final int material_grey_850 = 0x7f06056c;
      public static final int material_grey_900 = 0x7f06056d;
      public static final int notification_action_color_filter = 0x7f0605e7;
      public static final int notification_icon_bg_color = 0x7f0605e8;
      public static final int primary_dark_material_dark = 0x7f06087e;
      public static final int primary_dark_material_light = 0x7f06087f;
      public static final int primary_material_dark = 0x7f060880;
      public static final int primary_material_light = 0x7f060881;
      public static final int primary_text_default_material_dark = 0x7f060884;
      public static final int primary_text_default_material_light = 0x7f060885;
      public static final int primary_text_disabled_material_dark = 0x7f060886;
      public static final int primary_text_disabled_material_light = 0x7f060887;
      public static final int ripple_material_dark = 0x7f0608a4;
      public static final int ripple_material_light = 0x7f0608a5;
      public static final int secondary_text_default_material_dark = 0x7f0608ae;
      public static final int secondary_text_default_material_light = 0x7f0608af;
      public static final int secondary_text_disabled_material_dark = 0x7f0608b0;
      public static final int secondary_text_disabled_material_light = 0x7f0608b1;
      public static final int switch_thumb_disabled_material_dark = 0x7f060aa0;
      public static final int switch_thumb_disabled_material_light = 0x7f060aa1;
      public static final int switch_thumb_material_dark = 0x7f060aa5;
      public static final int switch_thumb_material_light = 0x7f060aa6;
      public static final int switch_thumb_normal_material_dark = 0x7f060aa7;
      public static final int switch_thumb_normal_material_light = 0x7f060aa8;
      public static final int tooltip_background_dark = 0x7f060adf;
      public static final int tooltip_background_light = 0x7f060ae0;
      /**
       * The vivolive colors occupy 0x7f060c27 to 0x7f060c3a, which is 20 consecutive entries (0xc3a -
       * 0xc27 + 1 = 20).
       */
      public static final int vivolive_bar_backgroud = 0x7f060c27;
      public static final int vivolive_bg_ripple_press = 0x7f060c28;
      public static final int vivolive_circle_round_border = 0x7f060c29;
      public static final int vivolive_default_background = 0x7f060c2a;
      public static final int vivolive_discover_tab_start_text_color = 0x7f060c2b;
      public static final int vivolive_divider_line = 0x7f060c2c;
      public static final int vivolive_gray = 0x7f060c2d;
      public static final int vivolive_header_background = 0x7f060c2e;
      public static final int vivolive_header_title = 0x7f060c2f;
      public static final int vivolive_lib_theme_color = 0x7f060c30;
      public static final int vivolive_lib_white = 0x7f060c31;
      public static final int vivolive_origin_theme_color = 0x7f060c32;
      public static final int vivolive_private_message_background = 0x7f060c33;
      public static final int vivolive_rank_anchor_tab_text_color = 0x7f060c34;
      public static final int vivolive_reward_text_color = 0x7f060c35;
      public static final int vivolive_status_dark = 0x7f060c36;
      public static final int vivolive_text_black = 0x7f060c37;
      public static final int vivolive_text_gray_color = 0x7f060c38;
      public static final int vivolive_theme_color = 0x7f060c39;
      public static final int vivolive_white = 0x7f060c3a;

      /**
       * The private constructor keeps this constants holder from being instantiated.
       */
      private color() {
      }
    }

    /**
     * Each constant is a drawable resource ID with type byte 0x08, not an image. Pass it to
     * setImageResource or setBackgroundResource, or load it with ContextCompat.getDrawable. Arithmetic
     * on the int gives no meaningful size or pixel data.
     */
    public static final class drawable {

      /**
       * Every field is a compile-time constant, so its value is inlined into callers at compile time.
       * Changing a number here only reaches code that is recompiled. The layout is 0x7f package, 0x08
       * type and a 16-bit entry; for example, 0x7f08075a is entry 0x075a.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08075a;
      public static final int abc_action_bar_item_background_material = 0x7f08075b;
      public static final int abc_btn_borderless_material = 0x7f08075c;
      public static final int abc_btn_check_material = 0x7f08075d;
      public static final int abc_btn_check_material_anim = 0x7f08075e;
      public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08075f;
      public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080760;
      public static final int abc_btn_colored_material = 0x7f080761;
      public static final int abc_btn_default_mtrl_shape = 0x7f080762;
      public static final int abc_btn_radio_material = 0x7f080763;
      public static final int abc_btn_radio_material_anim = 0x7f080764;
      public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080765;
      public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080766;
      public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080767;
      public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080768;
      public static final int abc_cab_background_internal_bg = 0x7f080769;
      public static final int abc_cab_background_top_material = 0x7f08076a;
      public static final int abc_cab_background_top_mtrl_alpha = 0x7f08076b;
      public static final int abc_control_background_material = 0x7f08076c;
      public static final int abc_dialog_material_background = 0x7f08076d;
      public static final int abc_edit_text_material = 0x7f08076e;
      public static final int abc_ic_ab_back_material = 0x7f08076f;
      public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080770;
      public static final int abc_ic_clear_material = 0x7f080771;
      public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080772;
      public static final int abc_ic_go_search_api_material = 0x7f080773;
      public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080774;
      public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080775;
      public static final int abc_ic_menu_overflow_material = 0x7f080776;
      public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080777;
      public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080778;
      public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080779;
      public static final int abc_ic_search_api_material = 0x7f08077a;
      public static final int abc_ic_voice_search_api_material = 0x7f08077b;
      public static final int abc_item_background_holo_dark = 0x7f08077c;
      public static final int abc_item_background_holo_light = 0x7f08077d;
      public static final int abc_list_divider_material = 0x7f08077e;
      public static final int abc_list_divider_mtrl_alpha = 0x7f08077f;
      public static final int abc_list_focused_holo = 0x7f080780;
      public static final int abc_list_longpressed_holo = 0x7f080781;
      public static final int abc_list_pressed_holo_dark = 0x7f080782;
      public static final int abc_list_pressed_holo_light = 0x7f080783;
      public static final int abc_list_selector_background_transition_holo_dark = 0x7f080784;
      public static final int abc_list_selector_background_transition_holo_light = 0x7f080785;
      public static final int abc_list_selector_disabled_holo_dark = 0x7f080786;
      public static final int abc_list_selector_disabled_holo_light = 0x7f080787;
      public static final int abc_list_selector_holo_dark = 0x7f080788;
      public static final int abc_list_selector_holo_light = 0x7f080789;
      public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08078a;
      public static final int abc_popup_background_mtrl_mult = 0x7f08078b;
      public static final int abc_ratingbar_indicator_material = 0x7f08078c;
      public static final int abc_ratingbar_material = 0x7f08078d;
      public static final int abc_ratingbar_small_material = 0x7f08078e;
      public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08078f;
      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080790;
      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080791;
      public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080792;
      public static final int abc_scrubber_track_mtrl_alpha = 0x7f080793;
      public static final int abc_seekbar_thumb_material = 0x7f080794;
      public static final int abc_seekbar_tick_mark_material = 0x7f080795;
      public static final int abc_seekbar_track_material = 0x7f080796;
      public static final int abc_spinner_mtrl_am_alpha = 0x7f080797;
      public static final int abc_spinner_textfield_background_material = 0x7f080798;
      /**
       * Entries 0x799 and 0x79a are not listed, so IDs here cannot be derived by counting from the
       * previous name.
       */
      public static final int abc_switch_thumb_material = 0x7f08079b;
      public static final int abc_switch_track_mtrl_alpha = 0x7f08079c;
      public static final int abc_tab_indicator_material = 0x7f08079d;
      public static final int abc_tab_indicator_mtrl_alpha = 0x7f08079e;
      public static final int abc_text_cursor_material = 0x7f08079f;
      /**
       * Entries 0x7a0 to 0x7a2 are skipped between abc_text_cursor_material and this field.
       */
      public static final int abc_textfield_activated_mtrl_alpha = 0x7f0807a3;
      public static final int abc_textfield_default_mtrl_alpha = 0x7f0807a4;
      public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0807a5;
      public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0807a6;
      public static final int abc_textfield_search_material = 0x7f0807a7;
      public static final int abc_vector_test = 0x7f0807a8;
      public static final int btn_checkbox_checked_mtrl = 0x7f0807ea;
      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0807eb;
      public static final int btn_checkbox_unchecked_mtrl = 0x7f0807ec;
      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0807ed;
      public static final int btn_radio_off_mtrl = 0x7f0807ef;
      public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0807f0;
      public static final int btn_radio_on_mtrl = 0x7f0807f1;
      public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0807f2;
      public static final int notification_action_background = 0x7f0808de;
      public static final int notification_bg = 0x7f0808df;
      public static final int notification_bg_low = 0x7f0808e0;
      public static final int notification_bg_low_normal = 0x7f0808e1;
      public static final int notification_bg_low_pressed = 0x7f0808e2;
      public static final int notification_bg_normal = 0x7f0808e3;
      public static final int notification_bg_normal_pressed = 0x7f0808e4;
      public static final int notification_icon_background = 0x7f0808e5;
      public static final int notification_template_icon_bg = 0x7f0808e7;
      public static final int notification_template_icon_low_bg = 0x7f0808e8;
      public static final int notification_tile_bg = 0x7f0808e9;
      public static final int notify_panel_notification_icon_bg = 0x7f0808ea;
      /**
       * play_controls_pause and play_controls_play are adjacent IDs (0x9c6, 0x9c7), but they are
       * separate keys. Toggling between them must name each constant, not add or subtract 1.
       */
      public static final int play_controls_pause = 0x7f0809c6;
      public static final int play_controls_play = 0x7f0809c7;
      public static final int titlebar_back = 0x7f081261;
      public static final int tooltip_frame_dark = 0x7f081262;
      public static final int tooltip_frame_light = 0x7f081263;
      /**
       * The vivolive drawables run 0x7f081321 to 0x7f081329, which is nine consecutive entries.
       */
      public static final int vivolive_lib_back_button_balck_arrow = 0x7f081321;
      public static final int vivolive_lib_bg_round_white_selector = 0x7f081322;
      public static final int vivolive_lib_icon_error_information_none = 0x7f081323;
      public static final int vivolive_lib_icon_error_wifi = 0x7f081324;
      public static final int vivolive_lib_no_img_cover = 0x7f081325;
      public static final int vivolive_net_error_light = 0x7f081326;
      public static final int vivolive_no_img_cover = 0x7f081327;
      public static final int vivolive_red_tag_bg = 0x7f081328;
      public static final int vivoliveclickable_ripple = 0x7f081329;

      /**
       * The private constructor means the class is never instantiated; it only holds constants.
       */
      private drawable() {
      }
    }

    /**
     * Each constant is a view ID with type byte 0x09, used as a key for findViewById and view tags. It
     * is not a view or an index. findViewById returns null when the inflated hierarchy has no view
     * with that ID.
     */
    public static final class id {

      /**
       * Constant IDs here are inlined into callers by javac, so a changed value only takes effect in
       * recompiled code.
       */
      public static final int accessibility_action_clickable_span = 0x7f09002e;
      /**
       * The 32 custom action IDs are ordered by name as text, so _10 to _19 come before _2. The suffix
       * therefore does not map linearly to the value. For example, _1 is 0x7f090030 but _2 is
       * 0x7f09003b, not 0x7f090031.
       */
      public static final int accessibility_custom_action_0 = 0x7f09002f;
      public static final int accessibility_custom_action_1 = 0x7f090030;
      public static final int accessibility_custom_action_10 = 0x7f090031;
      public static final int accessibility_custom_action_11 = 0x7f090032;
      public static final int accessibility_custom_action_12 = 0x7f090033;
      public static final int accessibility_custom_action_13 = 0x7f090034;
      public static final int accessibility_custom_action_14 = 0x7f090035;
      public static final int accessibility_custom_action_15 = 0x7f090036;
      public static final int accessibility_custom_action_16 = 0x7f090037;
      public static final int accessibility_custom_action_17 = 0x7f090038;
      public static final int accessibility_custom_action_18 = 0x7f090039;
      public static final int accessibility_custom_action_19 = 0x7f09003a;
      public static final int accessibility_custom_action_2 = 0x7f09003b;
      public static final int accessibility_custom_action_20 = 0x7f09003c;
      public static final int accessibility_custom_action_21 = 0x7f09003d;
      public static final int accessibility_custom_action_22 = 0x7f09003e;
      public static final int accessibility_custom_action_23 = 0x7f09003f;
      public static final int accessibility_custom_action_24 = 0x7f090040;
      public static final int accessibility_custom_action_25 = 0x7f090041;
      public static final int accessibility_custom_action_26 = 0x7f090042;
      public static final int accessibility_custom_action_27 = 0x7f090043;
      public static final int accessibility_custom_action_28 = 0x7f090044;
      public static final int accessibility_custom_action_29 = 0x7f090045;
      public static final int accessibility_custom_action_3 = 0x7f090046;
      public static final int accessibility_custom_action_30 = 0x7f090047;
      public static final int accessibility_custom_action_31 = 0x7f090048;
      public static final int accessibility_custom_action_4 = 0x7f090049;
      public static final int accessibility_custom_action_5 = 0x7f09004a;
      public static final int accessibility_custom_action_6 = 0x7f09004b;
      public static final int accessibility_custom_action_7 = 0x7f09004c;
      public static final int accessibility_custom_action_8 = 0x7f09004d;
      public static final int accessibility_custom_action_9 = 0x7f09004e;
      public static final int action_bar = 0x7f090074;
      public static final int action_bar_activity_content = 0x7f090075;
      public static final int action_bar_container = 0x7f090076;
      public static final int action_bar_root = 0x7f090078;
      public static final int action_bar_spinner = 0x7f090079;
      public static final int action_bar_subtitle = 0x7f09007a;
      public static final int action_bar_title = 0x7f09007b;
      public static final int action_container = 0x7f09007c;
      public static final int action_context_bar = 0x7f09007d;
      public static final int action_divider = 0x7f09007e;
      public static final int action_image = 0x7f09007f;
      public static final int action_menu_divider = 0x7f090080;
      public static final int action_menu_presenter = 0x7f090081;
      public static final int action_mode_bar = 0x7f090082;
      public static final int action_mode_bar_stub = 0x7f090083;
      public static final int action_mode_close_button = 0x7f090084;
      public static final int action_text = 0x7f090085;
      public static final int actions = 0x7f090087;
      public static final int activity_chooser_view_content = 0x7f090090;
      public static final int add = 0x7f090091;
      public static final int alertTitle = 0x7f0900fe;
      public static final int async = 0x7f090142;
      public static final int blocking = 0x7f090200;
      public static final int bottom = 0x7f090221;
      public static final int btn_exit = 0x7f090259;
      public static final int btn_pause = 0x7f09025e;
      public static final int btn_play = 0x7f09025f;
      public static final int buttonPanel = 0x7f09026c;
      public static final int capture_layout = 0x7f09028c;
      public static final int checkbox = 0x7f0902f9;
      public static final int checked = 0x7f0902fb;
      public static final int chronometer = 0x7f090307;
      public static final int comment_loading_text = 0x7f090355;
      public static final int content = 0x7f0903b1;
      public static final int contentPanel = 0x7f0903b4;
      public static final int current_play_position = 0x7f090427;
      public static final int custom = 0x7f090428;
      public static final int customPanel = 0x7f090429;
      public static final int decor_content_parent = 0x7f090443;
      public static final int default_activity_button = 0x7f090447;
      public static final int default_error_view = 0x7f09044c;
      /**
       * This field is a blank final, assigned in the static block below rather than at its
       * declaration, so it is not a constant expression. javac does not inline it, and it cannot
       * appear as a switch case label or annotation value; compare it with if/else instead. The same
       * holds for live_main_viewpage, video_container and video_root.
       */
      public static final int detail_view_pager;
      public static final int dialog_button = 0x7f0904bb;
      public static final int drawer_layout = 0x7f0904f0;
      public static final int edit_query = 0x7f090509;
      public static final int end = 0x7f09051a;
      public static final int err_btn = 0x7f090525;
      public static final int err_msg = 0x7f090526;
      public static final int err_pct = 0x7f090527;
      public static final int expand_activities_button = 0x7f090555;
      public static final int expanded_menu = 0x7f090559;
      public static final int forever = 0x7f0905e7;
      public static final int full_screen_play = 0x7f090614;
      public static final int full_sreen_container = 0x7f09061b;
      public static final int group_divider = 0x7f090665;
      public static final int home = 0x7f0906a5;
      public static final int icon = 0x7f0906de;
      public static final int icon_group = 0x7f0906e6;
      public static final int image = 0x7f0906fc;
      public static final int info = 0x7f090743;
      public static final int italic = 0x7f09077c;
      public static final int item_touch_helper_previous_elevation = 0x7f09078b;
      public static final int left = 0x7f090841;
      /**
       * Field order does not affect values. This ID is 0x7f0908c5, set in the static block, even
       * though it sits between entries near 0x7f090841 and 0x7f090868.
       */
      public static final int live_main_viewpage;
      public static final int lib_header_divider = 0x7f090868;
      public static final int lib_iv_error_logo = 0x7f090869;
      public static final int lib_layout_header = 0x7f09086a;
      public static final int lib_layout_network_error = 0x7f09086b;
      public static final int lib_layout_network_error_stub = 0x7f09086c;
      public static final int lib_layout_refresh = 0x7f09086d;
      public static final int lib_ll_report_retry = 0x7f09086e;
      public static final int lib_nested_content = 0x7f09086f;
      public static final int lib_rl_header_with_bar = 0x7f090870;
      public static final int lib_status_bar = 0x7f090871;
      public static final int lib_tv_back = 0x7f090872;
      public static final int lib_tv_header_title = 0x7f090873;
      public static final int lib_tv_main_tips = 0x7f090874;
      public static final int lib_tv_report = 0x7f090875;
      public static final int lib_tv_retry = 0x7f090876;
      public static final int lib_tv_sub_tips = 0x7f090877;
      public static final int line1 = 0x7f090885;
      public static final int line3 = 0x7f090887;
      public static final int listMode = 0x7f090894;
      public static final int list_item = 0x7f090899;
      public static final int load_more_text = 0x7f090902;
      public static final int message = 0x7f0909c8;
      public static final int multiply = 0x7f090a34;
      public static final int none = 0x7f090ab5;
      public static final int normal = 0x7f090ab7;
      public static final int notification_background = 0x7f090acc;
      public static final int notification_main_column = 0x7f090acd;
      public static final int notification_main_column_container = 0x7f090ace;
      public static final int off = 0x7f090ada;
      public static final int on = 0x7f090af3;
      public static final int parentPanel = 0x7f090b83;
      public static final int play_progress = 0x7f090bf1;
      public static final int player_content_frame = 0x7f090bf6;
      public static final int player_controller_placeholder = 0x7f090bf7;
      public static final int player_overlay = 0x7f090bf8;
      public static final int player_title = 0x7f090bfe;
      public static final int progress_circular = 0x7f090c87;
      public static final int progress_horizontal = 0x7f090c89;
      public static final int radio = 0x7f090ce5;
      public static final int right = 0x7f090d88;
      public static final int right_icon = 0x7f090d9a;
      public static final int right_side = 0x7f090db0;
      public static final int root_view = 0x7f090dec;
      public static final int screen = 0x7f090e17;
      public static final int scrollIndicatorDown = 0x7f090e1b;
      public static final int scrollIndicatorUp = 0x7f090e1c;
      public static final int scrollView = 0x7f090e1d;
      public static final int search_badge = 0x7f090e31;
      public static final int search_bar = 0x7f090e32;
      public static final int search_button = 0x7f090e36;
      public static final int search_close_btn = 0x7f090e39;
      public static final int search_edit_frame = 0x7f090e3c;
      public static final int search_go_btn = 0x7f090e41;
      public static final int search_mag_icon = 0x7f090e58;
      public static final int search_plate = 0x7f090e5f;
      public static final int search_src_text = 0x7f090e66;
      public static final int search_voice_btn = 0x7f090e78;
      public static final int select_dialog_listview = 0x7f090ea5;
      public static final int short_video_detail = 0x7f090f6e;
      public static final int short_video_feeds = 0x7f090f6f;
      public static final int shortcut = 0x7f090f70;
      public static final int small_video_detail = 0x7f090f98;
      public static final int spacer = 0x7f090ff8;
      public static final int split_action_bar = 0x7f091004;
      public static final int src_atop = 0x7f091009;
      public static final int src_in = 0x7f09100a;
      public static final int src_over = 0x7f09100b;
      public static final int start = 0x7f091010;
      public static final int submenuarrow = 0x7f091075;
      public static final int submit_area = 0x7f091076;
      public static final int swipe_load_more_footer = 0x7f09108b;
      public static final int tabMode = 0x7f091099;
      public static final int tag_accessibility_actions = 0x7f0910b0;
      public static final int tag_accessibility_clickable_spans = 0x7f0910b1;
      public static final int tag_accessibility_heading = 0x7f0910b2;
      public static final int tag_accessibility_pane_title = 0x7f0910b3;
      public static final int tag_screen_reader_focusable = 0x7f0910d9;
      public static final int tag_transition_group = 0x7f0910df;
      public static final int tag_unhandled_key_event_manager = 0x7f0910e0;
      public static final int tag_unhandled_key_listeners = 0x7f0910e1;
      public static final int text = 0x7f0910f0;
      public static final int text2 = 0x7f0910f2;
      public static final int textSpacerNoButtons = 0x7f0910f6;
      public static final int textSpacerNoTitle = 0x7f0910f7;
      public static final int time = 0x7f091120;
      public static final int title = 0x7f09113b;
      public static final int titleDividerNoCustom = 0x7f09113f;
      public static final int title_template = 0x7f091165;
      public static final int top = 0x7f091174;
      public static final int topPanel = 0x7f091175;
      public static final int total_play_duration = 0x7f0911cf;
      public static final int track_select = 0x7f0911d1;
      public static final int tv_live_tag = 0x7f09123f;
      public static final int unchecked = 0x7f0912bd;
      public static final int uniform = 0x7f0912be;
      public static final int up = 0x7f0912c4;
      public static final int up_list = 0x7f0912c5;
      /**
       * video_container (0x7f091314) and video_root (0x7f091336) are assigned in the static block.
       * Reading either one runs class initialization first.
       */
      public static final int video_container;
      public static final int video_cover = 0x7f091315;
      public static final int video_root;
      public static final int videostream_container = 0x7f09133e;
      public static final int vivoliveBaseline = 0x7f0913d2;
      public static final int vivoliveBottom = 0x7f0913d3;
      public static final int wrap_content = 0x7f09146e;

      static {
        // Java requires each blank static final to be assigned exactly once in this block. Dropping or
        // duplicating an assignment fails compilation, and the values are fixed once the class is
        // initialized.
        detail_view_pager = 0x7f09049d;
        live_main_viewpage = 0x7f0908c5;
        video_container = 0x7f091314;
        video_root = 0x7f091336;
      }

      /**
       * The private constructor keeps the ID holder from being instantiated.
       */
      private id() {
      }
    }

    /**
     * These are integer resource IDs; read the actual numbers with Resources.getInteger.
     */
    public static final class integer {

      public static final int abc_config_activityDefaultDur = 0x7f0a0000;
      public static final int abc_config_activityShortDur = 0x7f0a0001;
      public static final int cancel_button_image_alpha = 0x7f0a000c;
      public static final int config_tooltipAnimTime = 0x7f0a000d;
      public static final int status_bar_notification_info_maxnum = 0x7f0a0092;

      private integer() {
      }
    }

    public static final class layout {
        public static final int vivolive_base_detail_fragment = 0x7f0c07e5;
        public static final int vivolive_live_activity_layout = 0x7f0c0500;
    }

    public static final class string {
        public static final int vivolive_gift_radio_jump_error = 0x7f11153d;
        public static final int vivolive_relogin = 0x7f11153e;
    }
}
