package com.vivo.space.lib;

/**
 * Resource id constants of the library.
 */
public final class R {
    private R() {
        // This class is not publicly instantiable.
    }

    public static final class anim {
        private anim() {
        }

        public static final int space_lib_activity_left_in = 2130772114;

        public static final int space_lib_activity_left_out = 2130772115;

        public static final int space_lib_activity_right_in = 2130772116;

        public static final int space_lib_activity_right_out = 2130772117;

        public static final int space_lib_anim_no = 2130772118;

        public static final int space_lib_dialog_enter = 2130772119;

        public static final int space_lib_dialog_enter_interpolator = 2130772120;

        public static final int space_lib_dialog_exit = 2130772121;

        public static final int space_lib_dialog_exit_interpolator = 2130772122;

        public static final int space_lib_diff_app_activity_open_enter = 2130772123;

        public static final int space_lib_diff_app_activity_open_exit = 2130772124;

        public static final int space_lib_diff_app_vigour_task_open_enter_alpha_interpolator = 2130772125;

        public static final int space_lib_diff_app_vigour_task_window_scale_restore_animation = 2130772126;

        public static final int space_lib_diff_app_vigour_task_window_scale_shrink_animation = 2130772127;

        public static final int space_lib_diff_app_vigour_task_window_translate_animation = 2130772128;

        public static final int space_lib_popup_animation_enter = 2130772129;

        public static final int space_lib_popup_animation_exit = 2130772130;

        public static final int space_lib_vigour_activity_open_enter_interpolator = 2130772131;

        public static final int space_lib_vigour_activity_open_exit_interpolator = 2130772132;

        public static final int space_lib_vigour_dialog_enter_interpolator = 2130772133;

        public static final int space_lib_vigour_dialog_exit_interpolator = 2130772134;

        public static final int space_lib_vigour_dialog_window_enter = 2130772135;

        public static final int space_lib_vigour_dialog_window_enter_interpolator = 2130772136;

        public static final int space_lib_vigour_dialog_window_exit = 2130772137;

        public static final int space_lib_vigour_menu_enter_interpolator = 2130772138;

        public static final int space_lib_vigour_menu_exit_interpolator = 2130772139;

        public static final int space_lib_vigour_menu_window_enter = 2130772140;

        public static final int space_lib_vigour_menu_window_enter_springback_interpolator = 2130772141;

        public static final int space_lib_vigour_menu_window_exit = 2130772142;

        public static final int space_lib_vigour_menu_window_exit_springback_interpolator = 2130772143;
    }

    public static final class array {
        private array() {
        }

        public static final int space_lib_know_new_key = 2130903080;

        public static final int space_lib_know_new_key_pad = 2130903081;

        public static final int space_lib_know_new_va = 2130903082;

        public static final int space_lib_know_new_va_pad = 2130903083;

        public static final int space_lib_know_old_key = 2130903084;

        public static final int space_lib_know_old_va = 2130903085;

        public static final int space_lib_loading_tips = 2130903086;

        public static final int space_lib_loading_tips_pad = 2130903087;

        public static final int space_lib_message_center_typeDetail = 2130903088;

        public static final int space_lib_message_center_typeName = 2130903089;

        public static final int space_lib_message_center_typeOrder = 2130903090;

        public static final int space_lib_message_session_typeDetail = 2130903091;

        public static final int space_lib_message_session_typeName = 2130903092;

        public static final int space_lib_privacy_dialog_benefit_img_two = 2130903093;

        public static final int space_lib_privacy_dialog_benefit_one = 2130903094;

        public static final int space_lib_privacy_dialog_benefit_two = 2130903095;
        public static final int space_lib_user_level_name = 0x7f030060;
    }

    public static final class attr {
        private attr() {
        }

        public static final int DOWN_DURATION = 2130968576;

        public static final int DOWN_INTERPOLATOR = 2130968577;

        public static final int END_TINT_COLOR = 2130968578;

        public static final int UP_DURATION = 2130968584;

        public static final int UP_INTERPOLATOR = 2130968585;

        public static final int X_SCALE = 2130968603;

        public static final int Y_SCALE = 2130968604;

        public static final int anim_enable = 2130968662;

        public static final int anim_enable_scale = 2130968663;

        public static final int anim_end_alpha = 2130968664;

        public static final int anim_middle_alpha = 2130968665;

        public static final int anim_scale_x = 2130968666;

        public static final int anim_scale_y = 2130968667;

        /** 圆弧颜色 */
        public static final int arcColor = 2130968682;

        /** 圆弧厚度 */
        public static final int arcWidth = 2130968684;

        /** 背景色 */
        public static final int backgroundColor = 2130968706;

        /** 按钮-关-背景 */
        public static final int boolButtonBgOff = 2130968743;

        /** 按钮-开-背景 */
        public static final int boolButtonBgOn = 2130968744;

        /** 按钮-关-圆圈色值 */
        public static final int boolButtonCircleColor = 2130968745;

        /** 按钮-中-小圆点 */
        public static final int boolButtonHand = 2130968746;

        /** 按钮-中-Disabled图标 */
        public static final int boolButtonHandDisabled = 2130968747;

        /** 按钮-中-Left图标 */
        public static final int boolButtonHandLeft = 2130968748;

        /** 按钮-中-LeftDisabled图标 */
        public static final int boolButtonHandLeftDisabled = 2130968749;

        /** 按钮-中-最大宽度 */
        public static final int boolButtonHandMaxWidth = 2130968750;

        /** 按钮-中-Right图标 */
        public static final int boolButtonHandRight = 2130968751;

        /** 按钮-中-RightDisabled图标 */
        public static final int boolButtonHandRightDisabled = 2130968752;

        /** 按钮-关-背景 */
        public static final int boolButtonOff = 2130968753;

        /** 按钮-关-disable背景 */
        public static final int boolButtonOffDisable = 2130968754;

        /** 按钮-开-图标 */
        public static final int boolButtonOn = 2130968755;

        /** 按钮-开-disable图标 */
        public static final int boolButtonOnDisable = 2130968756;

        /** 按钮-底部-补齐(px) */
        public static final int boolButtonPaddingBottom = 2130968757;

        /** 按钮-顶部-补齐(px) */
        public static final int boolButtonPaddingTop = 2130968758;

        public static final int buttonType = 2130968801;

        public static final int checkBackgroundColor = 2130968828;

        public static final int checkFrameColor = 2130968830;

        public static final int checkIqooBackgroundColor = 2130968831;

        public static final int checkIqooFrameColor = 2130968832;

        public static final int cornerRadius = 2130969019;

        public static final int cursor_color = 2130969040;

        public static final int dark_background = 2130969058;

        public static final int dark_button_text_color = 2130969059;

        public static final int dark_button_text_fill_color = 2130969060;

        public static final int dark_button_text_stroke_color = 2130969061;

        public static final int dark_model = 2130969062;

        public static final int dark_src = 2130969063;

        public static final int dark_text_color = 2130969064;

        public static final int enableBottomSpring = 2130969258;

        public static final int enableFollowChange = 2130969262;

        public static final int enableFollowSystemColor = 2130969263;

        public static final int enableLeftSpring = 2130969264;

        public static final int enableRightSpring = 2130969265;

        public static final int enableTopSpring = 2130969266;

        public static final int font_max_level = 2130969392;

        public static final int indent_type = 2130969478;

        public static final int indicatorColor = 2130969483;

        public static final int indicatorName = 2130969492;

        public static final int isUseDefaultNavIcon = 2130969534;

        public static final int is_BreakPoint_Open = 2130969542;

        public static final int is_Grid_Indent_Open = 2130969543;

        public static final int is_show_loading_tips = 2130969547;

        /** label样式 */
        public static final int labelStyleType = 2130969600;

        public static final int leftBottomX = 2130969697;

        public static final int leftBottomY = 2130969698;

        public static final int leftTopX = 2130969704;

        public static final int leftTopY = 2130969705;

        public static final int maxHeight = 2130969823;

        public static final int maxWidth = 2130969830;

        public static final int minHeight = 2130969838;

        public static final int minWidth = 2130969842;

        public static final int moveBoolButtonStyle = 2130969894;

        public static final int night_model_by_rf = 2130969918;

        public static final int padResultTextColor = 2130969936;

        public static final int padResultTextSize = 2130969937;

        public static final int padTitleTextSize = 2130969938;

        /** 圆弧动画缓冲器 */
        public static final int pathInterpolator = 2130969966;

        public static final int rightBottomX = 2130970086;

        public static final int rightBottomY = 2130970087;

        public static final int rightTopX = 2130970094;

        public static final int rightTopY = 2130970095;

        public static final int round_bl_radius = 2130970117;

        public static final int round_br_radius = 2130970118;

        public static final int round_g2_enable = 2130970119;

        public static final int round_is_follow_system = 2130970120;

        public static final int round_is_resp_config = 2130970121;

        public static final int round_radius = 2130970122;

        public static final int round_stroke_color = 2130970123;

        public static final int round_stroke_width = 2130970124;

        public static final int round_tl_radius = 2130970125;

        public static final int round_tr_radius = 2130970126;

        public static final int screen_center_enable = 2130970132;

        public static final int subTextColor = 2130970439;

        public static final int subTextSize = 2130970440;

        public static final int support_change_brand_color = 2130970458;

        /** 深颜色 */
        public static final int symbolDarkColor = 2130970467;

        /** 深色遮罩透明度 */
        public static final int symbolDarkColorAlpha = 2130970468;

        /** 默认样式深图标resID */
        public static final int symbolDefaultDarkResId = 2130970469;

        /** 默认样式图标resID */
        public static final int symbolDefaultNormalResId = 2130970470;

        /** 字体限制[0,4]与系统放大比例对应, 0,1,2字体缩放, 3图标固定大小, 4图标放大 */
        public static final int symbolFontLimit = 2130970471;

        /** 默认图标是否尺寸固定 */
        public static final int symbolIsFixedDrawableSize = 2130970472;

        /** 基础颜色 */
        public static final int symbolNormalColor = 2130970473;

        /** 按压透明度 */
        public static final int symbolNormalColorAlpha = 2130970474;

        /** 图标大小 */
        public static final int symbolSize = 2130970475;

        /** 图标unicode码 */
        public static final int symbolUnicode = 2130970476;

        /** 字重 */
        public static final int symbolWeight = 2130970477;

        public static final int tabPageIndicatorStyle = 2130970506;

        public static final int textAppearancePreferenceSummary = 2130970558;

        public static final int textAppearancePreferenceTitle = 2130970559;

        /** 控件字体 */
        public static final int textTypeface = 2130970594;

        /** 深颜色 */
        public static final int vectorDarkColor = 2130970951;

        /** 深色遮罩透明度 */
        public static final int vectorDarkColorAlpha = 2130970952;

        /** 字体限制[0,4]与系统放大比例对应, 0,1,2字体缩放, 3图标固定大小, 4图标放大 */
        public static final int vectorFontLimit = 2130970953;

        public static final int vectorNormalColor = 2130970954;

        /** 按压透明度 */
        public static final int vectorNormalColorAlpha = 2130970955;

        public static final int vivoSimpleTitleLargeMaxWidth = 2130971017;

        public static final int vivoSimpleTitleMiddleMaxWidth = 2130971018;

        public static final int vivoSimpleTitleNormalMaxWidth = 2130971019;

        public static final int vivoSimpleTitleTextViewColor = 2130971020;
        public static final int vivoCompatLinearLayoutScene = 0x7f040b4b;
        public static final int vivoCompatRelativeLayoutScene = 0x7f040b4c;
        public static final int vivoCompatTextViewScene = 0x7f040b4d;
        public static final int vivoSimpleTitleBarColor = 0x7f040b4e;
        public static final int vivoSimpleTitleBarDividerColor = 0x7f040b4f;
        public static final int vivoSimpleTitleBarGravity = 0x7f040b50;
        public static final int vivoSimpleTitleBarGravityEnforceLeft = 0x7f040b51;
        public static final int vivoSimpleTitleBarLeftDarkImg = 0x7f040b52;
        public static final int vivoSimpleTitleBarLeftImg = 0x7f040b53;
        public static final int vivoSimpleTitleBarMiddleImg = 0x7f040b54;
        public static final int vivoSimpleTitleBarMiddleImgGravity = 0x7f040b55;
        public static final int vivoSimpleTitleBarRightImg = 0x7f040b56;
        public static final int vivoSimpleTitleBarRightSecondImg = 0x7f040b57;
        public static final int vivoSimpleTitleBarRightText = 0x7f040b58;
        public static final int vivoSimpleTitleBarRightTextColor = 0x7f040b59;
        public static final int vivoSimpleTitleBarRightTextSize = 0x7f040b5a;
        public static final int vivoSimpleTitleBarTextColor = 0x7f040b5b;
        public static final int vivoSimpleTitleBarTextSize = 0x7f040b5c;
        public static final int vivoSimpleTitleBarTitleFontBold = 0x7f040b5d;
        public static final int vivoSimpleTitleBarTitleText = 0x7f040b5e;
        public static final int vivoSimpleTitleBarTitleUnderShadowColor = 0x7f040b5f;
        public static final int bgColor = 0x7f040b60;
        public static final int bgLineColor = 0x7f040b61;
        public static final int downAnimatorDuration = 0x7f040b62;
        public static final int enableAnim = 0x7f040b63;
        public static final int lineMaxWidth = 0x7f040b64;
        public static final int lineMinWidth = 0x7f040b65;
        public static final int moveViewOutCancelLineChange = 0x7f040b66;
        public static final int radius = 0x7f040b67;
        public static final int scale = 0x7f040b68;
        public static final int textTypeFace = 0x7f040b69;
        public static final int upAnimatorDuration = 0x7f040b6a;
    }

