package com.torviria.widget.search;

/**
 * String resource ids. The private constructor blocks instances.
 */
public final class R$string {
  public static final int torviria_vsearchview_accessibility_edit_rom13_0 = 2131821370;
  public static final int torviria_vsearchview_accessibility_empty_rom13_0 = 2131821371;
  private R$string() {}
}
