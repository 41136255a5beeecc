package com.torviria.widget.components.indexbar;

/**
 * Attribute ids. R$styleable.VThumbSelector lists these same values in this order, so ids and
 * indices must stay in step.
 */
public final class R$attr {
  public static final int autoSwitchHeight = 0x7f04007d;
  
  public static final int thumbSelectorActiveColor = 0x7f0407f3;
  
  public static final int thumbSelectorActiveHeight = 0x7f0407f4;
  
  public static final int thumbSelectorActiveRadius = 0x7f0407f5;
  
  public static final int thumbSelectorActiveWidth = 0x7f0407f6;
  
  public static final int thumbSelectorFollowColor = 0x7f0407f7;
  
  public static final int thumbSelectorFollowRadius = 0x7f0407f8;
  
  public static final int thumbSelectorTextColor = 0x7f0407f9;
  
  public static final int thumbSelectorTextSize = 0x7f0407fa;
  
  public static final int toastTextStyle = 0x7f040821;

  private R$attr() {}
}