    /**
     * Holds one int per named entry and nothing else. Every value shares the upper 16 bits 0x7f06, so
     * only the low 16 bits tell two entries apart. Under the usual Android resource ID layout, the top
     * byte is the package, the next byte is the type and the low 16 bits are the entry. No two fields
     * here share a value.
     */
    public static final class color {
      /**
       * The private constructor keeps anyone from making an instance. Together with final on the
       * class, this leaves the type usable only through its static fields.
       */
      private color() {}
      /**
       * black is declared without a value and gets it in the static block below. That makes it a blank
       * final rather than a constant variable. Callers read it at run time, and reading it triggers
       * class initialization. It cannot be used as a switch case label or as an annotation element.
       */
      public static final int black;
      public static final int blue;
      /**
       * color_000000 and color_00000000 on the next line differ only in length. They still hold
       * separate IDs, 0x7f06007d and 0x7f06007e. Swapping one for the other in a caller silently
       * changes which entry is looked up.
       */
      public static final int color_000000;
      /**
       * This field has its value in the declaration, so it is a compile-time constant. Java copies
       * 0x7f06007e into every class that reads it. Editing the number here does not reach callers that
       * were compiled earlier, and reading it does not initialize this class.
       */
      public static final int color_00000000 = 0x7f06007e;
      public static final int color_00202020 = 0x7f06007f;
      public static final int color_0090ff = 0x7f060080;
      public static final int color_009DFC = 0x7f060081;
      public static final int color_009eff = 0x7f060082;
      public static final int color_00AE8C = 0x7f060083;
      public static final int color_03000000 = 0x7f060085;
      public static final int color_040404 = 0x7f060086;
      public static final int color_040406 = 0x7f060087;
      public static final int color_04ce54 = 0x7f060088;
      public static final int color_05ade1 = 0x7f060089;
      public static final int color_0871EB = 0x7f06008c;
      public static final int color_097FEE = 0x7f06008e;
      public static final int color_098ccc = 0x7f06008f;
      public static final int color_09c1e6 = 0x7f060090;
      public static final int color_0a000000;
      public static final int color_0a1526 = 0x7f060092;
      public static final int color_0b68eb;
      public static final int color_0cde69 = 0x7f060094;
      public static final int color_0d000000;
      public static final int color_0dffffff;
      public static final int color_0f000000 = 0x7f060097;
      public static final int color_0f0f0f;
      public static final int color_0ff10313 = 0x7f06009a;
      public static final int color_12000000 = 0x7f06009b;
      public static final int color_121212;
      public static final int color_14000000 = 0x7f06009d;
      public static final int color_141414 = 0x7f06009e;
      public static final int color_14F55555;
      public static final int color_15000000 = 0x7f0600a0;
      public static final int color_171616 = 0x7f0600a1;
      public static final int color_17415fff;
      public static final int color_17495d;
      public static final int color_181818;
      public static final int color_19415fff = 0x7f0600a5;
      public static final int color_19a1a1a1 = 0x7f0600a6;
      public static final int color_19ff6a19 = 0x7f0600a7;
      /**
       * Java names are case-sensitive, so color_1A415FFF (0x7f0600a8) and color_1A415fff (0x7f0600a9)
       * are two distinct fields with two distinct IDs. Folding them into one name changes which entry
       * some callers get.
       */
      public static final int color_1A415FFF = 0x7f0600a8;
      public static final int color_1A415fff = 0x7f0600a9;
      public static final int color_1A4548c6;
      public static final int color_1AF0B419 = 0x7f0600ab;
      public static final int color_1AF1BB30;
      public static final int color_1a000000;
      public static final int color_1a1a1a = 0x7f0600af;
      public static final int color_1a2dac4c = 0x7f0600b0;
      public static final int color_1a2e68dc = 0x7f0600b1;
      public static final int color_1a3474f5 = 0x7f0600b2;
      public static final int color_1a405fff = 0x7f0600b3;
      public static final int color_1a415fff;
      public static final int color_1a456fff = 0x7f0600b5;
      public static final int color_1a546fff;
      public static final int color_1a55af = 0x7f0600b7;
      public static final int color_1a999999 = 0x7f0600b8;
      public static final int color_1ae51422 = 0x7f0600b9;
      public static final int color_1af10313 = 0x7f0600ba;
      public static final int color_1afa1927 = 0x7f0600bb;
      public static final int color_1affb433;
      public static final int color_1affbb33 = 0x7f0600bd;
      public static final int color_1affbb47 = 0x7f0600be;
      public static final int color_1affffff;
      public static final int color_1b1b1b;
      public static final int color_1b1f22 = 0x7f0600c1;
      public static final int color_1e000000 = 0x7f0600c2;
      public static final int color_1e1e1e;
      public static final int color_1e929292 = 0x7f0600c4;
      public static final int color_1effff;
      public static final int color_1effffff = 0x7f0600c6;
      public static final int color_1f1f1f = 0x7f0600c7;
      public static final int color_21ffffff = 0x7f0600ca;
      public static final int color_222222 = 0x7f0600cc;
      public static final int color_223356 = 0x7f0600ce;
      public static final int color_22f6f7f8 = 0x7f0600cf;
      public static final int color_22ffffff = 0x7f0600d0;
      public static final int color_242933;
      public static final int color_24ffffff;
      public static final int color_252525;
      public static final int color_26000000;
      public static final int color_262626 = 0x7f0600d5;
      public static final int color_262F40 = 0x7f0600d6;
      public static final int color_262dac4c = 0x7f0600d7;
      public static final int color_26415fff = 0x7f0600d8;
      public static final int color_265fb4 = 0x7f0600d9;
      /**
       * color_26D8D8D8 (0x7f0600da) and color_26d8d8d8 (0x7f0600db) form another pair that differs
       * only in letter case. Both keep their own ID.
       */
      public static final int color_26D8D8D8 = 0x7f0600da;
      public static final int color_26d8d8d8 = 0x7f0600db;
      public static final int color_26e3edff;
      public static final int color_26ffffff;
      public static final int color_273A2C = 0x7f0600de;
      public static final int color_273a2c = 0x7f0600df;
      public static final int color_282828;
      public static final int color_2899f7 = 0x7f0600e1;
      public static final int color_2A3647 = 0x7f0600e3;
      public static final int color_2C2D40 = 0x7f0600e4;
      /**
       * color_2DAC4C (0x7f0600e5) and color_2dac4c (0x7f0600e7) are both blank finals set in the
       * static block. Each must keep its own assignment there.
       */
      public static final int color_2DAC4C;
      public static final int color_2a2a2a = 0x7f0600e6;
      public static final int color_2dac4c;
      public static final int color_2e2e2e;
      public static final int color_2e68dc;
      public static final int color_2f886D93 = 0x7f0600ec;
      public static final int color_314fc0 = 0x7f0600ed;
      public static final int color_3283d2 = 0x7f0600ee;
      public static final int color_33000000;
      public static final int color_330090ff = 0x7f0600f0;
      public static final int color_332966;
      public static final int color_333333;
      public static final int color_33415fff = 0x7f0600f3;
      public static final int color_33456fff = 0x7f0600f4;
      public static final int color_33517fc3 = 0x7f0600f5;
      public static final int color_33546fff = 0x7f0600f6;
      public static final int color_336FAFFF = 0x7f0600f7;
      public static final int color_33979797 = 0x7f0600f8;
      public static final int color_33cc3a29 = 0x7f0600f9;
      public static final int color_33d8d8d8 = 0x7f0600fa;
      public static final int color_33e0e0e0 = 0x7f0600fb;
      public static final int color_33f55555 = 0x7f0600fc;
      public static final int color_33ff4a4a;
      public static final int color_33ffffff;
      public static final int color_343333 = 0x7f060100;
      /**
       * color_3474F5 is a blank final (0x7f060102), while color_3474f5 on the next line is an inline
       * constant (0x7f060103). Only the lowercase one can appear in a switch case label. Only the
       * uppercase one is read fresh at run time.
       */
      public static final int color_3474F5;
      public static final int color_3474f5 = 0x7f060103;
      public static final int color_363636 = 0x7f060104;
      public static final int color_36474747 = 0x7f060105;
      public static final int color_383735;
      public static final int color_3879e5 = 0x7f060109;
      public static final int color_3A87FB = 0x7f06010a;
      public static final int color_3B3B3B = 0x7f06010b;
      public static final int color_3F92FF;
      public static final int color_3a55e5 = 0x7f06010d;
      public static final int color_3a55e6;
      public static final int color_3b3b3b;
      public static final int color_3c3c3c = 0x7f060110;
      public static final int color_3f3f3f;
      public static final int color_40000000 = 0x7f060113;
      public static final int color_404040;
      public static final int color_4089ff;
      public static final int color_40AAA1 = 0x7f060116;
      public static final int color_40ffffff = 0x7f060118;
      public static final int color_415fff;
      public static final int color_424242 = 0x7f06011a;
      public static final int color_434343 = 0x7f06011b;
      public static final int color_442c2b = 0x7f06011d;
      public static final int color_444444;
      public static final int color_454545 = 0x7f06011f;
      public static final int color_4548C6 = 0x7f060120;
      /**
       * color_4548c6 (blank final, 0x7f060121) sits right after color_4548C6 (inline, 0x7f060120). The
       * same mix of a constant and a run-time-read field applies to color_456FFF and color_456fff
       * below.
       */
      public static final int color_4548c6;
      public static final int color_456FFF = 0x7f060122;
      public static final int color_456fff;
      public static final int color_45ffffff;
      public static final int color_464646 = 0x7f060125;
      public static final int color_47000000 = 0x7f060126;
      public static final int color_473427 = 0x7f060127;
      public static final int color_474747 = 0x7f060128;
      public static final int color_47576f;
      public static final int color_484848;
      public static final int color_4CF0B419;
      public static final int color_4D000000;
      public static final int color_4D65A7FF = 0x7f06012d;
      public static final int color_4D7E71BD;
      public static final int color_4DA3D7FF = 0x7f06012f;
      public static final int color_4DF0B419;
      public static final int color_4DF1BB30;
      public static final int color_4a4a4a = 0x7f060132;
      public static final int color_4a50b0 = 0x7f060133;
      public static final int color_4a53b0;
      public static final int color_4c000000;
      public static final int color_4c727272 = 0x7f060136;
      public static final int color_4cdfdfdf = 0x7f060137;
      public static final int color_4cffffff = 0x7f060138;
      public static final int color_4d3474F5 = 0x7f06013a;
      public static final int color_4d4089ff = 0x7f06013b;
      public static final int color_4d415fff;
      public static final int color_4d4d4d;
      public static final int color_4d546fff;
      public static final int color_4de7e7e7 = 0x7f060140;
      public static final int color_4dffbb33;
      public static final int color_4dffbb47;
      public static final int color_4dffffff;
      public static final int color_4e4d99 = 0x7f060145;
      public static final int color_4f5b73 = 0x7f060146;
      public static final int color_505050 = 0x7f060147;
      public static final int color_514A41 = 0x7f060148;
      public static final int color_516fff;
      public static final int color_517fc3 = 0x7f06014a;
      public static final int color_52391c = 0x7f06014b;
      public static final int color_525566 = 0x7f06014c;
      public static final int color_535353 = 0x7f06014d;
      public static final int color_5395ff = 0x7f06014e;
      public static final int color_53dd8d = 0x7f06014f;
      public static final int color_54000000 = 0x7f060150;
      public static final int color_546fff;
      public static final int color_555555 = 0x7f060152;
      /**
       * color_575C66 (blank final, 0x7f060154) and color_575c66 (inline, 0x7f060155) are a case-only
       * pair split across the two kinds of field.
       */
      public static final int color_575C66;
      public static final int color_575c66 = 0x7f060155;
      public static final int color_579cf8 = 0x7f060156;
      public static final int color_58e79c = 0x7f060157;
      public static final int color_59000000 = 0x7f060158;
      public static final int color_595959 = 0x7f060159;
      public static final int color_59ffffff;
      public static final int color_5D3000 = 0x7f06015c;
      public static final int color_5E8CE1 = 0x7f06015d;
      public static final int color_5affffff;
      public static final int color_5b5d60;
      public static final int color_5c74ff;
      public static final int color_5c81ff = 0x7f060161;
      public static final int color_5cffffff = 0x7f060162;
      public static final int color_5effffff;
      public static final int color_6292F4 = 0x7f060166;
      public static final int color_634ab6 = 0x7f060167;
      public static final int color_643B09 = 0x7f060168;
      public static final int color_646464;
      public static final int color_66000000;
      public static final int color_662922 = 0x7f06016b;
      public static final int color_666666;
      public static final int color_66666666 = 0x7f06016d;
      public static final int color_66ffffff;
      public static final int color_676767 = 0x7f060170;
      public static final int color_6856e8 = 0x7f060171;
      public static final int color_6a6a6a = 0x7f060173;
      public static final int color_6f6f6f = 0x7f060174;
      public static final int color_727272 = 0x7f060175;
      public static final int color_737373 = 0x7f060177;
      public static final int color_73A3FF = 0x7f060178;
      public static final int color_73ffffff;
      /**
       * color_7E71BD (0x7f06017a) and color_7e71bd (0x7f06017e) are both assigned in the static block,
       * four IDs apart. Their names sort into different places among the other 7-prefixed entries.
       */
      public static final int color_7E71BD;
      public static final int color_7a7a7a = 0x7f06017b;
      public static final int color_7c7c7c = 0x7f06017d;
      public static final int color_7e71bd;
      public static final int color_7f000000 = 0x7f06017f;
      public static final int color_7f7f7f = 0x7f060180;
      public static final int color_7f8ea6;
      public static final int color_7fe6e6e6 = 0x7f060182;
      public static final int color_80000000 = 0x7f060183;
      public static final int color_80634ab6 = 0x7f060184;
      public static final int color_808080;
      public static final int color_8098866C = 0x7f060187;
      public static final int color_80999999 = 0x7f060188;
      public static final int color_809a592b = 0x7f060189;
      public static final int color_80d0d0d0 = 0x7f06018c;
      public static final int color_80f5f5f5;
      public static final int color_80ffffff;
      public static final int color_818181 = 0x7f060190;
      public static final int color_82415FFF = 0x7f060191;
      public static final int color_82546FFF = 0x7f060192;
      public static final int color_828282 = 0x7f060193;
      public static final int color_828E98 = 0x7f060194;
      public static final int color_828a99;
      public static final int color_82F0B419 = 0x7f060196;
      public static final int color_848494 = 0x7f060197;
      public static final int color_878787;
      public static final int color_87afe5 = 0x7f060199;
      public static final int color_888888;
      public static final int color_88ffffff;
      public static final int color_898989;
      public static final int color_8a8f99;
      public static final int color_8b8b8b = 0x7f06019f;
      public static final int color_8c8c8c = 0x7f0601a0;
      public static final int color_8cffffff = 0x7f0601a2;
      public static final int color_90ffffff;
      public static final int color_9185f3;
      public static final int color_929292;
      public static final int color_959595;
      public static final int color_979797 = 0x7f0601a9;
      public static final int color_99000000;
      public static final int color_993a3a3a = 0x7f0601ac;
      public static final int color_99415fff;
      public static final int color_99808080;
      public static final int color_999999;
      public static final int color_99999999 = 0x7f0601b0;
      public static final int color_99F0B419;
      public static final int color_99ededed = 0x7f0601b2;
      public static final int color_99f10313 = 0x7f0601b3;
      public static final int color_99ffffff;
      public static final int color_9B9B9B = 0x7f0601b5;
      public static final int color_9a592b;
      public static final int color_9cb0cf;
      public static final int color_9f9f9e = 0x7f0601b9;
      public static final int color_B2000000 = 0x7f0601bb;
      public static final int color_BEBEBE = 0x7f0601be;
      public static final int color_C6C6C6 = 0x7f0601bf;
      public static final int color_C7C8EE = 0x7f0601c0;
      public static final int color_CBDCFF = 0x7f0601c1;
      public static final int color_CC000000;
      public static final int color_CC3B3B3B = 0x7f0601c3;
      public static final int color_D09D48;
      public static final int color_D8D8D8;
      public static final int color_D9D9D9;
      public static final int color_D9FFFFFF = 0x7f0601c8;
      public static final int color_DDF3FF = 0x7f0601c9;
      public static final int color_E61609 = 0x7f0601ca;
      public static final int color_E6333333 = 0x7f0601cb;
      public static final int color_E69C2E;
      /**
       * color_E6E6E6 here (0x7f0601cd) and color_e6e6e6 further down (0x7f06024d) are far apart in
       * value. That is because every uppercase name sorts before every lowercase one.
       */
      public static final int color_E6E6E6;
      public static final int color_E6EAF2 = 0x7f0601ce;
      public static final int color_EAEAEA = 0x7f0601d0;
      public static final int color_EAF7ED = 0x7f0601d1;
      public static final int color_EB2332 = 0x7f0601d2;
      public static final int color_ECEAF4 = 0x7f0601d3;
      public static final int color_ED4D47 = 0x7f0601d4;
      public static final int color_EDA528;
      /**
       * The same split shows for color_EEEEEE (0x7f0601d6) and color_eeeeee (0x7f06026a). Searching
       * the file for one spelling does not find the other.
       */
      public static final int color_EEEEEE;
      public static final int color_F0B419;
      public static final int color_F1BB30;
      public static final int color_F2F6FE = 0x7f0601d9;
      public static final int color_F55555;
      public static final int color_F7E6FD = 0x7f0601db;
      public static final int color_F7EFDF;
      public static final int color_F8EBD1 = 0x7f0601dd;
      public static final int color_F8F2E6 = 0x7f0601de;
      public static final int color_FAFBFBF = 0x7f0601df;
      public static final int color_FEEBEB = 0x7f0601e0;
      public static final int color_FF3636 = 0x7f0601e1;
      public static final int color_FF6300 = 0x7f0601e2;
      public static final int color_FF8940 = 0x7f0601e3;
      public static final int color_FFCF75 = 0x7f0601e5;
      public static final int color_FFD36D = 0x7f0601e6;
      public static final int color_FFE2BD = 0x7f0601e7;
      public static final int color_FFE6CA = 0x7f0601e8;
      public static final int color_FFEEE5 = 0x7f0601e9;
      public static final int color_FFF7E1 = 0x7f0601eb;
      public static final int color_FFFCDA = 0x7f0601ec;
      public static final int color_a0abb8 = 0x7f0601ed;
      public static final int color_a166ff = 0x7f0601ee;
      public static final int color_a1a1a1 = 0x7f0601ef;
      public static final int color_a1c8fb = 0x7f0601f0;
      public static final int color_a6000000 = 0x7f0601f2;
      public static final int color_a6a6a6;
      public static final int color_a6ffffff = 0x7f0601f4;
      public static final int color_aaaaaa;
      public static final int color_b0b0b0 = 0x7f0601f8;
      public static final int color_b2b2b2;
      public static final int color_b3000000 = 0x7f0601fa;
      public static final int color_b3b3b3 = 0x7f0601fc;
      public static final int color_b3ffffff;
      public static final int color_b8b8b8 = 0x7f0601ff;
      public static final int color_b97e37;
      public static final int color_bbbbbb;
      public static final int color_bcbcbc = 0x7f060203;
      public static final int color_bebebe = 0x7f060204;
      public static final int color_bf000000 = 0x7f060205;
      public static final int color_bf731a = 0x7f060206;
      public static final int color_bfb28e59 = 0x7f060207;
      public static final int color_bfbfbf;
      public static final int color_c0c0c0 = 0x7f06020a;
      public static final int color_c0ffffff;
      public static final int color_c2c2c2 = 0x7f06020c;
      public static final int color_c2c5cc;
      public static final int color_c2d5fc = 0x7f06020e;
      public static final int color_c3c3c3 = 0x7f06020f;
      public static final int color_c46c588;
      public static final int color_c4b297;
      public static final int color_c6cfff = 0x7f060212;
      public static final int color_c8c8c8 = 0x7f060213;
      public static final int color_c9c9c9 = 0x7f060214;
      public static final int color_cc265fb4 = 0x7f060215;
      public static final int color_cc314fc0 = 0x7f060216;
      public static final int color_cc3a29 = 0x7f060217;
      public static final int color_cc474747;
      public static final int color_cc662922 = 0x7f060219;
      public static final int color_cc666666 = 0x7f06021a;
      public static final int color_cc6856e8 = 0x7f06021b;
      public static final int color_cccccc;
      public static final int color_ccffffff;
      public static final int color_cd091b = 0x7f06021e;
      public static final int color_cdcdcd;
      public static final int color_cecece = 0x7f060221;
      public static final int color_ceefff = 0x7f060222;
      public static final int color_clock;
      public static final int color_d0021b = 0x7f060228;
      public static final int color_d02020 = 0x7f060229;
      public static final int color_d0d0d0;
      public static final int color_d3ffffff;
      public static final int color_d70d00 = 0x7f06022c;
      public static final int color_d84b0f = 0x7f06022d;
      public static final int color_d86731 = 0x7f06022e;
      public static final int color_d9000000;
      public static final int color_d90311 = 0x7f060230;
      public static final int color_d92121 = 0x7f060231;
      public static final int color_d9ffffff;
      public static final int color_dddfe0 = 0x7f060234;
      public static final int color_dedede;
      public static final int color_dedfe0 = 0x7f060236;
      public static final int color_df9d26 = 0x7f060237;
      public static final int color_dfdfdf = 0x7f060238;
      public static final int color_e0cfbd = 0x7f060239;
      public static final int color_e0e0e0;
      public static final int color_e0ffffff = 0x7f06023b;
      public static final int color_e1e1e1 = 0x7f06023c;
      public static final int color_e1e4ea = 0x7f06023d;
      public static final int color_e3e4e5 = 0x7f06023e;
      public static final int color_e3e4e6 = 0x7f06023f;
      public static final int color_e40a1e = 0x7f060240;
      public static final int color_e50b48 = 0x7f060241;
      public static final int color_e51422 = 0x7f060242;
      public static final int color_e57d39 = 0x7f060243;
      public static final int color_e5e5e5 = 0x7f060244;
      public static final int color_e5ffffff;
      public static final int color_e6000000;
      public static final int color_e60144 = 0x7f060247;
      public static final int color_e61609 = 0x7f060248;
      public static final int color_e6415fff = 0x7f060249;
      public static final int color_e6456fff = 0x7f06024a;
      public static final int color_e6888888 = 0x7f06024b;
      public static final int color_e6e6e6 = 0x7f06024d;
      public static final int color_e6f10313 = 0x7f06024e;
      public static final int color_e6fd9a36 = 0x7f060250;
      public static final int color_e6ffa033 = 0x7f060251;
      public static final int color_e6ffffff;
      public static final int color_e7e7e7;
      public static final int color_e8e8e8 = 0x7f060254;
      public static final int color_e90f23 = 0x7f060256;
      public static final int color_e9e9e9;
      public static final int color_e9ebf0 = 0x7f060259;
      public static final int color_e9ecf5 = 0x7f06025a;
      public static final int color_eaf1fe;
      public static final int color_eaf7ed = 0x7f06025d;
      public static final int color_ebebeb;
      public static final int color_ebefff;
      public static final int color_ececec = 0x7f060260;
      public static final int color_ecefff;
      public static final int color_ed4d47;
      public static final int color_eda528 = 0x7f060263;
      public static final int color_edac09;
      public static final int color_ededed;
      public static final int color_edeff2;
      public static final int color_edefff = 0x7f060267;
      public static final int color_edf7ff;
      public static final int color_eeeeee = 0x7f06026a;
      public static final int color_eff0f2 = 0x7f06026b;
      public static final int color_eff4ff = 0x7f06026c;
      public static final int color_eff8ff = 0x7f06026d;
      public static final int color_f03130 = 0x7f06026e;
      public static final int color_f0f0f0;
      public static final int color_f10313;
      public static final int color_f1f1f1;
      public static final int color_f1f3f6 = 0x7f060273;
      public static final int color_f23a3a;
      public static final int color_f2f2f2;
      public static final int color_f2f2f5;
      public static final int color_f2f3f5 = 0x7f060278;
      public static final int color_f2f8ff = 0x7f060279;
      public static final int color_f3f5fa = 0x7f06027c;
      public static final int color_f4efe9 = 0x7f06027e;
      public static final int color_f4f4f4;
      public static final int color_f55353;
      public static final int color_f5f5f5;
      public static final int color_f5f8fc = 0x7f060283;
      public static final int color_f6efe4 = 0x7f060284;
      public static final int color_f6f6f6 = 0x7f060285;
      public static final int color_f6f7f8;
      public static final int color_f6fbff = 0x7f060287;
      public static final int color_f72000;
      public static final int color_f7f7f7;
      public static final int color_f7f8fa;
      public static final int color_f7fbfc = 0x7f06028b;
      public static final int color_f81200 = 0x7f06028c;
      public static final int color_f8b651 = 0x7f06028d;
      public static final int color_f8f8f8;
      public static final int color_f8f9fb = 0x7f06028f;
      public static final int color_f99b1a = 0x7f060290;
      public static final int color_f9e399 = 0x7f060291;
      public static final int color_f9f9f9;
      public static final int color_f9fafc = 0x7f060293;
      public static final int color_fa1927 = 0x7f060294;
      public static final int color_fa4c12 = 0x7f060295;
      public static final int color_fa5d55;
      public static final int color_fafafa = 0x7f060297;
      public static final int color_fafbfc = 0x7f060298;
      public static final int color_fafffff;
      public static final int color_fbfbfb = 0x7f06029a;
      public static final int color_fd5b52 = 0x7f06029b;
      public static final int color_fd7272 = 0x7f06029c;
      public static final int color_fd9a36 = 0x7f06029d;
      public static final int color_fd9d49 = 0x7f06029e;
      public static final int color_fdfaf8 = 0x7f06029f;
      public static final int color_fdfdfd;
      public static final int color_fe0c50 = 0x7f0602a1;
      public static final int color_fe5341 = 0x7f0602a2;
      public static final int color_fecc60 = 0x7f0602a3;
      public static final int color_ff0000 = 0x7f0602a4;
      public static final int color_ff0010 = 0x7f0602a5;
      public static final int color_ff004c = 0x7f0602a6;
      public static final int color_ff0988f0 = 0x7f0602a7;
      public static final int color_ff0c53;
      public static final int color_ff0f00 = 0x7f0602a9;
      public static final int color_ff1839 = 0x7f0602aa;
      public static final int color_ff193a = 0x7f0602ab;
      public static final int color_ff1f1f1f = 0x7f0602ac;
      public static final int color_ff202020;
      public static final int color_ff2647;
      public static final int color_ff282828 = 0x7f0602b0;
      public static final int color_ff2f2f;
      public static final int color_ff3030 = 0x7f0602b2;
      public static final int color_ff333333 = 0x7f0602b3;
      public static final int color_ff418eff = 0x7f0602b4;
      public static final int color_ff4400 = 0x7f0602b5;
      public static final int color_ff4566ff = 0x7f0602b6;
      public static final int color_ff4a4a;
      public static final int color_ff5474;
      public static final int color_ff5516 = 0x7f0602bc;
      public static final int color_ff5e72 = 0x7f0602be;
      public static final int color_ff65A7FF = 0x7f0602bf;
      public static final int color_ff666666;
      public static final int color_ff66cc = 0x7f0602c1;
      public static final int color_ff6a00 = 0x7f0602c3;
      public static final int color_ff6a19;
      public static final int color_ff7400 = 0x7f0602c5;
      public static final int color_ff777777 = 0x7f0602c7;
      public static final int color_ff7940 = 0x7f0602c8;
      public static final int color_ff7b1c;
      public static final int color_ff852e;
      public static final int color_ff878787 = 0x7f0602cb;
      public static final int color_ff8940 = 0x7f0602cc;
      public static final int color_ff8a00 = 0x7f0602cd;
      public static final int color_ff8c40 = 0x7f0602ce;
      public static final int color_ff8d00 = 0x7f0602cf;
      public static final int color_ff8e47;
      public static final int color_ff9553 = 0x7f0602d1;
      public static final int color_ff999999;
      public static final int color_ffA3D7FF = 0x7f0602d4;
      public static final int color_ffa033 = 0x7f0602d5;
      public static final int color_ffaaaaaa = 0x7f0602d8;
      public static final int color_ffaf26 = 0x7f0602d9;
      public static final int color_ffb2b2b2;
      public static final int color_ffbb33;
      public static final int color_ffbb47;
      public static final int color_ffbfbfbf;
      public static final int color_ffcd00 = 0x7f0602df;
      public static final int color_ffd000 = 0x7f0602e0;
      public static final int color_ffd400 = 0x7f0602e1;
      public static final int color_ffd4d9dc;
      public static final int color_ffdbdb = 0x7f0602e5;
      public static final int color_ffe6e6e9;
      public static final int color_ffe7e9 = 0x7f0602e7;
      public static final int color_ffe8e8 = 0x7f0602e8;
      public static final int color_ffeda528;
      public static final int color_ffeecc = 0x7f0602ea;
      public static final int color_ffeeeeee;
      public static final int color_fff0f1 = 0x7f0602ed;
      public static final int color_fff2ea = 0x7f0602ef;
      public static final int color_fff2f2 = 0x7f0602f0;
      public static final int color_fff3e0 = 0x7f0602f1;
      public static final int color_fff4dd = 0x7f0602f2;
      public static final int color_fff4f5 = 0x7f0602f3;
      public static final int color_fff5db = 0x7f0602f4;
      public static final int color_fff5f6 = 0x7f0602f6;
      public static final int color_fff8f8f8 = 0x7f0602f7;
      /**
       * color_ffffff (blank final, 0x7f0602fc) and color_ffffffff on the next line (inline,
       * 0x7f0602fe) differ only in length. They are separate IDs.
       */
      public static final int color_ffffff;
      public static final int color_ffffffff = 0x7f0602fe;
      /**
       * The common_ entries continue the same ascending run, from 0x7f060305 to 0x7f060310. They still
       * mix inline constants with fields set in the static block.
       */
      public static final int common_activity_bg = 0x7f060305;
      public static final int common_black;
      public static final int common_blue;
      public static final int common_blue_new = 0x7f060308;
      public static final int common_disable = 0x7f060309;
      public static final int common_divide_color = 0x7f06030a;
      public static final int common_gray_background;
      public static final int common_green_press;
      public static final int common_textview_hint_color = 0x7f06030f;
      public static final int common_textview_text_color_dark = 0x7f060310;
      /**
       * The short plain names cyan, dkgray, gold, green, ltgray and magenta are inline constants.
       * gray, light_white and red nearby are blank finals. Which kind a name is decides whether it can
       * be used as a case label.
       */
      public static final int cyan = 0x7f060312;
      public static final int dkgray = 0x7f060389;
      public static final int gold = 0x7f06039f;
      public static final int gray;
      public static final int green = 0x7f0603a1;
      public static final int light_white;
      public static final int ltgray = 0x7f0603ce;
      public static final int magenta = 0x7f06051e;
      public static final int red;
      /**
       * The space_lib_ entries run from 0x7f0609b0 to 0x7f0609f8 in name order, with no two sharing a
       * value.
       */
      public static final int space_lib_33white = 0x7f0609b0;
      public static final int space_lib_album_nick_color = 0x7f0609b1;
      public static final int space_lib_blue_1;
      public static final int space_lib_btn_bg_linear_end = 0x7f0609b3;
      public static final int space_lib_btn_bg_linear_start = 0x7f0609b4;
      public static final int space_lib_color_clock_stroke = 0x7f0609b5;
      public static final int space_lib_common_dialog_black_text_color = 0x7f0609b6;
      public static final int space_lib_common_dialog_blue_text_color = 0x7f0609b7;
      public static final int space_lib_common_dialog_divider_color = 0x7f0609b8;
      public static final int space_lib_common_dialog_jump_editline_color = 0x7f0609b9;
      public static final int space_lib_common_dialog_line_color = 0x7f0609ba;
      public static final int space_lib_common_dialog_sub_content_text_color = 0x7f0609bb;
      public static final int space_lib_common_dialog_title_color = 0x7f0609bc;
      public static final int space_lib_common_dialog_title_text_color = 0x7f0609bd;
      public static final int space_lib_common_dlgbtn_cancel_border_color = 0x7f0609be;
      public static final int space_lib_common_dlgbtn_press_bg_color = 0x7f0609bf;
      public static final int space_lib_common_eeeeee = 0x7f0609c0;
      public static final int space_lib_common_label = 0x7f0609c1;
      public static final int space_lib_common_label_light;
      public static final int space_lib_common_loading_view_circle_bg_color;
      public static final int space_lib_common_loading_view_circle_color;
      public static final int space_lib_common_loading_view_progress_color = 0x7f0609c5;
      public static final int space_lib_dialog_button_black_color;
      public static final int space_lib_dialog_button_blue_color;
      public static final int space_lib_explore_product = 0x7f0609c8;
      public static final int space_lib_explore_product_text = 0x7f0609c9;
      public static final int space_lib_image_defaultColor;
      public static final int space_lib_image_defaultColor_gray = 0x7f0609cb;
      /**
       * Each iqoo entry has a _night partner with the next ID. For example,
       * space_lib_iqoo_switch_bg_end_color is 0x7f0609cc and its _night form is 0x7f0609cd. All four
       * are set in the static block.
       */
      public static final int space_lib_iqoo_switch_bg_end_color;
      public static final int space_lib_iqoo_switch_bg_end_color_night;
      public static final int space_lib_iqoo_switch_ring_end_color;
      public static final int space_lib_iqoo_switch_ring_end_color_night;
      public static final int space_lib_item_click_color = 0x7f0609d0;
      public static final int space_lib_jovi_os_text_selector = 0x7f0609d1;
      public static final int space_lib_line_color = 0x7f0609d2;
      public static final int space_lib_list_item_bg;
      public static final int space_lib_main_tab_bg_color = 0x7f0609d4;
      public static final int space_lib_main_tab_bg_color_click = 0x7f0609d5;
      public static final int space_lib_main_tab_click_color = 0x7f0609d6;
      public static final int space_lib_main_tab_not_click_color = 0x7f0609d7;
      public static final int space_lib_main_tab_totop_color = 0x7f0609d8;
      public static final int space_lib_new_product_anim_color = 0x7f0609d9;
      public static final int space_lib_new_product_countdown_text = 0x7f0609da;
      public static final int space_lib_new_product_explore_background = 0x7f0609db;
      public static final int space_lib_new_product_jump_text = 0x7f0609dc;
      public static final int space_lib_new_product_jumpview_background = 0x7f0609dd;
      public static final int space_lib_new_product_jumpview_color = 0x7f0609de;
      public static final int space_lib_new_product_subtitle_color = 0x7f0609df;
      public static final int space_lib_nickname_set_tips_color = 0x7f0609e0;
      /**
       * These six progressbar fields take the consecutive IDs 0x7f0609e1 to 0x7f0609e6, that is, 0x9e6
       * - 0x9e1 + 1 = 6. Each plain name is followed by its _dark partner.
       */
      public static final int space_lib_progressbar_horizontal_bg;
      public static final int space_lib_progressbar_horizontal_bg_dark;
      public static final int space_lib_progressbar_horizontal_iqoo_progress_bg;
      public static final int space_lib_progressbar_horizontal_iqoo_progress_bg_dark;
      public static final int space_lib_progressbar_horizontal_progress_bg;
      public static final int space_lib_progressbar_horizontal_progress_bg_dark;
      public static final int space_lib_recommend_board_name_text_color = 0x7f0609e7;
      public static final int space_lib_recommend_from_text_color = 0x7f0609e8;
      public static final int space_lib_sheet_bg = 0x7f0609e9;
      /**
       * These twelve switch fields cover bg, ring and thumb, each with begin and end, each with a
       * _night form. They take the consecutive IDs 0x7f0609ea to 0x7f0609f5, that is, 0x9f5 - 0x9ea +
       * 1 = 12. All are blank finals assigned in the static block.
       */
      public static final int space_lib_switch_bg_begin_color;
      public static final int space_lib_switch_bg_begin_color_night;
      public static final int space_lib_switch_bg_end_color;
      public static final int space_lib_switch_bg_end_color_night;
      public static final int space_lib_switch_ring_begin_color;
      public static final int space_lib_switch_ring_begin_color_night;
      public static final int space_lib_switch_ring_end_color;
      public static final int space_lib_switch_ring_end_color_night;
      public static final int space_lib_switch_thumb_begin_color;
      public static final int space_lib_switch_thumb_begin_color_night;
      public static final int space_lib_switch_thumb_end_color;
      public static final int space_lib_switch_thumb_end_color_night;
      public static final int space_lib_tab_layout_text_color;
      public static final int space_lib_vigour_checkbox_color = 0x7f0609f7;
      public static final int space_lib_vivospace_share_divider_line = 0x7f0609f8;
      /**
       * The switch_ring_color_* and switch_thumb_color fields are separate IDs from the
       * space_lib_switch_* entries above. They are inline constants, not blank finals.
       */
      public static final int switch_ring_color_begin = 0x7f060a99;
      public static final int switch_ring_color_end = 0x7f060a9a;
      public static final int switch_thumb_color = 0x7f060a9f;
      /**
       * transparent (0x7f060aec) and white (0x7f060c8b) are blank finals. yellow after them is an
       * inline constant at 0x7f060c8d, which keeps the ascending order.
       */
      public static final int transparent;
      public static final int white;
      public static final int yellow = 0x7f060c8d;

