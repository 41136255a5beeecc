package com.torviria.widget.search;

/**
 * Attribute ids. Each value must match its entry in the R$styleable arrays, because lookups there
 * go by position, not by name.
 */
public final class R$attr {
  /**
   * Example: 2130968896 is the eighth entry of VSearchView, so VSearchView_clearIcon is 7.
   */
  public static final int clearIcon = 2130968896;
  public static final int clearIconPaddingEnd = 2130968897;
  public static final int clearIconPaddingStart = 2130968898;
  public static final int clearImg = 2130968899;
  public static final int isUseLandStyleWhenOrientationLand = 2130969537;
  /**
   * queryHint is read through VSearchView2 at index 11. searchHint is read through VSearchView at
   * index 16.
   */
  public static final int queryHint = 2130970049;
  public static final int rightButtonLineColor = 2130970088;
  public static final int rightButtonMarginStart = 2130970089;
  public static final int search2BackImg = 2130970166;
  public static final int search2BackImgMarginStart = 2130970167;
  public static final int search2ContentMinHeight = 2130970168;
  public static final int search2EndFuncIcon = 2130970169;
  public static final int search2ResultBg = 2130970170;
  public static final int search2StartFuncIcon = 2130970171;
  public static final int searchBackImg = 2130970172;
  public static final int searchBackImgMarginEnd = 2130970173;
  public static final int searchBtnText = 2130970174;
  public static final int searchCompatType = 2130970175;
  public static final int searchContentBackground = 2130970176;
  public static final int searchContentLineColor = 2130970177;
  public static final int searchContentMinHeight = 2130970178;
  public static final int searchFirstIcon = 2130970179;
  public static final int searchFirstImg = 2130970180;
  public static final int searchFirstImgPaddingEnd = 2130970181;
  public static final int searchFirstImgPaddingStart = 2130970182;
  public static final int searchHint = 2130970183;
  public static final int searchIconMarginEnd = 2130970186;
  public static final int searchIconPaddingEnd = 2130970187;
  public static final int searchIconPaddingStart = 2130970188;
  public static final int searchImg = 2130970189;
  public static final int searchIndicatorIcon = 2130970190;
  public static final int searchResultBg = 2130970192;
  public static final int searchSecondIcon = 2130970193;
  public static final int searchSecondImg = 2130970194;
  public static final int searchSecondImgPaddingEnd = 2130970195;
  public static final int searchSecondImgPaddingStart = 2130970196;
  public static final int searchView2SearchButtonStyle = 2130970197;
  public static final int searchViewEditStyle = 2130970198;
  public static final int searchViewRightButtonStyle = 2130970199;
  public static final int searchViewStyle = 2130970200;
  public static final int searchViewStyle2 = 2130970201;
  public static final int searchViewType = 2130970202;
  public static final int showSearch2BackImg = 2130970265;
  /**
   * vIsCardStyle is the last entry of both VSearchView and VSearchView2, at indexes 22 and 30.
   */
  public static final int vIsCardStyle = 2130970770;
  private R$attr() {}
}
