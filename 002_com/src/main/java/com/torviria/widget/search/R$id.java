package com.torviria.widget.search;

/**
 * View ids. The vigour_search_* and torviria_vsearch2_* names form two separate groups of distinct
 * values.
 */
public final class R$id {
  public static final int compat_latest = 2131297179;
  public static final int compat_rom11 = 2131297180;
  public static final int facial = 2131297642;
  public static final int linear = 2131298446;
  public static final int torviria_vsearch2_back_img = 2131299161;
  public static final int torviria_vsearch2_end_func_icon = 2131299162;
  public static final int torviria_vsearch2_start_func_icon = 2131299163;
  public static final int vigour_search_btn = 2131301230;
  public static final int vigour_search_category_btn = 2131301231;
  public static final int vigour_search_clear_image = 2131301232;
  public static final int vigour_search_content = 2131301233;
  public static final int vigour_search_edit = 2131301234;
  public static final int vigour_search_first_image = 2131301235;
  public static final int vigour_search_indicator_image = 2131301236;
  public static final int vigour_search_right_btn = 2131301237;
  public static final int vigour_search_second_image = 2131301238;
  public static final int vigour_search_text_switcher = 2131301239;
  private R$id() {}
}