      static {
        // The static block runs once, when the class is initialized. It gives every blank final above
        // its single value. Leaving one out or assigning one twice does not compile. It must not
        // assign any field that already has a value in its declaration.
        black = 0x7f06005f;
        blue = 0x7f060060;
        color_000000 = 0x7f06007d;
        color_0a000000 = 0x7f060091;
        color_0b68eb = 0x7f060093;
        color_0d000000 = 0x7f060095;
        color_0dffffff = 0x7f060096;
        color_0f0f0f = 0x7f060098;
        color_121212 = 0x7f06009c;
        color_14F55555 = 0x7f06009f;
        color_17415fff = 0x7f0600a2;
        color_17495d = 0x7f0600a3;
        color_181818 = 0x7f0600a4;
        color_1A4548c6 = 0x7f0600aa;
        color_1AF1BB30 = 0x7f0600ac;
        color_1a000000 = 0x7f0600ae;
        color_1a415fff = 0x7f0600b4;
        color_1a546fff = 0x7f0600b6;
        color_1affb433 = 0x7f0600bc;
        color_1affffff = 0x7f0600bf;
        color_1b1b1b = 0x7f0600c0;
        color_1e1e1e = 0x7f0600c3;
        color_1effff = 0x7f0600c5;
        color_242933 = 0x7f0600d1;
        color_24ffffff = 0x7f0600d2;
        color_252525 = 0x7f0600d3;
        color_26000000 = 0x7f0600d4;
        color_26e3edff = 0x7f0600dc;
        color_26ffffff = 0x7f0600dd;
        color_282828 = 0x7f0600e0;
        color_2DAC4C = 0x7f0600e5;
        color_2dac4c = 0x7f0600e7;
        color_2e2e2e = 0x7f0600e8;
        color_2e68dc = 0x7f0600e9;
        color_33000000 = 0x7f0600ef;
        color_332966 = 0x7f0600f1;
        color_333333 = 0x7f0600f2;
        color_33ff4a4a = 0x7f0600fe;
        color_33ffffff = 0x7f0600ff;
        color_3474F5 = 0x7f060102;
        color_383735 = 0x7f060108;
        color_3F92FF = 0x7f06010c;
        color_3a55e6 = 0x7f06010e;
        color_3b3b3b = 0x7f06010f;
        color_3f3f3f = 0x7f060112;
        color_404040 = 0x7f060114;
        color_4089ff = 0x7f060115;
        color_415fff = 0x7f060119;
        color_444444 = 0x7f06011e;
        color_4548c6 = 0x7f060121;
        color_456fff = 0x7f060123;
        color_45ffffff = 0x7f060124;
        color_47576f = 0x7f060129;
        color_484848 = 0x7f06012a;
        color_4CF0B419 = 0x7f06012b;
        color_4D000000 = 0x7f06012c;
        color_4D7E71BD = 0x7f06012e;
        color_4DF0B419 = 0x7f060130;
        color_4DF1BB30 = 0x7f060131;
        color_4a53b0 = 0x7f060134;
        color_4c000000 = 0x7f060135;
        color_4d415fff = 0x7f06013c;
        color_4d4d4d = 0x7f06013d;
        color_4d546fff = 0x7f06013e;
        color_4dffbb33 = 0x7f060142;
        color_4dffbb47 = 0x7f060143;
        color_4dffffff = 0x7f060144;
        color_516fff = 0x7f060149;
        color_546fff = 0x7f060151;
        color_575C66 = 0x7f060154;
        color_59ffffff = 0x7f06015b;
        color_5affffff = 0x7f06015e;
        color_5b5d60 = 0x7f06015f;
        color_5c74ff = 0x7f060160;
        color_5effffff = 0x7f060164;
        color_646464 = 0x7f060169;
        color_66000000 = 0x7f06016a;
        color_666666 = 0x7f06016c;
        color_66ffffff = 0x7f06016f;
        color_73ffffff = 0x7f060179;
        color_7E71BD = 0x7f06017a;
        color_7e71bd = 0x7f06017e;
        color_7f8ea6 = 0x7f060181;
        color_808080 = 0x7f060186;
        color_80f5f5f5 = 0x7f06018e;
        color_80ffffff = 0x7f06018f;
        color_828a99 = 0x7f060195;
        color_878787 = 0x7f060198;
        color_888888 = 0x7f06019a;
        color_88ffffff = 0x7f06019b;
        color_898989 = 0x7f06019c;
        color_8a8f99 = 0x7f06019e;
        color_90ffffff = 0x7f0601a4;
        color_9185f3 = 0x7f0601a5;
        color_929292 = 0x7f0601a6;
        color_959595 = 0x7f0601a8;
        color_99000000 = 0x7f0601ab;
        color_99415fff = 0x7f0601ad;
        color_99808080 = 0x7f0601ae;
        color_999999 = 0x7f0601af;
        color_99F0B419 = 0x7f0601b1;
        color_99ffffff = 0x7f0601b4;
        color_9a592b = 0x7f0601b6;
        color_9cb0cf = 0x7f0601b7;
        color_CC000000 = 0x7f0601c2;
        color_D09D48 = 0x7f0601c4;
        color_D8D8D8 = 0x7f0601c5;
        color_D9D9D9 = 0x7f0601c7;
        color_E69C2E = 0x7f0601cc;
        color_E6E6E6 = 0x7f0601cd;
        color_EDA528 = 0x7f0601d5;
        color_EEEEEE = 0x7f0601d6;
        color_F0B419 = 0x7f0601d7;
        color_F1BB30 = 0x7f0601d8;
        color_F55555 = 0x7f0601da;
        color_F7EFDF = 0x7f0601dc;
        color_a6a6a6 = 0x7f0601f3;
        color_aaaaaa = 0x7f0601f7;
        color_b2b2b2 = 0x7f0601f9;
        color_b3ffffff = 0x7f0601fe;
        color_b97e37 = 0x7f060201;
        color_bbbbbb = 0x7f060202;
        color_bfbfbf = 0x7f060208;
        color_c0ffffff = 0x7f06020b;
        color_c2c5cc = 0x7f06020d;
        color_c46c588 = 0x7f060210;
        color_c4b297 = 0x7f060211;
        color_cc474747 = 0x7f060218;
        color_cccccc = 0x7f06021c;
        color_ccffffff = 0x7f06021d;
        color_cdcdcd = 0x7f06021f;
        color_clock = 0x7f060223;
        color_d0d0d0 = 0x7f06022a;
        color_d3ffffff = 0x7f06022b;
        color_d9000000 = 0x7f06022f;
        color_d9ffffff = 0x7f060233;
        color_dedede = 0x7f060235;
        color_e0e0e0 = 0x7f06023a;
        color_e5ffffff = 0x7f060245;
        color_e6000000 = 0x7f060246;
        color_e6ffffff = 0x7f060252;
        color_e7e7e7 = 0x7f060253;
        color_e9e9e9 = 0x7f060258;
        color_eaf1fe = 0x7f06025c;
        color_ebebeb = 0x7f06025e;
        color_ebefff = 0x7f06025f;
        color_ecefff = 0x7f060261;
        color_ed4d47 = 0x7f060262;
        color_edac09 = 0x7f060264;
        color_ededed = 0x7f060265;
        color_edeff2 = 0x7f060266;
        color_edf7ff = 0x7f060269;
        color_f0f0f0 = 0x7f06026f;
        color_f10313 = 0x7f060270;
        color_f1f1f1 = 0x7f060272;
        color_f23a3a = 0x7f060274;
        color_f2f2f2 = 0x7f060276;
        color_f2f2f5 = 0x7f060277;
        color_f4f4f4 = 0x7f06027f;
        color_f55353 = 0x7f060280;
        color_f5f5f5 = 0x7f060282;
        color_f6f7f8 = 0x7f060286;
        color_f72000 = 0x7f060288;
        color_f7f7f7 = 0x7f060289;
        color_f7f8fa = 0x7f06028a;
        color_f8f8f8 = 0x7f06028e;
        color_f9f9f9 = 0x7f060292;
        color_fa5d55 = 0x7f060296;
        color_fafffff = 0x7f060299;
        color_fdfdfd = 0x7f0602a0;
        color_ff0c53 = 0x7f0602a8;
        color_ff202020 = 0x7f0602ad;
        color_ff2647 = 0x7f0602af;
        color_ff2f2f = 0x7f0602b1;
        color_ff4a4a = 0x7f0602b8;
        color_ff5474 = 0x7f0602bb;
        color_ff666666 = 0x7f0602c0;
        color_ff6a19 = 0x7f0602c4;
        color_ff7b1c = 0x7f0602c9;
        color_ff852e = 0x7f0602ca;
        color_ff8e47 = 0x7f0602d0;
        color_ff999999 = 0x7f0602d2;
        color_ffb2b2b2 = 0x7f0602da;
        color_ffbb33 = 0x7f0602db;
        color_ffbb47 = 0x7f0602dc;
        color_ffbfbfbf = 0x7f0602dd;
        color_ffd4d9dc = 0x7f0602e2;
        color_ffe6e6e9 = 0x7f0602e6;
        color_ffeda528 = 0x7f0602e9;
        color_ffeeeeee = 0x7f0602eb;
        color_ffffff = 0x7f0602fc;
        common_black = 0x7f060306;
        common_blue = 0x7f060307;
        common_gray_background = 0x7f06030b;
        common_green_press = 0x7f06030c;
        gray = 0x7f0603a0;
        light_white = 0x7f0603be;
        red = 0x7f0608a2;
        space_lib_blue_1 = 0x7f0609b2;
        space_lib_common_label_light = 0x7f0609c2;
        space_lib_common_loading_view_circle_bg_color = 0x7f0609c3;
        space_lib_common_loading_view_circle_color = 0x7f0609c4;
        space_lib_dialog_button_black_color = 0x7f0609c6;
        space_lib_dialog_button_blue_color = 0x7f0609c7;
        space_lib_image_defaultColor = 0x7f0609ca;
        space_lib_iqoo_switch_bg_end_color = 0x7f0609cc;
        space_lib_iqoo_switch_bg_end_color_night = 0x7f0609cd;
        space_lib_iqoo_switch_ring_end_color = 0x7f0609ce;
        space_lib_iqoo_switch_ring_end_color_night = 0x7f0609cf;
        space_lib_list_item_bg = 0x7f0609d3;
        space_lib_progressbar_horizontal_bg = 0x7f0609e1;
        space_lib_progressbar_horizontal_bg_dark = 0x7f0609e2;
        space_lib_progressbar_horizontal_iqoo_progress_bg = 0x7f0609e3;
        space_lib_progressbar_horizontal_iqoo_progress_bg_dark = 0x7f0609e4;
        space_lib_progressbar_horizontal_progress_bg = 0x7f0609e5;
        space_lib_progressbar_horizontal_progress_bg_dark = 0x7f0609e6;
        space_lib_switch_bg_begin_color = 0x7f0609ea;
        space_lib_switch_bg_begin_color_night = 0x7f0609eb;
        space_lib_switch_bg_end_color = 0x7f0609ec;
        space_lib_switch_bg_end_color_night = 0x7f0609ed;
        space_lib_switch_ring_begin_color = 0x7f0609ee;
        space_lib_switch_ring_begin_color_night = 0x7f0609ef;
        space_lib_switch_ring_end_color = 0x7f0609f0;
        space_lib_switch_ring_end_color_night = 0x7f0609f1;
        space_lib_switch_thumb_begin_color = 0x7f0609f2;
        space_lib_switch_thumb_begin_color_night = 0x7f0609f3;
        space_lib_switch_thumb_end_color = 0x7f0609f4;
        space_lib_switch_thumb_end_color_night = 0x7f0609f5;
        space_lib_tab_layout_text_color = 0x7f0609f6;
        transparent = 0x7f060aec;
        // white is the last blank final and gets the largest value set in this block. No field here is
        // read before its assignment, because none of these values depends on another field.
        white = 0x7f060c8b;
      }
        public static final int c_72211f = 0x7f060e43;
        public static final int color_f10303 = 0x7f060e44;
        public static final int space_lib_btn_fill_gray_color = 0x7f060e45;
        public static final int space_lib_btn_fill_gray_text_color = 0x7f060e46;
        public static final int space_lib_vigour_switch_bg_begin_color = 0x7f060e47;
        public static final int space_lib_vigour_switch_bg_end_color = 0x7f060e48;
        public static final int space_lib_vigour_switch_ring_begin_color = 0x7f060e49;
        public static final int space_lib_vigour_switch_ring_end_color = 0x7f060e4a;
        public static final int space_lib_vigour_switch_thumb_begin_color = 0x7f060e4b;
        public static final int space_lib_vigour_switch_thumb_end_color = 0x7f060e4c;
    }

