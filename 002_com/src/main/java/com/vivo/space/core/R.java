package com.vivo.space.core;

public final class R {

    public static final class attr {
        public static final int RadiusImageViewStyle = 0x7f040003;
        public static final int Scene = 0x7f040b4a;
        public static final int dark_background = 0x7f0401e2;
        public static final int dark_model = 0x7f0401e6;
        public static final int dark_src = 0x7f0401e7;
        public static final int dark_text_color = 0x7f0401e8;
        public static final int roundLayoutStrokeColor = 0x7f040602;
        public static final int roundLayoutStrokeWidth = 0x7f040603;
        public static final int roundLinearLayoutRadiusDimen = 0x7f040b49;
    }

    public static final class color {
        public static final int space_core_color_415fff = 0x7f060e3d;
        public static final int space_core_color_b3415fff = 0x7f060e3e;
        public static final int space_core_tab_host_tab_default_lable_color = 0x7f060e3f;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int space_core_key_board_default_height = 0x7f0718df;
    }

    public static final class drawable {
        public static final int space_core_banner_indicator_selected = 0x7f081784;
        public static final int space_core_banner_indicator_unselected = 0x7f081785;
        public static final int space_core_default_v = 0x7f081786;
        public static final int space_core_face_count_indicator_active = 0x7f081787;
        public static final int space_core_face_count_indicator_normal = 0x7f081788;
        public static final int space_core_input_bar_layout_bg = 0x7f081789;
        public static final int space_core_input_face_btn = 0x7f08178a;
        public static final int space_core_input_face_btn_disable = 0x7f08178b;
        public static final int space_core_input_face_btn_night = 0x7f08178c;
        public static final int space_core_notify_dialog_forum = 0x7f08178d;
        public static final int space_core_notify_dialog_logistics = 0x7f08178e;
        public static final int space_core_notify_dialog_order_refund = 0x7f08178f;
        public static final int space_core_post_button = 0x7f081790;
        public static final int space_core_publish_link_btn = 0x7f081791;
        public static final int space_core_publish_link_btn_disable = 0x7f081792;
        public static final int space_core_publish_link_btn_night = 0x7f081793;
        public static final int space_core_select_contact = 0x7f081794;
        public static final int space_core_select_contact_disable = 0x7f081795;
        public static final int space_core_select_contact_night = 0x7f081796;
        public static final int space_core_select_image_btn = 0x7f081797;
        public static final int space_core_select_image_btn_disable = 0x7f081798;
        public static final int space_core_select_image_btn_night = 0x7f081799;
        public static final int space_core_select_video_btn = 0x7f08179a;
        public static final int space_core_select_video_btn_disable = 0x7f08179b;
        public static final int space_core_select_video_btn_night = 0x7f08179c;
        public static final int space_core_shop_cart_black_icon = 0x7f08179d;
        public static final int space_core_tab_bottom_indicator = 0x7f081783;
        public static final int space_core_tab_icon_selector = 0x7f08179e;
        public static final int space_core_title_bar_message_icon = 0x7f08179f;
        public static final int space_core_vote = 0x7f0817a0;
        public static final int space_core_vote_disable = 0x7f0817a1;
        public static final int space_core_vote_night = 0x7f0817a2;
        public static final int space_core_web_face_delete_btn = 0x7f0817a3;
        public static final int space_core_xiaov_header_icon = 0x7f0817a4;
        public static final int vivospace_share_poster = 0x7f0817a5;
    }

