package com.torviria.widget.search;

/**
 * Dimension resource ids. Each is its own entry even when names differ only by suffix, so picking
 * a variant means picking a different id.
 */
public final class R$dimen {
  public static final int torviria_search2_clear_button_padding_rom13_0 = 2131167787;
  public static final int torviria_search2_content_corner_radius_default_rom13_0 = 2131167788;
  public static final int originui_search2_content_corner_radius_level_2_rom13_0 = 2131167789;
  public static final int originui_search2_content_corner_radius_level_3_rom13_0 = 2131167790;
  public static final int torviria_search2_content_corner_radius_small_rom14_0 = 2131167791;
  public static final int torviria_search2_content_margin_bottom_rom13_0 = 2131167792;
  public static final int torviria_search2_content_margin_end_active_rom13_5 = 2131167793;
  public static final int torviria_search2_content_margin_end_normal_rom13_5 = 2131167794;
  public static final int torviria_search2_content_margin_start_rom13_5 = 2131167795;
  public static final int torviria_search2_content_margin_top_rom13_0 = 2131167796;
  public static final int torviria_search2_content_minHeight_rom13_0 = 2131167797;
  public static final int torviria_search2_first_button_padding_rom13_0 = 2131167798;
  public static final int torviria_search2_padding_bottom_rom13_0 = 2131167799;
  public static final int torviria_search2_padding_end_rom13_0 = 2131167800;
  public static final int torviria_search2_padding_start_rom13_0 = 2131167801;
  public static final int torviria_search2_padding_top_rom13_0 = 2131167802;
  public static final int torviria_search2_search_back_image_margin_top_rom13_0 = 2131167803;
  public static final int torviria_search2_search_back_image_width_height_rom13_0 = 2131167804;
  public static final int torviria_search2_search_btn_margin_start_rom13_0 = 2131167805;
  public static final int torviria_search2_search_btn_margin_top_rom13_0 = 2131167806;
  public static final int torviria_search2_search_func_btn_margin_top_rom13_0 = 2131167807;
  public static final int torviria_search2_search_image_padding_end_rom13_0 = 2131167808;
  /**
   * The _pad_ start padding has its own id next to the default one below it. A change to one does
   * not reach the other.
   */
  public static final int torviria_search2_search_image_padding_start_pad_rom13_0 = 2131167809;
  public static final int torviria_search2_search_image_padding_start_rom13_0 = 2131167810;
  public static final int torviria_search2_view_button_text_size_rom13_0 = 2131167811;
  public static final int torviria_search2_view_min_height_rom13_0 = 2131167812;
  public static final int torviria_search_content_min_height_rom13_0 = 2131167813;
  public static final int torviria_search_disabled_alpha_rom13_0 = 2131167814;
  /**
   * The pad and non-pad divider heights are separate ids, 2131167815 and 2131167816. Changing one
   * leaves the other untouched.
   */
  public static final int torviria_search_divider_height_pad_rom15_0 = 2131167815;
  public static final int torviria_search_divider_height_rom13_0 = 2131167816;
  public static final int torviria_search_image_margin_end_rom13_0 = 2131167817;
  public static final int torviria_search_line_stroke_width_rom13_0 = 2131167818;
  public static final int torviria_search_pressed_alpha_rom13_0 = 2131167819;
  public static final int torviria_search_right_button_margin_start_rom13_0 = 2131167820;
  public static final int torviria_search_right_button_padding_end_rom13_0 = 2131167821;
  public static final int torviria_search_right_button_padding_start_rom13_0 = 2131167822;
  public static final int torviria_search_view_button_max_width_rom13_0 = 2131167823;
  public static final int torviria_search_view_button_min_width_rom13_0 = 2131167824;
  public static final int torviria_search_view_button_text_size_rom13_0 = 2131167825;
  public static final int torviria_search_view_content_margin_bottom_rom13_0 = 2131167826;
  public static final int torviria_search_view_content_margin_top_rom13_0 = 2131167827;
  public static final int torviria_search_view_edit_text_size_rom13_0 = 2131167828;
  public static final int torviria_search_view_gap_length_rom13_0 = 2131167829;
  public static final int torviria_search_view_image_margin_end_rom13_0 = 2131167830;
  public static final int torviria_search_view_landscape_padding_end_rom13_0 = 2131167831;
  public static final int torviria_search_view_landscape_padding_start_rom13_0 = 2131167832;
  public static final int torviria_search_view_min_height_rom13_0 = 2131167833;
  public static final int torviria_search_view_padding_bottom_rom13_0 = 2131167834;
  public static final int torviria_search_view_padding_end_rom13_0 = 2131167835;
  public static final int torviria_search_view_padding_right_rom13_0 = 2131167836;
  public static final int torviria_search_view_padding_start_rom13_0 = 2131167837;
  public static final int torviria_search_view_padding_top_rom13_0 = 2131167838;
  /**
   * Scroll min and max distances are separate ids. Nothing here enforces that min stays below max.
   */
  public static final int torviria_search_view_scroll_max_distance_rom13_0 = 2131167839;
  public static final int torviria_search_view_scroll_min_distance_rom13_0 = 2131167840;
  public static final int torviria_search_view_search_content_min_height_rom13_0 = 2131167841;
  public static final int torviria_search_view_search_image_padding_rom13_0 = 2131167842;
  public static final int torviria_search_view_stroke_width_rom13_0 = 2131167843;
  private R$dimen() {}
}