    /**
     * Holds one int constant per dimension resource. Each value is an identifier used to look that
     * resource up; it is not a size. For example dp10 holds 2131165659, not 10, so a value must never
     * be treated as a length or used in layout arithmetic. Every field is public static final with a
     * literal initializer, which makes it a Java compile-time constant. Other classes take the number
     * when they themselves are compiled, so changing a value here does not reach them until they are
     * compiled again. The same property lets any of these fields serve as a case label in a switch.
     */
    public static final class dimen {
            /**
             * This is the smallest value in the class (2131165305), and the last field holds the
             * largest (2131170761). The whole set spans only 5456, stays far below Integer.MAX_VALUE
             * (2147483647), and contains no zero or negative value. Fields are declared in name order,
             * not value order. Because each initializer is a literal, reordering the lines changes
             * nothing.
             */
            public static final int activity_info_radius=2131165305;
            public static final int appstore_multi_dispaly_float_window_margin_bottom=2131165337;
            public static final int comm_dialog_title_margin_bottom=2131165499;
            /**
             * Like every field here, this one is reached only by its exact name. Renaming it breaks
             * every caller at compile time, even though the number stays the same.
             */
            public static final int common_dailog_title_margin=2131165503;
            public static final int common_dialog_button_layout_height=2131165504;
            public static final int common_dialog_button_margin_bottom=2131165505;
            public static final int common_dialog_button_margin_left=2131165506;
            public static final int common_dialog_button_margin_top=2131165507;
            public static final int common_dialog_button_margin_top_no_title=2131165508;
            public static final int common_dialog_button_text_size=2131165509;
            public static final int common_dialog_button_width=2131165510;
            public static final int common_dialog_button_width_mini=2131165511;
            public static final int common_dialog_check_box_marginTop=2131165512;
            public static final int common_dialog_check_box_paddingLeft=2131165513;
            public static final int common_dialog_check_box_width=2131165514;
            public static final int common_dialog_close_btn_marginRight=2131165515;
            public static final int common_dialog_close_image_margin_top=2131165516;
            public static final int common_dialog_content_paddingLeft=2131165517;
            public static final int common_dialog_corner_btn_border_width=2131165518;
            public static final int common_dialog_corner_btn_radius=2131165519;
            public static final int common_dialog_corner_radius=2131165520;
            public static final int common_dialog_message_text_lineExtra=2131165521;
            public static final int common_dialog_message_textsize=2131165522;
            public static final int common_dialog_single_button_width=2131165523;
            public static final int common_dialog_sub_contetn_text_size=2131165524;
            public static final int common_dialog_textview_line_space=2131165525;
            public static final int common_dialog_title_height=2131165526;
            public static final int common_dialog_title_text_size=2131165527;
            public static final int common_dialog_width=2131165528;
            public static final int common_header_view_right_longer_text_width=2131165529;
            public static final int common_header_view_right_text_height=2131165530;
            public static final int common_header_view_right_text_width=2131165531;
            public static final int common_help_content_textsize=2131165532;
            public static final int common_help_title_textsize=2131165533;
            /**
             * Values are not contiguous. common_help_title_textsize is 2131165533 and this field is
             * 2131165535, so an identifier cannot be worked out from a neighbour by adding an offset.
             */
            public static final int common_margin_left=2131165535;
            public static final int common_margin_right=2131165536;
            public static final int common_padding_12=2131165537;
            public static final int common_padding_16=2131165538;
            public static final int common_padding_2half=2131165539;
            public static final int common_padding_8=2131165540;
            public static final int common_progress_dialog_height=2131165550;
            public static final int common_textview_drawpadding=2131165552;
            public static final int common_textview_line_space=2131165553;
            /**
             * These default_ corner radii are separate identifiers from the second set of
             * corner-radius fields further down. For example this one is 2131165571 while the matching
             * large radius there is 2131166902. Switching a caller from one set to the other changes
             * which resource is read.
             */
            public static final int default_large_corner_radius=2131165571;
            public static final int default_middle_corner_radius=2131165572;
            /**
             * default_middle_corner_radius is 2131165572 and this field is 2131165574, which is
             * another skipped value between names that sort next to each other.
             */
            public static final int default_small_corner_radius=2131165574;
            public static final int default_status_bar_height=2131165575;
            public static final int default_stroke_width=2131165576;
            public static final int default_xsmall_corner_radius=2131165577;
            public static final int detail_share_width=2131165628;
            public static final int div_line_height=2131165634;
            /**
             * dp0 opens the dp-prefixed run at 2131165654. The number in a field's name says nothing
             * about the field's value: dp0 is not 0, so comparing it with 0 never matches.
             */
            public static final int dp0=2131165654;
            public static final int dp0_5=2131165655;
            public static final int dp1=2131165656;
            public static final int dp10=2131165659;
            public static final int dp100=2131165661;
            public static final int dp101=2131165662;
            public static final int dp102=2131165663;
            public static final int dp103=2131165664;
            public static final int dp104=2131165665;
            public static final int dp105=2131165666;
            public static final int dp106=2131165667;
            public static final int dp107=2131165668;
            public static final int dp108=2131165669;
            /**
             * dp1080 is 2131165670, which places it between dp108 (2131165669) and dp109 (2131165671)
             * even though its name is much larger. Closeness of names does not imply closeness of
             * values.
             */
            public static final int dp1080=2131165670;
            public static final int dp109=2131165671;
            /**
             * dp10_5 is listed after dp109 but holds 2131165660, one above dp10 (2131165659). Listing
             * order and value order differ throughout the class.
             */
            public static final int dp10_5=2131165660;
            /**
             * dp10ne (2131165672) is a different identifier from dp10 (2131165659). Using one in place
             * of the other selects a different resource. The same applies to every field whose name
             * ends in ne.
             */
            public static final int dp10ne=2131165672;
            public static final int dp11=2131165673;
            public static final int dp110=2131165675;
            /**
             * dp110 (2131165675) and dp110ne (2131165676) happen to be adjacent in value here, unlike
             * dp10 and dp10ne. No rule about the gap between a name and its ne form holds across the
             * class.
             */
            public static final int dp110ne=2131165676;
            public static final int dp111=2131165677;
            public static final int dp112=2131165678;
            public static final int dp113=2131165679;
            public static final int dp114=2131165680;
            public static final int dp115=2131165681;
            public static final int dp116=2131165682;
            public static final int dp117=2131165683;
            public static final int dp118=2131165684;
            public static final int dp119=2131165685;
            public static final int dp11_5=2131165674;
            public static final int dp11ne=2131165686;
            public static final int dp12=2131165687;
            public static final int dp120=2131165689;
            public static final int dp121=2131165690;
            public static final int dp122=2131165691;
            public static final int dp123=2131165692;
            public static final int dp124=2131165693;
            public static final int dp125=2131165694;
            public static final int dp126=2131165695;
            public static final int dp127=2131165696;
            public static final int dp128=2131165697;
            public static final int dp129=2131165698;
            public static final int dp129_5=2131165699;
            public static final int dp12_5=2131165688;
            public static final int dp12ne=2131165700;
            public static final int dp13=2131165701;
            public static final int dp130=2131165703;
            public static final int dp131=2131165704;
            public static final int dp132=2131165705;
            public static final int dp133=2131165706;
            public static final int dp134=2131165707;
            public static final int dp135=2131165708;
            public static final int dp136=2131165709;
            public static final int dp137=2131165710;
            public static final int dp138=2131165711;
            public static final int dp139=2131165712;
            public static final int dp13_5=2131165702;
            public static final int dp13ne=2131165713;
            public static final int dp14=2131165714;
            public static final int dp140=2131165716;
            public static final int dp141=2131165717;
            public static final int dp142=2131165718;
            public static final int dp143=2131165719;
            public static final int dp144=2131165720;
            public static final int dp145=2131165721;
            public static final int dp146=2131165722;
            public static final int dp147=2131165723;
            public static final int dp148=2131165724;
            public static final int dp149=2131165725;
            public static final int dp14_5=2131165715;
            public static final int dp14ne=2131165726;
            public static final int dp15=2131165727;
            public static final int dp150=2131165729;
            public static final int dp151=2131165730;
            public static final int dp152=2131165731;
            public static final int dp153=2131165732;
            public static final int dp154=2131165733;
            public static final int dp155=2131165734;
            public static final int dp156=2131165735;
            public static final int dp157=2131165736;
            public static final int dp158=2131165737;
            public static final int dp159=2131165738;
            public static final int dp15_5=2131165728;
            public static final int dp15ne=2131165739;
            public static final int dp16=2131165740;
            public static final int dp160=2131165742;
            public static final int dp161=2131165743;
            public static final int dp162=2131165744;
            public static final int dp163=2131165745;
            public static final int dp164=2131165746;
            public static final int dp165=2131165747;
            public static final int dp166=2131165748;
            public static final int dp167=2131165749;
            public static final int dp168=2131165750;
            public static final int dp169=2131165751;
            public static final int dp16_5=2131165741;
            public static final int dp16ne=2131165752;
            public static final int dp17=2131165753;
            public static final int dp170=2131165755;
            public static final int dp171=2131165756;
            public static final int dp172=2131165757;
            public static final int dp173=2131165758;
            public static final int dp174=2131165759;
            public static final int dp175=2131165760;
            public static final int dp176=2131165761;
            public static final int dp177=2131165762;
            public static final int dp178=2131165763;
            public static final int dp179=2131165764;
            public static final int dp17_5=2131165754;
            public static final int dp17ne=2131165765;
            public static final int dp18=2131165766;
            public static final int dp180=2131165768;
            public static final int dp181=2131165769;
            public static final int dp182=2131165770;
            public static final int dp183=2131165771;
            public static final int dp184=2131165772;
            public static final int dp185=2131165773;
            public static final int dp186=2131165774;
            public static final int dp187=2131165775;
            public static final int dp188=2131165776;
            public static final int dp189=2131165777;
            public static final int dp18_5=2131165767;
            public static final int dp18ne=2131165778;
            public static final int dp19=2131165779;
            public static final int dp190=2131165781;
            public static final int dp191=2131165782;
            public static final int dp192=2131165783;
            public static final int dp193=2131165784;
            public static final int dp194=2131165785;
            public static final int dp195=2131165786;
            public static final int dp196=2131165787;
            public static final int dp197=2131165788;
            public static final int dp198=2131165789;
            public static final int dp199=2131165790;
            public static final int dp19_5=2131165780;
            public static final int dp19ne=2131165791;
            /**
             * dp1_3 is listed before dp1_5, yet holds 2131165792 against 2131165657 for dp1_5. Do not
             * sort or range-check these fields by name.
             */
            public static final int dp1_3=2131165792;
            public static final int dp1_5=2131165657;
            /**
             * dp1_5 (2131165657) and dp1_5ne (2131165658) are distinct identifiers, and dp1ne
             * (2131165793) is unrelated in value to either of them.
             */
            public static final int dp1_5ne=2131165658;
            public static final int dp1ne=2131165793;
            public static final int dp2=2131165794;
            public static final int dp20=2131165796;
            public static final int dp200=2131165798;
            public static final int dp201=2131165799;
            public static final int dp202=2131165800;
            public static final int dp203=2131165801;
            public static final int dp204=2131165802;
            public static final int dp205=2131165803;
            public static final int dp206=2131165804;
            public static final int dp207=2131165805;
            public static final int dp208=2131165806;
            public static final int dp209=2131165807;
            public static final int dp20_5=2131165797;
            public static final int dp20ne=2131165808;
            public static final int dp21=2131165809;
            public static final int dp210=2131165811;
            public static final int dp211=2131165812;
            /**
             * dp211_3 is the only fractional form of dp211. A reference to any other fractional
             * variant of 211 does not compile against this class.
             */
            public static final int dp211_3=2131165813;
            public static final int dp212=2131165814;
            public static final int dp213=2131165815;
            public static final int dp214=2131165816;
            public static final int dp215=2131165817;
            public static final int dp216=2131165818;
            public static final int dp217=2131165819;
            public static final int dp218=2131165820;
            public static final int dp219=2131165821;
            public static final int dp21_5=2131165810;
            public static final int dp22=2131165822;
            public static final int dp220=2131165824;
            public static final int dp221=2131165825;
            public static final int dp222=2131165826;
            public static final int dp223=2131165827;
            public static final int dp224=2131165828;
            public static final int dp225=2131165829;
            public static final int dp226=2131165830;
            public static final int dp227=2131165831;
            public static final int dp228=2131165832;
            public static final int dp229=2131165833;
            /**
             * dp229_6 is the only field in the dp group whose fractional part is 6. A caller that
             * needs dp229_5 finds no such field here.
             */
            public static final int dp229_6=2131165834;
            public static final int dp22_5=2131165823;
            public static final int dp23=2131165835;
            public static final int dp230=2131165837;
            public static final int dp231=2131165838;
            public static final int dp232=2131165839;
            public static final int dp233=2131165840;
            public static final int dp234=2131165841;
            public static final int dp235=2131165842;
            public static final int dp235ne=2131165843;
            public static final int dp236=2131165844;
            public static final int dp237=2131165845;
            public static final int dp238=2131165846;
            public static final int dp239=2131165847;
            public static final int dp23_5=2131165836;
            public static final int dp24=2131165848;
            public static final int dp240=2131165850;
            public static final int dp241=2131165851;
            public static final int dp242=2131165852;
            public static final int dp243=2131165853;
            public static final int dp244=2131165854;
            public static final int dp245=2131165855;
            public static final int dp246=2131165856;
            public static final int dp247=2131165857;
            public static final int dp248=2131165858;
            public static final int dp249=2131165859;
            public static final int dp24_5=2131165849;
            public static final int dp24ne=2131165860;
            public static final int dp25=2131165861;
            public static final int dp250=2131165863;
            public static final int dp251=2131165864;
            public static final int dp252=2131165865;
            public static final int dp253=2131165866;
            public static final int dp254=2131165867;
            public static final int dp255=2131165868;
            public static final int dp256=2131165869;
            public static final int dp257=2131165870;
            public static final int dp258=2131165871;
            public static final int dp259=2131165872;
            public static final int dp25_5=2131165862;
            public static final int dp26=2131165873;
            public static final int dp260=2131165875;
            public static final int dp261=2131165876;
            public static final int dp262=2131165877;
            public static final int dp263=2131165878;
            public static final int dp264=2131165879;
            public static final int dp265=2131165880;
            public static final int dp266=2131165881;
            public static final int dp267=2131165882;
            public static final int dp268=2131165883;
            public static final int dp269=2131165884;
            public static final int dp26_5=2131165874;
            public static final int dp27=2131165885;
            public static final int dp270=2131165887;
            public static final int dp271=2131165888;
            public static final int dp272=2131165889;
            public static final int dp273=2131165890;
            public static final int dp274=2131165891;
            public static final int dp275=2131165892;
            public static final int dp276=2131165893;
            public static final int dp277=2131165894;
            public static final int dp278=2131165895;
            public static final int dp279=2131165896;
            public static final int dp27_5=2131165886;
            public static final int dp28=2131165897;
            public static final int dp280=2131165899;
            public static final int dp281=2131165900;
            public static final int dp282=2131165901;
            public static final int dp283=2131165902;
            public static final int dp284=2131165903;
            public static final int dp285=2131165904;
            public static final int dp286=2131165905;
            public static final int dp287=2131165906;
            public static final int dp288=2131165907;
            public static final int dp289=2131165908;
            public static final int dp28_5=2131165898;
            public static final int dp28ne=2131165909;
            public static final int dp29=2131165910;
            public static final int dp290=2131165912;
            public static final int dp291=2131165913;
            public static final int dp292=2131165914;
            public static final int dp293=2131165915;
            public static final int dp294=2131165916;
            public static final int dp295=2131165917;
            public static final int dp296=2131165918;
            public static final int dp297=2131165919;
            public static final int dp298=2131165920;
            public static final int dp299=2131165921;
            public static final int dp29_5=2131165911;
            public static final int dp2_5=2131165795;
            public static final int dp2ne=2131165922;
            public static final int dp3=2131165923;
            public static final int dp30=2131165925;
            public static final int dp300=2131165927;
            public static final int dp301=2131165928;
            public static final int dp302=2131165929;
            public static final int dp303=2131165930;
            public static final int dp304=2131165931;
            public static final int dp305=2131165932;
            public static final int dp306=2131165933;
            public static final int dp307=2131165934;
            public static final int dp308=2131165935;
            public static final int dp309=2131165936;
            public static final int dp30_5=2131165926;
            public static final int dp31=2131165937;
            public static final int dp310=2131165939;
            public static final int dp311=2131165940;
            public static final int dp312=2131165941;
            public static final int dp313=2131165942;
            public static final int dp314=2131165943;
            public static final int dp315=2131165944;
            public static final int dp316=2131165945;
            public static final int dp317=2131165946;
            public static final int dp318=2131165947;
            public static final int dp319=2131165948;
            public static final int dp31_5=2131165938;
            public static final int dp32=2131165949;
            public static final int dp320=2131165951;
            public static final int dp321=2131165952;
            public static final int dp322=2131165953;
            public static final int dp323=2131165954;
            public static final int dp324=2131165955;
            public static final int dp325=2131165956;
            public static final int dp325ne=2131165957;
            public static final int dp326=2131165958;
            public static final int dp327=2131165959;
            public static final int dp328=2131165960;
            public static final int dp329=2131165961;
            public static final int dp32_5=2131165950;
            public static final int dp33=2131165962;
            public static final int dp330=2131165964;
            public static final int dp331=2131165965;
            public static final int dp332=2131165966;
            public static final int dp333=2131165967;
            public static final int dp334=2131165968;
            public static final int dp335=2131165969;
            public static final int dp336=2131165970;
            public static final int dp337=2131165971;
            public static final int dp338=2131165972;
            public static final int dp339=2131165973;
            public static final int dp33_5=2131165963;
            public static final int dp34=2131165974;
            public static final int dp340=2131165976;
            public static final int dp341=2131165977;
            public static final int dp342=2131165978;
            public static final int dp343=2131165979;
            public static final int dp344=2131165980;
            public static final int dp345=2131165981;
            public static final int dp346=2131165982;
            public static final int dp347=2131165983;
            public static final int dp348=2131165984;
            public static final int dp349=2131165985;
            public static final int dp34_5=2131165975;
            public static final int dp35=2131165986;
            public static final int dp350=2131165988;
            public static final int dp351=2131165989;
            public static final int dp352=2131165990;
            public static final int dp353=2131165991;
            public static final int dp354=2131165992;
            public static final int dp355=2131165993;
            public static final int dp356=2131165994;
            public static final int dp357=2131165995;
            public static final int dp358=2131165996;
            public static final int dp359=2131165997;
            public static final int dp35_5=2131165987;
            public static final int dp36=2131165998;
            public static final int dp360=2131166000;
            public static final int dp361=2131166001;
            public static final int dp362=2131166002;
            public static final int dp363=2131166003;
            public static final int dp364=2131166004;
            public static final int dp365=2131166005;
            public static final int dp366=2131166006;
            public static final int dp367=2131166007;
            public static final int dp368=2131166008;
            public static final int dp369=2131166009;
            public static final int dp36_5=2131165999;
            public static final int dp37=2131166010;
            public static final int dp370=2131166012;
            public static final int dp371=2131166013;
            public static final int dp372=2131166014;
            public static final int dp373=2131166015;
            public static final int dp374=2131166016;
            public static final int dp375=2131166017;
            public static final int dp376=2131166018;
            public static final int dp377=2131166019;
            public static final int dp378=2131166020;
            public static final int dp379=2131166021;
            public static final int dp37_5=2131166011;
            public static final int dp38=2131166022;
            public static final int dp380=2131166024;
            public static final int dp381=2131166025;
            public static final int dp382=2131166026;
            public static final int dp383=2131166027;
            public static final int dp384=2131166028;
            public static final int dp385=2131166029;
            public static final int dp386=2131166030;
            public static final int dp387=2131166031;
            public static final int dp388=2131166032;
            public static final int dp389=2131166033;
            public static final int dp38_5=2131166023;
            public static final int dp39=2131166034;
            public static final int dp390=2131166036;
            public static final int dp391=2131166037;
            public static final int dp392=2131166038;
            public static final int dp393=2131166039;
            public static final int dp394=2131166040;
            public static final int dp395=2131166041;
            public static final int dp396=2131166042;
            public static final int dp397=2131166043;
            public static final int dp398=2131166044;
            public static final int dp399=2131166045;
            public static final int dp39_5=2131166035;
            public static final int dp3_5=2131165924;
            public static final int dp3ne=2131166046;
            public static final int dp4=2131166047;
            public static final int dp40=2131166049;
            public static final int dp400=2131166051;
            public static final int dp40_5=2131166050;
            public static final int dp41=2131166052;
            /**
             * From about this point the dp numbers in the names become sparse: dp414 follows dp41,
             * with no dp401 through dp413 declared. A reference to an absent name fails at compile
             * time rather than falling back to a nearby value.
             */
            public static final int dp414=2131166055;
            public static final int dp415=2131166056;
            public static final int dp416=2131166057;
            public static final int dp418=2131166058;
            public static final int dp41_5=2131166053;
            public static final int dp42=2131166059;
            public static final int dp420=2131166061;
            public static final int dp423=2131166062;
            public static final int dp427=2131166063;
            public static final int dp42_5=2131166060;
            public static final int dp43=2131166064;
            public static final int dp431=2131166066;
            public static final int dp43_5=2131166065;
            public static final int dp44=2131166067;
            public static final int dp440=2131166069;
            public static final int dp446=2131166070;
            public static final int dp447=2131166071;
            public static final int dp448=2131166072;
            public static final int dp449=2131166073;
            public static final int dp44_5=2131166068;
            public static final int dp45=2131166075;
            public static final int dp450=2131166077;
            public static final int dp45_5=2131166076;
            public static final int dp46=2131166079;
            public static final int dp46_5=2131166080;
            public static final int dp47=2131166081;
            public static final int dp470=2131166083;
            public static final int dp47_5=2131166082;
            public static final int dp48=2131166084;
            public static final int dp480=2131166086;
            public static final int dp488=2131166087;
            public static final int dp48_5=2131166085;
            public static final int dp49=2131166088;
            public static final int dp494=2131166090;
            public static final int dp49_5=2131166089;
            public static final int dp4_5=2131166048;
            public static final int dp4ne=2131166091;
            public static final int dp5=2131166092;
            public static final int dp50=2131166094;
            public static final int dp500=2131166096;
            public static final int dp502=2131166097;
            public static final int dp50_5=2131166095;
            public static final int dp51=2131166098;
            public static final int dp51_5=2131166099;
            public static final int dp52=2131166100;
            public static final int dp520=2131166102;
            public static final int dp528=2131166103;
            public static final int dp52_5=2131166101;
            public static final int dp53=2131166104;
            public static final int dp53_5=2131166105;
            public static final int dp54=2131166106;
            public static final int dp540=2131166108;
            public static final int dp54_5=2131166107;
            public static final int dp55=2131166109;
            public static final int dp55_5=2131166110;
            public static final int dp56=2131166111;
            public static final int dp56_5=2131166112;
            public static final int dp57=2131166113;
            public static final int dp57_5=2131166114;
            public static final int dp58=2131166115;
            public static final int dp58_5=2131166116;
            public static final int dp59=2131166117;
            public static final int dp59_5=2131166118;
            public static final int dp5_5=2131166093;
            public static final int dp5ne=2131166119;
            public static final int dp6=2131166120;
            public static final int dp60=2131166122;
            /**
             * Only the ne form exists for 600 (2131166124). No plain dp600 field is declared, so code
             * that expects one does not compile.
             */
            public static final int dp600ne=2131166124;
            public static final int dp60_5=2131166123;
            public static final int dp61=2131166125;
            public static final int dp61_5=2131166126;
            public static final int dp62=2131166127;
            public static final int dp62_5=2131166128;
            public static final int dp63=2131166129;
            public static final int dp63_5=2131166130;
            public static final int dp64=2131166131;
            public static final int dp64_5=2131166132;
            public static final int dp65=2131166133;
            public static final int dp65_5=2131166134;
            public static final int dp66=2131166135;
            public static final int dp66_5=2131166136;
            public static final int dp67=2131166137;
            public static final int dp67_5=2131166138;
            public static final int dp68=2131166139;
            public static final int dp68_5=2131166140;
            public static final int dp69=2131166141;
            public static final int dp696=2131166143;
            public static final int dp69_5=2131166142;
            public static final int dp6_5=2131166121;
            public static final int dp6ne=2131166144;
            public static final int dp7=2131166145;
            public static final int dp70=2131166147;
            public static final int dp70_5=2131166148;
            public static final int dp71=2131166149;
            public static final int dp71_5=2131166150;
            public static final int dp72=2131166151;
            public static final int dp720=2131166153;
            public static final int dp72_5=2131166152;
            public static final int dp73=2131166154;
            public static final int dp73_5=2131166155;
            public static final int dp74=2131166156;
            public static final int dp74_5=2131166157;
            public static final int dp75=2131166158;
            public static final int dp75_5=2131166159;
            public static final int dp76=2131166160;
            public static final int dp76_5=2131166161;
            public static final int dp77=2131166162;
            public static final int dp77_5=2131166163;
            public static final int dp78=2131166164;
            public static final int dp78_5=2131166165;
            public static final int dp79=2131166166;
            public static final int dp79_5=2131166167;
            public static final int dp7_5=2131166146;
            public static final int dp7ne=2131166168;
            public static final int dp8=2131166169;
            public static final int dp80=2131166171;
            public static final int dp80_5=2131166172;
            public static final int dp81=2131166173;
            public static final int dp81_5=2131166174;
            public static final int dp82=2131166175;
            public static final int dp82_5=2131166176;
            public static final int dp83=2131166177;
            public static final int dp83_5=2131166178;
            public static final int dp84=2131166179;
            public static final int dp84_5=2131166180;
            public static final int dp85=2131166181;
            public static final int dp85_5=2131166182;
            public static final int dp86=2131166183;
            public static final int dp86_5=2131166184;
            public static final int dp87=2131166185;
            public static final int dp87_5=2131166186;
            public static final int dp88=2131166187;
            public static final int dp88_5=2131166188;
            public static final int dp89=2131166189;
            public static final int dp89_5=2131166190;
            public static final int dp8_5=2131166170;
            public static final int dp8ne=2131166191;
            public static final int dp9=2131166192;
            public static final int dp90=2131166194;
            public static final int dp90_5=2131166195;
            public static final int dp91=2131166196;
            public static final int dp91_5=2131166197;
            public static final int dp92=2131166198;
            public static final int dp92_5=2131166199;
            public static final int dp93=2131166200;
            public static final int dp93_5=2131166201;
            public static final int dp94=2131166202;
            public static final int dp94_5=2131166203;
            public static final int dp95=2131166204;
            public static final int dp95_5=2131166205;
            public static final int dp96=2131166206;
            public static final int dp960=2131166208;
            public static final int dp96_5=2131166207;
            public static final int dp97=2131166209;
            public static final int dp97_5=2131166210;
            public static final int dp98=2131166211;
            public static final int dp98_5=2131166212;
            public static final int dp99=2131166213;
            public static final int dp99_5=2131166214;
            public static final int dp9_5=2131166193;
            public static final int dp9ne=2131166215;
            public static final int float_window_marginBottom=2131166286;
            public static final int float_window_marginRight=2131166287;
            public static final int float_window_size=2131166288;
            public static final int gift_float_window_marginBottom=2131166314;
            public static final int gift_float_window_marginLeft=2131166315;
            public static final int gift_float_window_size=2131166316;
            public static final int header_shadow_height=2131166345;
            public static final int header_view_bar_height=2131166346;
            /**
             * header_view_bar_height_land (2131166347) and header_view_bar_height (2131166346) are
             * separate identifiers. This class does not pick between them; that choice belongs to
             * whoever reads the value.
             */
            public static final int header_view_bar_height_land=2131166347;
            public static final int header_view_bar_left_width=2131166348;
            public static final int header_view_item_middle_title_left_padding=2131166349;
            public static final int header_view_item_middle_title_max_height=2131166350;
            public static final int header_view_item_middle_title_max_width=2131166351;
            public static final int header_view_item_middle_title_text_size=2131166352;
            public static final int header_view_item_padding=2131166353;
            public static final int header_view_item_right_title_text_size=2131166354;
            public static final int header_view_item_title_text_size=2131166355;
            public static final int header_view_item_title_text_size_down=2131166356;
            public static final int header_view_label_margin_left=2131166357;
            public static final int header_view_left_image_margin_left=2131166358;
            public static final int header_view_left_image_margin_top=2131166359;
            public static final int header_view_left_item_marginLeft=2131166360;
            public static final int header_view_left_padding=2131166361;
            public static final int header_view_right_image_left_margin_right=2131166363;
            public static final int header_view_right_image_right_margin_right=2131166364;
            public static final int indicator_padding=2131166403;
            public static final int indicator_padding_top=2131166404;
            public static final int indicator_text_size=2131166405;
            public static final int loading_layout_height=2131166476;
            public static final int loading_layout_img_marginTop=2131166477;
            public static final int loading_layout_marginTop=2131166478;
            public static final int loading_layout_point_diameter=2131166479;
            public static final int loading_layout_point_interval=2131166480;
            public static final int loading_layout_point_marginLeft=2131166481;
            public static final int loading_layout_tips_marginTop=2131166482;
            public static final int loading_layout_width=2131166483;
            public static final int loading_text_size=2131166484;
            public static final int monsterui_large_corner_radius=2131166902;
            public static final int monsterui_middle_corner_radius=2131166903;
            public static final int monsterui_small_corner_radius=2131166904;
            public static final int monsterui_xsmall_corner_radius=2131166905;
            public static final int os_card_radius=2131168740;
            public static final int os_collapsing_toolbar_height=2131168741;
            public static final int os_loading_progress_height=2131168742;
            public static final int os_loading_progress_width=2131168743;
            public static final int os_nav_height=2131168744;
            public static final int os_page_margin=2131168745;
            public static final int os_reco_big_top_nav_height=2131168746;
            public static final int os_reco_top_nav_height=2131168747;
            public static final int os_toolbar_height=2131168748;
            /**
             * px1 opens the px-prefixed group. px1, px1_5, px1ne, px2 and px2ne are five distinct
             * identifiers, running from 2131168918 to 2131168922.
             */
            public static final int px1=2131168918;
            public static final int px1_5=2131168919;
            public static final int px1ne=2131168920;
            public static final int px2=2131168921;
            public static final int px2ne=2131168922;
            public static final int rec_post_content_width=2131168963;
            public static final int recommend_banner_describe_height=2131168989;
            public static final int recommend_navigation_item_height=2131169027;
            public static final int reload_click_layout_height=2131169093;
            public static final int reload_click_layout_width=2131169094;
            /**
             * sp1 opens the sp-prefixed run at 2131169250. sp names mirror many dp names but not their
             * values: sp10 is 2131169252 while dp10 is 2131165659. Swapping the prefix in a caller
             * therefore changes which resource is read.
             */
            public static final int sp1=2131169250;
            public static final int sp10=2131169252;
            public static final int sp100=2131169254;
            public static final int sp101=2131169255;
            public static final int sp102=2131169256;
            public static final int sp103=2131169257;
            public static final int sp104=2131169258;
            public static final int sp105=2131169259;
            public static final int sp106=2131169260;
            public static final int sp107=2131169261;
            public static final int sp108=2131169262;
            /**
             * sp1080 (2131169263) sits between sp108 (2131169262) and sp109 (2131169264), the same
             * pattern as dp1080 in the dp run.
             */
            public static final int sp1080=2131169263;
            public static final int sp109=2131169264;
            public static final int sp10_5=2131169253;
            public static final int sp11=2131169265;
            public static final int sp110=2131169267;
            public static final int sp111=2131169268;
            public static final int sp112=2131169269;
            public static final int sp113=2131169270;
            public static final int sp114=2131169271;
            public static final int sp115=2131169272;
            public static final int sp116=2131169273;
            public static final int sp117=2131169274;
            public static final int sp118=2131169275;
            public static final int sp119=2131169276;
            public static final int sp11_5=2131169266;
            public static final int sp12=2131169277;
            public static final int sp120=2131169279;
            public static final int sp121=2131169280;
            public static final int sp122=2131169281;
            public static final int sp123=2131169282;
            public static final int sp124=2131169283;
            public static final int sp125=2131169284;
            public static final int sp126=2131169285;
            public static final int sp127=2131169286;
            public static final int sp128=2131169287;
            public static final int sp129=2131169288;
            public static final int sp12_5=2131169278;
            public static final int sp13=2131169289;
            public static final int sp130=2131169291;
            public static final int sp131=2131169292;
            public static final int sp132=2131169293;
            public static final int sp133=2131169294;
            public static final int sp134=2131169295;
            public static final int sp135=2131169296;
            public static final int sp136=2131169297;
            public static final int sp137=2131169298;
            public static final int sp138=2131169299;
            public static final int sp139=2131169300;
            public static final int sp13_5=2131169290;
            public static final int sp14=2131169301;
            public static final int sp140=2131169303;
            public static final int sp141=2131169304;
            public static final int sp142=2131169305;
            public static final int sp143=2131169306;
            public static final int sp144=2131169307;
            public static final int sp145=2131169308;
            public static final int sp146=2131169309;
            public static final int sp147=2131169310;
            public static final int sp148=2131169311;
            public static final int sp149=2131169312;
            public static final int sp14_5=2131169302;
            public static final int sp15=2131169313;
            public static final int sp150=2131169315;
            public static final int sp151=2131169316;
            public static final int sp152=2131169317;
            public static final int sp153=2131169318;
            public static final int sp154=2131169319;
            public static final int sp155=2131169320;
            public static final int sp156=2131169321;
            public static final int sp157=2131169322;
            public static final int sp158=2131169323;
            public static final int sp159=2131169324;
            public static final int sp15_5=2131169314;
            public static final int sp16=2131169325;
            public static final int sp160=2131169327;
            public static final int sp161=2131169328;
            public static final int sp162=2131169329;
            public static final int sp163=2131169330;
            public static final int sp164=2131169331;
            public static final int sp165=2131169332;
            public static final int sp166=2131169333;
            public static final int sp167=2131169334;
            public static final int sp168=2131169335;
            public static final int sp169=2131169336;
            public static final int sp16_5=2131169326;
            public static final int sp17=2131169337;
            public static final int sp170=2131169339;
            public static final int sp171=2131169340;
            public static final int sp172=2131169341;
            public static final int sp173=2131169342;
            public static final int sp174=2131169343;
            public static final int sp175=2131169344;
            public static final int sp176=2131169345;
            public static final int sp177=2131169346;
            public static final int sp178=2131169347;
            public static final int sp179=2131169348;
            public static final int sp17_5=2131169338;
            public static final int sp18=2131169349;
            public static final int sp180=2131169351;
            public static final int sp181=2131169352;
            public static final int sp182=2131169353;
            public static final int sp183=2131169354;
            public static final int sp184=2131169355;
            public static final int sp185=2131169356;
            public static final int sp186=2131169357;
            public static final int sp187=2131169358;
            public static final int sp188=2131169359;
            public static final int sp189=2131169360;
            public static final int sp18_5=2131169350;
            public static final int sp19=2131169361;
            public static final int sp190=2131169363;
            public static final int sp191=2131169364;
            public static final int sp192=2131169365;
            public static final int sp193=2131169366;
            public static final int sp194=2131169367;
            public static final int sp195=2131169368;
            public static final int sp196=2131169369;
            public static final int sp197=2131169370;
            public static final int sp198=2131169371;
            public static final int sp199=2131169372;
            public static final int sp19_5=2131169362;
            /**
             * sp1_3 (2131169373) is listed before sp1_5 (2131169251) but is the larger value, the same
             * ordering as in the dp run.
             */
            public static final int sp1_3=2131169373;
            /**
             * Unlike the dp group, no sp field carries the ne suffix. A dp name ending in ne has no sp
             * counterpart in this class.
             */
            public static final int sp1_5=2131169251;
            public static final int sp2=2131169374;
            public static final int sp20=2131169376;
            public static final int sp200=2131169378;
            public static final int sp201=2131169379;
            public static final int sp202=2131169380;
            public static final int sp203=2131169381;
            public static final int sp204=2131169382;
            public static final int sp205=2131169383;
            public static final int sp206=2131169384;
            public static final int sp207=2131169385;
            public static final int sp208=2131169386;
            public static final int sp209=2131169387;
            public static final int sp20_5=2131169377;
            public static final int sp21=2131169388;
            public static final int sp210=2131169390;
            public static final int sp211=2131169391;
            public static final int sp212=2131169392;
            public static final int sp213=2131169393;
            public static final int sp214=2131169394;
            public static final int sp215=2131169395;
            public static final int sp216=2131169396;
            public static final int sp217=2131169397;
            public static final int sp218=2131169398;
            public static final int sp219=2131169399;
            public static final int sp21_5=2131169389;
            public static final int sp22=2131169400;
            public static final int sp220=2131169402;
            public static final int sp221=2131169403;
            public static final int sp222=2131169404;
            public static final int sp223=2131169405;
            public static final int sp224=2131169406;
            public static final int sp225=2131169407;
            public static final int sp226=2131169408;
            public static final int sp227=2131169409;
            public static final int sp228=2131169410;
            public static final int sp229=2131169411;
            public static final int sp22_5=2131169401;
            public static final int sp23=2131169412;
            public static final int sp230=2131169414;
            public static final int sp231=2131169415;
            public static final int sp232=2131169416;
            public static final int sp233=2131169417;
            public static final int sp234=2131169418;
            public static final int sp235=2131169419;
            public static final int sp236=2131169420;
            public static final int sp237=2131169421;
            public static final int sp238=2131169422;
            public static final int sp239=2131169423;
            public static final int sp23_5=2131169413;
            public static final int sp24=2131169424;
            public static final int sp240=2131169426;
            public static final int sp241=2131169427;
            public static final int sp242=2131169428;
            public static final int sp243=2131169429;
            public static final int sp244=2131169430;
            public static final int sp245=2131169431;
            public static final int sp246=2131169432;
            public static final int sp247=2131169433;
            public static final int sp248=2131169434;
            public static final int sp249=2131169435;
            public static final int sp24_5=2131169425;
            public static final int sp25=2131169436;
            public static final int sp250=2131169438;
            public static final int sp251=2131169439;
            public static final int sp252=2131169440;
            public static final int sp253=2131169441;
            public static final int sp254=2131169442;
            public static final int sp255=2131169443;
            public static final int sp256=2131169444;
            public static final int sp257=2131169445;
            public static final int sp258=2131169446;
            public static final int sp259=2131169447;
            public static final int sp25_5=2131169437;
            public static final int sp26=2131169448;
            public static final int sp260=2131169450;
            public static final int sp261=2131169451;
            public static final int sp262=2131169452;
            public static final int sp263=2131169453;
            public static final int sp264=2131169454;
            public static final int sp265=2131169455;
            public static final int sp266=2131169456;
            public static final int sp267=2131169457;
            public static final int sp268=2131169458;
            public static final int sp269=2131169459;
            public static final int sp26_5=2131169449;
            public static final int sp27=2131169460;
            public static final int sp270=2131169462;
            public static final int sp271=2131169463;
            public static final int sp272=2131169464;
            public static final int sp273=2131169465;
            public static final int sp274=2131169466;
            public static final int sp275=2131169467;
            public static final int sp276=2131169468;
            public static final int sp277=2131169469;
            public static final int sp278=2131169470;
            public static final int sp279=2131169471;
            public static final int sp27_5=2131169461;
            public static final int sp28=2131169472;
            public static final int sp280=2131169474;
            public static final int sp281=2131169475;
            public static final int sp282=2131169476;
            public static final int sp283=2131169477;
            public static final int sp284=2131169478;
            public static final int sp285=2131169479;
            public static final int sp286=2131169480;
            public static final int sp287=2131169481;
            public static final int sp288=2131169482;
            public static final int sp289=2131169483;
            public static final int sp28_5=2131169473;
            public static final int sp29=2131169484;
            public static final int sp290=2131169486;
            public static final int sp291=2131169487;
            public static final int sp292=2131169488;
            public static final int sp293=2131169489;
            public static final int sp294=2131169490;
            public static final int sp295=2131169491;
            public static final int sp296=2131169492;
            public static final int sp297=2131169493;
            public static final int sp298=2131169494;
            public static final int sp299=2131169495;
            public static final int sp29_5=2131169485;
            public static final int sp2_5=2131169375;
            public static final int sp3=2131169496;
            public static final int sp30=2131169498;
            public static final int sp300=2131169500;
            public static final int sp301=2131169501;
            public static final int sp302=2131169502;
            public static final int sp303=2131169503;
            public static final int sp304=2131169504;
            public static final int sp305=2131169505;
            public static final int sp306=2131169506;
            public static final int sp307=2131169507;
            public static final int sp308=2131169508;
            public static final int sp309=2131169509;
            public static final int sp30_5=2131169499;
            public static final int sp31=2131169510;
            public static final int sp310=2131169512;
            public static final int sp311=2131169513;
            public static final int sp312=2131169514;
            public static final int sp313=2131169515;
            public static final int sp314=2131169516;
            public static final int sp315=2131169517;
            public static final int sp316=2131169518;
            public static final int sp317=2131169519;
            public static final int sp318=2131169520;
            public static final int sp319=2131169521;
            public static final int sp31_5=2131169511;
            public static final int sp32=2131169522;
            public static final int sp320=2131169524;
            public static final int sp321=2131169525;
            public static final int sp322=2131169526;
            public static final int sp323=2131169527;
            public static final int sp324=2131169528;
            public static final int sp325=2131169529;
            public static final int sp326=2131169530;
            public static final int sp327=2131169531;
            public static final int sp328=2131169532;
            public static final int sp329=2131169533;
            public static final int sp32_5=2131169523;
            public static final int sp33=2131169534;
            public static final int sp330=2131169536;
            public static final int sp331=2131169537;
            public static final int sp332=2131169538;
            public static final int sp333=2131169539;
            public static final int sp334=2131169540;
            public static final int sp335=2131169541;
            public static final int sp336=2131169542;
            public static final int sp337=2131169543;
            public static final int sp338=2131169544;
            public static final int sp339=2131169545;
            public static final int sp33_5=2131169535;
            public static final int sp34=2131169546;
            public static final int sp340=2131169548;
            public static final int sp341=2131169549;
            public static final int sp342=2131169550;
            public static final int sp343=2131169551;
            public static final int sp344=2131169552;
            public static final int sp345=2131169553;
            public static final int sp346=2131169554;
            public static final int sp347=2131169555;
            public static final int sp348=2131169556;
            public static final int sp349=2131169557;
            public static final int sp34_5=2131169547;
            public static final int sp35=2131169558;
            public static final int sp350=2131169560;
            public static final int sp351=2131169561;
            public static final int sp352=2131169562;
            public static final int sp353=2131169563;
            public static final int sp354=2131169564;
            public static final int sp355=2131169565;
            public static final int sp356=2131169566;
            public static final int sp357=2131169567;
            public static final int sp358=2131169568;
            public static final int sp359=2131169569;
            public static final int sp35_5=2131169559;
            public static final int sp36=2131169570;
            public static final int sp360=2131169572;
            public static final int sp361=2131169573;
            public static final int sp362=2131169574;
            public static final int sp363=2131169575;
            public static final int sp364=2131169576;
            public static final int sp365=2131169577;
            public static final int sp366=2131169578;
            public static final int sp367=2131169579;
            public static final int sp368=2131169580;
            public static final int sp369=2131169581;
            public static final int sp36_5=2131169571;
            public static final int sp37=2131169582;
            public static final int sp370=2131169584;
            public static final int sp371=2131169585;
            public static final int sp372=2131169586;
            public static final int sp373=2131169587;
            public static final int sp374=2131169588;
            public static final int sp375=2131169589;
            public static final int sp376=2131169590;
            public static final int sp377=2131169591;
            public static final int sp378=2131169592;
            public static final int sp379=2131169593;
            public static final int sp37_5=2131169583;
            public static final int sp38=2131169594;
            public static final int sp380=2131169596;
            public static final int sp381=2131169597;
            public static final int sp382=2131169598;
            public static final int sp383=2131169599;
            public static final int sp384=2131169600;
            public static final int sp385=2131169601;
            public static final int sp386=2131169602;
            public static final int sp387=2131169603;
            public static final int sp388=2131169604;
            public static final int sp389=2131169605;
            public static final int sp38_5=2131169595;
            public static final int sp39=2131169606;
            public static final int sp390=2131169608;
            public static final int sp391=2131169609;
            public static final int sp392=2131169610;
            public static final int sp393=2131169611;
            public static final int sp394=2131169612;
            public static final int sp395=2131169613;
            public static final int sp396=2131169614;
            public static final int sp397=2131169615;
            public static final int sp398=2131169616;
            public static final int sp399=2131169617;
            public static final int sp39_5=2131169607;
            public static final int sp3_5=2131169497;
            public static final int sp4=2131169618;
            public static final int sp40=2131169620;
            public static final int sp400=2131169622;
            public static final int sp40_5=2131169621;
            public static final int sp41=2131169623;
            /**
             * sp414 and sp415 exist, but sp416 and sp418 do not, although dp416 and dp418 do. The sp
             * and dp sets are not the same list of numbers.
             */
            public static final int sp414=2131169625;
            public static final int sp415=2131169626;
            public static final int sp41_5=2131169624;
            public static final int sp42=2131169627;
            public static final int sp427=2131169629;
            public static final int sp42_5=2131169628;
            public static final int sp43=2131169630;
            public static final int sp431=2131169632;
            public static final int sp43_5=2131169631;
            public static final int sp44=2131169633;
            public static final int sp447=2131169635;
            public static final int sp448=2131169636;
            public static final int sp44_5=2131169634;
            public static final int sp45=2131169637;
            public static final int sp45_5=2131169638;
            public static final int sp46=2131169639;
            public static final int sp46_5=2131169640;
            public static final int sp47=2131169641;
            public static final int sp470=2131169643;
            public static final int sp47_5=2131169642;
            public static final int sp48=2131169644;
            public static final int sp48_5=2131169645;
            public static final int sp49=2131169646;
            public static final int sp494=2131169648;
            public static final int sp49_5=2131169647;
            public static final int sp4_5=2131169619;
            public static final int sp5=2131169649;
            public static final int sp50=2131169651;
            public static final int sp50_5=2131169652;
            public static final int sp51=2131169653;
            public static final int sp51_5=2131169654;
            public static final int sp52=2131169655;
            public static final int sp520=2131169657;
            public static final int sp528=2131169658;
            public static final int sp52_5=2131169656;
            public static final int sp53=2131169659;
            public static final int sp53_5=2131169660;
            public static final int sp54=2131169661;
            public static final int sp54_5=2131169662;
            public static final int sp55=2131169663;
            public static final int sp55_5=2131169664;
            public static final int sp56=2131169665;
            public static final int sp56_5=2131169666;
            public static final int sp57=2131169667;
            public static final int sp57_5=2131169668;
            public static final int sp58=2131169669;
            public static final int sp58_5=2131169670;
            public static final int sp59=2131169671;
            public static final int sp59_5=2131169672;
            public static final int sp5_5=2131169650;
            public static final int sp6=2131169673;
            public static final int sp60=2131169675;
            public static final int sp60_5=2131169676;
            public static final int sp61=2131169677;
            public static final int sp61_5=2131169678;
            public static final int sp62=2131169679;
            public static final int sp62_5=2131169680;
            public static final int sp63=2131169681;
            public static final int sp63_5=2131169682;
            public static final int sp64=2131169683;
            public static final int sp64_5=2131169684;
            public static final int sp65=2131169685;
            public static final int sp65_5=2131169686;
            public static final int sp66=2131169687;
            public static final int sp66_5=2131169688;
            public static final int sp67=2131169689;
            public static final int sp67_5=2131169690;
            public static final int sp68=2131169691;
            public static final int sp68_5=2131169692;
            public static final int sp69=2131169693;
            public static final int sp696=2131169695;
            public static final int sp69_5=2131169694;
            public static final int sp6_5=2131169674;
            public static final int sp7=2131169696;
            public static final int sp70=2131169698;
            public static final int sp70_5=2131169699;
            public static final int sp71=2131169700;
            public static final int sp71_5=2131169701;
            public static final int sp72=2131169702;
            public static final int sp720=2131169704;
            public static final int sp72_5=2131169703;
            public static final int sp73=2131169705;
            public static final int sp73_5=2131169706;
            public static final int sp74=2131169707;
            public static final int sp74_5=2131169708;
            public static final int sp75=2131169709;
            public static final int sp75_5=2131169710;
            public static final int sp76=2131169711;
            public static final int sp76_5=2131169712;
            public static final int sp77=2131169713;
            public static final int sp77_5=2131169714;
            public static final int sp78=2131169715;
            public static final int sp78_5=2131169716;
            public static final int sp79=2131169717;
            public static final int sp79_5=2131169718;
            public static final int sp7_5=2131169697;
            public static final int sp8=2131169719;
            public static final int sp80=2131169721;
            public static final int sp80_5=2131169722;
            public static final int sp81=2131169723;
            public static final int sp81_5=2131169724;
            public static final int sp82=2131169725;
            public static final int sp82_5=2131169726;
            public static final int sp83=2131169727;
            public static final int sp83_5=2131169728;
            public static final int sp84=2131169729;
            public static final int sp84_5=2131169730;
            public static final int sp85=2131169731;
            public static final int sp85_5=2131169732;
            public static final int sp86=2131169733;
            public static final int sp86_5=2131169734;
            public static final int sp87=2131169735;
            public static final int sp87_5=2131169736;
            public static final int sp88=2131169737;
            public static final int sp88_5=2131169738;
            public static final int sp89=2131169739;
            public static final int sp89_5=2131169740;
            public static final int sp8_5=2131169720;
            public static final int sp9=2131169741;
            public static final int sp90=2131169743;
            public static final int sp90_5=2131169744;
            public static final int sp91=2131169745;
            public static final int sp91_5=2131169746;
            public static final int sp92=2131169747;
            public static final int sp92_5=2131169748;
            public static final int sp93=2131169749;
            public static final int sp93_5=2131169750;
            public static final int sp94=2131169751;
            public static final int sp94_5=2131169752;
            public static final int sp95=2131169753;
            public static final int sp95_5=2131169754;
            public static final int sp96=2131169755;
            public static final int sp96_5=2131169756;
            public static final int sp97=2131169757;
            public static final int sp97_5=2131169758;
            public static final int sp98=2131169759;
            public static final int sp98_5=2131169760;
            public static final int sp99=2131169761;
            public static final int sp99_5=2131169762;
            public static final int sp9_5=2131169742;
            /**
             * This divider height is a separate identifier from div_line_height (2131169790 against
             * 2131165634). The two fields are not interchangeable even though their names are close in
             * meaning.
             */
            public static final int space_lib_divider_line_height=2131169790;
            public static final int tab_indicator_drawable_height=2131169868;
            public static final int top_line_heigth=2131169945;
            public static final int topic_share_item_name_margin_top=2131170012;
            /**
             * The highest-valued fields come at the end of the declaration list. The last of them,
             * 2131170761, is the largest value in the class.
             */
            public static final int vigour_switch_switchMinWidth=2131170154;
            public static final int vivospace_progress_body_left=2131170745;
            public static final int vivospace_progress_body_top=2131170746;
            public static final int vivospace_progress_msg_margin_left=2131170747;
            public static final int vivospace_share_cancel_height=2131170757;
            public static final int vivospace_share_common_margin_top=2131170758;
            public static final int vivospace_share_item_padding_height=2131170759;
            public static final int vivospace_share_title_margin_top=2131170760;
            public static final int vivospace_small_icon_size=2131170761;

