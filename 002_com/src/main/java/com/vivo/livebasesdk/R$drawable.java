package com.vivo.livebasesdk;

/**
 * Each constant is a drawable resource ID with type byte 0x08, not an image. Pass it to
 * setImageResource or setBackgroundResource, or load it with ContextCompat.getDrawable. Arithmetic
 * on the int gives no meaningful size or pixel data.
 */
public final class R$drawable {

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
  private R$drawable() {
  }
}
