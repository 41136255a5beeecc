package com.vivo.livebasesdk;

/**
 * Each constant is a color resource ID, not a color value. It is a lookup key, not ARGB. For
 * example, 0x7f060c3a (vivolive_white) passed where a color int is expected draws some wrong color
 * instead of failing. Resolve it first through Resources.getColor or ContextCompat.getColor with a
 * Context.
 */
public final class R$color {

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
  private R$color() {
  }
}
