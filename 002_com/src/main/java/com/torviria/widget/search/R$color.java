package com.torviria.widget.search;

/**
 * Color resource ids, compared only by value. Names that differ only in their suffix are distinct
 * colors with distinct ids.
 */
public final class R$color {
  public static final int torviria_vsearchview2_back_icon_color_rom13_5 = 2131101560;
  public static final int torviria_vsearchview_2_content_background_color_rom13_0 = 2131101561;
  public static final int torviria_vsearchview_2_right_button_color_rom13_0 = 2131101562;
  public static final int torviria_vsearchview_bg_card_style_color_rom13_0 = 2131101563;
  public static final int torviria_vsearchview_bg_color_rom13_0 = 2131101564;
  public static final int torviria_vsearchview_category_button_fill_color = 2131101565;
  public static final int torviria_vsearchview_category_button_text_color = 2131101566;
  public static final int torviria_vsearchview_divider_color_rom13_0 = 2131101567;
  public static final int torviria_vsearchview_edit_text_color_rom13_0 = 2131101568;
  public static final int torviria_vsearchview_highlight_inverse_light_rom13_0 = 2131101569;
  public static final int torviria_vsearchview_hint_text_color_rom13_0 = 2131101570;
  public static final int torviria_vsearchview_result_background_dark_rom13_0 = 2131101571;
  public static final int torviria_vsearchview_result_background_light_rom13_0 = 2131101572;
  public static final int torviria_vsearchview_right_button_color_rom13_0 = 2131101573;
  public static final int torviria_vsearchview_right_button_line_rom13_0 = 2131101574;
  /**
   * Example: right_button_line_rom13_0 is 2131101574 and this one is 2131101575, so swapping the
   * names swaps the colors.
   */
  public static final int torviria_vsearchview_right_button_line_rom14_0 = 2131101575;
  public static final int torviria_vsearchview_search_content_line_rom13_0 = 2131101576;
  public static final int torviria_vsearchview_search_content_line_rom14_0 = 2131101577;
  public static final int torviria_vsearchview_text_cursor_color_rom13_0 = 2131101578;
  private R$color() {}
}
