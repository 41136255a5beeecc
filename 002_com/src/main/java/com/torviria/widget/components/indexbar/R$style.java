package com.torviria.widget.components.indexbar;

/**
 * Style resource ids. The Dark and Light variants sit beside their base style under the same
 * parent names.
 */
public final class R$style {
  public static final int Style = 0x7f120208;
  
  public static final int Style_Vigour = 0x7f120209;
  
  public static final int Style_Vigour_VToastThumb = 0x7f12020e;
  
  public static final int Vigour = 0x7f120414;
  
  public static final int Vigour_Widget = 0x7f120461;
  
  public static final int Vigour_Widget_VThumbSelector = 0x7f120472;
  
  public static final int Vigour_Widget_VThumbSelector_Dark = 0x7f120473;
  
  public static final int Vigour_Widget_VThumbSelector_Light = 0x7f120474;
  
  public static final int Vigour_Widget_VToastThumb = 0x7f120475;
  
  public static final int Vigour_Widget_VToastThumb_Dark = 0x7f120476;
  
  public static final int Vigour_Widget_VToastThumb_Light = 0x7f120477;
  
  public static final int Vigour_Widget_VToastThumb_PopupAnimation = 0x7f120478;

  private R$style() {}
}
