package com.torviria.widget.search;

/**
 * Animation resource ids. The private constructor keeps this holder from being instantiated.
 */
public final class R$anim {
  public static final int hint_switch_alpha_interpolator = 0x7f010021;
  public static final int hint_switch_enter_anim = 0x7f010022;
  public static final int hint_switch_out_anim = 0x7f010023;
  public static final int hint_switch_translate_interpolator = 0x7f010024;
  private R$anim() {}
}
