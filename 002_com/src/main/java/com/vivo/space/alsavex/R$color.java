package com.vivo.space.alsavex;

/**
 * Color resource ids. Resolve them through the resources to get a color. A name that spells a hex
 * value does not bind the color that the id resolves to.
 */
public final class R$color {
  /**
   * Each field is a compile-time constant, so Java copies its value into every class that uses it.
   * Changing a value here without recompiling those classes leaves them with the old id.
   */
  public static final int space_hardware_classify_text_blue = 2131102110;

  public static final int space_hardware_color_0F77FF = 2131102111;

  public static final int space_hardware_color_0f000000 = 2131102112;

  public static final int space_hardware_color_14000000 = 2131102113;

  public static final int space_hardware_color_1FCC00 = 2131102114;

  public static final int space_hardware_color_242933 = 2131102115;

  public static final int space_hardware_color_35D119 = 2131102116;

  public static final int space_hardware_color_4CAF50 = 2131102117;

  public static final int space_hardware_color_4D000000 = 2131102118;

  public static final int space_hardware_color_4d415fff = 2131102119;

  public static final int space_hardware_color_6079FF = 2131102120;

  public static final int space_hardware_color_E9E9E9 = 2131102121;

  public static final int space_hardware_color_FF726b = 2131102122;

  public static final int space_hardware_color_b4b4b4 = 2131102123;

  public static final int space_hardware_color_f5f5f5 = 2131102124;

  public static final int space_hardware_detect_error_title_color = 2131102125;

  public static final int space_hardware_detect_normal_title_color = 2131102126;

  public static final int space_hardware_fault_result_submit_text_selector = 2131102127;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$color() {
  }
}
