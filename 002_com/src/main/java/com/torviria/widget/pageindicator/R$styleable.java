package com.torviria.widget.pageindicator;

public final class R$styleable {
    /**
     * Each VPageIndicatorNumber_ constant is an index into the VPageIndicatorNumber array, so
     * index 0 reads the platform textColor entry.
     */
    public static final int VPageIndicatorNumber_android_textColor = 0;
    public static final int VPageIndicatorNumber_followRtl = 1;
    public static final int VPageIndicatorNumber_indicatorCount = 2;
    public static final int VPageIndicatorNumber_indicatorSelect = 3;
    public static final int VPageIndicatorNumber_indicatorViewPager = 4;
    public static final int VPageIndicatorNumber_indicatorViewPager2 = 5;
    /**
     * Each VPageIndicator_ index below points into this array, whose entries equal the R$attr ids
     * in the same sequence. Reordering one without the other reads the wrong attribute.
     */
    public static final int[] VPageIndicator = {2130969049, 2130969053, 2130969057, 2130969377, 2130969481, 2130969482, 2130969484, 2130969488, 2130969489, 2130969491, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969501, 2130969502, 2130969503, 2130969504, 2130970602, 2130970603};
    public static final int VPageIndicator_customLongClickBgColor = 0;
    public static final int VPageIndicator_customSelectedColor = 1;
    public static final int VPageIndicator_customUnselectedColor = 2;
    public static final int VPageIndicator_followRtl = 3;
    public static final int VPageIndicator_indicatorAnimationDuration = 4;
    public static final int VPageIndicator_indicatorAnimationType = 5;
    public static final int VPageIndicator_indicatorCount = 6;
    public static final int VPageIndicator_indicatorHotPaddingStartEnd = 7;
    public static final int VPageIndicator_indicatorHotPaddingTopBottom = 8;
    public static final int VPageIndicator_indicatorLongClickCorner = 9;
    public static final int VPageIndicator_indicatorOrientation = 10;
    public static final int VPageIndicator_indicatorPaddingStartEnd = 11;
    public static final int VPageIndicator_indicatorPaddingTopBottom = 12;
    public static final int VPageIndicator_indicatorRadius = 13;
    public static final int VPageIndicator_indicatorScaleFactor = 14;
    public static final int VPageIndicator_indicatorSelect = 15;
    public static final int VPageIndicator_indicatorSelectedColorType = 16;
    public static final int VPageIndicator_indicatorSpacing = 17;
    public static final int VPageIndicator_indicatorStrokeWidth = 18;
    public static final int VPageIndicator_indicatorViewPager = 19;
    public static final int VPageIndicator_indicatorViewPager2 = 20;
    public static final int VPageIndicator_themeSelectedIcon = 21;
    public static final int VPageIndicator_themeUnselectedIcon = 22;
    /**
     * Holds one platform attribute followed by library attributes that are shared with
     * VPageIndicator.
     */
    public static final int[] VPageIndicatorNumber = {16842904, 2130969377, 2130969484, 2130969498, 2130969503, 2130969504};

    private R$styleable() {
    }
}
