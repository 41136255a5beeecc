package com.vivo.space.lib;

/**
 * Attribute tables for this library's custom views and styles, in the form Android's TypedArray
 * API expects. Each int[] is the list of attribute resource ids handed to
 * Context.obtainStyledAttributes. Each int constant named Group_attr is a position in the array
 * named Group. The constants and the arrays must be changed together: a constant that no longer
 * matches its slot makes the view silently read a different attribute.
 */
public final class R$styleable {
   /**
    * Index constants start at 0 for each group and run without gaps.
    * AVLoadingIndicatorView_maxHeight = 2 selects AVLoadingIndicatorView[2], so
    * a.getDimensionPixelSize(AVLoadingIndicatorView_maxHeight, d) on the returned TypedArray reads
    * the attribute whose id sits third in that array.
    */
   public static final int AVLoadingIndicatorView_indicatorColor = 0;
   public static final int AVLoadingIndicatorView_indicatorName = 1;
   public static final int AVLoadingIndicatorView_maxHeight = 2;
   public static final int AVLoadingIndicatorView_maxWidth = 3;
   public static final int AVLoadingIndicatorView_minHeight = 4;
   public static final int AVLoadingIndicatorView_minWidth = 5;
   public static final int AnimButton_DOWN_DURATION = 0;
   public static final int AnimButton_DOWN_INTERPOLATOR = 1;
   public static final int AnimButton_END_TINT_COLOR = 2;
   public static final int AnimButton_UP_DURATION = 3;
   public static final int AnimButton_UP_INTERPOLATOR = 4;
   public static final int AnimButton_X_SCALE = 5;
   public static final int AnimButton_Y_SCALE = 6;
   public static final int AutoTextView_subTextColor = 0;
   public static final int AutoTextView_subTextSize = 1;
   public static final int ComCompleteTextView_padResultTextColor = 0;
   public static final int ComCompleteTextView_padResultTextSize = 1;
   public static final int ComCompleteTextView_padTitleTextSize = 2;
   public static final int ComCompleteTextView_textTypeface = 3;
   public static final int CommonLoadingCircle_arcColor = 0;
   public static final int CommonLoadingCircle_arcWidth = 1;
   public static final int CommonLoadingCircle_backgroundColor = 2;
   public static final int CornerImageView_cornerRadius = 0;
   public static final int CornerImageView_leftBottomX = 1;
   public static final int CornerImageView_leftBottomY = 2;
   public static final int CornerImageView_leftTopX = 3;
   public static final int CornerImageView_leftTopY = 4;
   public static final int CornerImageView_rightBottomX = 5;
   public static final int CornerImageView_rightBottomY = 6;
   public static final int CornerImageView_rightTopX = 7;
   public static final int CornerImageView_rightTopY = 8;
   public static final int MoveBoolButton_boolButtonBgOff = 0;
   public static final int MoveBoolButton_boolButtonBgOn = 1;
   public static final int MoveBoolButton_boolButtonCircleColor = 2;
   public static final int MoveBoolButton_boolButtonHand = 3;
   public static final int MoveBoolButton_boolButtonHandDisabled = 4;
   public static final int MoveBoolButton_boolButtonHandLeft = 5;
   public static final int MoveBoolButton_boolButtonHandLeftDisabled = 6;
   public static final int MoveBoolButton_boolButtonHandMaxWidth = 7;
   public static final int MoveBoolButton_boolButtonHandRight = 8;
   public static final int MoveBoolButton_boolButtonHandRightDisabled = 9;
   public static final int MoveBoolButton_boolButtonOff = 10;
   public static final int MoveBoolButton_boolButtonOffDisable = 11;
   public static final int MoveBoolButton_boolButtonOn = 12;
   public static final int MoveBoolButton_boolButtonOnDisable = 13;
   public static final int MoveBoolButton_boolButtonPaddingBottom = 14;
   public static final int MoveBoolButton_boolButtonPaddingTop = 15;
   public static final int MoveBoolButton_moveBoolButtonStyle = 16;
   public static final int MoveBoolButton_pathInterpolator = 17;
   public static final int MoveBoolButton_textAppearancePreferenceSummary = 18;
   public static final int MoveBoolButton_textAppearancePreferenceTitle = 19;
   public static final int TorviRiaCheckBoxStyle_checkBackgroundColor = 0;
   public static final int TorviRiaCheckBoxStyle_checkFrameColor = 1;
   public static final int TorviRiaCheckBoxStyle_checkIqooBackgroundColor = 2;
   public static final int TorviRiaCheckBoxStyle_checkIqooFrameColor = 3;
   public static final int TorviRiaControlStyle_enableFollowSystemColor = 0;
   /**
    * Groups are independent, so the same index means different attributes in different groups.
    * ReboundScrollLayout_enableBottomSpring and TorviRiaControlStyle_enableFollowSystemColor are
    * both 0, but each is valid only against a TypedArray obtained with its own group's array.
    */
   public static final int ReboundScrollLayout_enableBottomSpring = 0;
   public static final int ReboundScrollLayout_enableLeftSpring = 1;
   public static final int ReboundScrollLayout_enableRightSpring = 2;
   public static final int ReboundScrollLayout_enableTopSpring = 3;
   /**
    * A group with one attribute has only index 0, and its array holds exactly one id.
    */
   public static final int SPACE_TOOLBAR_STYLE_isUseDefaultNavIcon = 0;
   public static final int SimpleTitleTextView_vivoSimpleTitleLargeMaxWidth = 0;
   public static final int SimpleTitleTextView_vivoSimpleTitleMiddleMaxWidth = 1;
   public static final int SimpleTitleTextView_vivoSimpleTitleNormalMaxWidth = 2;
   public static final int SimpleTitleTextView_vivoSimpleTitleTextViewColor = 3;
   public static final int SmartLoadViewStyle_is_show_loading_tips = 0;
   public static final int SmartLoadViewStyle_screen_center_enable = 1;
   public static final int SpaceBrandStyle_support_change_brand_color = 0;
   public static final int SpaceSymbolsStyle_symbolDarkColor = 0;
   public static final int SpaceSymbolsStyle_symbolDarkColorAlpha = 1;
   public static final int SpaceSymbolsStyle_symbolDefaultDarkResId = 2;
   public static final int SpaceSymbolsStyle_symbolDefaultNormalResId = 3;
   public static final int SpaceSymbolsStyle_symbolFontLimit = 4;
   public static final int SpaceSymbolsStyle_symbolIsFixedDrawableSize = 5;
   public static final int SpaceSymbolsStyle_symbolNormalColor = 6;
   public static final int SpaceSymbolsStyle_symbolNormalColorAlpha = 7;
   public static final int SpaceSymbolsStyle_symbolSize = 8;
   public static final int SpaceSymbolsStyle_symbolUnicode = 9;
   public static final int SpaceSymbolsStyle_symbolWeight = 10;
   public static final int SpaceVButtonStyle_buttonType = 0;
   public static final int SpaceVButtonStyle_dark_button_text_color = 1;
   public static final int SpaceVButtonStyle_dark_button_text_fill_color = 2;
   public static final int SpaceVButtonStyle_dark_button_text_stroke_color = 3;
   public static final int SpaceVButtonStyle_enableFollowChange = 4;
   public static final int SpaceVectorStyle_vectorDarkColor = 0;
   public static final int SpaceVectorStyle_vectorDarkColorAlpha = 1;
   public static final int SpaceVectorStyle_vectorFontLimit = 2;
   public static final int SpaceVectorStyle_vectorNormalColor = 3;
   public static final int SpaceVectorStyle_vectorNormalColorAlpha = 4;
   public static final int SpaceViewStyle_anim_enable = 0;
   public static final int SpaceViewStyle_anim_enable_scale = 1;
   public static final int SpaceViewStyle_anim_end_alpha = 2;
   public static final int SpaceViewStyle_anim_middle_alpha = 3;
   public static final int SpaceViewStyle_anim_scale_x = 4;
   public static final int SpaceViewStyle_anim_scale_y = 5;
   public static final int SpaceViewStyle_cursor_color = 6;
   public static final int SpaceViewStyle_dark_background = 7;
   public static final int SpaceViewStyle_dark_model = 8;
   public static final int SpaceViewStyle_dark_src = 9;
   public static final int SpaceViewStyle_dark_text_color = 10;
   public static final int SpaceViewStyle_font_max_level = 11;
   public static final int SpaceViewStyle_indent_type = 12;
   public static final int SpaceViewStyle_is_BreakPoint_Open = 13;
   public static final int SpaceViewStyle_is_Grid_Indent_Open = 14;
   public static final int SpaceViewStyle_labelStyleType = 15;
   public static final int SpaceViewStyle_night_model_by_rf = 16;
   public static final int SpaceViewStyle_round_bl_radius = 17;
   public static final int SpaceViewStyle_round_br_radius = 18;
   public static final int SpaceViewStyle_round_g2_enable = 19;
   public static final int SpaceViewStyle_round_is_follow_system = 20;
   public static final int SpaceViewStyle_round_is_resp_config = 21;
   public static final int SpaceViewStyle_round_radius = 22;
   public static final int SpaceViewStyle_round_stroke_color = 23;
   public static final int SpaceViewStyle_round_stroke_width = 24;
   public static final int SpaceViewStyle_round_tl_radius = 25;
   public static final int SpaceViewStyle_round_tr_radius = 26;
   public static final int ViewPagerIndicator_tabPageIndicatorStyle = 0;
   /**
    * Each array's length equals the number of index constants for that group. This one has 6 ids
    * for indices 0 through 5. Within every array shown, the ids ascend. Resolve and read values
    * only through these names, never through the raw numbers.
    */
   public static final int[] AVLoadingIndicatorView = new int[]{2130969483, 2130969492, 2130969823, 2130969830, 2130969838, 2130969842};
   public static final int[] AnimButton = new int[]{2130968576, 2130968577, 2130968578, 2130968584, 2130968585, 2130968603, 2130968604};
   public static final int[] AutoTextView = new int[]{2130970439, 2130970440};
   public static final int[] ComCompleteTextView = new int[]{2130969936, 2130969937, 2130969938, 2130970594};
   public static final int[] CommonLoadingCircle = new int[]{2130968682, 2130968684, 2130968706};
   public static final int[] CornerImageView = new int[]{2130969019, 2130969697, 2130969698, 2130969704, 2130969705, 2130970086, 2130970087, 2130970094, 2130970095};
   /**
    * 20 ids, matching MoveBoolButton_boolButtonBgOff (0) through
    * MoveBoolButton_textAppearancePreferenceTitle (19). Adding an attribute here means inserting
    * its id at the right slot and renumbering every constant after it.
    */
   public static final int[] MoveBoolButton = new int[]{2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130969894, 2130969966, 2130970558, 2130970559};
   public static final int[] TorviRiaCheckBoxStyle = new int[]{2130968828, 2130968830, 2130968831, 2130968832};
   /**
    * The one-id groups are TorviRiaControlStyle, SPACE_TOOLBAR_STYLE, SpaceBrandStyle and
    * ViewPagerIndicator. Each pairs with a single index-0 constant.
    */
   public static final int[] TorviRiaControlStyle = new int[]{2130969263};
   public static final int[] ReboundScrollLayout = new int[]{2130969258, 2130969264, 2130969265, 2130969266};
   public static final int[] SPACE_TOOLBAR_STYLE = new int[]{2130969534};
   public static final int[] SimpleTitleTextView = new int[]{2130971017, 2130971018, 2130971019, 2130971020};
   public static final int[] SmartLoadViewStyle = new int[]{2130969547, 2130970132};
   public static final int[] SpaceBrandStyle = new int[]{2130970458};
   public static final int[] SpaceSymbolsStyle = new int[]{2130970467, 2130970468, 2130970469, 2130970470, 2130970471, 2130970472, 2130970473, 2130970474, 2130970475, 2130970476, 2130970477};
   public static final int[] SpaceVButtonStyle = new int[]{2130968801, 2130969059, 2130969060, 2130969061, 2130969262};
   public static final int[] SpaceVectorStyle = new int[]{2130970951, 2130970952, 2130970953, 2130970954, 2130970955};
   /**
    * SpaceViewStyle is the largest group, with 27 ids for indices 0 through 26. The round_*
    * entries occupy 17 to 26, and the dark_* entries sit at 7 to 10. Code reading a corner radius
    * with round_tl_radius = 25 depends on this exact ordering.
    */
   public static final int[] SpaceViewStyle = new int[]{2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130969040, 2130969058, 2130969062, 2130969063, 2130969064, 2130969392, 2130969478, 2130969542, 2130969543, 2130969600, 2130969918, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126};
   public static final int[] ViewPagerIndicator = new int[]{2130970506};

   /**
    * The private constructor stops instances from being created. The class only exposes static
    * constants.
    */
   private R$styleable() {}
}
