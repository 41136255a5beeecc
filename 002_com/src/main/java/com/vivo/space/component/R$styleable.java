package com.vivo.space.component;

/**
 * Attribute arrays for obtainStyledAttributes, each paired with index constants used to read the
 * resulting TypedArray. Each constant is a position in its array, so
 * CircleImageView_civ_border_width = 2 reads the third id. Reordering or removing an array entry
 * without renumbering its constants makes every later read return the wrong attribute.
 */
public final class R$styleable {
    /**
     * Twelve ids. Indexes 0 through 11 cover each entry exactly once.
     */
    public static final int[] CircleImageView = new int[]{2130968882, 2130968883, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895};
    public static final int CircleImageView_civ_background_color = 0;
    public static final int CircleImageView_civ_border_color = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_image_offset_bottom = 3;
    public static final int CircleImageView_civ_image_offset_end = 4;
    public static final int CircleImageView_civ_image_offset_start = 5;
    public static final int CircleImageView_civ_image_offset_top = 6;
    public static final int CircleImageView_civ_scale_ratio = 7;
    public static final int CircleImageView_civ_shadow_color = 8;
    public static final int CircleImageView_civ_shadow_dx = 9;
    public static final int CircleImageView_civ_shadow_dy = 10;
    public static final int CircleImageView_civ_shadow_radius = 11;
    /**
     * Single-entry arrays are read only at index 0.
     */
    public static final int[] CustomTheme = new int[]{2130969405};
    public static final int CustomTheme_gifViewStyle = 0;
    public static final int[] DominoScroll = new int[]{2130969202, 2130969203};
    public static final int DominoScroll_dominoContent = 0;
    public static final int DominoScroll_dominoHeader = 1;
    /**
     * GifView_gif and GifView_paused are indexes 0 and 1 in this two-entry array.
     */
    public static final int[] GifView = new int[]{2130969404, 2130969969};
    public static final int GifView_gif = 0;
    public static final int GifView_paused = 1;
    public static final int[] PagedView = new int[]{2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954};
    public static final int PagedView_pageLayoutHeightGap = 0;
    public static final int PagedView_pageLayoutPaddingBottom = 1;
    public static final int PagedView_pageLayoutPaddingLeft = 2;
    public static final int PagedView_pageLayoutPaddingRight = 3;
    public static final int PagedView_pageLayoutPaddingTop = 4;
    public static final int PagedView_pageLayoutWidthGap = 5;
    public static final int PagedView_pageSpacing = 6;
    /**
     * Sixteen ids at indexes 0 to 15. The first two ids are far below the vivoui_ ids but still
     * come first because each array lists its ids in ascending order.
     */
    public static final int[] RadiusImageView = new int[]{2130970119, 2130970120, 2130971157, 2130971158, 2130971159, 2130971160, 2130971163, 2130971164, 2130971165, 2130971166, 2130971168, 2130971169, 2130971170, 2130971171, 2130971172, 2130971173};
    public static final int RadiusImageView_round_g2_enable = 0;
    public static final int RadiusImageView_round_is_follow_system = 1;
    public static final int RadiusImageView_vivoui_bl_corner_radius = 2;
    public static final int RadiusImageView_vivoui_border_color = 3;
    public static final int RadiusImageView_vivoui_border_width = 4;
    public static final int RadiusImageView_vivoui_br_corner_radius = 5;
    public static final int RadiusImageView_vivoui_corner_radius = 6;
    public static final int RadiusImageView_vivoui_is_circle = 7;
    public static final int RadiusImageView_vivoui_is_oval = 8;
    public static final int RadiusImageView_vivoui_is_touch_select_mode_enabled = 9;
    public static final int RadiusImageView_vivoui_selected_border_color = 10;
    public static final int RadiusImageView_vivoui_selected_border_width = 11;
    public static final int RadiusImageView_vivoui_selected_mask_color = 12;
    public static final int RadiusImageView_vivoui_special_corner_radius = 13;
    public static final int RadiusImageView_vivoui_tl_corner_radius = 14;
    public static final int RadiusImageView_vivoui_tr_corner_radius = 15;
    /**
     * The three Round* arrays share their last two ids, so stroke color and stroke width are at
     * indexes 1 and 2 in each. Only the radius attribute at index 0 differs.
     */
    public static final int[] RoundConstraintLayout = new int[]{2130970111, 2130970114, 2130970115};
    public static final int RoundConstraintLayout_roundConstraintLayoutRadiusDimen = 0;
    public static final int RoundConstraintLayout_roundLayoutStrokeColor = 1;
    public static final int RoundConstraintLayout_roundLayoutStrokeWidth = 2;
    /**
     * The same ids as RoundConstraintLayout at indexes 1 and 2. Index 0 holds a different radius
     * id.
     */
    public static final int[] RoundImageLayout = new int[]{2130970112, 2130970114, 2130970115};
    public static final int RoundImageLayout_roundImageLayoutRadiusDimen = 0;
    public static final int RoundImageLayout_roundLayoutStrokeColor = 1;
    public static final int RoundImageLayout_roundLayoutStrokeWidth = 2;
    /**
     * The same layout as the two arrays above. Only the id at index 0 differs.
     */
    public static final int[] RoundRelativeLayout = new int[]{2130970113, 2130970114, 2130970115};
    public static final int RoundRelativeLayout_roundLayoutRadiusDimen = 0;
    public static final int RoundRelativeLayout_roundLayoutStrokeColor = 1;
    public static final int RoundRelativeLayout_roundLayoutStrokeWidth = 2;
    /**
     * Seventeen ids, so SimpleBanner_vivospaceViewPager = 16 is the last valid index.
     */
    public static final int[] SimpleBanner = new int[]{2130971140, 2130971141, 2130971142, 2130971143, 2130971144, 2130971145, 2130971146, 2130971147, 2130971148, 2130971149, 2130971150, 2130971151, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156};
    public static final int SimpleBanner_vivospaceAutoPlay = 0;
    public static final int SimpleBanner_vivospaceAutoPlayDuration = 1;
    public static final int SimpleBanner_vivospaceIndicatorBottomSpacing = 2;
    public static final int SimpleBanner_vivospaceIndicatorGravity = 3;
    public static final int SimpleBanner_vivospaceIndicatorInterval = 4;
    public static final int SimpleBanner_vivospaceIndicatorLeftSpacing = 5;
    public static final int SimpleBanner_vivospaceIndicatorRightSpacing = 6;
    public static final int SimpleBanner_vivospaceIndicatorSelect = 7;
    public static final int SimpleBanner_vivospaceIndicatorSelectedColorType = 8;
    public static final int SimpleBanner_vivospaceIndicatorSize = 9;
    public static final int SimpleBanner_vivospaceIndicatorStyle = 10;
    public static final int SimpleBanner_vivospaceIndicatorUnSelect = 11;
    public static final int SimpleBanner_vivospaceIsLoop = 12;
    public static final int SimpleBanner_vivospaceScrollTime = 13;
    public static final int SimpleBanner_vivospaceShowIndicator = 14;
    public static final int SimpleBanner_vivospaceViewPageSpacing = 15;
    public static final int SimpleBanner_vivospaceViewPager = 16;
    /**
     * Thirty-seven entries. The two platform attribute ids come first, so the srl constants start
     * at 2 and end at 36.
     */
    public static final int[] SmartRefreshLayout = new int[]{16842986, 16842987, 2130970344, 2130970346, 2130970347, 2130970348, 2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970363, 2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970386, 2130970387};
    public static final int SmartRefreshLayout_srlAccentColor = 2;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 3;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;
    public static final int SmartRefreshLayout_srlDragRate = 5;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 6;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 7;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 11;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 13;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 14;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 15;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 16;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 17;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 18;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 19;
    public static final int SmartRefreshLayout_srlEnableRefresh = 20;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 23;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 24;
    public static final int SmartRefreshLayout_srlFooterHeight = 25;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 26;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 27;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 28;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 29;
    public static final int SmartRefreshLayout_srlHeaderHeight = 30;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 31;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 32;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 33;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 34;
    public static final int SmartRefreshLayout_srlPrimaryColor = 35;
    public static final int SmartRefreshLayout_srlReboundDuration = 36;
    /**
     * This is a separate array. Its indexes 0 and 1 only apply to a TypedArray obtained with
     * SmartRefreshLayout_Layout, never with SmartRefreshLayout.
     */
    public static final int[] SmartRefreshLayout_Layout = new int[]{2130969690, 2130969691};
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
    /**
     * These two index the SmartRefreshLayout array, not SmartRefreshLayout_Layout, even though
     * they follow it. They fill indexes 0 and 1, ahead of every srl constant.
     */
    public static final int SmartRefreshLayout_android_clipChildren = 0;
    public static final int SmartRefreshLayout_android_clipToPadding = 1;
    /**
     * Three ids at indexes 0 to 2, in ascending id order.
     */
    public static final int[] SpaceTabLayout = new int[]{2130969487, 2130969505, 2130970514};
    public static final int SpaceTabLayout_indicatorHeight = 0;
    public static final int SpaceTabLayout_indicatorWidth = 1;
    public static final int SpaceTabLayout_tabTextBold = 2;
    /**
     * Three ids. tabPaddingLeft is index 2, the last entry.
     */
    public static final int[] TabPageIndicator = new int[]{2130970491, 2130970492, 2130970503};
    public static final int TabPageIndicator_tabIndicatorLayoutId = 0;
    public static final int TabPageIndicator_tabIndicatorWidth = 1;
    public static final int TabPageIndicator_tabPaddingLeft = 2;
    /**
     * gradient_range_ratio has the smallest id, so it sits at index 0 ahead of the temp_
     * attributes.
     */
    public static final int[] TemperatureProgressBar = new int[]{2130969407, 2130970522, 2130970523, 2130970524, 2130970525, 2130970526, 2130970527};
    public static final int TemperatureProgressBar_gradient_range_ratio = 0;
    public static final int TemperatureProgressBar_temp_cold = 1;
    public static final int TemperatureProgressBar_temp_cold_color = 2;
    public static final int TemperatureProgressBar_temp_cold_ratio = 3;
    public static final int TemperatureProgressBar_temp_hot_color = 4;
    public static final int TemperatureProgressBar_temp_hot_ratio = 5;
    public static final int TemperatureProgressBar_temp_max = 6;
    /**
     * The platform gravity and maxLines ids come first at 0 and 1. The three vivoui_ attributes
     * follow at 2 to 4.
     */
    public static final int[] VIVOUIFloatLayout = new int[]{16842927, 16843091, 2130971161, 2130971162, 2130971167};
    public static final int VIVOUIFloatLayout_android_gravity = 0;
    public static final int VIVOUIFloatLayout_android_maxLines = 1;
    public static final int VIVOUIFloatLayout_vivoui_childHorizontalSpacing = 2;
    public static final int VIVOUIFloatLayout_vivoui_childVerticalSpacing = 3;
    public static final int VIVOUIFloatLayout_vivoui_maxNumber = 4;
    /**
     * A single id, read at index 0.
     */
    public static final int[] facetextview = new int[]{2130969978};
    public static final int facetextview_picrate = 0;
    /**
     * Eight ids, indexes 0 through 7.
     */
    public static final int[] lightingAnimationView = new int[]{2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
    public static final int lightingAnimationView_la_colors = 0;
    public static final int lightingAnimationView_la_duration = 1;
    public static final int lightingAnimationView_la_k = 2;
    public static final int lightingAnimationView_la_play_mode = 3;
    public static final int lightingAnimationView_la_positions = 4;
    public static final int lightingAnimationView_la_radius = 5;
    public static final int lightingAnimationView_la_repeat = 6;
    public static final int lightingAnimationView_la_w = 7;
    /**
     * Eleven ids at indexes 0 to 10. Every constant repeats the array name as its prefix.
     */
    public static final int[] space_component_PriceTextView = new int[]{2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299};
    public static final int space_component_PriceTextView_space_component_priceTextViewDivider = 0;
    public static final int space_component_PriceTextView_space_component_priceTextViewDrawable = 1;
    public static final int space_component_PriceTextView_space_component_priceTextViewDrawableHeight = 2;
    public static final int space_component_PriceTextView_space_component_priceTextViewDrawableVerticalMargin = 3;
    public static final int space_component_PriceTextView_space_component_priceTextViewDrawableWidth = 4;
    public static final int space_component_PriceTextView_space_component_priceTextViewFontBold = 5;
    public static final int space_component_PriceTextView_space_component_priceTextViewGravity = 6;
    public static final int space_component_PriceTextView_space_component_priceTextViewMiddleLine = 7;
    public static final int space_component_PriceTextView_space_component_priceTextViewMiddleLineType = 8;
    public static final int space_component_PriceTextView_space_component_priceTextViewTextColor = 9;
    public static final int space_component_PriceTextView_space_component_priceTextViewTextSize = 10;
    /**
     * The platform adjustViewBounds id is at index 0. The four custom attributes follow at 1 to 4.
     */
    public static final int[] space_component_video_recorder_view = new int[]{16843038, 2130968689, 2130968694, 2130969320, 2130969337};
    public static final int space_component_video_recorder_view_android_adjustViewBounds = 0;
    public static final int space_component_video_recorder_view_aspectRatio = 1;
    public static final int space_component_video_recorder_view_autoFocus = 2;
    public static final int space_component_video_recorder_view_facing = 3;
    public static final int space_component_video_recorder_view_flash = 4;

    /**
     * The class only holds constants, so it cannot be instantiated.
     */
    private R$styleable() {
    }
}
