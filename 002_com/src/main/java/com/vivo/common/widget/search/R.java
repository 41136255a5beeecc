package com.vivo.common.widget.search;

public final class R {

    public static final class attr {
        public static final int searchIcon = 0x7f040b90;
        public static final int searchView2RightButtonStyle = 0x7f040b3d;
        public static final int searchViewEditStyle = 0x7f040656;
        public static final int searchViewStyle = 0x7f040658;
        public static final int searchViewStyle2 = 0x7f040659;
        public static final int searchViewRightButtonStyle = 0x7f040657;
    }

    public static final class dimen {
        public static final int vigour_search2_content_margin_bottom = 0x7f0717ae;
        public static final int vigour_search2_content_margin_end = 0x7f0717af;
        public static final int vigour_search2_content_margin_top = 0x7f0717b0;
        public static final int vigour_search2_content_minHeight = 0x7f0717b1;
        public static final int vigour_search_line_stroke_width = 0x7f0717b2;
    }

    public static final class string {
        public static final int vigour_common_accessibility_empty = 0x7f11151e;
    }

    public static final class style {
        public static final int VSearchView_Widget = 0x7f1203c1;
    }

    public static final class styleable {
        public static final int[] VSearchView = {16842904, 16842906, 16842967, 16842969, 16843072, 16843699, 16843700, 2130968896, 2130970088, 2130970089, 2130970172, 2130970173, 2130970175, 2130970177, 2130970178, 2130970179, 2130970183, 2130970186, 2130970190, 2130970192, 2130970193, 2130970202, 2130970770, 0x7f040b90};
        public static final int VSearchView_android_minHeight = 4;
        public static final int VSearchView_android_paddingBottom = 3;
        public static final int VSearchView_android_paddingEnd = 6;
        public static final int VSearchView_android_paddingStart = 5;
        public static final int VSearchView_android_paddingTop = 2;
        public static final int VSearchView_android_textColor = 0;
        public static final int VSearchView_android_textColorHint = 1;
        public static final int VSearchView_clearIcon = 7;
        public static final int VSearchView_rightButtonLineColor = 8;
        public static final int VSearchView_rightButtonMarginStart = 9;
        public static final int VSearchView_searchBackImg = 10;
        public static final int VSearchView_searchBackImgMarginEnd = 11;
        public static final int VSearchView_searchCompatType = 12;
        public static final int VSearchView_searchContentLineColor = 13;
        public static final int VSearchView_searchContentMinHeight = 14;
        public static final int VSearchView_searchFirstIcon = 15;
        public static final int VSearchView_searchHint = 16;
        public static final int VSearchView_searchIconMarginEnd = 17;
        public static final int VSearchView_searchIndicatorIcon = 18;
        public static final int VSearchView_searchResultBg = 19;
        public static final int VSearchView_searchSecondIcon = 20;
        public static final int VSearchView_searchViewType = 21;
        public static final int VSearchView_vIsCardStyle = 22;
        public static final int[] VSearchView2 = {16842904, 16842906, 16842967, 16842969, 16843072, 16843699, 16843700, 2130968897, 2130968898, 2130968899, 2130969537, 2130970049, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970174, 2130970176, 2130970180, 2130970181, 2130970182, 2130970187, 2130970188, 2130970189, 2130970194, 2130970195, 2130970196, 2130970265, 2130970770};
        public static final int VSearchView2_android_minHeight = 4;
        public static final int VSearchView2_android_paddingBottom = 3;
        public static final int VSearchView2_android_paddingEnd = 6;
        public static final int VSearchView2_android_paddingStart = 5;
        public static final int VSearchView2_android_paddingTop = 2;
        public static final int VSearchView2_android_textColor = 0;
        public static final int VSearchView2_android_textColorHint = 1;
        public static final int VSearchView2_clearIconPaddingEnd = 7;
        public static final int VSearchView2_clearIconPaddingStart = 8;
        public static final int VSearchView2_clearImg = 9;
        public static final int VSearchView2_isUseLandStyleWhenOrientationLand = 10;
        public static final int VSearchView2_queryHint = 11;
        public static final int VSearchView2_search2BackImg = 12;
        public static final int VSearchView2_search2BackImgMarginStart = 13;
        public static final int VSearchView2_search2ContentMinHeight = 14;
        public static final int VSearchView2_search2EndFuncIcon = 15;
        public static final int VSearchView2_search2ResultBg = 16;
        public static final int VSearchView2_search2StartFuncIcon = 17;
        public static final int VSearchView2_searchBtnText = 18;
        public static final int VSearchView2_searchContentBackground = 19;
        public static final int VSearchView2_searchFirstImg = 20;
        public static final int VSearchView2_searchFirstImgPaddingEnd = 21;
        public static final int VSearchView2_searchFirstImgPaddingStart = 22;
        public static final int VSearchView2_searchIconPaddingEnd = 23;
        public static final int VSearchView2_searchIconPaddingStart = 24;
        public static final int VSearchView2_searchImg = 25;
        public static final int VSearchView2_searchSecondImg = 26;
        public static final int VSearchView2_searchSecondImgPaddingEnd = 27;
        public static final int VSearchView2_searchSecondImgPaddingStart = 28;
        public static final int VSearchView2_showSearch2BackImg = 29;
        public static final int VSearchView2_vIsCardStyle = 30;
        public static final int VSearchView_searchIcon = 23;
    }
}
