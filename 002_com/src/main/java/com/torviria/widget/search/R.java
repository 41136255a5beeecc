package com.torviria.widget.search;

public final class R {

    /**
     * Animation resource ids. The private constructor keeps this holder from being instantiated.
     */
    public static final class anim {
      public static final int hint_switch_alpha_interpolator = 0x7f010021;
      public static final int hint_switch_enter_anim = 0x7f010022;
      public static final int hint_switch_out_anim = 0x7f010023;
      public static final int hint_switch_translate_interpolator = 0x7f010024;
      private anim() {}
    }

    /**
     * Attribute ids. Each value must match its entry in the R.styleable arrays, because lookups there
     * go by position, not by name.
     */
    public static final class attr {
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
      private attr() {}
    }

    /**
     * Color resource ids, compared only by value. Names that differ only in their suffix are distinct
     * colors with distinct ids.
     */
    public static final class color {
      public static final int torviria_vsearchview2_back_icon_color_rom13_5 = 2131101560;
      public static final int torviria_vsearchview_2_content_background_color_rom13_0 = 2131101561;
      public static final int torviria_vsearchview_2_right_button_color_rom13_0 = 2131101562;
      public static final int torviria_vsearchview_bg_card_style_color_rom13_0 = 2131101563;
      public static final int torviria_vsearchview_bg_color_rom13_0 = 2131101564;
      public static final int torviria_vsearchview_category_button_fill_color = 2131101565;
      public static final int torviria_vsearchview_category_button_text_color = 2131101566;
      public static final int torviria_vsearchview_divider_color_rom13_0 = 2131101567;
      public static final int torviria_vsearchview_edit_text_color_rom13_0 = 2131101568;
      public static final int torviria_vsearchview_highlight_inverse_light_rom13_0 = 2131101569;
      public static final int torviria_vsearchview_hint_text_color_rom13_0 = 2131101570;
      public static final int torviria_vsearchview_result_background_dark_rom13_0 = 2131101571;
      public static final int torviria_vsearchview_result_background_light_rom13_0 = 2131101572;
      public static final int torviria_vsearchview_right_button_color_rom13_0 = 2131101573;
      public static final int torviria_vsearchview_right_button_line_rom13_0 = 2131101574;
      /**
       * Example: right_button_line_rom13_0 is 2131101574 and this one is 2131101575, so swapping the
       * names swaps the colors.
       */
      public static final int torviria_vsearchview_right_button_line_rom14_0 = 2131101575;
      public static final int torviria_vsearchview_search_content_line_rom13_0 = 2131101576;
      public static final int torviria_vsearchview_search_content_line_rom14_0 = 2131101577;
      public static final int torviria_vsearchview_text_cursor_color_rom13_0 = 2131101578;
      private color() {}
    }