    public static final class id {
        public static final int cancel = 0x7f09027c;
        public static final int check_bg = 0x7f0902d9;
        public static final int circleIndicator = 0x7f091bb9;
        public static final int commit_button_tv = 0x7f09036c;
        public static final int contentIv = 0x7f0903b2;
        public static final int face_but = 0x7f090566;
        public static final int face_et = 0x7f091bba;
        public static final int face_image = 0x7f090567;
        public static final int face_title = 0x7f090568;
        public static final int face_vp = 0x7f090569;
        public static final int footer_label = 0x7f0905e5;
        public static final int foregroundIv = 0x7f0905e6;
        public static final int gift_check = 0x7f090637;
        public static final int image = 0x7f0906fc;
        public static final int indicator_view = 0x7f090742;
        public static final int input_area = 0x7f090747;
        public static final int left_line = 0x7f090858;
        public static final int linkAddress = 0x7f090891;
        public static final int linkAlt = 0x7f090892;
        public static final int list_footer_label_view = 0x7f090896;
        public static final int list_footer_progressbar = 0x7f090897;
        public static final int lottie_test = 0x7f09095b;
        public static final int move_switch_btn = 0x7f091bbb;
        public static final int move_switch_btn_rom11 = 0x7f091bbc;
        public static final int numIndicator = 0x7f091bbd;
        public static final int picker_city = 0x7f090be5;
        public static final int picker_province = 0x7f090be6;
        public static final int publish_link = 0x7f090ca0;
        public static final int pull_header_content = 0x7f090ca2;
        public static final int pull_load_small_v = 0x7f090ca4;
        public static final int pull_load_text = 0x7f090ca5;
        public static final int right_line = 0x7f090d9e;
        public static final int select_contact = 0x7f090e9b;
        public static final int select_image = 0x7f090ea7;
        public static final int select_video = 0x7f090eb0;
        public static final int space_core_base_widget_tab_host_content = 0x7f091bbe;
        public static final int space_core_base_widget_tab_host_widget = 0x7f091bbf;
        public static final int space_core_common_tablayout = 0x7f091b88;
        public static final int sure = 0x7f091084;
        public static final int system_check = 0x7f091092;
        public static final int tab_face_category = 0x7f09109e;
        public static final int tab_image = 0x7f09109f;
        public static final int tab_item_text = 0x7f0910a1;
        public static final int vote = 0x7f0913e0;
    }

    public static final class layout {
        public static final int space_core_city_picker = 0x7f0c0600;
        public static final int space_core_face_page_view = 0x7f0c0601;
        public static final int space_core_face_panel_view = 0x7f0c0602;
        public static final int space_core_face_recyclerview = 0x7f0c0603;
        public static final int space_core_input_panel_view = 0x7f0c0604;
        public static final int space_core_inputbar_link_dialog = 0x7f0c0605;
        public static final int space_core_list_animator_header = 0x7f0c0606;
        public static final int space_core_list_footer_view = 0x7f0c0607;
        public static final int space_core_move_bool_button = 0x7f0c0608;
        public static final int space_core_move_bool_button_rom11 = 0x7f0c0609;
        public static final int space_core_new_face_emoji_item = 0x7f0c060a;
        public static final int space_core_new_vivo_gif_item = 0x7f0c060b;
        public static final int space_core_push_recall_dialog_all_view = 0x7f0c060c;
        public static final int space_core_push_recall_dialog_part_view = 0x7f0c060d;
        public static final int space_core_simple_banner = 0x7f0c060e;
        public static final int space_core_simple_banner_indicator = 0x7f0c060f;
        public static final int space_core_supportforegroundiv = 0x7f0c0610;
        public static final int space_core_tab_face_view = 0x7f0c0611;
        public static final int space_core_tablayout_item = 0x7f0c0612;
        public static final int space_core_vivo_refresh_header_item = 0x7f0c0613;
    }

    public static final class string {
        public static final int deeplink_skip_not_allow_tips = 0x7f11180a;
        public static final int share_copy_link = 0x7f111618;
        public static final int share_shop_poster = 0x7f11180b;
        public static final int space_core_push_recall_negative_button = 0x7f11180c;
        public static final int space_core_push_recall_positive_button = 0x7f11180d;
        public static final int space_core_push_recall_toast = 0x7f11180e;
        public static final int space_core_send_face_too_much_reminder = 0x7f11180f;
    }

