package com.torviria.widget.components.indexbar;

/**
 * Colour resource ids for the index bar and its toast. These are ids, not ARGB values; resolve
 * them through resources before drawing.
 */
public final class R$color {
  public static final int torviria_vindexbar_active_color_pad_rom15_0 = 0x7f060729;
  
  public static final int torviria_vindexbar_active_color_rom14_0 = 0x7f06072a;
  
  public static final int torviria_vindexbar_active_color_rom15_0 = 0x7f06072b;
  
  public static final int torviria_vindexbar_hover_color_rom14_0 = 0x7f06072c;
  
  public static final int torviria_vindexbar_text_color = 0x7f06072d;
  
  public static final int torviria_vindexbar_text_color_rom15_0 = 0x7f06072e;
  
  public static final int torviria_vindexbar_text_color_rom16_0 = 0x7f06072f;
  
  public static final int torviria_vindexbar_tmbtoast_bground_color = 0x7f060730;
  
  public static final int torviria_vindexbar_tmbtoast_bground_color_compare = 0x7f060731;
  
  public static final int torviria_vindexbar_tmbtoast_bground_color_compare_rom_15_0 = 0x7f060732;
  
  public static final int torviria_vindexbar_tmbtoast_bground_color_rom_15_0 = 0x7f060733;
  
  public static final int torviria_vindexbar_tmbtoast_text_color = 0x7f060734;
  
  public static final int vigour_tmbsel_bgcolor_normal = 0x7f060b40;
  
  public static final int vigour_tmbtoast_text_color_dark = 0x7f060b41;
  
  public static final int vigour_tmbtoast_text_color_light = 0x7f060b42;

  private R$color() {}
}
