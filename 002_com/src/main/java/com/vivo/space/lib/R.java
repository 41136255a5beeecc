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
    }
}
