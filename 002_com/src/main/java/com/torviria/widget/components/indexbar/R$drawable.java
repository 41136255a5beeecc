package com.torviria.widget.components.indexbar;

/**
 * Drawable resource ids for toast and selector backgrounds.
 */
public final class R$drawable {
  public static final int torviria_toastselctor_bground_rom13_5 = 0x7f0808ff;
  
  public static final int torviria_toastselector_bground_dark_rom13_5 = 0x7f080900;
  
  public static final int torviria_toastthumb_background_dark_rom13_5 = 0x7f080901;
  
  public static final int torviria_toastthumb_background_light_rom13_5 = 0x7f080902;

  private R$drawable() {}
}