            /**
             * A private empty constructor prevents instantiation from outside the class. Together with
             * final on the class, this means the type serves only as a holder for its static constants
             * and is never subclassed or constructed.
             */
            private dimen() {}
        public static final int space_lib_margin_50 = 0x7f0718e0;
    }

    /**
     * Holds the int identifiers of drawable resources, one field per name, and nothing else. A field
     * given a literal where it is declared is a constant variable. Java copies its value into every
     * class that reads it at compile time, so changing such a literal only reaches callers once they
     * are recompiled. A field left blank here and assigned in the static block is read from this class
     * at run time instead.
     */
    public static final class drawable {
        /**
         * These three values (2131232858 to 2131232989) sit well below the space_lib range, which
         * starts at 2131234447. The vivo_push_ fields sit above it, from 2131235566. The only rule the
         * class keeps is that no two fields hold the same number. Two names sharing one would be
         * indistinguishable to any code that compares identifiers.
         */
        public static final int noti_color_rom3_01 = 2131232988;
        public static final int noti_white_rom3_01 = 2131232989;
        public static final int ic_vivospace_noti_white_rom4 = 2131232858;

        /**
         * Declared apart from its neighbours, but its value still falls in sequence. 2131234545 lies
         * between space_lib_iqoo_edittext_cursor_drawable_dark (2131234544) and
         * space_lib_iqoo_list_blank_dark_empty_os6 (2131234546).
         */
        public static final int space_lib_iqoo_list_blank_dark_empty = 2131234545;

        /**
         * The vigour values interleave with the two _vector fields further down. check is 2131234666,
         * check_vector is 2131234667, scrollbar_handle_vertical is 2131234668, uncheck is 2131234669
         * and uncheck_vector is 2131234670. A new number here has to avoid all five.
         */
        public static final int space_lib_vigour_check = 2131234666;
        public static final int space_lib_vigour_scrollbar_handle_vertical = 2131234668;
        public static final int space_lib_vigour_uncheck = 2131234669;
        /**
         * 2131234475 falls between space_lib_card_f7f7f7_8_bg (2131234474) and
         * space_lib_card_f8f8f8_12_bg (2131234476). Moving this declaration does not change its place
         * in the numbering.
         */
        public static final int space_lib_card_f8f8f8_10_bg = 2131234475;
        /**
         * 2131234495 lies between space_lib_common_dialog_translate_bg (2131234494) and
         * space_lib_common_white_bg_radius_12 (2131234496).
         */
        public static final int space_lib_common_dlg_okbtn_selector = 2131234495;
        /**
         * These three take 2131234502 to 2131234504. They sit between space_lib_delete_button
         * (2131234501) and space_lib_edit_handle_all (2131234505), which is assigned in the static
         * block.
         */
        public static final int space_lib_dialog_btn_pos_selector = 2131234502;
        public static final int space_lib_dialog_pos_button_bg = 2131234503;
        public static final int space_lib_dialog_pos_button_disanable_bg = 2131234504;
        /**
         * These two take 2131234601 and 2131234602, between space_lib_one_image_default (2131234600)
         * and space_lib_poke_checked (2131234603).
         */
        public static final int space_lib_out_torviria_dialog_background_out_rom13_5 = 2131234601;
        public static final int space_lib_out_torviria_dialog_scrollbar_vertical_rom13_5 = 2131234602;

