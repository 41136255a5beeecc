package com.vivo.widget.theme;

public final class R {

    /**
     * Holder of int resource IDs for drawables. The fields are sorted by ascending value, which also
     * groups them by name prefix. Each value must match the entry that the packaged resource table
     * holds for that name. A literal copied elsewhere stops pointing at the right drawable once the
     * table is rebuilt with different IDs.
     */
    public static final class drawable {
        /**
         * Each value is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then
         * entry index. For example, 2131232602 is 0x7F08075A, so package 0x7F, type 0x08, entry
         * 0x075A. All fields here share the same package and type bytes, which mark them as drawables
         * of one resource table.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131232602;
        public static final int abc_action_bar_item_background_material = 2131232603;
        public static final int abc_btn_borderless_material = 2131232604;
        public static final int abc_btn_check_material = 2131232605;
        public static final int abc_btn_check_material_anim = 2131232606;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131232607;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131232608;
        public static final int abc_btn_colored_material = 2131232609;
        public static final int abc_btn_default_mtrl_shape = 2131232610;
        public static final int abc_btn_radio_material = 2131232611;
        public static final int abc_btn_radio_material_anim = 2131232612;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131232613;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131232614;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131232615;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131232616;
        public static final int abc_cab_background_internal_bg = 2131232617;
        public static final int abc_cab_background_top_material = 2131232618;
        public static final int abc_cab_background_top_mtrl_alpha = 2131232619;
        public static final int abc_control_background_material = 2131232620;
        public static final int abc_dialog_material_background = 2131232621;
        public static final int abc_edit_text_material = 2131232622;
        public static final int abc_ic_ab_back_material = 2131232623;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131232624;
        public static final int abc_ic_clear_material = 2131232625;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131232626;
        public static final int abc_ic_go_search_api_material = 2131232627;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131232628;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131232629;
        public static final int abc_ic_menu_overflow_material = 2131232630;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131232631;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131232632;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131232633;
        public static final int abc_ic_search_api_material = 2131232634;
        public static final int abc_ic_voice_search_api_material = 2131232635;
        public static final int abc_item_background_holo_dark = 2131232636;
        public static final int abc_item_background_holo_light = 2131232637;
        public static final int abc_list_divider_material = 2131232638;
        public static final int abc_list_divider_mtrl_alpha = 2131232639;
        public static final int abc_list_focused_holo = 2131232640;
        public static final int abc_list_longpressed_holo = 2131232641;
        public static final int abc_list_pressed_holo_dark = 2131232642;
        public static final int abc_list_pressed_holo_light = 2131232643;
        public static final int abc_list_selector_background_transition_holo_dark = 2131232644;
        public static final int abc_list_selector_background_transition_holo_light = 2131232645;
        public static final int abc_list_selector_disabled_holo_dark = 2131232646;
        public static final int abc_list_selector_disabled_holo_light = 2131232647;
        public static final int abc_list_selector_holo_dark = 2131232648;
        public static final int abc_list_selector_holo_light = 2131232649;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131232650;
        public static final int abc_popup_background_mtrl_mult = 2131232651;
        public static final int abc_ratingbar_indicator_material = 2131232652;
        public static final int abc_ratingbar_material = 2131232653;
        public static final int abc_ratingbar_small_material = 2131232654;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131232655;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131232656;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131232657;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131232658;
        public static final int abc_scrubber_track_mtrl_alpha = 2131232659;
        public static final int abc_seekbar_thumb_material = 2131232660;
        public static final int abc_seekbar_tick_mark_material = 2131232661;
        public static final int abc_seekbar_track_material = 2131232662;
        public static final int abc_spinner_mtrl_am_alpha = 2131232663;
        public static final int abc_spinner_textfield_background_material = 2131232664;
        /**
         * IDs are not contiguous: 2131232664 is followed by 2131232667. Never reach one drawable by
         * adding an offset to another's ID. Look it up by its field name.
         */
        public static final int abc_switch_thumb_material = 2131232667;
        public static final int abc_switch_track_mtrl_alpha = 2131232668;
        public static final int abc_tab_indicator_material = 2131232669;
        public static final int abc_tab_indicator_mtrl_alpha = 2131232670;
        public static final int abc_text_cursor_material = 2131232671;
        /**
         * Another jump, from 2131232671 to 2131232675. Neighbouring names do not imply neighbouring
         * IDs.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 2131232675;
        public static final int abc_textfield_default_mtrl_alpha = 2131232676;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131232677;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131232678;
        public static final int abc_textfield_search_material = 2131232679;
        public static final int abc_vector_test = 2131232680;
        public static final int avd_hide_password = 2131232737;
        public static final int avd_show_password = 2131232738;
        public static final int btn_checkbox_checked_mtrl = 2131232746;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232747;
        public static final int btn_checkbox_unchecked_mtrl = 2131232748;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232749;
        public static final int btn_radio_off_mtrl = 2131232751;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131232752;
        public static final int btn_radio_on_mtrl = 2131232753;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131232754;
        public static final int design_fab_background = 2131232763;
        public static final int design_ic_visibility = 2131232764;
        public static final int design_ic_visibility_off = 2131232765;
        public static final int design_password_eye = 2131232766;
        public static final int design_snackbar_background = 2131232767;
        public static final int ic_clock_black_24dp = 2131232844;
        public static final int ic_keyboard_black_24dp = 2131232847;
        public static final int ic_mtrl_checked_circle = 2131232853;
        public static final int ic_mtrl_chip_checked_black = 2131232854;
        public static final int ic_mtrl_chip_checked_circle = 2131232855;
        public static final int ic_mtrl_chip_close_circle = 2131232856;
        public static final int material_cursor_drawable = 2131232931;
        public static final int material_ic_calendar_black_24dp = 2131232932;
        public static final int material_ic_clear_black_24dp = 2131232933;
        public static final int material_ic_edit_black_24dp = 2131232934;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232935;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232936;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232937;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232938;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131232939;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131232940;
        public static final int mtrl_dialog_background = 2131232953;
        public static final int mtrl_dropdown_arrow = 2131232954;
        public static final int mtrl_ic_arrow_drop_down = 2131232955;
        public static final int mtrl_ic_arrow_drop_up = 2131232956;
        public static final int mtrl_ic_cancel = 2131232957;
        public static final int mtrl_ic_error = 2131232961;
        public static final int mtrl_popupmenu_background = 2131232964;
        public static final int mtrl_tabs_default_indicator = 2131232978;
        public static final int navigation_empty_icon = 2131232979;
        public static final int notification_action_background = 2131232990;
        public static final int notification_bg = 2131232991;
        public static final int notification_bg_low = 2131232992;
        public static final int notification_bg_low_normal = 2131232993;
        public static final int notification_bg_low_pressed = 2131232994;
        public static final int notification_bg_normal = 2131232995;
        public static final int notification_bg_normal_pressed = 2131232996;
        public static final int notification_icon_background = 2131232997;
        public static final int notification_template_icon_bg = 2131232999;
        public static final int notification_template_icon_low_bg = 2131233000;
        public static final int notification_tile_bg = 2131233001;
        public static final int notify_panel_notification_icon_bg = 2131233002;
        /**
         * The jump from 2131233002 to 2131235426 means this list holds only a selection of the table's
         * drawable entries. Range checks built from the first and last field here would not cover
         * every drawable.
         */
        public static final int tooltip_frame_dark = 2131235426;
        public static final int tooltip_frame_light = 2131235427;
        public static final int vigour_alert_dialog_btn_background_cancel = 2131235439;
        public static final int vigour_alert_dialog_btn_normal_cancel = 2131235442;
        public static final int vigour_alert_dialog_btn_normal_del = 2131235443;
        public static final int vigour_alert_dialog_btn_normal_ok = 2131235444;
        public static final int vigour_alert_dialog_btn_pressed_cancel = 2131235445;
        public static final int vigour_alert_dialog_btn_pressed_del = 2131235446;
        public static final int vigour_alert_dialog_btn_pressed_ok = 2131235447;
        public static final int vigour_btn_hightlight_background = 2131235488;
        public static final int vigour_btn_hightlight_background_normal = 2131235489;
        public static final int vigour_btn_hightlight_background_pressed = 2131235490;
        public static final int vigour_btn_normal_background = 2131235491;
        public static final int vigour_edittext_bold_line_background = 2131235509;
        public static final int vigour_edittext_line_background = 2131235510;
        public static final int vigour_seekbar_displaysize_progressdrawable = 2131235523;
        public static final int vigour_seekbar_fontadapt_progressdrawable = 2131235524;
        public static final int vigour_seekbar_level_horizontal_light = 2131235525;
        public static final int vigour_seekbar_level_horizontal_light_os2_5 = 2131235526;
        public static final int vigour_seekbar_level_thumb_light = 2131235527;
        public static final int vigour_seekbar_level_thumb_normal_light = 2131235528;
        public static final int vigour_seekbar_level_thumb_os25 = 2131235529;
        public static final int vigour_seekbar_level_tick_mark = 2131235530;
        public static final int vigour_seekbar_level_tick_mark_os2_5 = 2131235531;
        /**
         * These two fields get no initializer here, so they are not compile-time constants. Other
         * classes read them from this class at run time instead of copying the number in, and they
         * cannot be used as case labels in a switch, unlike the literal-initialized fields above.
         */
        public static final int vigour_alert_dialog_btn_background_del;
        public static final int vigour_alert_dialog_btn_background_ok;

        static {
            // Runs once, when the class is initialized, before any outside code can read the field.
            // The value sits between abc_btn_background_cancel (2131235439) and
            // vigour_alert_dialog_btn_normal_cancel (2131235442), keeping the ascending order of the
            // list.
            vigour_alert_dialog_btn_background_del = 2131235440;
            vigour_alert_dialog_btn_background_ok = 2131235441;
        }

        /**
         * Private and empty, so the class only serves as a namespace for its static fields and is
         * never instantiated. Together with the final modifier, no subclass can add an instance
         * either.
         */
        private drawable() {
        }
    }
}