    /**
     * Dimension resource ids. Each is its own entry even when names differ only by suffix, so picking
     * a variant means picking a different id.
     */
    public static final class dimen {
      public static final int torviria_search2_clear_button_padding_rom13_0 = 2131167787;
      public static final int torviria_search2_content_corner_radius_default_rom13_0 = 2131167788;
      public static final int originui_search2_content_corner_radius_level_2_rom13_0 = 2131167789;
      public static final int originui_search2_content_corner_radius_level_3_rom13_0 = 2131167790;
      public static final int torviria_search2_content_corner_radius_small_rom14_0 = 2131167791;
      public static final int torviria_search2_content_margin_bottom_rom13_0 = 2131167792;
      public static final int torviria_search2_content_margin_end_active_rom13_5 = 2131167793;
      public static final int torviria_search2_content_margin_end_normal_rom13_5 = 2131167794;
      public static final int torviria_search2_content_margin_start_rom13_5 = 2131167795;
      public static final int torviria_search2_content_margin_top_rom13_0 = 2131167796;
      public static final int torviria_search2_content_minHeight_rom13_0 = 2131167797;
      public static final int torviria_search2_first_button_padding_rom13_0 = 2131167798;
      public static final int torviria_search2_padding_bottom_rom13_0 = 2131167799;
      public static final int torviria_search2_padding_end_rom13_0 = 2131167800;
      public static final int torviria_search2_padding_start_rom13_0 = 2131167801;
      public static final int torviria_search2_padding_top_rom13_0 = 2131167802;
      public static final int torviria_search2_search_back_image_margin_top_rom13_0 = 2131167803;
      public static final int torviria_search2_search_back_image_width_height_rom13_0 = 2131167804;
      public static final int torviria_search2_search_btn_margin_start_rom13_0 = 2131167805;
      public static final int torviria_search2_search_btn_margin_top_rom13_0 = 2131167806;
      public static final int torviria_search2_search_func_btn_margin_top_rom13_0 = 2131167807;
      public static final int torviria_search2_search_image_padding_end_rom13_0 = 2131167808;
      /**
       * The _pad_ start padding has its own id next to the default one below it. A change to one does
       * not reach the other.
       */
      public static final int torviria_search2_search_image_padding_start_pad_rom13_0 = 2131167809;
      public static final int torviria_search2_search_image_padding_start_rom13_0 = 2131167810;
      public static final int torviria_search2_view_button_text_size_rom13_0 = 2131167811;
      public static final int torviria_search2_view_min_height_rom13_0 = 2131167812;
      public static final int torviria_search_content_min_height_rom13_0 = 2131167813;
      public static final int torviria_search_disabled_alpha_rom13_0 = 2131167814;
      /**
       * The pad and non-pad divider heights are separate ids, 2131167815 and 2131167816. Changing one
       * leaves the other untouched.
       */
      public static final int torviria_search_divider_height_pad_rom15_0 = 2131167815;
      public static final int torviria_search_divider_height_rom13_0 = 2131167816;
      public static final int torviria_search_image_margin_end_rom13_0 = 2131167817;
      public static final int torviria_search_line_stroke_width_rom13_0 = 2131167818;
      public static final int torviria_search_pressed_alpha_rom13_0 = 2131167819;
      public static final int torviria_search_right_button_margin_start_rom13_0 = 2131167820;
      public static final int torviria_search_right_button_padding_end_rom13_0 = 2131167821;
      public static final int torviria_search_right_button_padding_start_rom13_0 = 2131167822;
      public static final int torviria_search_view_button_max_width_rom13_0 = 2131167823;
      public static final int torviria_search_view_button_min_width_rom13_0 = 2131167824;
      public static final int torviria_search_view_button_text_size_rom13_0 = 2131167825;
      public static final int torviria_search_view_content_margin_bottom_rom13_0 = 2131167826;
      public static final int torviria_search_view_content_margin_top_rom13_0 = 2131167827;
      public static final int torviria_search_view_edit_text_size_rom13_0 = 2131167828;
      public static final int torviria_search_view_gap_length_rom13_0 = 2131167829;
      public static final int torviria_search_view_image_margin_end_rom13_0 = 2131167830;
      public static final int torviria_search_view_landscape_padding_end_rom13_0 = 2131167831;
      public static final int torviria_search_view_landscape_padding_start_rom13_0 = 2131167832;
      public static final int torviria_search_view_min_height_rom13_0 = 2131167833;
      public static final int torviria_search_view_padding_bottom_rom13_0 = 2131167834;
      public static final int torviria_search_view_padding_end_rom13_0 = 2131167835;
      public static final int torviria_search_view_padding_right_rom13_0 = 2131167836;
      public static final int torviria_search_view_padding_start_rom13_0 = 2131167837;
      public static final int torviria_search_view_padding_top_rom13_0 = 2131167838;
      /**
       * Scroll min and max distances are separate ids. Nothing here enforces that min stays below max.
       */
      public static final int torviria_search_view_scroll_max_distance_rom13_0 = 2131167839;
      public static final int torviria_search_view_scroll_min_distance_rom13_0 = 2131167840;
      public static final int torviria_search_view_search_content_min_height_rom13_0 = 2131167841;
      public static final int torviria_search_view_search_image_padding_rom13_0 = 2131167842;
      public static final int torviria_search_view_stroke_width_rom13_0 = 2131167843;
      private dimen() {}
    }

    /**
     * Drawable ids. The dark and light icon variants are separate ids with no link between them.
     */
    public static final class drawable {
      public static final int torviria_vsearchview2_back_icon_rom13_5 = 2131233130;
      public static final int torviria_vsearchview_2_content_bg_rom13_0 = 2131233131;
      public static final int torviria_vsearchview_icon_clear_dark_rom13_0 = 2131233132;
      public static final int torviria_vsearchview_icon_clear_light_rom13_0 = 2131233133;
      public static final int torviria_vsearchview_icon_search_dark_rom13_0 = 2131233134;
      public static final int torviria_vsearchview_text_cursor_rom13_0 = 2131233135;
      public static final int torviria_vsearchview_view_icon_search_light_rom13_0 = 2131233136;
      private drawable() {}
    }

