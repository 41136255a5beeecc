package com.torviria.widget.components.indexbar;

/**
 * String resource ids; resolve them through resources to get the text.
 */
public final class R$string {
  public static final int torviria_vindex_role_description_rom13_5 = 0x7f110337;
  
  public static final int torviria_vindex_selected = 0x7f110338;
  
  public static final int torviria_vindex_selected_special_symbols = 0x7f110339;

  private R$string() {}
}