        /**
         * Every field from here on without an initializer is a blank final. Java requires each to be
         * assigned exactly once in the static block, so adding one here without an assignment there
         * fails to compile. Because these are not constant expressions, they cannot be used as switch
         * case labels or annotation element values. Only the literal-initialized fields can.
         */
        public static final int vivo_push_rom25_icon;
        public static final int vivo_push_rom3_icon;
        public static final int space_lib_anim_button_background;
        public static final int space_lib_anim_button_not_click_background;
        public static final int space_lib_bg_author_label;
        public static final int space_lib_bg_author_label_night;
        public static final int space_lib_bg_author_office;
        public static final int space_lib_bg_author_office_night;
        /**
         * Across the space_lib fields the values follow the alphabetical order of the names, whether
         * the literal is here or in the static block. For example, space_lib_bg_author_office_night is
         * 2131234452, space_lib_button_normal_new2 is 2131234453 and
         * space_lib_card_1e1e1e_0_0_12_12_bg is 2131234455.
         */
        public static final int space_lib_button_normal_new2 = 2131234453;
        public static final int space_lib_button_pressed_new = 2131234454;
        public static final int space_lib_card_1e1e1e_0_0_12_12_bg;
        public static final int space_lib_card_1e1e1e_0_bg;
        public static final int space_lib_card_1e1e1e_12_12_0_0_bg;
        public static final int space_lib_card_1e1e1e_12_bg;
        public static final int space_lib_card_1e1e1e_16_bg;
        public static final int space_lib_card_1e1e1e_30_30_0_0_bg;
        public static final int space_lib_card_1e1e1e_30_bg;
        public static final int space_lib_card_1e1e1e_8_bg;
        public static final int space_lib_card_1e1e1e_9_bg;
        public static final int space_lib_card_26ffffff_12_bg;
        public static final int space_lib_card_26ffffff_8_bg;
        public static final int space_lib_card_282828_10_bg;
        public static final int space_lib_card_282828_12_bg;
        public static final int space_lib_card_282828_30_bg;
        public static final int space_lib_card_282828_8_bg;
        public static final int space_lib_card_2e2e2e_8_bg;
        public static final int space_lib_card_arrow;
        public static final int space_lib_card_f7f7f7_10_bg;
        public static final int space_lib_card_f7f7f7_12_bg;
        public static final int space_lib_card_f7f7f7_8_bg;
        public static final int space_lib_card_f8f8f8_12_bg;
        public static final int space_lib_card_f8f8f8_8_bg;
        public static final int space_lib_card_f9f9f9_12_bg;
        public static final int space_lib_card_fafafa_8_bg;
        public static final int space_lib_card_white_0_0_12_12_bg;
        public static final int space_lib_card_white_0_bg;
        public static final int space_lib_card_white_12_12_0_0_bg;
        public static final int space_lib_card_white_12_bg;
        public static final int space_lib_card_white_30_30_0_0_bg;
        public static final int space_lib_card_white_30_bg;
        public static final int space_lib_card_white_8_bg;
        public static final int space_lib_card_white_9_bg;
        public static final int space_lib_common_back_arrow = 2131234488;
        public static final int space_lib_common_back_arrow_dark = 2131234489;
        public static final int space_lib_common_dialog_bg_rom13;
        public static final int space_lib_common_dialog_bg_rom13_night;
        public static final int space_lib_common_dialog_okbtn_bg = 2131234492;
        public static final int space_lib_common_dialog_okbtn_press = 2131234493;
        public static final int space_lib_common_dialog_translate_bg;
        public static final int space_lib_common_white_bg_radius_12 = 2131234496;
        public static final int space_lib_copy = 2131234497;
        public static final int space_lib_cts_common_loading = 2131234498;
        public static final int space_lib_dark_load_failed_icon = 2131234499;
        public static final int space_lib_default_pingpai;
        public static final int space_lib_delete_button = 2131234501;
        public static final int space_lib_edit_handle_all;
        public static final int space_lib_edit_handle_all_dark;
        public static final int space_lib_edit_handle_left;
        public static final int space_lib_edit_handle_left_dark;
        public static final int space_lib_edit_handle_right;
        public static final int space_lib_edit_handle_right_dark;
        public static final int space_lib_edit_iqoo_handle_all;
        public static final int space_lib_edit_iqoo_handle_all_dark;
        public static final int space_lib_edit_iqoo_handle_left;
        public static final int space_lib_edit_iqoo_handle_left_dark;
        public static final int space_lib_edit_iqoo_handle_right;
        public static final int space_lib_edit_iqoo_handle_right_dark;
        public static final int space_lib_flat_image_background;
        /**
         * Set here rather than in the static block, while its unsuffixed partner
         * space_lib_flat_image_background is assigned there. The two still hold adjacent values,
         * 2131234517 and 2131234518.
         */
        public static final int space_lib_flat_image_background_drak = 2131234518;
        public static final int space_lib_flat_middle_image_background;
        public static final int space_lib_flat_middle_image_background_drak = 2131234520;
        public static final int space_lib_float_window_default = 2131234521;
        public static final int space_lib_group_chat;
        public static final int space_lib_hot_product_label_eight = 2131234523;
        public static final int space_lib_hot_product_label_five = 2131234524;
        public static final int space_lib_hot_product_label_four = 2131234525;
        public static final int space_lib_hot_product_label_one = 2131234526;
        public static final int space_lib_hot_product_label_seven = 2131234527;
        public static final int space_lib_hot_product_label_six = 2131234528;
        public static final int space_lib_hot_product_label_three = 2131234529;
        public static final int space_lib_hot_product_label_two = 2131234530;
        public static final int space_lib_image_avatar_default;
        public static final int space_lib_image_common_holder_image;
        public static final int space_lib_image_common_holder_image_dark = 2131234533;
        public static final int space_lib_image_common_holder_image_dark_second;
        public static final int space_lib_image_common_holder_image_second;
        public static final int space_lib_image_dark_radius;
        public static final int space_lib_image_default;
        public static final int space_lib_image_default_gray;
        public static final int space_lib_image_default_light = 2131234539;
        public static final int space_lib_image_default_radius;
        public static final int space_lib_iqoo_anim_button_background;
        public static final int space_lib_iqoo_anim_button_not_click_background;
        public static final int space_lib_iqoo_edittext_cursor_drawable;
        public static final int space_lib_iqoo_edittext_cursor_drawable_dark = 2131234544;
        public static final int space_lib_iqoo_list_blank_dark_empty_os6;
        public static final int space_lib_iqoo_list_blank_empty;
        public static final int space_lib_iqoo_list_blank_empty_os6;
        public static final int space_lib_iqoo_list_blank_msg_empty_dark_os6;
        public static final int space_lib_iqoo_list_blank_msg_empty_os6;
        public static final int space_lib_iqoo_network_unable;
        public static final int space_lib_iqoo_network_unable_dark;
        public static final int space_lib_iqoo_network_unable_dark_os6;
        public static final int space_lib_iqoo_network_unable_os6;
        public static final int space_lib_iqoo_no_content;
        public static final int space_lib_iqoo_no_content_dark;
        public static final int space_lib_iqoo_poke_checked;
        public static final int space_lib_iqoo_search_empty;
        public static final int space_lib_iqoo_search_empty_dark;
        public static final int space_lib_iqoo_search_empty_dark_os6;
        public static final int space_lib_iqoo_search_empty_os6;
        public static final int space_lib_iqoo_server_err_dark;
        public static final int space_lib_iqoo_server_err_dark_os6;
        public static final int space_lib_iqoo_server_error;
        public static final int space_lib_iqoo_server_error_os6;
        public static final int space_lib_jovi_os_bg_normal = 2131234566;
        public static final int space_lib_jovi_os_bg_pressed = 2131234567;
        public static final int space_lib_jovi_os_bg_selector = 2131234568;
        public static final int space_lib_jovi_os_bg_unenable = 2131234569;
        public static final int space_lib_left_back_black_os4;
        public static final int space_lib_left_back_black_os6;
        public static final int space_lib_left_back_white_os4;
        public static final int space_lib_left_back_white_os6;
        public static final int space_lib_list_blank_dark_empty;
        public static final int space_lib_list_blank_dark_empty_os6;
        public static final int space_lib_list_blank_empty;
        public static final int space_lib_list_blank_empty_os6;
        public static final int space_lib_live_list_blank_empty;
        public static final int space_lib_live_list_blank_empty_os6;
        /**
         * Light and dark variants sit next to each other by name and by value. For example,
         * space_lib_load_empty is 2131234580 and space_lib_load_empty_night is 2131234581.
         */
        public static final int space_lib_load_empty = 2131234580;
        public static final int space_lib_load_empty_night = 2131234581;
        public static final int space_lib_loaded_failed = 2131234582;
        public static final int space_lib_manage_avatar_login;
        public static final int space_lib_manage_avatar_logout;
        public static final int space_lib_menu_black_os4 = 2131234585;
        public static final int space_lib_menu_more;
        public static final int space_lib_menu_white_os4;
        public static final int space_lib_message_session_customer_service;
        public static final int space_lib_message_session_iqoo;
        public static final int space_lib_message_session_smart_device;
        public static final int space_lib_message_session_vivo;
        public static final int space_lib_message_unread_num_bg = 2131234592;
        public static final int space_lib_network_unable;
        public static final int space_lib_network_unable_dark;
        public static final int space_lib_network_unable_dark_os6;
        public static final int space_lib_network_unable_os6;
        public static final int space_lib_no_content;
        public static final int space_lib_no_content_dark;
        public static final int space_lib_noti_icon = 2131234599;
        public static final int space_lib_one_image_default = 2131234600;
        public static final int space_lib_poke_checked;
        public static final int space_lib_poke_uncheck;
        public static final int space_lib_popup_list_new_shadow_bg = 2131234605;
        public static final int space_lib_popup_white_radius_bg = 2131234606;
        public static final int space_lib_privacy_ew_img_one = 2131234607;
        public static final int space_lib_privacy_ew_img_three = 2131234608;
        public static final int space_lib_privacy_ew_img_two = 2131234609;
        public static final int space_lib_private_layout_icon2 = 2131234610;
        public static final int space_lib_private_layout_icon3 = 2131234611;
        public static final int space_lib_private_layout_icon4 = 2131234612;
        public static final int space_lib_progress_bg = 2131234613;
        public static final int space_lib_push_notify_icon;
        public static final int space_lib_push_rom3_notifyicon_iqoo = 2131234615;
        public static final int space_lib_push_rom3_notifyicon_vivo = 2131234616;
        public static final int space_lib_push_rom4_icon = 2131234617;
        public static final int space_lib_push_rom4_icon_iqoo = 2131234618;
        public static final int space_lib_push_rom4_icon_vivo;
        public static final int space_lib_rec_accessory_default = 2131234620;
        public static final int space_lib_search_empty;
        public static final int space_lib_search_empty_dark;
        public static final int space_lib_search_empty_dark_os6;
        public static final int space_lib_search_empty_os6;
        public static final int space_lib_search_phone_load;
        public static final int space_lib_search_result_empty = 2131234628;
        public static final int space_lib_search_result_empty_dark = 2131234629;
        public static final int space_lib_search_title_cover = 2131234630;
        public static final int space_lib_selector_bg;
        public static final int space_lib_selector_bg_night = 2131234632;
        public static final int space_lib_selector_tabtext = 2131234633;
        public static final int space_lib_server_err_dark;
        public static final int space_lib_server_err_dark_os6;
        public static final int space_lib_server_error;
        public static final int space_lib_server_error_os6;
        public static final int space_lib_service_picture_back;
        public static final int space_lib_share = 2131234639;
        public static final int space_lib_share_black_os4 = 2131234640;
        public static final int space_lib_share_dark = 2131234641;
        public static final int space_lib_share_white_os4 = 2131234642;
        public static final int space_lib_small_v_bg = 2131234643;
        public static final int space_lib_space_v_edittext_cursor;
        public static final int space_lib_space_v_edittext_cursor_dark;
        public static final int space_lib_strong_blue_tag;
        public static final int space_lib_strong_green_tag;
        public static final int space_lib_strong_grey_tag;
        public static final int space_lib_strong_orange_tag;
        public static final int space_lib_strong_red_tag;
        public static final int space_lib_tips_label = 2131234651;
        public static final int space_lib_tips_label_dark = 2131234652;
        public static final int space_lib_tips_label_dark2 = 2131234653;
        public static final int space_lib_tips_label_dark2_iqoo = 2131234654;
        public static final int space_lib_tips_label_dark_iqoo = 2131234655;
        public static final int space_lib_tips_label_iqoo = 2131234656;
        public static final int space_lib_toast = 2131234657;
        public static final int space_lib_upgrade_progress_indeterminate_horizontal = 2131234658;
        public static final int space_lib_upgrade_progressbar_indeterminate1 = 2131234659;
        public static final int space_lib_upgrade_progressbar_indeterminate2 = 2131234660;
        public static final int space_lib_upgrade_progressbar_indeterminate3 = 2131234661;
        public static final int space_lib_vard_video_tips_arrow = 2131234662;
        public static final int space_lib_vard_video_tips_icon = 2131234663;
        public static final int space_lib_video_mask_bg_all = 2131234664;
        public static final int space_lib_video_mask_bg_bottom = 2131234665;
        /**
         * Paired with space_lib_vigour_check and space_lib_vigour_uncheck near the top. The vector and
         * non-vector forms of each take neighbouring numbers.
         */
        public static final int space_lib_vigour_check_vector = 2131234667;
        public static final int space_lib_vigour_uncheck_vector = 2131234670;
        public static final int space_lib_vivo_icon_white = 2131234671;
        public static final int space_lib_vivo_list_blank_msg_empty_dark_os6;
        public static final int space_lib_vivo_list_blank_msg_empty_os6;
        public static final int space_lib_vivo_upgrade_checkbox_rom13 = 2131234674;
        public static final int space_lib_vivo_upgrade_rom13_checkbox_checked = 2131234675;
        public static final int space_lib_vivo_upgrade_rom13_checkbox_unchecked = 2131234676;
        public static final int space_lib_weak_blue_tag;
        public static final int space_lib_weak_blue_tag_dark;
        public static final int space_lib_weak_green_tag;
        public static final int space_lib_weak_green_tag_dark;
        public static final int space_lib_weak_grey_tag;
        public static final int space_lib_weak_grey_tag_dark;
        public static final int space_lib_weak_orange_tag;
        public static final int space_lib_weak_orange_tag_dark;
        public static final int space_lib_weak_red_tag;
        public static final int space_lib_weak_red_tag_dark;
        public static final int space_lib_white_background;
        /**
         * The vivo_push_ fields are split between literals here and assignments in the static block.
         * vivo_push_ard8_notifyicon and vivo_push_ard9_icon are 2131235566 and 2131235567.
         * vivo_push_rom25_icon and vivo_push_rom3_icon are 2131235570 and 2131235571.
         */
        public static final int vivo_push_ard8_notifyicon = 2131235566;
        public static final int vivo_push_ard9_icon = 2131235567;

        static {
            // Runs once, when the class is initialized and before any field is read through it. Each
            // blank final declared above is given its value here, exactly once. Reassigning one, or
            // leaving one out, is a compile error.
            vivo_push_rom25_icon = 2131235570;
            vivo_push_rom3_icon = 2131235571;
            space_lib_anim_button_background = 2131234447;
            space_lib_anim_button_not_click_background = 2131234448;
            space_lib_bg_author_label = 2131234449;
            space_lib_bg_author_label_night = 2131234450;
            space_lib_bg_author_office = 2131234451;
            space_lib_bg_author_office_night = 2131234452;

            space_lib_card_1e1e1e_0_0_12_12_bg = 2131234455;
            space_lib_card_1e1e1e_0_bg = 2131234456;
            space_lib_card_1e1e1e_12_12_0_0_bg = 2131234457;
            space_lib_card_1e1e1e_12_bg = 2131234458;
            space_lib_card_1e1e1e_16_bg = 2131234459;
            space_lib_card_1e1e1e_30_30_0_0_bg = 2131234460;
            space_lib_card_1e1e1e_30_bg = 2131234461;
            space_lib_card_1e1e1e_8_bg = 2131234462;
            space_lib_card_1e1e1e_9_bg = 2131234463;
            space_lib_card_26ffffff_12_bg = 2131234464;
            space_lib_card_26ffffff_8_bg = 2131234465;
            space_lib_card_282828_10_bg = 2131234466;
            space_lib_card_282828_12_bg = 2131234467;
            space_lib_card_282828_30_bg = 2131234468;
            space_lib_card_282828_8_bg = 2131234469;
            space_lib_card_2e2e2e_8_bg = 2131234470;
            space_lib_card_arrow = 2131234471;
            space_lib_card_f7f7f7_10_bg = 2131234472;
            space_lib_card_f7f7f7_12_bg = 2131234473;
            space_lib_card_f7f7f7_8_bg = 2131234474;
            space_lib_card_f8f8f8_12_bg = 2131234476;
            space_lib_card_f8f8f8_8_bg = 2131234477;
            space_lib_card_f9f9f9_12_bg = 2131234478;
            space_lib_card_fafafa_8_bg = 2131234479;
            space_lib_card_white_0_0_12_12_bg = 2131234480;
            space_lib_card_white_0_bg = 2131234481;
            space_lib_card_white_12_12_0_0_bg = 2131234482;
            space_lib_card_white_12_bg = 2131234483;
            space_lib_card_white_30_30_0_0_bg = 2131234484;
            space_lib_card_white_30_bg = 2131234485;
            space_lib_card_white_8_bg = 2131234486;
            space_lib_card_white_9_bg = 2131234487;
            // space_lib_common_back_arrow_dark (2131234489) is a literal above. The dialog backgrounds
            // assigned here continue straight on from it at 2131234490 and 2131234491.
            space_lib_common_dialog_bg_rom13 = 2131234490;
            space_lib_common_dialog_bg_rom13_night = 2131234491;
            space_lib_common_dialog_translate_bg = 2131234494;
            space_lib_default_pingpai = 2131234500;
            space_lib_edit_handle_all = 2131234505;
            space_lib_edit_handle_all_dark = 2131234506;
            space_lib_edit_handle_left = 2131234507;
            space_lib_edit_handle_left_dark = 2131234508;
            space_lib_edit_handle_right = 2131234509;
            space_lib_edit_handle_right_dark = 2131234510;
            space_lib_edit_iqoo_handle_all = 2131234511;
            space_lib_edit_iqoo_handle_all_dark = 2131234512;
            space_lib_edit_iqoo_handle_left = 2131234513;
            space_lib_edit_iqoo_handle_left_dark = 2131234514;
            space_lib_edit_iqoo_handle_right = 2131234515;
            space_lib_edit_iqoo_handle_right_dark = 2131234516;
            space_lib_flat_image_background = 2131234517;
            space_lib_flat_middle_image_background = 2131234519;
            space_lib_group_chat = 2131234522;
            space_lib_image_avatar_default = 2131234531;
            space_lib_image_common_holder_image = 2131234532;
            space_lib_image_common_holder_image_dark_second = 2131234534;
            space_lib_image_common_holder_image_second = 2131234535;
            space_lib_image_dark_radius = 2131234536;
            space_lib_image_default = 2131234537;
            space_lib_image_default_gray = 2131234538;
            space_lib_image_default_radius = 2131234540;
            space_lib_iqoo_anim_button_background = 2131234541;
            space_lib_iqoo_anim_button_not_click_background = 2131234542;
            space_lib_iqoo_edittext_cursor_drawable = 2131234543;
            space_lib_iqoo_list_blank_dark_empty_os6 = 2131234546;
            space_lib_iqoo_list_blank_empty = 2131234547;
            space_lib_iqoo_list_blank_empty_os6 = 2131234548;
            space_lib_iqoo_list_blank_msg_empty_dark_os6 = 2131234549;
            space_lib_iqoo_list_blank_msg_empty_os6 = 2131234550;
            space_lib_iqoo_network_unable = 2131234551;
            space_lib_iqoo_network_unable_dark = 2131234552;
            space_lib_iqoo_network_unable_dark_os6 = 2131234553;
            space_lib_iqoo_network_unable_os6 = 2131234554;
            space_lib_iqoo_no_content = 2131234555;
            space_lib_iqoo_no_content_dark = 2131234556;
            space_lib_iqoo_poke_checked = 2131234557;
            space_lib_iqoo_search_empty = 2131234558;
            space_lib_iqoo_search_empty_dark = 2131234559;
            space_lib_iqoo_search_empty_dark_os6 = 2131234560;
            space_lib_iqoo_search_empty_os6 = 2131234561;
            space_lib_iqoo_server_err_dark = 2131234562;
            space_lib_iqoo_server_err_dark_os6 = 2131234563;
            space_lib_iqoo_server_error = 2131234564;
            space_lib_iqoo_server_error_os6 = 2131234565;
            space_lib_left_back_black_os4 = 2131234570;
            space_lib_left_back_black_os6 = 2131234571;
            space_lib_left_back_white_os4 = 2131234572;
            space_lib_left_back_white_os6 = 2131234573;
            space_lib_list_blank_dark_empty = 2131234574;
            space_lib_list_blank_dark_empty_os6 = 2131234575;
            space_lib_list_blank_empty = 2131234576;
            space_lib_list_blank_empty_os6 = 2131234577;
            space_lib_live_list_blank_empty = 2131234578;
            space_lib_live_list_blank_empty_os6 = 2131234579;
            space_lib_manage_avatar_login = 2131234583;
            space_lib_manage_avatar_logout = 2131234584;
            space_lib_menu_more = 2131234586;
            space_lib_menu_white_os4 = 2131234587;
            space_lib_message_session_customer_service = 2131234588;
            space_lib_message_session_iqoo = 2131234589;
            space_lib_message_session_smart_device = 2131234590;
            space_lib_message_session_vivo = 2131234591;
            space_lib_network_unable = 2131234593;
            space_lib_network_unable_dark = 2131234594;
            space_lib_network_unable_dark_os6 = 2131234595;
            space_lib_network_unable_os6 = 2131234596;
            space_lib_no_content = 2131234597;
            space_lib_no_content_dark = 2131234598;
            space_lib_poke_checked = 2131234603;
            space_lib_poke_uncheck = 2131234604;
            // The push icons are split between the two blocks. space_lib_push_notify_icon (2131234614)
            // and space_lib_push_rom4_icon_vivo (2131234619) are assigned here. The rom3 and rom4
            // entries from 2131234615 to 2131234618 are literals above.
            space_lib_push_notify_icon = 2131234614;
            space_lib_push_rom4_icon_vivo = 2131234619;
            space_lib_search_empty = 2131234623;
            space_lib_search_empty_dark = 2131234624;
            space_lib_search_empty_dark_os6 = 2131234625;
            space_lib_search_empty_os6 = 2131234626;
            space_lib_search_phone_load = 2131234627;
            space_lib_selector_bg = 2131234631;
            space_lib_server_err_dark = 2131234634;
            space_lib_server_err_dark_os6 = 2131234635;
            space_lib_server_error = 2131234636;
            space_lib_server_error_os6 = 2131234637;
            space_lib_service_picture_back = 2131234638;
            space_lib_space_v_edittext_cursor = 2131234644;
            space_lib_space_v_edittext_cursor_dark = 2131234645;
            space_lib_strong_blue_tag = 2131234646;
            space_lib_strong_green_tag = 2131234647;
            space_lib_strong_grey_tag = 2131234648;
            space_lib_strong_orange_tag = 2131234649;
            space_lib_strong_red_tag = 2131234650;
            space_lib_vivo_list_blank_msg_empty_dark_os6 = 2131234672;
            space_lib_vivo_list_blank_msg_empty_os6 = 2131234673;
            space_lib_weak_blue_tag = 2131234677;
            space_lib_weak_blue_tag_dark = 2131234678;
            space_lib_weak_green_tag = 2131234679;
            space_lib_weak_green_tag_dark = 2131234680;
            space_lib_weak_grey_tag = 2131234681;
            space_lib_weak_grey_tag_dark = 2131234682;
            space_lib_weak_orange_tag = 2131234683;
            space_lib_weak_orange_tag_dark = 2131234684;
            space_lib_weak_red_tag = 2131234685;
            space_lib_weak_red_tag_dark = 2131234686;
            space_lib_white_background = 2131234687;
        }

        /**
         * Private so the class cannot be instantiated. It only carries static constants, and the class
         * itself is final so it cannot be subclassed either.
         */
        private drawable() {
        }
        public static final int space_lib_dialog_tips_arrow_black = 0x7f0817fe;
        public static final int space_lib_dialog_tips_check_black = 0x7f0817ff;
        public static final int space_lib_left_back_for_white = 0x7f081800;
        public static final int space_lib_left_button = 0x7f081801;
        public static final int space_lib_left_button_night = 0x7f081802;
        public static final int space_lib_message_session_forum = 0x7f081803;
        public static final int space_lib_message_session_mall = 0x7f081804;
        public static final int space_lib_message_session_member = 0x7f081805;
        public static final int space_lib_message_session_notify = 0x7f081806;
        public static final int space_lib_message_session_online_custom = 0x7f081807;
        public static final int space_lib_message_session_order = 0x7f081808;
        public static final int space_lib_no_data = 0x7f081809;
        public static final int space_lib_progress_indeterminate_circle_black = 0x7f08180a;
        public static final int space_lib_sort = 0x7f08180b;
        public static final int space_lib_sort_night = 0x7f08180c;
    }

    /**
     * Holds view identifiers used with lookups such as findViewById. Every value must match the
     * packaged resources, so a changed number points a lookup at a different view or at none.
     */
    public static final class id {
        public static final int label = 2131298251;

        /**
         * text1 and text2 get their values in the static block, so they are not compile-time
         * constants. Other classes read them when this class initializes instead of copying the number
         * into their own bytecode.
         */
        public static final int text1;

        public static final int text2;

        public static final int common_dialog_close_btn = 2131297144;

        public static final int common_dialog_checkbox_layout = 2131297142;

        public static final int common_dialog_layout = 2131297147;

        public static final int cancel_line = 2131296899;

        public static final int one = 2131299062;

        public static final int layout = 2131298260;

        public static final int three = 2131300633;

        public static final int margin_indent = 2131298693;

        public static final int layout_one = 2131298327;

        public static final int common_dialog_positive_btn = 2131297151;

        public static final int weakRedStyle = 2131301443;

        public static final int common_dialog_title = 2131297159;

        public static final int strongRedStyle = 2131300449;

        public static final int weakOrangeStyle = 2131301442;

        public static final int input_listview = 2131298134;

        public static final int load_layout = 2131298559;

        public static final int common_dialog_button_layout = 2131297140;

        public static final int strongGreyStyle = 2131300447;

        public static final int weakBlueStyle = 2131301439;

        public static final int common_dialog_message = 2131297148;

        public static final int load_view = 2131298565;

        public static final int layout_two = 2131298364;

        public static final int recycleList = 2131299611;

        public static final int layout_three = 2131298357;

        public static final int weakGreyStyle = 2131301441;

        public static final int manual_webview = 2131298689;

        public static final int common_dialog_single_layout = 2131297154;

        public static final int two = 2131301022;

        public static final int common_dialog_single_btn = 2131297153;

        public static final int title_bar = 2131300676;

        public static final int common_popup_back_view = 2131297168;

        public static final int common_dialog_content_view = 2131297145;

        public static final int common_dialog_netgtive_btn = 2131297149;

        public static final int common_dialog_tips_icon = 2131297157;

        public static final int common_popup_item_textview = 2131297169;

        public static final int layout_privacy_recall = 2131298337;

        public static final int layout_private_retain = 2131298339;

        public static final int layout_private_benefit = 2131298338;

        public static final int tv_cancel = 2131300846;

        public static final int load_view_progress_bar = 2131298567;

        public static final int strongGreenStyle = 2131300446;

        public static final int image_two = 2131298080;

        public static final int padding_indent = 2131299193;

        public static final int common_dialog_divider = 2131297146;

        public static final int space_lib_blank = 2131300297;

        public static final int common_dialog_tips_arrow = 2131297156;

        public static final int strongOrangeStyle = 2131300448;

        public static final int layout_content = 2131298296;

        public static final int common_dialog_tips_layout = 2131297158;

        public static final int image_three = 2131298079;

        public static final int common_dialog_netgtive_layout = 2131297150;

        public static final int weakGreenStyle = 2131301440;

        public static final int common_dialog_checkbox = 2131297141;

        public static final int common_dialog_positive_layout = 2131297152;

        public static final int back_os4 = 2131296633;

        public static final int load_view_tips_view = 2131298568;

        public static final int strongBlueStyle = 2131300445;

        public static final int common_dialog_title_layout = 2131297160;

        public static final int common_dialog_tips = 2131297155;

        public static final int common_dialog_checkbox_textView = 2131297143;

        public static final int layout_cancel = 2131298281;

        public static final int image_one = 2131298068;

        public static final int layout_loading = 2131298317;

        static {
            // Keep these assignments here. Moving them into the declarations makes the fields
            // constants that callers inline, and a caller already built would then keep the old number
            // after this class changes.
            text1 = 2131300593;
            text2 = 2131300594;
        }

        /**
         * Private so the holder is never instantiated; only its static fields are used.
         */
        private id() {
        }
        public static final int click_reload = 0x7f091c91;
        public static final int dark_load_tips_view = 0x7f091c92;
        public static final int dark_load_view_layout = 0x7f091c93;
        public static final int divider_line = 0x7f0904d9;
        public static final int left_img_view = 0x7f091c94;
        public static final int load_view_layout = 0x7f090906;
        public static final int load_view_point = 0x7f091c95;
        public static final int middle_title_img_view = 0x7f091c96;
        public static final int right_img_layout = 0x7f091c97;
        public static final int right_img_notice_view = 0x7f091c98;
        public static final int right_img_view = 0x7f091c99;
        public static final int right_second_img_view = 0x7f091c9a;
        public static final int right_second_layout = 0x7f091c9b;
        public static final int right_second_notice_view = 0x7f091c9c;
        public static final int right_text_button = 0x7f091c9d;
        public static final int title_bar_root_layout = 0x7f091c9e;
        public static final int title_text_view = 0x7f091c9f;
    }

    /**
     * Identifiers for integer resources. The ints are keys to look the values up, not the values
     * themselves, so space_lib_symbol_alpha_60 does not hold sixty.
     */
    public static final class integer {
        /**
         * The twelve fields declared without a value are set in the static block below, so callers
         * read them at run time. The rest are constant expressions that javac copies into every class
         * reading them.
         */
        public static final int space_lib_sym_weight_500;
        public static final int space_lib_symbol_alpha_60;
        public static final int space_lib_symbol_alpha_10;
        public static final int space_lib_symbol_alpha_20;
        public static final int space_lib_symbol_alpha_50;
        public static final int space_lib_symbol_alpha_40;
        public static final int space_lib_sym_weight_400;
        public static final int space_lib_symbol_alpha_80;
        public static final int space_lib_symbol_alpha_70;
        public static final int space_lib_symbol_alpha_15;
        public static final int space_lib_sym_weight_600;
        public static final int space_lib_symbol_alpha_55;

        public static final int space_lib_message_center_coupon_order = 2131361916;

        public static final int font_size_max_level_5 = 2131361825;

        public static final int auto_text_size_14 = 2131361800;

        public static final int auto_text_size_10 = 2131361796;

        public static final int space_lib_message_center_service_order = 2131361920;

        public static final int space_lib_message_center_community_order = 2131361915;

        public static final int space_lib_message_center_order_order = 2131361919;

        public static final int font_size_max_level_3 = 2131361823;

        public static final int auto_text_size_11 = 2131361797;