    /**
     * View ids. The vigour_search_* and torviria_vsearch2_* names form two separate groups of distinct
     * values.
     */
    public static final class id {
      public static final int compat_latest = 2131297179;
      public static final int compat_rom11 = 2131297180;
      public static final int facial = 2131297642;
      public static final int linear = 2131298446;
      public static final int torviria_vsearch2_back_img = 2131299161;
      public static final int torviria_vsearch2_end_func_icon = 2131299162;
      public static final int torviria_vsearch2_start_func_icon = 2131299163;
      public static final int vigour_search_btn = 2131301230;
      public static final int vigour_search_category_btn = 2131301231;
      public static final int vigour_search_clear_image = 2131301232;
      public static final int vigour_search_content = 2131301233;
      public static final int vigour_search_edit = 2131301234;
      public static final int vigour_search_first_image = 2131301235;
      public static final int vigour_search_indicator_image = 2131301236;
      public static final int vigour_search_right_btn = 2131301237;
      public static final int vigour_search_second_image = 2131301238;
      public static final int vigour_search_text_switcher = 2131301239;
      private id() {}
    }

    /**
     * Raw resource id. The private constructor blocks instances.
     */
    public static final class raw {
      public static final int com_torviria_widget_vsearchview_keep = 2131755030;
      private raw() {}
    }

    /**
     * String resource ids. The private constructor blocks instances.
     */
    public static final class string {
      public static final int torviria_vsearchview_accessibility_edit_rom13_0 = 2131821370;
      public static final int torviria_vsearchview_accessibility_empty_rom13_0 = 2131821371;
      private string() {}
    }

    /**
     * Style ids. Underscores stand for the dots in style names, so VSearchView_Widget_Dark is
     * VSearchView.Widget.Dark. The ids do not follow the order listed here.
     */
    public static final class style {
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
      private style() {}
    }

    /**
     * Attribute arrays with their index constants. Each constant is the position of its attribute in
     * the array. Reordering or inserting an entry shifts every later index, which must then be
     * renumbered.
     */
    public static final class styleable {
      public static final int[] VSearchView;
      /**
       * Indexes 0 to 6 are the same slots in VSearchView and VSearchView2, because both arrays start
       * with the same seven ids.
       */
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
      public static final int[] VSearchView2;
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
      public static final int[] VTheme_Search;
      /**
       * Example: VTheme_Search[3] is 2130970200, which is R.attr.searchViewStyle, so its index is 3.
       */
      public static final int VTheme_Search_searchView2SearchButtonStyle = 0;
      public static final int VTheme_Search_searchViewEditStyle = 1;
      public static final int VTheme_Search_searchViewRightButtonStyle = 2;
      public static final int VTheme_Search_searchViewStyle = 3;
      public static final int VTheme_Search_searchViewStyle2 = 4;
      static {
        // Ids are in ascending order, with the seven smaller ids first and then this package's
        // attributes. Example: index 12 holds 2130970175, R.attr.searchCompatType. The 23 entries give
        // indexes 0 to 22.
        VSearchView = new int[] { 16842904, 16842906, 16842967, 16842969, 16843072, 16843699, 16843700, 2130968896, 2130970088, 2130970089, 2130970172, 2130970173, 2130970175, 2130970177, 2130970178, 2130970179, 2130970183, 2130970186, 2130970190, 2130970192, 2130970193, 2130970202, 2130970770 };
        // VSearchView2 has 31 entries, so valid indexes run from 0 to 30.
        VSearchView2 = new int[] { 16842904, 16842906, 16842967, 16842969, 16843072, 16843699, 16843700, 2130968897, 2130968898, 2130968899, 2130969537, 2130970049, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970174, 2130970176, 2130970180, 2130970181, 2130970182, 2130970187, 2130970188, 2130970189, 2130970194, 2130970195, 2130970196, 2130970265, 2130970770 };
        VTheme_Search = new int[] { 2130970197, 2130970198, 2130970199, 2130970200, 2130970201 };
      }
      private styleable() {}
    }
}
