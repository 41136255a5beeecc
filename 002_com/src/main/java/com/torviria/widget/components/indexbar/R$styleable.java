package com.torviria.widget.components.indexbar;

public final class R$styleable {
  /**
   * Indices into VTheme; index 0 is toastTextStyle because VTheme[0] equals R$attr.toastTextStyle.
   */
  public static final int VTheme_toastTextStyle = 0;
  
  public static final int VTheme_vActionButtonStyle = 1;
  
  public static final int VTheme_vTabSelectorStyle = 2;
  
  public static final int VTheme_vToolBarEditButtonStyle = 3;
  
  public static final int VTheme_vToolBarEditCenterTitleStyle = 4;
  
  public static final int VTheme_vToolbarNavigationButtonStyle = 5;
  
  public static final int VTheme_vToolbarStyle = 6;
  
  /**
   * Indices into VThumbSelector, in its entry order; index 1 is 0x7f0407f3,
   * thumbSelectorActiveColor. Reordering either side breaks attribute lookups.
   */
  public static final int VThumbSelector_autoSwitchHeight = 0;
  
  public static final int VThumbSelector_thumbSelectorActiveColor = 1;
  
  public static final int VThumbSelector_thumbSelectorActiveHeight = 2;
  
  public static final int VThumbSelector_thumbSelectorActiveRadius = 3;
  
  public static final int VThumbSelector_thumbSelectorActiveWidth = 4;
  
  public static final int VThumbSelector_thumbSelectorFollowColor = 5;
  
  public static final int VThumbSelector_thumbSelectorFollowRadius = 6;
  
  public static final int VThumbSelector_thumbSelectorTextColor = 7;
  
  public static final int VThumbSelector_thumbSelectorTextSize = 8;
  
  public static final int[] VTheme = new int[] { 
      0x7f040821, 0x7f040864, 0x7f0408d5, 0x7f0408e0, 0x7f0408e1, 0x7f0408e4, 0x7f0408e5
    };
  
  public static final int[] VThumbSelector = new int[] { 
      0x7f04007d, 0x7f0407f3, 0x7f0407f4, 0x7f0407f5, 0x7f0407f6, 0x7f0407f7, 0x7f0407f8, 0x7f0407f9, 0x7f0407fa
    };

  private R$styleable() {}
}
