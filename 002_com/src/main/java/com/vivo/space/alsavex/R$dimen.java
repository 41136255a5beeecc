package com.vivo.space.alsavex;

/**
 * Dimension resource ids. Each int is an id, not a size in dp or px. Resolve it through the
 * resources to get the pixel size for the current display.
 */
public final class R$dimen {
  /**
   * Each field is a compile-time constant, so Java copies its value into every class that uses it.
   * Callers keep the old id until they are recompiled.
   */
  public static final int space_hardware_auto_detect_content_margin_top = 2131169768;

  public static final int space_hardware_auto_detect_result_error_text_size = 2131169769;

  public static final int space_hardware_auto_detect_state_margin_top = 2131169770;

  public static final int space_hardware_detail_detect_again_btn_height = 2131169771;

  public static final int space_hardware_detail_detect_again_btn_width = 2131169772;

  public static final int space_hardware_detail_detect_again_layout_height = 2131169773;

  public static final int space_hardware_detail_error_suggest_margin_top = 2131169774;

  public static final int space_hardware_detail_error_tips_title_padding = 2131169775;

  public static final int space_hardware_detail_image_state_content_margin_top = 2131169776;

  public static final int space_hardware_detail_image_state_content_size = 2131169777;

  public static final int space_hardware_detail_image_state_margin_top = 2131169778;

  public static final int space_hardware_detail_image_state_size = 2131169779;

  public static final int space_hardware_detail_normal_tips_image_height = 2131169780;

  public static final int space_hardware_detail_normal_tips_image_width = 2131169781;

  public static final int space_hardware_detect_error_tips_padding_bottom = 2131169782;

  public static final int space_hardware_detect_error_title_padding_bottom = 2131169783;

  public static final int space_hardware_detect_error_title_padding_top = 2131169784;

  public static final int space_hardware_detect_recyclerview_scroll_height = 2131169785;

  public static final int space_hardware_detect_result_item_height = 2131169786;

  public static final int space_hardware_manual_check_bottom_top = 2131169787;

  public static final int space_hardware_manual_check_heard_image_height = 2131169788;

  public static final int space_hardware_scan_main_height = 2131169789;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$dimen() {
  }
}
