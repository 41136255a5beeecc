package com.torviria.widget.components.indexbar;

/**
 * Dimension resource ids. Resolve them through resources to get sizes; the ints themselves are not
 * lengths.
 */
public final class R$dimen {
  public static final int vigour_tmbsel_autoswitch_height = 0x7f07136d;
  
  public static final int vigour_tmbsel_landscape_text_height_rom16_0 = 0x7f07136e;
  
  public static final int vigour_tmbsel_min_width = 0x7f07136f;
  
  public static final int vigour_tmbsel_min_width_rom16_0 = 0x7f071370;
  
  public static final int vigour_tmbsel_new_text_size_vos6_0 = 0x7f071371;
  
  public static final int vigour_tmbsel_new_text_size_vos7_0 = 0x7f071372;
  
  public static final int vigour_tmbsel_simpled_mode_text_height_rom16_0 = 0x7f071373;
  
  public static final int vigour_tmbsel_text_height_rom16_0 = 0x7f071374;
  
  public static final int vigour_tmbsel_text_size = 0x7f071375;
  
  public static final int vigour_tmbsel_top_and_bottom_padding = 0x7f071376;
  
  public static final int vigour_tmbtoast_corner_size = 0x7f071377;
  
  public static final int vigour_tmbtoast_height = 0x7f071378;
  
  public static final int vigour_tmbtoast_height_rom16_0 = 0x7f071379;
  
  public static final int vigour_tmbtoast_text_size = 0x7f07137a;
  
  public static final int vigour_tmbtoast_width = 0x7f07137b;
  
  public static final int vigour_tmbtoast_width_rom16_0 = 0x7f07137c;

  private R$dimen() {}
}
