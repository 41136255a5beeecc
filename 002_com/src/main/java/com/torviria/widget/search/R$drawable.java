package com.torviria.widget.search;

/**
 * Drawable ids. The dark and light icon variants are separate ids with no link between them.
 */
public final class R$drawable {
  public static final int torviria_vsearchview2_back_icon_rom13_5 = 2131233130;
  public static final int torviria_vsearchview_2_content_bg_rom13_0 = 2131233131;
  public static final int torviria_vsearchview_icon_clear_dark_rom13_0 = 2131233132;
  public static final int torviria_vsearchview_icon_clear_light_rom13_0 = 2131233133;
  public static final int torviria_vsearchview_icon_search_dark_rom13_0 = 2131233134;
  public static final int torviria_vsearchview_text_cursor_rom13_0 = 2131233135;
  public static final int torviria_vsearchview_view_icon_search_light_rom13_0 = 2131233136;
  private R$drawable() {}
}
