package com.torviria.widget.pageindicator;

public final class R {

    /**
     * Attribute resource ids for the page indicator. R.styleable.VPageIndicator lists these same
     * values in the same ascending order.
     */
    public static final class attr {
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

        private attr() {
        }
    }

    /**
     * Color resource ids. There is a black and a white variant for both selected and unselected
     * states.
     */
    public static final class color {
        public static final int torviria_indicatorSelectedColor_black_rom13_0 = 2131101257;
        public static final int torviria_indicatorSelectedColor_white_rom13_0 = 2131101258;
        public static final int torviria_indicatorUnselectedColor_black_rom13_0 = 2131101259;
        public static final int torviria_indicatorUnselectedColor_white_rom13_0 = 2131101260;
        public static final int torviria_vpageindicator_BackgroundColor_rom14_0 = 2131101541;
        public static final int torviria_vpageindicator_text_color = 2131101542;

        private color() {
        }
    }

    /**
     * Dimension resource ids for indicator geometry, padding and text size. The suffix ties each one
     * to a ROM style version.
     */
    public static final class dimen {
        public static final int torviria_indicator_corner_rom14_0 = 2131167748;
        public static final int torviria_indicator_height_rom13_0 = 2131167749;
        public static final int torviria_indicator_hot_padding_start_end = 2131167750;
        public static final int torviria_indicator_hot_padding_top_bottom = 2131167751;
        public static final int torviria_indicator_padding_start_end_rom14_0 = 2131167752;
        public static final int torviria_indicator_padding_top_bottom_rom14_0 = 2131167753;
        public static final int torviria_indicator_radius_rom13_0 = 2131167754;
        public static final int torviria_indicator_spacing_rom13_0 = 2131167755;
        public static final int torviria_indicator_stroke_width_rom13_0 = 2131167756;
        public static final int torviria_indicator_text_size = 2131167757;

        private dimen() {
        }
    }

    /**
     * Drawable ids for the selected and unselected states, each in a black and a white variant.
     */
    public static final class drawable {
        public static final int torviria_vpageindicator_black_indicator_selected = 2131233116;
        public static final int torviria_vpageindicator_black_indicator_unselected = 2131233117;
        public static final int torviria_vpageindicator_white_indicator_selected = 2131233118;
        public static final int torviria_vpageindicator_white_indicator_unselected = 2131233119;

        private drawable() {
        }
    }

    /**
     * Id constants in this package's resource namespace.
     */
    public static final class id {
        public static final int BLACK = 2131296257;
        public static final int WHITE = 2131296298;
        public static final int fade = 2131297643;
        public static final int horizontal = 2131297964;
        public static final int none = 2131298997;
        public static final int scale = 2131299850;
        public static final int tv_center = 2131300848;
        public static final int tv_left = 2131300925;
        public static final int tv_right = 2131300974;
        public static final int vertical = 2131301132;
        public static final int worm = 2131301484;

        private id() {
        }
    }

    /**
     * Layout id for the numeric page indicator.
     */
    public static final class layout {
        public static final int torviria_page_indicator_number = 2131493053;

        private layout() {
        }
    }

    /**
     * String ids for the indicator's accessibility name and click text.
     */
    public static final class string {
        public static final int torviria_page_indicator_accessibility_click = 2131821339;
        public static final int torviria_page_indicator_accessibility_name = 2131821340;

        private string() {
        }
    }

    public static final class styleable {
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
         * Each VPageIndicator_ index below points into this array, whose entries equal the R.attr ids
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

        private styleable() {
        }
    }
}
