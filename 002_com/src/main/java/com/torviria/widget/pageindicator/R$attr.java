package com.torviria.widget.pageindicator;

/**
 * Attribute resource ids for the page indicator. R$styleable.VPageIndicator lists these same
 * values in the same ascending order.
 */
public final class R$attr {
    public static final int customLongClickBgColor = 2130969049;
    public static final int customSelectedColor = 2130969053;
    public static final int customUnselectedColor = 2130969057;
    public static final int followRtl = 2130969377;
    public static final int indicatorAnimationDuration = 2130969481;
    public static final int indicatorAnimationType = 2130969482;
    public static final int indicatorCount = 2130969484;
    public static final int indicatorHotPaddingStartEnd = 2130969488;
    public static final int indicatorHotPaddingTopBottom = 2130969489;
    public static final int indicatorLongClickCorner = 2130969491;
    public static final int indicatorOrientation = 2130969493;
    public static final int indicatorPaddingStartEnd = 2130969494;
    public static final int indicatorPaddingTopBottom = 2130969495;
    public static final int indicatorRadius = 2130969496;
    public static final int indicatorScaleFactor = 2130969497;
    public static final int indicatorSelect = 2130969498;
    public static final int indicatorSelectedColorType = 2130969499;
    public static final int indicatorSpacing = 2130969501;
    public static final int indicatorStrokeWidth = 2130969502;
    public static final int indicatorViewPager = 2130969503;
    public static final int indicatorViewPager2 = 2130969504;
    public static final int themeSelectedIcon = 2130970602;
    public static final int themeUnselectedIcon = 2130970603;

    private R$attr() {
    }
}