        public static final int feedback_modelid_1 = 2131361809;

        public static final int feedback_modelid_5 = 2131361818;

        public static final int feedback_modelid_12 = 2131361812;

        public static final int space_lib_message_center_offical_order = 2131361918;

        public static final int auto_text_size_13 = 2131361799;

        public static final int auto_text_size_16 = 2131361802;

        public static final int feedback_modelid_6 = 2131361819;

        public static final int feedback_modelid_14 = 2131361814;

        public static final int space_lib_message_center_member_order = 2131361917;

        public static final int feedback_modelid_10 = 2131361810;

        public static final int feedback_modelid_8 = 2131361821;

        public static final int auto_text_size_12 = 2131361798;

        public static final int feedback_modelid_9 = 2131361822;

        public static final int font_size_max_level_4 = 2131361824;

        public static final int feedback_modelid_2 = 2131361815;

        public static final int feedback_modelid_11 = 2131361811;

        public static final int feedback_modelid_7 = 2131361820;

        public static final int feedback_modelid_13 = 2131361813;

        public static final int feedback_modelid_3 = 2131361816;

        public static final int headview_max_ems = 2131361826;

        public static final int space_lib_symbol_alpha_30 = 2131361928;

        public static final int space_lib_symbol_alpha_0 = 2131361924;

        public static final int space_lib_symbol_alpha_65 = 2131361934;

        public static final int space_lib_symbol_alpha_45 = 2131361930;

        public static final int feedback_modelid_4 = 2131361817;

        public static final int space_lib_symbol_alpha_90 = 2131361937;

        public static final int auto_text_size_15 = 2131361801;

        static {
            // Each blank final must be assigned exactly once in this block, or the class fails to
            // compile.
            space_lib_sym_weight_400 = 2131361921;
            space_lib_sym_weight_500 = 2131361922;
            space_lib_sym_weight_600 = 2131361923;
            space_lib_symbol_alpha_10 = 2131361925;
            space_lib_symbol_alpha_15 = 2131361926;
            space_lib_symbol_alpha_20 = 2131361927;
            space_lib_symbol_alpha_40 = 2131361929;
            space_lib_symbol_alpha_50 = 2131361931;
            space_lib_symbol_alpha_55 = 2131361932;
            space_lib_symbol_alpha_60 = 2131361933;
            space_lib_symbol_alpha_70 = 2131361935;
            space_lib_symbol_alpha_80 = 2131361936;
        }

        /**
         * Private so the holder is never instantiated.
         */
        private integer() {
        }
    }

    /**
     * Layout identifiers, for example for inflating a view. Each value must match the packaged
     * layouts.
     */
    public static final class layout {
        /**
         * These six are assigned in the static block, so callers read them at run time instead of
         * inlining a copied value.
         */
        public static final int space_lib_privacy_recall;
        public static final int space_lib_smart_loading_view;
        public static final int space_lib_loading_view;
        public static final int space_lib_private_know_layout;
        public static final int space_lib_private_know_item_layout;
        public static final int space_lib_common_dialog_size_view;

        public static final int space_lib_privacy_recall_layout = 2131493654;

        public static final int space_lib_back_icon_layout = 2131493645;

        public static final int space_lib_common_dialog_scroll_size_view = 2131493646;

        public static final int space_lib_private_retain = 2131493660;

        public static final int space_lib_private_benifit = 2131493655;

        public static final int space_lib_common_dialog_scroll_view = 2131493647;

        public static final int space_lib_common_dialog_view = 2131493649;

        public static final int space_lib_private_benifit_normal_layout = 2131493656;

        public static final int space_lib_common_popup_window = 2131493650;

        public static final int space_lib_private_retain_layout = 2131493661;

        public static final int space_lib_entrance_tips_label = 2131493651;

        public static final int space_lib_private_old_type_layout = 2131493659;

        static {
            space_lib_common_dialog_size_view = 2131493648;
            space_lib_loading_view = 2131493652;
            space_lib_privacy_recall = 2131493653;
            space_lib_private_know_item_layout = 2131493657;
            space_lib_private_know_layout = 2131493658;
            space_lib_smart_loading_view = 2131493662;
        }

        private layout() {
        }
        public static final int space_lib_simple_titlebar = 0x7f0c0662;
        public static final int space_lib_smart_refresh_header = 0x7f0c0663;
    }

    /**
     * Holds the string resource ids as compile-time int constants in the 0xPPTTEEEE layout: 0x7f in
     * the top byte, the type byte 0x11 shared by every field, and a 16-bit entry index below. Because
     * the fields are static final ints, javac copies each value into every class that reads it.
     * Changing a number here does not change callers that are already compiled, so they must be
     * rebuilt together.
     */
    public static final class string
    {

        /**
         * This is the lowest id in the class. Its entry index is 0x7f110c9b & 0xFFFF = 0x0c9b = 3227,
         * and the type byte is (0x7f110c9b >> 16) & 0xFF = 0x11. The name sorts first because
         * uppercase 'S' (0x53) comes before every lowercase letter in byte order, so "space_lib_SD"
         * precedes "space_lib_activate".
         */
        public static final int space_lib_SD_not_exist = 0x7f110c9b;
        /**
         * Ids rise in the same order as the field names, compared byte by byte. A name added later
         * therefore lands in the middle of the range and moves the id of every name after it. An id
         * stored outside the process, such as in preferences, a file or a bundle kept across updates,
         * can point at a different string after a rebuild.
         */
        public static final int space_lib_activate = 0x7f110c9c;
        public static final int space_lib_agree = 0x7f110c9d;
        public static final int space_lib_agree_privacy_to_all = 0x7f110c9e;
        public static final int space_lib_agree_privacy_to_all_detail = 0x7f110c9f;
        public static final int space_lib_agree_privacy_to_all_detail2 = 0x7f110ca0;
        public static final int space_lib_agree_privacy_to_all_detail3 = 0x7f110ca1;
        public static final int space_lib_app_name_about = 0x7f110ca2;
        public static final int space_lib_app_name_ch = 0x7f110ca3;
        public static final int space_lib_app_out = 0x7f110ca4;
        public static final int space_lib_app_service = 0x7f110ca5;
        public static final int space_lib_audio = 0x7f110ca6;
        public static final int space_lib_back_bt = 0x7f110ca7;
        public static final int space_lib_back_toast = 0x7f110ca8;
        public static final int space_lib_before_yesterday = 0x7f110ca9;
        public static final int space_lib_browse_retain_permission_hint1 = 0x7f110caa;
        public static final int space_lib_browse_retain_permission_hint11 = 0x7f110cab;
        public static final int space_lib_browse_retain_permission_hint2 = 0x7f110cac;
        public static final int space_lib_browse_retain_permission_hint22 = 0x7f110cad;
        public static final int space_lib_browse_retain_permission_netgetive_button_simple_styl2 = 0x7f110cae;
        public static final int space_lib_browse_retain_permission_positive_button2 = 0x7f110caf;
        public static final int space_lib_browse_text4 = 0x7f110cb0;
        public static final int space_lib_btn_type_mid = 0x7f110cb1;
        public static final int space_lib_button = 0x7f110cb2;
        public static final int space_lib_call_phone_tips = 0x7f110cb3;
        public static final int space_lib_camera = 0x7f110cb4;
        public static final int space_lib_cancel = 0x7f110cb5;
        public static final int space_lib_clean_history = 0x7f110cb6;
        public static final int space_lib_clear = 0x7f110cb7;
        public static final int space_lib_click_reload = 0x7f110cb8;
        public static final int space_lib_close = 0x7f110cb9;
        public static final int space_lib_collect = 0x7f110cba;
        public static final int space_lib_collected = 0x7f110cbb;
        public static final int space_lib_common_tips = 0x7f110cbc;
        public static final int space_lib_contact = 0x7f110cbd;
        public static final int space_lib_ctservice_quick_send_too_often = 0x7f110cbe;
        public static final int space_lib_deeplink_skip_not_allow_tips = 0x7f110cbf;
        public static final int space_lib_default_search_loop_words = 0x7f110cc0;
        public static final int space_lib_disagree = 0x7f110cc1;
        public static final int space_lib_branotro = 0x7f110cc2;
        public static final int space_lib_exit = 0x7f110cc3;
        public static final int space_lib_footer_load_finish = 0x7f110cc4;
        public static final int space_lib_footer_load_more = 0x7f110cc5;
        public static final int space_lib_footer_loading = 0x7f110cc6;
        public static final int space_lib_group_chat = 0x7f110cc7;
        public static final int space_lib_h_m_format_string = 0x7f110cc8;
        public static final int space_lib_hour = 0x7f110cc9;
        public static final int space_lib_i_know = 0x7f110cca;
        /**
         * The ids are not contiguous. The one before this is 0x7f110cca and this one is 0x7f110ccc, so
         * walking the table by adding 1 to an id can reach a value with no field here. There are seven
         * such skips across the class: the range 0x7f110c9b..0x7f110e47 spans 429 values but holds 422
         * fields.
         */
        public static final int space_lib_imei_message = 0x7f110ccc;
        public static final int space_lib_init_multi_user_exception = 0x7f110ccd;
        public static final int space_lib_init_multi_user_result_data_empty = 0x7f110cce;
        public static final int space_lib_init_multi_user_result_null = 0x7f110ccf;
        public static final int space_lib_init_user_exception = 0x7f110cd0;
        public static final int space_lib_init_user_result_data_empty = 0x7f110cd1;
        public static final int space_lib_init_user_result_null = 0x7f110cd2;
        public static final int space_lib_install_branotro_dialog_cancel = 0x7f110cd3;
        public static final int space_lib_install_branotro_dialog_install = 0x7f110cd4;
        public static final int space_lib_install_branotro_dialog_message = 0x7f110cd5;
        public static final int space_lib_install_branotro_dialog_message_new = 0x7f110cd6;
        public static final int space_lib_install_branotro_dialog_title = 0x7f110cd7;
        public static final int space_lib_install_branotro_dialog_title_new = 0x7f110cd8;
        public static final int space_lib_just_before = 0x7f110cd9;
        public static final int space_lib_know = 0x7f110cda;
        public static final int space_lib_know_text1 = 0x7f110cdb;
        /**
         * Names compare as text, not as numbers, so text10 through text17 sit between text1 and text2.
         * Their ids follow that order: text1 is 0x7f110cdb, text10 is 0x7f110cdc, and text2 is
         * 0x7f110ce4. Code that picks one of these by a computed index must not assume that the id of
         * textN grows with N.
         */
        public static final int space_lib_know_text10 = 0x7f110cdc;
        public static final int space_lib_know_text11 = 0x7f110cdd;
        public static final int space_lib_know_text12 = 0x7f110cde;
        public static final int space_lib_know_text13 = 0x7f110cdf;
        public static final int space_lib_know_text14 = 0x7f110ce0;
        public static final int space_lib_know_text15 = 0x7f110ce1;
        public static final int space_lib_know_text16 = 0x7f110ce2;
        public static final int space_lib_know_text17 = 0x7f110ce3;
        /**
         * Here the sequence returns to text2 after text17. Since an "_pad" variant sorts directly
         * after its base name, text2_pad gets the next id, 0x7f110ce5.
         */
        public static final int space_lib_know_text2 = 0x7f110ce4;
        public static final int space_lib_know_text2_pad = 0x7f110ce5;
        public static final int space_lib_know_text3 = 0x7f110ce6;
        public static final int space_lib_know_text4 = 0x7f110ce7;
        public static final int space_lib_know_text5 = 0x7f110ce8;
        public static final int space_lib_know_text6 = 0x7f110ce9;
        public static final int space_lib_know_text7 = 0x7f110cea;
        public static final int space_lib_know_text8 = 0x7f110ceb;
        public static final int space_lib_know_text9 = 0x7f110cec;
        public static final int space_lib_listview_footer_its_end = 0x7f110ced;
        public static final int space_lib_loading = 0x7f110cee;
        /**
         * Only these single-digit suffixes, 0 to 9, run in numeric order. Even so, the _pad variants
         * of 4, 5 and 7 take ids between them, so loading_5 is 0x7f110cf5 and not loading_0 + 5
         * (0x7f110cf4, which is loading_4_pad).
         */
        public static final int space_lib_loading_0 = 0x7f110cef;
        public static final int space_lib_loading_1 = 0x7f110cf0;
        public static final int space_lib_loading_2 = 0x7f110cf1;
        public static final int space_lib_loading_3 = 0x7f110cf2;
        public static final int space_lib_loading_4 = 0x7f110cf3;
        public static final int space_lib_loading_4_pad = 0x7f110cf4;
        public static final int space_lib_loading_5 = 0x7f110cf5;
        public static final int space_lib_loading_5_pad = 0x7f110cf6;
        public static final int space_lib_loading_6 = 0x7f110cf7;
        public static final int space_lib_loading_7 = 0x7f110cf8;
        public static final int space_lib_loading_7_pad = 0x7f110cf9;
        public static final int space_lib_loading_8 = 0x7f110cfa;
        public static final int space_lib_loading_9 = 0x7f110cfb;
        public static final int space_lib_loading_string = 0x7f110cfc;
        public static final int space_lib_location_authority_checkbox_message = 0x7f110cfd;
        public static final int space_lib_location_authority_dialog_positive1 = 0x7f110cfe;
        public static final int space_lib_location_authority_dialog_positive2 = 0x7f110cff;
        public static final int space_lib_location_authority_message1 = 0x7f110d00;
        public static final int space_lib_location_authority_message2 = 0x7f110d01;
        public static final int space_lib_location_authority_title1 = 0x7f110d02;
        public static final int space_lib_location_authority_title2 = 0x7f110d03;
        public static final int space_lib_login_account_relogin_tip = 0x7f110d04;
        public static final int space_lib_login_in = 0x7f110d05;
        /**
         * The id steps from 0x7f110d05 to 0x7f110d07 here, which is another skip in the numbering.
         */
        public static final int space_lib_message_center = 0x7f110d07;
        public static final int space_lib_message_center_community = 0x7f110d08;
        public static final int space_lib_message_center_community_detail = 0x7f110d09;
        public static final int space_lib_message_center_community_interaction = 0x7f110d0a;
        public static final int space_lib_message_center_community_message_unread = 0x7f110d0b;
        public static final int space_lib_message_center_coupon = 0x7f110d0c;
        public static final int space_lib_message_center_coupon_detail = 0x7f110d0d;
        public static final int space_lib_message_center_customer_servicee = 0x7f110d0e;
        public static final int space_lib_message_center_hide = 0x7f110d0f;
        /**
         * Mixed case stays exactly as written in the name. Lowercase 'i' sorts after 'h', so this id
         * falls between message_center_hide and message_center_mall.
         */
        public static final int space_lib_message_center_iQOO_phone = 0x7f110d10;
        public static final int space_lib_message_center_mall = 0x7f110d11;
        public static final int space_lib_message_center_member = 0x7f110d12;
        public static final int space_lib_message_center_member_detail = 0x7f110d13;
        public static final int space_lib_message_center_offical = 0x7f110d14;
        public static final int space_lib_message_center_offical_detail = 0x7f110d15;
        public static final int space_lib_message_center_online_service = 0x7f110d16;
        public static final int space_lib_message_center_order = 0x7f110d17;
        public static final int space_lib_message_center_order_assistant = 0x7f110d18;
        public static final int space_lib_message_center_order_detail = 0x7f110d19;
        public static final int space_lib_message_center_private_message = 0x7f110d1a;
        public static final int space_lib_message_center_recommender = 0x7f110d1b;
        public static final int space_lib_message_center_service = 0x7f110d1c;
        public static final int space_lib_message_center_service_detail = 0x7f110d1d;
        public static final int space_lib_message_center_service_message_title = 0x7f110d1e;
        public static final int space_lib_message_center_service_push_title = 0x7f110d1f;
        public static final int space_lib_message_center_subscript_red_dot = 0x7f110d20;
        public static final int space_lib_message_center_subscript_red_num = 0x7f110d21;
        public static final int space_lib_message_center_system_notify = 0x7f110d22;
        public static final int space_lib_message_center_terminal = 0x7f110d23;
        public static final int space_lib_message_center_vivo_phone = 0x7f110d24;
        public static final int space_lib_message_center_welfare = 0x7f110d25;
        public static final int space_lib_message_session_forum = 0x7f110d26;
        public static final int space_lib_message_session_forum_default_tips = 0x7f110d27;
        public static final int space_lib_message_session_forum_default_tips_two = 0x7f110d28;
        public static final int space_lib_message_session_notify = 0x7f110d29;
        public static final int space_lib_message_session_notify_default_tips = 0x7f110d2a;
        public static final int space_lib_message_session_online_custom = 0x7f110d2b;
        public static final int space_lib_message_session_online_custom_default_tips = 0x7f110d2c;
        public static final int space_lib_message_session_order = 0x7f110d2d;
        public static final int space_lib_message_session_order_default_tips = 0x7f110d2e;
        public static final int space_lib_message_session_private_msg = 0x7f110d2f;
        public static final int space_lib_minute = 0x7f110d30;
        public static final int space_lib_minutes_before = 0x7f110d31;
        public static final int space_lib_month_date_hour_format_string = 0x7f110d32;
        public static final int space_lib_month_day_format_string = 0x7f110d33;
        public static final int space_lib_msg_server_error = 0x7f110d34;
        public static final int space_lib_net_connect_exception = 0x7f110d35;
        public static final int space_lib_net_recovery_tips = 0x7f110d36;
        public static final int space_lib_net_retry_tips = 0x7f110d37;
        public static final int space_lib_net_server_cnt_exception = 0x7f110d38;
        public static final int space_lib_net_un_connect = 0x7f110d39;
        public static final int space_lib_network_phone = 0x7f110d3a;
        public static final int space_lib_no_data = 0x7f110d3b;
        public static final int space_lib_no_enough_space = 0x7f110d3c;
        public static final int space_lib_no_net_dialog_content = 0x7f110d3d;
        public static final int space_lib_no_net_dialog_title = 0x7f110d3e;
        public static final int space_lib_no_permission = 0x7f110d3f;
        public static final int space_lib_no_permission_dialog_title = 0x7f110d40;
        public static final int space_lib_no_server_data = 0x7f110d41;
        public static final int space_lib_not_install_app = 0x7f110d42;
        public static final int space_lib_ok = 0x7f110d43;
        public static final int space_lib_ok2 = 0x7f110d44;
        public static final int space_lib_online_customer_appraise_string = 0x7f110d45;
        public static final int space_lib_op_failed = 0x7f110d46;
        /**
         * The id steps from 0x7f110d46 to 0x7f110d48 here, which is another skip in the numbering.
         */
        public static final int space_lib_other_app_empty = 0x7f110d48;
        public static final int space_lib_other_date_format_string = 0x7f110d49;
        public static final int space_lib_out_browse_mode = 0x7f110d4a;
        public static final int space_lib_out_browse_mode_detail = 0x7f110d4b;
        public static final int space_lib_out_browse_mode_detail2 = 0x7f110d4c;
        public static final int space_lib_permission_calendar = 0x7f110d4d;
        public static final int space_lib_permission_deny_tip_account = 0x7f110d4e;
        public static final int space_lib_permission_deny_tip_bluetooth = 0x7f110d4f;
        public static final int space_lib_permission_deny_tip_calendar = 0x7f110d50;
        public static final int space_lib_permission_deny_tip_camera = 0x7f110d51;
        public static final int space_lib_permission_deny_tip_common = 0x7f110d52;
        public static final int space_lib_permission_deny_tip_location = 0x7f110d53;
        public static final int space_lib_permission_deny_tip_net = 0x7f110d54;
        public static final int space_lib_permission_deny_tip_phone = 0x7f110d55;
        public static final int space_lib_permission_deny_tip_photo = 0x7f110d56;
        public static final int space_lib_permission_deny_tip_record = 0x7f110d57;
        public static final int space_lib_permission_deny_tip_storage = 0x7f110d58;
        public static final int space_lib_permission_dialog_account = 0x7f110d59;
        public static final int space_lib_permission_dialog_calendar = 0x7f110d5a;
        public static final int space_lib_permission_dialog_camera = 0x7f110d5b;
        public static final int space_lib_permission_dialog_cancel = 0x7f110d5c;
        public static final int space_lib_permission_dialog_image = 0x7f110d5d;
        public static final int space_lib_permission_dialog_location = 0x7f110d5e;
        public static final int space_lib_permission_dialog_net = 0x7f110d5f;
        public static final int space_lib_permission_dialog_phone = 0x7f110d60;
        public static final int space_lib_permission_dialog_record = 0x7f110d61;
        public static final int space_lib_permission_dialog_setting = 0x7f110d62;
        public static final int space_lib_permission_dialog_storage = 0x7f110d63;
        public static final int space_lib_permission_dialog_tips = 0x7f110d64;
        public static final int space_lib_permission_dialog_title = 0x7f110d65;
        public static final int space_lib_permission_dialog_video = 0x7f110d66;
        public static final int space_lib_permission_dialog_wifi = 0x7f110d67;
        public static final int space_lib_permission_i_know = 0x7f110d68;
        public static final int space_lib_permission_net = 0x7f110d69;
        public static final int space_lib_permission_phone = 0x7f110d6a;
        public static final int space_lib_permission_request = 0x7f110d6b;
        public static final int space_lib_permission_request_content = 0x7f110d6c;
        /**
         * The numbers in rom10 and rom13 are part of the name text. They compare as characters, so
         * rom10_up_* sorts before rom13_up_*, and rom13_up_system sorts before under_rom10.
         */
        public static final int space_lib_permission_rom10_up_system = 0x7f110d6d;
        public static final int space_lib_permission_rom10_up_third = 0x7f110d6e;
        public static final int space_lib_permission_rom13_up_system = 0x7f110d6f;
        public static final int space_lib_permission_text1 = 0x7f110d70;
        public static final int space_lib_permission_title = 0x7f110d71;
        public static final int space_lib_permission_under_rom10 = 0x7f110d72;
        /**
         * The id steps from 0x7f110d72 to 0x7f110d74 here, which is another skip in the numbering.
         */
        public static final int space_lib_please_re_login = 0x7f110d74;
        public static final int space_lib_privacy_agree_text_content = 0x7f110d75;
        public static final int space_lib_privacy_disagree_text_content = 0x7f110d76;
        public static final int space_lib_privacy_ew_text_one = 0x7f110d77;
        public static final int space_lib_privacy_ew_text_three = 0x7f110d78;
        public static final int space_lib_privacy_ew_text_two = 0x7f110d79;
        public static final int space_lib_privacy_text_one = 0x7f110d7a;
        public static final int space_lib_privacy_text_one_detail = 0x7f110d7b;
        public static final int space_lib_privacy_text_three = 0x7f110d7c;
        public static final int space_lib_privacy_text_three_detail = 0x7f110d7d;
        public static final int space_lib_privacy_text_two = 0x7f110d7e;
        public static final int space_lib_privacy_text_two_content = 0x7f110d7f;
        public static final int space_lib_privacy_text_two_detail = 0x7f110d80;
        public static final int space_lib_private_chat = 0x7f110d81;
        public static final int space_lib_private_dialog_title = 0x7f110d82;
        public static final int space_lib_private_warm_dialog_text1 = 0x7f110d83;
        public static final int space_lib_private_warm_dialog_text1_old_type = 0x7f110d84;
        public static final int space_lib_private_warm_dialog_text2 = 0x7f110d85;
        /**
         * Digit '2' (0x32) sorts before '_' (0x5f). That is why text22 (0x7f110d86) and text22_pad
         * (0x7f110d87) come before text2_pad (0x7f110d88), even though text2_pad shares the shorter
         * base name with text2 (0x7f110d85).
         */
        public static final int space_lib_private_warm_dialog_text22 = 0x7f110d86;
        public static final int space_lib_private_warm_dialog_text22_pad = 0x7f110d87;
        /**
         * A pad variant does not always come directly after its base entry. Here two other entries
         * separate text2 and text2_pad, so code that finds a variant by adding one to the base id
         * would get the wrong string.
         */
        public static final int space_lib_private_warm_dialog_text2_pad = 0x7f110d88;
        public static final int space_lib_private_warm_dialog_title_one = 0x7f110d89;
        public static final int space_lib_private_warm_dialog_title_three = 0x7f110d8a;
        public static final int space_lib_private_warm_dialog_title_two = 0x7f110d8b;
        public static final int space_lib_progress_copyfile_string = 0x7f110d8c;
        public static final int space_lib_pull_down_to_refresh = 0x7f110d8d;
        public static final int space_lib_purse_download_mobile_prompt = 0x7f110d8e;
        public static final int space_lib_purse_download_mobile_prompt_vard = 0x7f110d8f;
        public static final int space_lib_purse_download_wifi_prompt = 0x7f110d90;
        public static final int space_lib_purse_upgrade_content = 0x7f110d91;
        public static final int space_lib_purse_upgrade_mobile_prompt = 0x7f110d92;
        public static final int space_lib_purse_upgrade_mobile_prompt_vcard = 0x7f110d93;
        public static final int space_lib_purse_upgrade_title = 0x7f110d94;
        public static final int space_lib_purse_upgrade_wifi_prompt = 0x7f110d95;
        public static final int space_lib_qq_share_update_dialog_message = 0x7f110d96;
        public static final int space_lib_quit = 0x7f110d97;
        public static final int space_lib_release_to_refresh = 0x7f110d98;
        public static final int space_lib_request = 0x7f110d99;
        public static final int space_lib_retain_permission_hint1 = 0x7f110d9a;
        /**
         * A "_baseline" variant sorts right after its base name, so hint1_baseline is hint1 + 1 and
         * hint2_baseline is hint2 + 1. This adjacency comes only from the names and would change if a
         * name in between were added.
         */
        public static final int space_lib_retain_permission_hint1_baseline = 0x7f110d9b;
        public static final int space_lib_retain_permission_hint2 = 0x7f110d9c;
        public static final int space_lib_retain_permission_hint2_baseline = 0x7f110d9d;
        public static final int space_lib_retain_permission_hint3 = 0x7f110d9e;
        public static final int space_lib_retain_permission_hint32 = 0x7f110d9f;
        /**
         * The spelling "netgetive" is part of the resource name. These constants must match the
         * resource names exactly, so the field name cannot be changed on its own.
         */
        public static final int space_lib_retain_permission_netgetive_button = 0x7f110da0;
        public static final int space_lib_retain_permission_netgetive_button_simple_styl2 = 0x7f110da1;
        public static final int space_lib_retain_permission_netgetive_button_simple_style = 0x7f110da2;
        public static final int space_lib_retain_permission_positive_button = 0x7f110da3;
        public static final int space_lib_retain_permission_positive_button2 = 0x7f110da4;
        public static final int space_lib_retain_permission_text1 = 0x7f110da5;
        public static final int space_lib_retain_permission_text1_pad = 0x7f110da6;
        public static final int space_lib_retain_permission_title = 0x7f110da7;
        public static final int space_lib_retry = 0x7f110da8;
        public static final int space_lib_rmb_sign = 0x7f110da9;
        public static final int space_lib_save = 0x7f110daa;
        public static final int space_lib_sdcard_message = 0x7f110dab;
        public static final int space_lib_second = 0x7f110dac;
        public static final int space_lib_select = 0x7f110dad;
        /**
         * The id steps from 0x7f110dad to 0x7f110daf here, which is another skip in the numbering.
         */
        public static final int space_lib_server_exception = 0x7f110daf;
        public static final int space_lib_service_feed_back = 0x7f110db0;
        public static final int space_lib_service_phone_action_call = 0x7f110db1;
        public static final int space_lib_service_phone_dialog_message = 0x7f110db2;
        public static final int space_lib_settings_null = 0x7f110db3;
        public static final int space_lib_setup_connection = 0x7f110db4;
        public static final int space_lib_share_clipboard_toast = 0x7f110db5;
        public static final int space_lib_share_copy_link = 0x7f110db6;
        public static final int space_lib_share_from = 0x7f110db7;
        public static final int space_lib_share_msg_canel = 0x7f110db8;
        public static final int space_lib_share_msg_fail = 0x7f110db9;
        public static final int space_lib_share_msg_success = 0x7f110dba;
        public static final int space_lib_share_shop_poster = 0x7f110dbb;
        public static final int space_lib_share_to_email = 0x7f110dbc;
        public static final int space_lib_share_to_moment = 0x7f110dbd;
        public static final int space_lib_share_to_qq = 0x7f110dbe;
        public static final int space_lib_share_to_qqzone = 0x7f110dbf;
        public static final int space_lib_share_to_sina = 0x7f110dc0;
        public static final int space_lib_share_to_sms = 0x7f110dc1;
        public static final int space_lib_share_to_wechat = 0x7f110dc2;
        public static final int space_lib_shop_button = 0x7f110dc3;
        public static final int space_lib_shop_car = 0x7f110dc4;
        public static final int space_lib_shop_car_button = 0x7f110dc5;
        public static final int space_lib_shop_car_msg = 0x7f110dc6;
        public static final int space_lib_shop_car_subscript_content = 0x7f110dc7;
        public static final int space_lib_shop_num_unread = 0x7f110dc8;
        public static final int space_lib_shop_unread = 0x7f110dc9;
        public static final int space_lib_shop_visit_btn_open = 0x7f110dca;
        public static final int space_lib_shop_visit_open = 0x7f110dcb;
        public static final int space_lib_shop_visit_open_tips = 0x7f110dcc;
        public static final int space_lib_space_app_tips = 0x7f110dcd;
        public static final int space_lib_space_lib_topic_share_title = 0x7f110dce;
        /**
         * The suffix of each sym_code name has no relation to its id. For example, 10005c maps to
         * 0x7f110dcf and 10009d maps to 0x7f110dd0, only because that is their order in the sorted
         * names. Going from a code to one of these strings needs an explicit mapping; it cannot be
         * computed from the id.
         */
        public static final int space_lib_sym_code_10005c = 0x7f110dcf;
        public static final int space_lib_sym_code_10009d = 0x7f110dd0;
        public static final int space_lib_sym_code_10011c = 0x7f110dd1;
        public static final int space_lib_sym_code_103009 = 0x7f110dd2;
        public static final int space_lib_sym_code_103011 = 0x7f110dd3;
        public static final int space_lib_sym_code_10301b = 0x7f110dd4;
        public static final int space_lib_sym_code_103020 = 0x7f110dd5;
        public static final int space_lib_sym_code_10303f = 0x7f110dd6;
        public static final int space_lib_sym_code_103040 = 0x7f110dd7;
        public static final int space_lib_sym_code_103042 = 0x7f110dd8;
        public static final int space_lib_sym_code_103046 = 0x7f110dd9;
        public static final int space_lib_sym_code_103048 = 0x7f110dda;
        public static final int space_lib_sym_code_103052 = 0x7f110ddb;
        public static final int space_lib_sym_code_103053 = 0x7f110ddc;
        public static final int space_lib_sym_code_103056 = 0x7f110ddd;
        public static final int space_lib_sym_code_10305f = 0x7f110dde;
        public static final int space_lib_sym_code_103060 = 0x7f110ddf;
        public static final int space_lib_sym_code_103064 = 0x7f110de0;
        public static final int space_lib_sym_code_103068 = 0x7f110de1;
        public static final int space_lib_sym_code_10306c = 0x7f110de2;
        public static final int space_lib_sym_code_103072 = 0x7f110de3;
        public static final int space_lib_sym_code_10309b = 0x7f110de4;
        public static final int space_lib_sym_code_1030b4 = 0x7f110de5;
        public static final int space_lib_sym_code_1030c1 = 0x7f110de6;
        public static final int space_lib_sym_code_1030c3 = 0x7f110de7;
        public static final int space_lib_sym_code_1030cb = 0x7f110de8;
        public static final int space_lib_sym_code_1030cc = 0x7f110de9;
        /**
         * In this block, suffixes of mixed digits and letters compare character by character. That
         * puts 10318a after 1030cc and 10352a after 103529.
         */
        public static final int space_lib_sym_code_10318a = 0x7f110dea;
        public static final int space_lib_sym_code_103221 = 0x7f110deb;
        public static final int space_lib_sym_code_1032b2 = 0x7f110dec;
        public static final int space_lib_sym_code_103528 = 0x7f110ded;
        public static final int space_lib_sym_code_103529 = 0x7f110dee;
        public static final int space_lib_sym_code_10352a = 0x7f110def;
        public static final int space_lib_sym_code_103693 = 0x7f110df0;
        public static final int space_lib_sym_code_103c1b = 0x7f110df1;
        public static final int space_lib_sym_code_103c1c = 0x7f110df2;
        public static final int space_lib_sym_code_106009 = 0x7f110df3;
        public static final int space_lib_sym_code_106011 = 0x7f110df4;
        public static final int space_lib_sym_code_106016 = 0x7f110df5;
        public static final int space_lib_sym_code_106042 = 0x7f110df6;
        public static final int space_lib_sym_code_106046 = 0x7f110df7;
        public static final int space_lib_sym_code_106052 = 0x7f110df8;
        /**
         * The sym_*_tab_open and sym_*_tab_close pairs are ordered by tab name and then by "close"
         * before "open". Each tab's close id is therefore one less than its open id, for example
         * 0x7f110df9 and 0x7f110dfa.
         */
        public static final int space_lib_sym_forum_tab_close = 0x7f110df9;
        public static final int space_lib_sym_forum_tab_open = 0x7f110dfa;
        public static final int space_lib_sym_member_tab_close = 0x7f110dfb;
        public static final int space_lib_sym_member_tab_open = 0x7f110dfc;
        public static final int space_lib_sym_my_tab_close = 0x7f110dfd;
        public static final int space_lib_sym_my_tab_open = 0x7f110dfe;
        public static final int space_lib_sym_rec_tab_close = 0x7f110dff;
        public static final int space_lib_sym_rec_tab_open = 0x7f110e00;
        public static final int space_lib_sym_shop_tab_close = 0x7f110e01;
        public static final int space_lib_sym_shop_tab_open = 0x7f110e02;
        public static final int space_lib_sys_rec_to_normal = 0x7f110e03;
        public static final int space_lib_sys_rec_to_top = 0x7f110e04;
        public static final int space_lib_system_version_low = 0x7f110e05;
        /**
         * The id steps from 0x7f110e05 to 0x7f110e07 here, which is another skip in the numbering.
         */
        public static final int space_lib_talkback_activate = 0x7f110e07;
        public static final int space_lib_text1 = 0x7f110e08;
        public static final int space_lib_text1_simple = 0x7f110e09;
        public static final int space_lib_text2 = 0x7f110e0a;
        public static final int space_lib_text2_simple = 0x7f110e0b;
        public static final int space_lib_text3 = 0x7f110e0c;
        public static final int space_lib_text3_desk = 0x7f110e0d;
        public static final int space_lib_text4 = 0x7f110e0e;
        /**
         * The numeric parts of these names all have the same width, two digits or three, so text order
         * matches number order: font_30 is 0x7f110e0f and font_85 is 0x7f110e18. A suffix of a
         * different width, such as a three-digit size, would break that pattern.
         */
        public static final int space_lib_text_font_30 = 0x7f110e0f;
        public static final int space_lib_text_font_35 = 0x7f110e10;
        public static final int space_lib_text_font_40 = 0x7f110e11;
        public static final int space_lib_text_font_45 = 0x7f110e12;
        public static final int space_lib_text_font_50 = 0x7f110e13;
        public static final int space_lib_text_font_55 = 0x7f110e14;
        public static final int space_lib_text_font_70 = 0x7f110e15;
        public static final int space_lib_text_font_75 = 0x7f110e16;
        public static final int space_lib_text_font_80 = 0x7f110e17;
        public static final int space_lib_text_font_85 = 0x7f110e18;
        public static final int space_lib_text_font_bold = 0x7f110e19;
        public static final int space_lib_text_font_medium = 0x7f110e1a;
        public static final int space_lib_text_font_sans_serif_50 = 0x7f110e1b;
        public static final int space_lib_text_font_sans_serif_60 = 0x7f110e1c;
        public static final int space_lib_text_font_weight_400 = 0x7f110e1d;
        public static final int space_lib_text_font_weight_500 = 0x7f110e1e;
        public static final int space_lib_text_font_weight_600 = 0x7f110e1f;
        public static final int space_lib_text_slash = 0x7f110e20;
        public static final int space_lib_this_year_date_format_string = 0x7f110e21;
        public static final int space_lib_thumb = 0x7f110e22;
        public static final int space_lib_thumbed = 0x7f110e23;
        public static final int space_lib_today = 0x7f110e24;
        public static final int space_lib_token_time_limit = 0x7f110e25;
        public static final int space_lib_un_select = 0x7f110e26;
        public static final int space_lib_upgrade_download_notification_download_failed_text = 0x7f110e27;
        /**
         * The id steps from 0x7f110e27 to 0x7f110e29 here, which is another skip in the numbering.
         */
        public static final int space_lib_vivospace_share = 0x7f110e29;
        public static final int space_lib_warranty_dialog_bottom_text = 0x7f110e2a;
        public static final int space_lib_warranty_dialog_button_activate_text = 0x7f110e2b;
        public static final int space_lib_warranty_dialog_button_no_sim_text = 0x7f110e2c;
        public static final int space_lib_warranty_dialog_button_sim_text = 0x7f110e2d;
        public static final int space_lib_warranty_dialog_message = 0x7f110e2e;
        /**
         * The spelled-out numbers sort alphabetically (five, four, one, pad, three, two), not by
         * value. So message_one is 0x7f110e31 while message_two is 0x7f110e34.
         */
        public static final int space_lib_warranty_dialog_message_five = 0x7f110e2f;
        public static final int space_lib_warranty_dialog_message_four = 0x7f110e30;
        public static final int space_lib_warranty_dialog_message_one = 0x7f110e31;
        public static final int space_lib_warranty_dialog_message_pad = 0x7f110e32;
        public static final int space_lib_warranty_dialog_message_three = 0x7f110e33;
        public static final int space_lib_warranty_dialog_message_two = 0x7f110e34;
        public static final int space_lib_warranty_notification_content = 0x7f110e35;
        public static final int space_lib_warranty_notification_content_qulify = 0x7f110e36;
        public static final int space_lib_warranty_notification_title = 0x7f110e37;
        public static final int space_lib_warranty_screen_reg_notification_content = 0x7f110e38;
        public static final int space_lib_warranty_screen_reg_notification_title = 0x7f110e39;
        public static final int space_lib_web_ssl_error_content = 0x7f110e3a;
        public static final int space_lib_web_ssl_error_continue = 0x7f110e3b;
        public static final int space_lib_web_ssl_error_exit = 0x7f110e3c;
        public static final int space_lib_web_ssl_error_title = 0x7f110e3d;
        public static final int space_lib_weibo_update_tips = 0x7f110e3e;
        public static final int space_lib_year_month_day_format_manager_string = 0x7f110e3f;
        public static final int space_lib_year_month_day_format_string = 0x7f110e40;
        public static final int space_lib_year_month_day_h_m_s_format_string = 0x7f110e41;
        public static final int space_lib_year_month_day_other_format_string = 0x7f110e42;
        public static final int space_lib_year_month_day_time_other_format_string = 0x7f110e43;
        public static final int space_lib_year_month_format_string = 0x7f110e44;
        public static final int space_lib_year_month_other_format_string = 0x7f110e45;
        public static final int space_lib_yesterday = 0x7f110e46;
        /**
         * This is the highest id in the class, entry index 0x0e47 = 3655. It sits 428 entries above
         * the first field, and the range between them holds 422 fields.
         */
        public static final int space_lib_zoom = 0x7f110e47;

