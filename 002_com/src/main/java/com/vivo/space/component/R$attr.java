package com.vivo.space.component;

/**
 * Attribute ids for this module, all with package byte 0x7f and type byte 0x04. Each field is a
 * static final int constant, so javac copies the value into every class that reads it. Those
 * callers must be recompiled whenever these numbers change.
 */
public final class R$attr {
    /**
     * The class holds only constants, and the private constructor keeps it from being
     * instantiated.
     */
    private R$attr() {
    }

    /**
     * Ids follow the 0xPPTTEEEE layout. For 0x7f040071 the package is 0x7f, the type is 0x04 and
     * the entry is 0x0071. Entry indices come from this build's resource table and are not a
     * stable contract.
     */
    public static final int aspectRatio = 0x7f040071;
    public static final int autoFocus = 0x7f040076;
    public static final int civ_background_color = 0x7f040132;
    public static final int civ_border_color = 0x7f040133;
    /**
     * Ids need not be contiguous: 0x7f040134 is skipped between civ_border_color and this field.
     * Never derive one attribute's id from a neighbour's.
     */
    public static final int civ_border_width = 0x7f040135;
    public static final int civ_image_offset_bottom = 0x7f040137;
    public static final int civ_image_offset_end = 0x7f040138;
    public static final int civ_image_offset_start = 0x7f040139;
    public static final int civ_image_offset_top = 0x7f04013a;
    public static final int civ_scale_ratio = 0x7f04013b;
    public static final int civ_shadow_color = 0x7f04013c;
    public static final int civ_shadow_dx = 0x7f04013d;
    public static final int civ_shadow_dy = 0x7f04013e;
    public static final int civ_shadow_radius = 0x7f04013f;
    public static final int dominoContent = 0x7f040272;
    public static final int dominoHeader = 0x7f040273;
    public static final int facing = 0x7f0402e8;
    public static final int flash = 0x7f0402f9;
    public static final int gif = 0x7f04033c;
    public static final int gifViewStyle = 0x7f04033d;
    public static final int gradient_range_ratio = 0x7f04033f;
    public static final int indicatorHeight = 0x7f04038f;
    public static final int indicatorWidth = 0x7f0403a1;
    public static final int la_colors = 0x7f0403f6;
    public static final int la_duration = 0x7f0403f7;
    public static final int la_k = 0x7f0403f8;
    public static final int la_play_mode = 0x7f0403f9;
    public static final int la_positions = 0x7f0403fa;
    public static final int la_radius = 0x7f0403fb;
    public static final int la_repeat = 0x7f0403fc;
    public static final int la_w = 0x7f0403fd;
    public static final int layout_srlBackgroundColor = 0x7f04045a;
    public static final int layout_srlSpinnerStyle = 0x7f04045b;
    public static final int pageLayoutHeightGap = 0x7f04055c;
    public static final int pageLayoutPaddingBottom = 0x7f04055d;
    public static final int pageLayoutPaddingLeft = 0x7f04055e;
    public static final int pageLayoutPaddingRight = 0x7f04055f;
    public static final int pageLayoutPaddingTop = 0x7f040560;
    public static final int pageLayoutWidthGap = 0x7f040561;
    public static final int pageSpacing = 0x7f040562;
    public static final int paused = 0x7f040571;
    public static final int picrate = 0x7f04057a;
    public static final int roundConstraintLayoutRadiusDimen = 0x7f0405ff;
    public static final int roundImageLayoutRadiusDimen = 0x7f040600;
    public static final int roundLayoutRadiusDimen = 0x7f040601;
    public static final int roundLayoutStrokeColor = 0x7f040602;
    public static final int roundLayoutStrokeWidth = 0x7f040603;
    public static final int round_g2_enable = 0x7f040607;
    public static final int round_is_follow_system = 0x7f040608;
    /**
     * Prefixed and unprefixed names share one id space under package 0x7f. Only the name separates
     * one attribute from another, not a per-module range.
     */
    public static final int space_component_priceTextViewDivider = 0x7f0406b1;
    public static final int space_component_priceTextViewDrawable = 0x7f0406b2;
    public static final int space_component_priceTextViewDrawableHeight = 0x7f0406b3;
    public static final int space_component_priceTextViewDrawableVerticalMargin = 0x7f0406b4;
    public static final int space_component_priceTextViewDrawableWidth = 0x7f0406b5;
    public static final int space_component_priceTextViewFontBold = 0x7f0406b6;
    public static final int space_component_priceTextViewGravity = 0x7f0406b7;
    public static final int space_component_priceTextViewMiddleLine = 0x7f0406b8;
    public static final int space_component_priceTextViewMiddleLineType = 0x7f0406b9;
    public static final int space_component_priceTextViewTextColor = 0x7f0406ba;
    public static final int space_component_priceTextViewTextSize = 0x7f0406bb;
    public static final int srlAccentColor = 0x7f0406e8;
    public static final int srlClassicsSpinnerStyle = 0x7f0406e9;
    public static final int srlDisableContentWhenLoading = 0x7f0406ea;
    public static final int srlDisableContentWhenRefresh = 0x7f0406eb;
    public static final int srlDragRate = 0x7f0406ec;
    public static final int srlDrawableArrow = 0x7f0406ed;
    public static final int srlDrawableArrowSize = 0x7f0406ee;
    public static final int srlDrawableMarginRight = 0x7f0406ef;
    public static final int srlDrawableProgress = 0x7f0406f0;
    public static final int srlDrawableProgressSize = 0x7f0406f1;
    public static final int srlDrawableSize = 0x7f0406f2;
    public static final int srlEnableAutoLoadMore = 0x7f0406f3;
    public static final int srlEnableClipFooterWhenFixedBehind = 0x7f0406f4;
    public static final int srlEnableClipHeaderWhenFixedBehind = 0x7f0406f5;
    public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f0406f6;
    public static final int srlEnableFooterFollowWhenNoMoreData = 0x7f0406f7;
    public static final int srlEnableFooterTranslationContent = 0x7f0406f8;
    public static final int srlEnableHeaderTranslationContent = 0x7f0406f9;
    public static final int srlEnableHorizontalDrag = 0x7f0406fa;
    public static final int srlEnableLoadMore = 0x7f0406fb;
    public static final int srlEnableLoadMoreWhenContentNotFull = 0x7f0406fc;
    public static final int srlEnableNestedScrolling = 0x7f0406fd;
    public static final int srlEnableOverScrollBounce = 0x7f0406fe;
    public static final int srlEnableOverScrollDrag = 0x7f0406ff;
    public static final int srlEnablePreviewInEditMode = 0x7f040700;
    public static final int srlEnablePureScrollMode = 0x7f040701;
    public static final int srlEnableRefresh = 0x7f040702;
    public static final int srlEnableScrollContentWhenLoaded = 0x7f040703;
    public static final int srlEnableScrollContentWhenRefreshed = 0x7f040704;
    public static final int srlFinishDuration = 0x7f040705;
    public static final int srlFixedFooterViewId = 0x7f040706;
    public static final int srlFixedHeaderViewId = 0x7f040707;
    public static final int srlFooterHeight = 0x7f040708;
    public static final int srlFooterInsetStart = 0x7f040709;
    public static final int srlFooterMaxDragRate = 0x7f04070a;
    public static final int srlFooterTranslationViewId = 0x7f04070b;
    public static final int srlFooterTriggerRate = 0x7f04070c;
    public static final int srlHeaderHeight = 0x7f04070d;
    public static final int srlHeaderInsetStart = 0x7f04070e;
    public static final int srlHeaderMaxDragRate = 0x7f04070f;
    public static final int srlHeaderTranslationViewId = 0x7f040710;
    public static final int srlHeaderTriggerRate = 0x7f040711;
    public static final int srlPrimaryColor = 0x7f040712;
    public static final int srlReboundDuration = 0x7f040713;
    public static final int srlStyle = 0x7f040714;
    public static final int srlTextFailed = 0x7f040715;
    public static final int srlTextFinish = 0x7f040716;
    public static final int srlTextLoading = 0x7f040717;
    public static final int srlTextNothing = 0x7f040718;
    public static final int srlTextPulling = 0x7f040719;
    public static final int srlTextRefreshing = 0x7f04071a;
    public static final int srlTextRelease = 0x7f04071b;
    public static final int srlTextSecondary = 0x7f04071c;
    public static final int srlTextSizeTime = 0x7f04071d;
    public static final int srlTextSizeTitle = 0x7f04071e;
    public static final int srlTextUpdate = 0x7f04071f;
    public static final int tabIndicatorLayoutId = 0x7f04077b;
    public static final int tabIndicatorWidth = 0x7f04077c;
    public static final int tabPaddingLeft = 0x7f040787;
    public static final int tabTextBold = 0x7f040792;
    public static final int temp_cold = 0x7f04079a;
    public static final int temp_cold_color = 0x7f04079b;
    public static final int temp_cold_ratio = 0x7f04079c;
    public static final int temp_hot_color = 0x7f04079d;
    public static final int temp_hot_ratio = 0x7f04079e;
    public static final int temp_max = 0x7f04079f;
    /**
     * These entries jump from 0x079f to 0x0a04, another gap showing that closeness in this list
     * says nothing about closeness of ids.
     */
    public static final int vivospaceAutoPlay = 0x7f040a04;
    public static final int vivospaceAutoPlayDuration = 0x7f040a05;
    public static final int vivospaceIndicatorBottomSpacing = 0x7f040a06;
    public static final int vivospaceIndicatorGravity = 0x7f040a07;
    public static final int vivospaceIndicatorInterval = 0x7f040a08;
    public static final int vivospaceIndicatorLeftSpacing = 0x7f040a09;
    public static final int vivospaceIndicatorRightSpacing = 0x7f040a0a;
    public static final int vivospaceIndicatorSelect = 0x7f040a0b;
    public static final int vivospaceIndicatorSelectedColorType = 0x7f040a0c;
    public static final int vivospaceIndicatorSize = 0x7f040a0d;
    public static final int vivospaceIndicatorStyle = 0x7f040a0e;
    public static final int vivospaceIndicatorUnSelect = 0x7f040a0f;
    public static final int vivospaceIsLoop = 0x7f040a10;
    public static final int vivospaceScrollTime = 0x7f040a11;
    public static final int vivospaceShowIndicator = 0x7f040a12;
    public static final int vivospaceViewPageSpacing = 0x7f040a13;
    public static final int vivospaceViewPager = 0x7f040a14;
    public static final int vivoui_bl_corner_radius = 0x7f040a15;
    public static final int vivoui_border_color = 0x7f040a16;
    public static final int vivoui_border_width = 0x7f040a17;
    public static final int vivoui_br_corner_radius = 0x7f040a18;
    public static final int vivoui_childHorizontalSpacing = 0x7f040a19;
    public static final int vivoui_childVerticalSpacing = 0x7f040a1a;
    public static final int vivoui_corner_radius = 0x7f040a1b;
    public static final int vivoui_is_circle = 0x7f040a1c;
    public static final int vivoui_is_oval = 0x7f040a1d;
    public static final int vivoui_is_touch_select_mode_enabled = 0x7f040a1e;
    public static final int vivoui_maxNumber = 0x7f040a1f;
    public static final int vivoui_selected_border_color = 0x7f040a20;
    public static final int vivoui_selected_border_width = 0x7f040a21;
    public static final int vivoui_selected_mask_color = 0x7f040a22;
    public static final int vivoui_special_corner_radius = 0x7f040a23;
    public static final int vivoui_tl_corner_radius = 0x7f040a24;
    public static final int vivoui_tr_corner_radius = 0x7f040a25;

    /**
     * This field sits outside the alphabetical run, and its entry 0x0003 is far below the others.
     * The order of fields here therefore says nothing about the order of ids.
     */
    public static final int RadiusImageViewStyle = 0x7f040003;
}