    public static final class styleable {
        public static final int[] CompatUiImageView = {0x7f040b4a};
        public static final int CompatUiImageView_Scene = 0;
        public static final int[] CountDownTextView = {2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031};
        public static final int CountDownTextView_countDownCornerRadius = 0;
        public static final int CountDownTextView_countDownDividerSize = 1;
        public static final int CountDownTextView_countDownPointerRadius = 2;
        public static final int CountDownTextView_countDownPointerSpace = 3;
        public static final int CountDownTextView_countDownSquareColor = 4;
        public static final int CountDownTextView_countDownTextColor = 5;
        public static final int CountDownTextView_countDownTextSize = 6;
        public static final int[] DarkView = {0x7f0401e2, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8};
        public static final int DarkView_dark_background = 0;
        public static final int DarkView_dark_model = 1;
        public static final int DarkView_dark_src = 2;
        public static final int DarkView_dark_text_color = 3;
        public static final int[] DoublePriceTextView = {2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219};
        public static final int DoublePriceTextView_doublePriceTextViewDivider = 0;
        public static final int DoublePriceTextView_doublePriceTextViewDrawable = 1;
        public static final int DoublePriceTextView_doublePriceTextViewDrawableHeight = 2;
        public static final int DoublePriceTextView_doublePriceTextViewDrawableLeft = 3;
        public static final int DoublePriceTextView_doublePriceTextViewDrawableMarginTop = 4;
        public static final int DoublePriceTextView_doublePriceTextViewDrawableWidth = 5;
        public static final int DoublePriceTextView_doublePriceTextViewFontBold = 6;
        public static final int DoublePriceTextView_doublePriceTextViewFontBoldLeft = 7;
        public static final int DoublePriceTextView_doublePriceTextViewGravity = 8;
        public static final int DoublePriceTextView_doublePriceTextViewMiddleLine = 9;
        public static final int DoublePriceTextView_doublePriceTextViewMiddleLineType = 10;
        public static final int DoublePriceTextView_doublePriceTextViewTextColor = 11;
        public static final int DoublePriceTextView_doublePriceTextViewTextColorLeft = 12;
        public static final int DoublePriceTextView_doublePriceTextViewTextMarginTop = 13;
        public static final int DoublePriceTextView_doublePriceTextViewTextSize = 14;
        public static final int DoublePriceTextView_doublePriceTextViewTextSizeLeft = 15;
        public static final int[] PriceTextView = {2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022};
        public static final int PriceTextView_priceTextViewBigFontScale = 0;
        public static final int PriceTextView_priceTextViewDivider = 1;
        public static final int PriceTextView_priceTextViewDrawable = 2;
        public static final int PriceTextView_priceTextViewDrawableHeight = 3;
        public static final int PriceTextView_priceTextViewDrawableVerticalMargin = 4;
        public static final int PriceTextView_priceTextViewDrawableWidth = 5;
        public static final int PriceTextView_priceTextViewFontBold = 6;
        public static final int PriceTextView_priceTextViewGravity = 7;
        public static final int PriceTextView_priceTextViewMiddleLine = 8;
        public static final int PriceTextView_priceTextViewMiddleLineType = 9;
        public static final int PriceTextView_priceTextViewTextColor = 10;
        public static final int PriceTextView_priceTextViewTextSize = 11;
        public static final int[] RadiusImageView = {2130970119, 2130970120, 2130971157, 2130971158, 2130971159, 2130971160, 2130971163, 2130971164, 2130971165, 2130971166, 2130971168, 2130971169, 2130971170, 2130971171, 2130971172, 2130971173};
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
        public static final int[] RoundConstraintLayout = {2130970111, 2130970114, 2130970115};
        public static final int RoundConstraintLayout_roundConstraintLayoutRadiusDimen = 0;
        public static final int RoundConstraintLayout_roundLayoutStrokeColor = 1;
        public static final int RoundConstraintLayout_roundLayoutStrokeWidth = 2;
        public static final int[] RoundImageLayout = {2130970112, 2130970114, 2130970115};
        public static final int RoundImageLayout_roundImageLayoutRadiusDimen = 0;
        public static final int RoundImageLayout_roundLayoutStrokeColor = 1;
        public static final int RoundImageLayout_roundLayoutStrokeWidth = 2;
        public static final int[] RoundLinearLayout = {0x7f040602, 0x7f040603, 0x7f040b49};
        public static final int RoundLinearLayout_roundLayoutStrokeColor = 0;
        public static final int RoundLinearLayout_roundLayoutStrokeWidth = 1;
        public static final int RoundLinearLayout_roundLinearLayoutRadiusDimen = 2;
        public static final int[] RoundRelativeLayout = {2130970113, 2130970114, 2130970115};
        public static final int RoundRelativeLayout_roundLayoutRadiusDimen = 0;
        public static final int RoundRelativeLayout_roundLayoutStrokeColor = 1;
        public static final int RoundRelativeLayout_roundLayoutStrokeWidth = 2;
        public static final int[] SimpleBanner = {2130971140, 2130971141, 2130971142, 2130971143, 2130971144, 2130971145, 2130971146, 2130971147, 2130971148, 2130971149, 2130971150, 2130971151, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156};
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
        public static final int[] SpaceTabLayout = {2130969487, 2130969505, 2130970514};
        public static final int SpaceTabLayout_indicatorHeight = 0;
        public static final int SpaceTabLayout_indicatorWidth = 1;
        public static final int SpaceTabLayout_tabTextBold = 2;
        public static final int[] SupportForegroundImageView = {0x7f0401a9, 0x7f040335};
        public static final int SupportForegroundImageView_contentSrc = 0;
        public static final int SupportForegroundImageView_foregroundSrc = 1;
        public static final int[] facetextview = {2130969978};
        public static final int facetextview_picrate = 0;
    }
}