        /**
         * A private constructor on a final class means no instance or subclass can be made. Only the
         * static int constants are meant to be used. Because they are plain ints, the compiler will
         * also accept one wherever any int is expected, including an id of another resource type.
         */
        private string()
        {
        }
        public static final int space_lib_is_save_content = 0x7f11189c;
        public static final int space_lib_live_be_at = 0x7f11189d;
        public static final int space_lib_live_new_msg_hint = 0x7f11189e;
        public static final int space_lib_msg_network_error = 0x7f111697;
        public static final int space_lib_no_more_check_tips = 0x7f11189f;
        public static final int space_lib_personal_rec_detail_info_description = 0x7f1118a0;
        public static final int space_lib_personal_rec_detail_info_switch_title = 0x7f1118a1;
        public static final int space_lib_personal_rec_detail_info_title = 0x7f1118a2;
        public static final int space_lib_personal_rec_detail_product_description = 0x7f1118a3;
        public static final int space_lib_personal_rec_detail_product_switch_title = 0x7f1118a4;
        public static final int space_lib_personal_rec_detail_product_title = 0x7f1118a5;
        public static final int space_lib_personal_rec_detail_service_description = 0x7f1118a6;
        public static final int space_lib_personal_rec_detail_service_switch_title = 0x7f1118a7;
        public static final int space_lib_personal_rec_detail_service_title = 0x7f1118a8;
        public static final int space_lib_push_discard_reason_account_change = 0x7f1118a9;
        public static final int space_lib_text_font_sans_serif_30 = 0x7f1118aa;
        public static final int space_lib_text_font_sans_serif_35 = 0x7f1118ab;
        public static final int space_lib_text_font_sans_serif_40 = 0x7f1118ac;
        public static final int space_lib_text_font_sans_serif_45 = 0x7f1118ad;
        public static final int space_lib_unsave = 0x7f1118ae;
    }

    /**
     * Style and theme identifiers, passed for example where a dialog, button or activity theme is
     * applied. Every field here is a constant expression, so any class compiled against it carries the
     * number itself. After these values change, dependent classes must be recompiled, or they keep
     * referring to the old style.
     */
    public static final class style {

        public static final int space_lib_common_dialog = 2131887695;

        public static final int space_lib_dialog_alert_list_cannot_setting = 2131887700;

        public static final int space_lib_dialog_alert_list = 2131887699;

        public static final int space_lib_dialog_alert_mark_del = 2131887702;

        public static final int space_lib_dialog_alert_mark_double = 2131887704;

        public static final int space_lib_VButton_M = 2131887684;

        public static final int space_lib_dialog_alert = 2131887698;

        public static final int AnimButton = 2131886082;

        public static final int space_lib_DialogNightTheme_Out = 2131887674;

        public static final int space_lib_dialog_alert_mark_delete = 2131887703;

        public static final int space_lib_VButton = 2131887682;

        public static final int space_lib_DialogBottom = 2131887671;

        public static final int space_lib_VButton_S = 2131887685;

        public static final int space_lib_VButton_XL = 2131887686;

        public static final int space_lib_MiddleButtonStyleSize = 2131887678;

        public static final int space_lib_LargeButtonStyleSize = 2131887676;

        public static final int space_lib_DialogBottom_os11 = 2131887672;

        public static final int SpaceLibTheme_TorviRia = 2131886598;

        public static final int space_lib_dialog_alert_mark = 2131887701;

        public static final int space_lib_AVLoadingIndicatorView = 2131887670;

        public static final int space_lib_VButton_L = 2131887683;

        public static final int space_lib_DialogNightTheme_Out_mark = 2131887675;

        public static final int space_lib_SmallButtonStyleSize = 2131887680;

        public static final int space_lib_DialogBottom_rom13 = 2131887673;

        public static final int space_lib_LargeButtonTextViewStyle = 2131887677;

        public static final int space_lib_MiddleButtonTextViewStyle = 2131887679;

        public static final int space_lib_SmallButtonTextViewStyle = 2131887681;

        public static final int space_lib_XSmallButtonStyleSize = 2131887687;

        public static final int space_lib_XSmallButtonTextViewStyle = 2131887688;

        public static final int space_lib_bottomDialogAnimation = 2131887689;

        public static final int space_lib_bottom_dialog = 2131887690;

        public static final int space_lib_button_style = 2131887691;

        public static final int space_lib_button_style_mark = 2131887692;

        public static final int space_lib_button_style_mark_del = 2131887693;

        public static final int space_lib_button_style_theme = 2131887694;

        public static final int space_lib_customTabPageIndicator = 2131887696;

        public static final int space_lib_customTabPageIndicator_Text = 2131887697;

        public static final int space_lib_out_DescriptionTitle = 2131887705;

        public static final int space_lib_out_DialogMessage = 2131887706;

        public static final int space_lib_out_DialogMessage_Description = 2131887707;

        public static final int space_lib_out_DialogMessage_MainItem = 2131887708;

        public static final int space_lib_out_DialogMessage_Plain = 2131887709;

        public static final int space_lib_out_DialogMessage_SubItem = 2131887710;

        public static final int space_lib_out_DialogMessage_Transport = 2131887711;

        public static final int space_lib_out_DialogTitle = 2131887712;

        public static final int space_lib_out_ImageText = 2131887713;

        public static final int space_lib_out_LoadingText = 2131887714;

        public static final int space_lib_out_MainItem = 2131887715;

        public static final int space_lib_out_ProgressNum = 2131887716;

        public static final int space_lib_out_ProgressPercent = 2131887717;

        public static final int space_lib_out_button_1_style = 2131887718;

        public static final int space_lib_out_button_2_style = 2131887719;

        public static final int space_lib_out_button_3_style = 2131887720;

        public static final int space_lib_out_button_style_mark = 2131887721;

        public static final int space_lib_out_button_style_theme = 2131887722;

        public static final int space_lib_popup_window_animation = 2131887723;

        public static final int space_lib_progress_body = 2131887724;

        public static final int space_lib_red_dot_style = 2131887725;

        public static final int space_lib_special_no_anim = 2131887726;

        public static final int space_lib_theme_dialog_NoTitleBar = 2131887727;

        public static final int space_lib_theme_transparent_activity = 2131887728;

        /**
         * Private so the holder is never instantiated; only its static fields are used.
         */
        private style() {
        }
    }

    /**
     * Attribute tables for this library's custom views and styles, in the form Android's TypedArray
     * API expects. Each int[] is the list of attribute resource ids handed to
     * Context.obtainStyledAttributes. Each int constant named Group_attr is a position in the array
     * named Group. The constants and the arrays must be changed together: a constant that no longer
     * matches its slot makes the view silently read a different attribute.
     */
    public static final class styleable {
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
       private styleable() {}
        public static final int[] CompatLinearLayout = {0x7f040b4b};
        public static final int CompatLinearLayout_vivoCompatLinearLayoutScene = 0;
        public static final int[] CompatRelativeLayout = {0x7f040b4c};
        public static final int CompatRelativeLayout_vivoCompatRelativeLayoutScene = 0;
        public static final int[] CompatTextView = {0x7f040b4d};
        public static final int CompatTextView_vivoCompatTextViewScene = 0;
        public static final int[] DarkView = {0x7f0401e2, 0x7f0401e6, 0x7f0401e8};
        public static final int DarkView_dark_background = 0;
        public static final int DarkView_dark_model = 1;
        public static final int DarkView_dark_text_color = 2;
        public static final int[] GifView = {2130969404, 2130969969};
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        public static final int[] SimpleTitleBar = {0x7f040b4e, 0x7f040b4f, 0x7f040b50, 0x7f040b51, 0x7f040b52, 0x7f040b53, 0x7f040b54, 0x7f040b55, 0x7f040b56, 0x7f040b57, 0x7f040b58, 0x7f040b59, 0x7f040b5a, 0x7f040b5b, 0x7f040b5c, 0x7f040b5d, 0x7f040b5e, 0x7f040b5f};
        public static final int SimpleTitleBar_vivoSimpleTitleBarColor = 0;
        public static final int SimpleTitleBar_vivoSimpleTitleBarDividerColor = 1;
        public static final int SimpleTitleBar_vivoSimpleTitleBarGravity = 2;
        public static final int SimpleTitleBar_vivoSimpleTitleBarGravityEnforceLeft = 3;
        public static final int SimpleTitleBar_vivoSimpleTitleBarLeftDarkImg = 4;
        public static final int SimpleTitleBar_vivoSimpleTitleBarLeftImg = 5;
        public static final int SimpleTitleBar_vivoSimpleTitleBarMiddleImg = 6;
        public static final int SimpleTitleBar_vivoSimpleTitleBarMiddleImgGravity = 7;
        public static final int SimpleTitleBar_vivoSimpleTitleBarRightImg = 8;
        public static final int SimpleTitleBar_vivoSimpleTitleBarRightSecondImg = 9;
        public static final int SimpleTitleBar_vivoSimpleTitleBarRightText = 10;
        public static final int SimpleTitleBar_vivoSimpleTitleBarRightTextColor = 11;
        public static final int SimpleTitleBar_vivoSimpleTitleBarRightTextSize = 12;
        public static final int SimpleTitleBar_vivoSimpleTitleBarTextColor = 13;
        public static final int SimpleTitleBar_vivoSimpleTitleBarTextSize = 14;
        public static final int SimpleTitleBar_vivoSimpleTitleBarTitleFontBold = 15;
        public static final int SimpleTitleBar_vivoSimpleTitleBarTitleText = 16;
        public static final int SimpleTitleBar_vivoSimpleTitleBarTitleUnderShadowColor = 17;
        public static final int[] ZoomAnimButton = {0x7f040b60, 0x7f040b61, 0x7f040b62, 0x7f040b63, 0x7f040b64, 0x7f040b65, 0x7f040b66, 0x7f040b67, 0x7f040b68, 0x7f040b69, 0x7f040b6a};
        public static final int ZoomAnimButton_bgColor = 0;
        public static final int ZoomAnimButton_bgLineColor = 1;
        public static final int ZoomAnimButton_downAnimatorDuration = 2;
        public static final int ZoomAnimButton_enableAnim = 3;
        public static final int ZoomAnimButton_lineMaxWidth = 4;
        public static final int ZoomAnimButton_lineMinWidth = 5;
        public static final int ZoomAnimButton_moveViewOutCancelLineChange = 6;
        public static final int ZoomAnimButton_radius = 7;
        public static final int ZoomAnimButton_scale = 8;
        public static final int ZoomAnimButton_textTypeFace = 9;
        public static final int ZoomAnimButton_upAnimatorDuration = 10;
        public static final int CustomTheme_gifViewStyle = 0;
    }
}
