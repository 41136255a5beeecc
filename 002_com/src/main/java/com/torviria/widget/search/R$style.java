package com.torviria.widget.search;

/**
 * Style ids. Underscores stand for the dots in style names, so VSearchView_Widget_Dark is
 * VSearchView.Widget.Dark. The ids do not follow the order listed here.
 */
public final class R$style {
  public static final int Style = 2131886600;
  public static final int Style_Vigour = 2131886601;
  public static final int Style_Vigour_VSearchView = 2131886603;
  public static final int Style_Vigour_VSearchView2 = 2131886604;
  public static final int VSearchView = 2131887039;
  public static final int VSearchView2 = 2131887045;
  public static final int VSearchView2_Button = 2131887046;
  public static final int VSearchView2_TextAppearance = 2131887047;
  public static final int VSearchView2_Widget = 2131887048;
  public static final int VSearchView2_Widget_Light = 2131887049;
  public static final int VSearchView_Button = 2131887040;
  public static final int VSearchView_Widget = 2131887041;
  public static final int VSearchView_Widget_Dark = 2131887042;
  public static final int VSearchView_Widget_Edit = 2131887043;
  public static final int VSearchView_Widget_Light = 2131887044;
  private R$style() {}
}
