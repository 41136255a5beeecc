package com.vivo.space.branotro;

public final class R {

    public static final class animator {
    	private animator() {
    	}

    	/**
    	 * A compile-time constant, so callers keep a copied value until they are recompiled.
    	 */
    	public static final int space_branotro_not_activate_anim = 2130837619;

    }

    public static final class array {
    	private array() {
    	}

    	/**
    	 * The four guidance ids run consecutively from 2130903053 to 2130903056. Each field is its own
    	 * id, not an index into a shared list.
    	 */
    	public static final int space_branotro_branotro_guidance = 2130903053;
    	public static final int space_branotro_branotro_guidance_iqoo = 2130903054;
    	public static final int space_branotro_branotro_guidance_true = 2130903055;
    	public static final int space_branotro_branotro_guidance_true_iqoo = 2130903056;
    	public static final int space_branotro_my_ew_after_sale_purchase = 2130903057;
    	public static final int space_branotro_my_ew_buy = 2130903058;
    	public static final int space_branotro_my_ew_detail = 2130903059;
    	public static final int space_branotro_my_ew_service_detail = 2130903060;

    }

    /**
     * Every field is a compile-time constant, so javac inlines it into each referencing class.
     * Changing a value here without rebuilding those classes leaves them holding the old id.
     */
    public static final class attr {
    	private attr() {
    	}

    	/**
    	 * spring_enable and titleTextSize are the only fields here without the space_branotro_
    	 * prefix.
    	 */
    	public static final int spring_enable = 2130970341;
    	public static final int titleTextSize = 2130970653;
    	public static final int space_branotro_detailContentDesc = 2130970305;
    	public static final int space_branotro_detailContentTitle = 2130970306;
    	public static final int space_branotro_gradualBannerDuration = 2130970323;
    	public static final int space_branotro_VShopTextViewUseClusterLooper = 2130970304;
    	public static final int space_branotro_VShopTextViewLeftTextSize = 2130970300;
    	public static final int space_branotro_VShopTextViewLeftWidth = 2130970301;
    	public static final int space_branotro_VShopTextViewRightTextSize = 2130970302;
    	public static final int space_branotro_VShopTextViewRightWidth = 2130970303;
    	/**
    	 * The sixteen doublePriceTextView ids fill 2130970307 to 2130970322 with no gap, but they are
    	 * declared in a different order. Nothing should depend on the declaration order matching the
    	 * values.
    	 */
    	public static final int space_branotro_doublePriceTextViewDrawable = 2130970308;
    	public static final int space_branotro_doublePriceTextViewDivider = 2130970307;
    	public static final int space_branotro_doublePriceTextViewMiddleLine = 2130970316;
    	public static final int space_branotro_doublePriceTextViewMiddleLineType = 2130970317;
    	public static final int space_branotro_doublePriceTextViewGravity = 2130970315;
    	public static final int space_branotro_doublePriceTextViewTextMarginTop = 2130970320;
    	public static final int space_branotro_doublePriceTextViewDrawableHeight = 2130970309;
    	public static final int space_branotro_doublePriceTextViewDrawableLeft = 2130970310;
    	public static final int space_branotro_doublePriceTextViewDrawableMarginTop = 2130970311;
    	public static final int space_branotro_doublePriceTextViewDrawableWidth = 2130970312;
    	public static final int space_branotro_doublePriceTextViewFontBold = 2130970313;
    	public static final int space_branotro_doublePriceTextViewFontBoldLeft = 2130970314;
    	public static final int space_branotro_doublePriceTextViewTextColor = 2130970318;
    	public static final int space_branotro_doublePriceTextViewTextColorLeft = 2130970319;
    	public static final int space_branotro_doublePriceTextViewTextSizeLeft = 2130970322;
    	public static final int space_branotro_doublePriceTextViewTextSize = 2130970321;

    }

    /**
     * Holds only static ids, and the private constructor blocks instantiation. Each constant is
     * inlined into callers at compile time, so editing a value also requires rebuilding everything
     * that reads it.
     */
    public static final class color {
    	private color() {
    	}

    	/**
    	 * The 46 colour ids fill 2131101904 to 2131101949 with no gap or repeat. A new entry needs a
    	 * value outside that range. Declaration order differs from value order, so neither can stand
    	 * in for the other.
    	 */
    	public static final int space_branotro_color_fff8f9fc = 2131101927;
    	public static final int space_branotro_no_buy_click_color = 2131101936;
    	public static final int space_branotro_vigour_checkbox_red_color = 2131101947;
    	public static final int space_branotro_vigour_checkbox_color = 2131101946;
    	public static final int space_branotro_no_buy_color = 2131101937;
    	public static final int space_branotro_film_extra_screen_text_color222 = 2131101935;
    	/**
    	 * Each *_start_color field has a matching *_end_color field declared elsewhere in this class.
    	 * Rename or remove both together.
    	 */
    	public static final int space_branotro_screen_start_color = 2131101945;
    	public static final int space_branotro_renew_start_color = 2131101942;
    	public static final int space_branotro_back_screen_start_color = 2131101907;
    	public static final int space_branotro_accident_start_color = 2131101905;
    	public static final int space_branotro_delay_start_color = 2131101930;
    	public static final int space_branotro_renew_evaluate_progress_bg_color = 2131101939;
    	public static final int space_branotro_exchange_hint_bg_color = 2131101932;
    	public static final int space_branotro_renew_evaluate_text_bg_color = 2131101940;
    	public static final int space_branotro_renew_evaluate_text_color = 2131101941;
    	public static final int space_branotro_renew_end_color = 2131101938;
    	public static final int space_branotro_film_extra_screen_text_color = 2131101934;
    	public static final int space_branotro_ew_down_bg_color = 2131101931;
    	public static final int space_branotro_vivo_care_end_color = 2131101948;
    	public static final int space_branotro_renew_way_select_btn_gray_color = 2131101943;
    	public static final int space_branotro_screen_end_color = 2131101944;
    	public static final int space_branotro_film_city_color = 2131101933;
    	public static final int space_branotro_delay_end_color = 2131101929;
    	public static final int space_branotro_vivo_care_start_color = 2131101949;
    	public static final int space_branotro_chief_color = 2131101908;
    	public static final int space_branotro_accident_end_color = 2131101904;
    	public static final int space_branotro_back_screen_end_color = 2131101906;
    	public static final int space_branotro_color_8a8f99 = 2131101915;
    	public static final int space_branotro_color_33606dac = 2131101911;
    	public static final int space_branotro_color_fff9f1 = 2131101928;
    	public static final int space_branotro_color_b3985514 = 2131101919;
    	public static final int space_branotro_color_dfb174 = 2131101922;
    	public static final int space_branotro_color_00003f = 2131101909;
    	public static final int space_branotro_color_354cbe = 2131101913;
    	public static final int space_branotro_color_b67130 = 2131101920;
    	public static final int space_branotro_color_985514 = 2131101916;
    	public static final int space_branotro_color_6856e8 = 2131101914;
    	public static final int space_branotro_color_ffddc1 = 2131101926;
    	public static final int space_branotro_color_aa6856e8 = 2131101917;
    	public static final int space_branotro_color_ff9900 = 2131101924;
    	public static final int space_branotro_color_d3e4fa = 2131101921;
    	public static final int space_branotro_color_2f5bcc = 2131101910;
    	public static final int space_branotro_color_b32f5bcc = 2131101918;
    	public static final int space_branotro_color_ffc3c5cc = 2131101925;
    	public static final int space_branotro_color_33937150 = 2131101912;
    	public static final int space_branotro_color_ff555c = 2131101923;

        public static final int color_17495d = 0x7f0600a3;
        public static final int color_456fff = 0x7f060123;
        public static final int color_7f8ea6 = 0x7f060181;
        public static final int color_888888 = 0x7f06019a;
        public static final int color_9cb0cf = 0x7f0601b7;
        public static final int color_c2c5cc = 0x7f06020d;
        public static final int space_branotro_renew_tab_color_selector = 0x7f060e3b;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
    	private dimen() {
    	}

    	/**
    	 * These ints are resource ids, not pixel sizes. Resolve them before use.
    	 */
    	public static final int dp44ne = 2131166074;
    	public static final int dp413 = 2131166054;
    	public static final int space_branotro_screen_no_buy_height = 2131169764;
    	public static final int dp453 = 2131166078;

        public static final int dp145 = 0x7f070219;
        public static final int dp165 = 0x7f070233;
        public static final int dp171 = 0x7f07023c;
        public static final int dp184 = 0x7f07024c;
        public static final int dp190 = 0x7f070255;
        public static final int dp20 = 0x7f070264;
        public static final int dp47 = 0x7f070381;
        public static final int dp48 = 0x7f070384;
        public static final int dp696 = 0x7f0703bf;
    }

    /**
     * @Description  drawable
     */
    public static final class drawable {
    	/**
    	 * The private constructor keeps this holder from being instantiated, and the final class
    	 * cannot be subclassed, so the constants are only ever read statically.
    	 */
    	private drawable() {
    	}
    	/**
    	 * Each value packs an Android resource ID into one int: the top byte is the package, the next
    	 * byte the resource type and the low 16 bits the entry index. 0x7f080ab7 splits into package
    	 * 0x7f, type 0x08 and entry 0x0ab7. Every constant here shares the 0x7f08 prefix, so only the
    	 * entry index tells them apart, and two constants with the same value would resolve to the
    	 * same drawable.
    	 */
    	public static final int space_branotro_anim_card=0x7f080ab7;
    	/**
    	 * Entry indexes follow the names sorted alphabetically, not the declaration order. anim_card
    	 * is 0x0ab7, anim_kings_bottom_bg is 0x0ab8 and anim_kings_card is 0x0ab9, even though
    	 * kings_card is declared before kings_bottom_bg. Moving lines changes nothing, but each value
    	 * must stay with the name it belongs to.
    	 */
    	public static final int space_branotro_anim_kings_card=0x7f080ab9;
    	/**
    	 * These are compile-time constants, so javac copies each value into every class that reads it.
    	 * A changed value only reaches callers that are recompiled against this file.
    	 */
    	public static final int space_branotro_anim_kings_bottom_bg=0x7f080ab8;
    	public static final int space_branotro_guarantee_btn_kings_bg=0x7f080ade;
    	public static final int space_branotro_detail_card_layout_due=0x7f080acb;
    	public static final int space_branotro_honor_detail_card_layout_due=0x7f080aff;
    	public static final int space_branotro_manual_detail=0x7f080b14;
    	public static final int space_branotro_renew_evaluate_arrow_down=0x7f080b44;
    	public static final int space_branotro_service_faq_arrow_down=0x7f080b56;
    	public static final int space_branotro_service_faq_arrow_up=0x7f080b57;
    	public static final int space_branotro_anim_light_cover=0x7f080aba;
    	public static final int space_branotro_anim_light_cover_dark=0x7f080abb;
    	public static final int space_branotro_honor_anim_light_cover=0x7f080af6;
    	public static final int space_branotro_honor_anim_light_cover_dark=0x7f080af7;
    	public static final int space_branotro_protect_num_left_fly=0x7f080b34;
    	public static final int space_branotro_protect_num_left_fly_honor=0x7f080b35;
    	public static final int space_branotro_protect_num_right_fly=0x7f080b36;
    	public static final int space_branotro_protect_num_right_fly_honor=0x7f080b37;
    	public static final int space_branotro_not_activate_btn_bg_dark=0x7f080b1d;
    	public static final int space_branotro_share_device_kings_bg=0x7f080b5d;
    	public static final int space_branotro_unregister_left_benefit=0x7f080b68;
    	public static final int space_branotro_honor_unregister_left_benefit=0x7f080b0e;
    	public static final int space_branotro_unregister_middle_benefit=0x7f080b69;
    	public static final int space_branotro_honor_unregister_middle_benefit=0x7f080b0f;
    	public static final int space_branotro_unregister_right_benefit=0x7f080b6a;
    	public static final int space_branotro_honor_unregister_right_benefit=0x7f080b10;
    	public static final int space_branotro_personalized_accessory_logo_card_dark=0x7f080b28;
    	public static final int space_branotro_renew_card_service_status_bg=0x7f080b43;
    	public static final int space_branotro_new_enew_card_service_status_bg=0x7f080b17;
    	public static final int space_branotro_renew_card_service_exchange_status_grey_bg=0x7f080b42;
    	public static final int space_branotro_gold_member=0x7f080adb;
    	public static final int space_branotro_gold_small_icon=0x7f080adc;
    	public static final int space_branotro_free_benefit_card_dark_bg=0x7f080ad7;
    	public static final int space_branotro_gold_label_bg=0x7f080ada;
    	public static final int space_branotro_diamond_label_bg=0x7f080ad2;
    	public static final int space_branotro_diamon_small_icon=0x7f080ad1;
    	public static final int space_branotro_dimon_member=0x7f080ad3;
    	public static final int space_branotro_protect_card_free_bg=0x7f080b30;
    	public static final int space_branotro_protect_card_free_bg_dark=0x7f080b31;
    	public static final int space_branotro_protect_card_upgrade_bg=0x7f080b32;
    	public static final int  space_branotro_protect_card_upgrade_bg_dark=0x7f080b33;
    	public static final int space_branotro_register_card_white_bg=0x7f080b3e;
    	public static final int  space_branotro_care_card_unregister_status_bg=0x7f080ac7;
    	public static final int space_branotro_care_card_buy_buy_gray_bg=0x7f080ac1;
    	public static final int space_branotro_care_card_buy_can_buy_bg=0x7f080ac4;
    	public static final int space_branotro_care_card_buy_buy_upgrade_bg=0x7f080ac3;
    	public static final int space_branotro_care_card_buy_buy_free_bg=0x7f080abf;
    	public static final int space_branotro_care_card_buy_buy_free_bg_dark=0x7f080ac0;
    	public static final int space_branotro_care_card_buy_can_buy_bg_dark=0x7f080ac5;
    	public static final int space_branotro_care_card_buy_buy_gray_bg_dark=0x7f080ac2;
    	public static final int space_branotro_share_device_default_bg=0x7f080b5c;
    	public static final int space_branotro_share_icon=0x7f080b5e;
    	/**
    	 * A light variant and its night variant sort next to each other by name, so their entries
    	 * differ by one: share_icon is 0x0b5e and share_icon_night is 0x0b5f.
    	 */
    	public static final int  space_branotro_share_icon_night=0x7f080b5f;
    	public static final int space_branotro_phone_params_icon=0x7f080b2b;
    	public static final int  space_branotro_phone_params_icon_night=0x7f080b2c;
    	public static final int space_branotro_phone_memery_icon=0x7f080b29;
    	public static final int space_branotro_phone_memery_icon_night=0x7f080b2a;
    	public static final int space_branotro_phone_processor_icon=0x7f080b2d;
    	public static final int space_branotro_phone_processor_icon_night=0x7f080b2e;
    	public static final int space_branotro_single_inner_screen_detail_bg=0x7f080b62;
    	public static final int space_branotro_screen_card_detail_status_bg=0x7f080b54;
    	public static final int space_branotro_back_screen_card_detail_status_bg=0x7f080abc;
    	public static final int space_branotro_delay_card_detail_status_bg=0x7f080ac8;
    	public static final int space_branotro_detail_arraw=0x7f080aca;
    	public static final int space_branotro_honor_detail_arraw=0x7f080afe;
    	public static final int space_branotro_detail_manual_arrow_white =0x7f080acc;
    	/**
    	 * The numbered suffixes sort as words, not as numbers. four is 0x0acd, one is 0x0ace, three is
    	 * 0x0acf and two is 0x0ad0, so the indexes do not run one, two, three, four.
    	 */
    	public static final int space_branotro_dialog_benefit_img_no_bg_one=0x7f080ace;
    	public static final int space_branotro_dialog_benefit_img_no_bg_two=0x7f080ad0;
    	public static final int space_branotro_dialog_benefit_img_no_bg_three=0x7f080acf;
    	public static final int space_branotro_dialog_benefit_img_no_bg_four=0x7f080acd;
    	public static final int space_branotro_care_card_can_use_blue_bg=0x7f080ac6;
    	public static final int space_branotro_new_nearby_store_dark=0x7f080b18;
    	/**
    	 * The eight vivocare backgrounds are declared out of index order. By index they run from
    	 * blue_bg at 0x0aee to red_bg_dark at 0x0af5, with each plain value followed directly by its
    	 * dark one.
    	 */
    	public static final int space_branotro_home_vivocare_red_bg_dark=0x7f080af5;
    	public static final int space_branotro_home_vivocare_green_bg_dark=0x7f080af1;
    	public static final int space_branotro_home_vivocare_blue_bg_dark=0x7f080aef;
    	public static final int space_branotro_home_vivocare_purple_bg_dark=0x7f080af3;
    	public static final int space_branotro_home_vivocare_purple_bg=0x7f080af2;
    	public static final int space_branotro_home_vivocare_red_bg=0x7f080af4;
    	public static final int space_branotro_home_vivocare_green_bg=0x7f080af0;
    	public static final int space_branotro_home_vivocare_blue_bg=0x7f080aee;
    	public static final int space_branotro_home_card_nonlocal_imei_tips=0x7f080ae1;
    	public static final int space_branotro_home_card_nonlocal_imei_tips_dark=0x7f080ae2;
    	public static final  int space_branotro_desk_dialog_icon=0x7f080ac9;
    	public static final  int space_branotro_home_unregister_card_bg=0x7f080ae4;
    	public static final  int space_branotro_home_unregister_card_bg_dark=0x7f080ae5;
    	public static final  int space_branotro_honor_home_unregister_card_bg=0x7f080b03;
    	public static final  int space_branotro_honor_home_unregister_card_dark_bg=0x7f080b04;
    	public static final  int space_branotro_honor_home_unregister_meng_card_bg=0x7f080b05;
    	public static final  int space_branotro_honor_home_unregister_meng_card_dark_bg=0x7f080b06;
    	public static final  int space_branotro_honor_home_register_logo_bg=0x7f080b01;
    	public static final  int space_branotro_honor_home_register_logo_drak_bg=0x7f080b02;
    	public static final  int space_branotro_home_vivo_care_tips_show=0x7f080aeb;
    	public static final  int space_branotro_home_vivo_care_tips_show_dark=0x7f080aec;
    	public static final  int space_branotro_home_vivo_care_tips_hide=0x7f080ae9;
    	public static final  int space_branotro_home_vivo_care_tips_hide_dark=0x7f080aea;
    	public static final  int space_branotro_honor_blue_tag=0x7f080af9;
    	public static final int space_branotro_evaluate_info_layout_bg=0x7f080ad4;
    	public static final int space_branotro_evaluate_question_bg=0x7f080ad5;
    	public static final int space_branotro_submit_btn_selector=0x7f080b64;
    	public static final int space_branotro_protocol_check_radio_on=0x7f080b39;
    	public static final int space_branotro_protocol_check_radio_off=0x7f080b38;
    	public static final int space_branotro_send_repair=0x7f080b55;
    	public static final int space_branotro_order_submit=0x7f080b25;
    	public static final int space_branotro_add_address_icon=0x7f080ab5;
    	public static final int  space_branotro_button_location_background=0x7f080abd;
    	public static final int space_branotro_renew_offline_way_select=0x7f080b46;
    	public static final int space_branotro_renew_offline_way_unselect=0x7f080b47;
    	public static final int space_branotro_renew_way_offline_banner=0x7f080b4e;
    	public static final int space_branotro_renew_way_online_banner=0x7f080b4f;
    	public static final int space_branotro_renew_way_select_dialog=0x7f080b50;
    	public static final int space_branotro_renew_protocol_check_selector=0x7f080b4b;
    	public static final int space_branotro_renew_online_way_select=0x7f080b48;
    	public static final int space_branotro_renew_online_way_unselect=0x7f080b49;
    	public static final int space_branotro_rmb_white=0x7f080b53;
    	public static final int space_branotro_rmb_dark_unit=0x7f080b51;
    	public static final int space_branotro_rmb_gray_unit=0x7f080b52;
    	public static final int space_branotro_recycle_arrow_right=0x7f080b3a;
    	public static final int space_branotro_renew_price_tv_bg =0x7f080b4a;
    	public static final int space_branotro_home_reload_img = 0x7f080ae3;
    	public static final int space_branotro_one_key_get_success_card_bg = 0x7f080b22;
    	public static final int space_branotro_one_key_get_success_card_dark_bg = 0x7f080b23;
    	public static final int space_branotro_one_key_get_success_ok = 0x7f080b24;
    	public static final int space_branotro_register_card_four_icon_bg = 0x7f080b3c;
    	public static final int space_branotro_register_card_four_icon_dark_bg = 0x7f080b3d;
    	public static final int space_branotro_more_detail_arrow = 0x7f080b15;
    	public static final int space_branotro_home_unregister_card_imei_get = 0x7f080ae6;
    	public static final int space_branotro_home_unregister_card_imei_get_dark = 0x7f080ae7;
    	public static final int space_branotro_home_card_imei_get = 0x7f080ae0;
    	public static final int space_branotro_honor_home_card_imei_get = 0x7f080b00;
    	public static final int space_branotro_register_layout_bg = 0x7f080b40;
    	public static final int space_branotro_get_success_dialog_screen = 0x7f080ad9;
    	public static final int space_branotro_get_success_dialog_head_front = 0x7f080ad8;
    	public static final int space_branotro_tab_bottom_renew_indicator = 0x7f080b66;
    	public static final int space_branotro_anim_bottom_bg = 0x7f080ab6;
    	public static final int space_branotro_guarantee_btn_bg = 0x7f080add;
    	public static final int space_branotro_not_activate_btn_bg = 0x7f080b1c;
    	public static final int space_branotro_honor_register_card_bg = 0x7f080b0b;
    	public static final int space_branotro_honor_register_bg = 0x7f080b09;
    	public static final int space_branotro_submit_btn_enable_bg = 0x7f080b63;
    	public static final int space_branotro_honor_register_bg_drak = 0x7f080b0a;
    	public static final int space_branotro_submit_btn_unable_bg = 0x7f080b65;
    	public static final int space_branotro_honor_register_top_bg = 0x7f080b0c;
    	public static final int space_branotro_register_card_bg = 0x7f080b3b;
    	public static final int space_branotro_honor_register_top_bg_drak = 0x7f080b0d;
    	public static final int space_branotro_personalized_accessory_logo_card = 0x7f080b27;
    	public static final int space_branotro_protect_banner_shadow = 0x7f080b2f;
    	public static final int space_branotro_card_icon_bg = 0x7f080abe;
    	public static final int space_branotro_honor_card_icon_bg = 0x7f080afb;
    	public static final int space_branotro_left_button = 0x7f080b11;
    	public static final int space_branotro_home_card_bg = 0x7f080adf;
    	public static final int space_branotro_new_renew_local = 0x7f080b1a;
    	public static final int space_branotro_personalized_accessory_logo = 0x7f080b26;
    	public static final int space_branotro_renew_sure_buy_bg = 0x7f080b4c;
    	public static final int space_branotro_vivo_care_plus_plus = 0x7f080b76;
    	public static final int space_branotro_vivo_care_plus_plus_dark = 0x7f080b77;
    	public static final int	space_branotro_service_time_bg = 0x7f080b5a;
    	public static final int	space_branotro_home_vivo_care_title_more = 0x7f080aed;
    	public static final int space_branotro_share_qr_code = 0x7f080b60;
    	public static final int space_branotro_level_arrow = 0x7f080b12;
    	public static final int	space_branotro_level_arrow_dark = 0x7f080b13;
    	public static final int	space_branotro_new_renew_arrow = 0x7f080b19;
    	public static final int	space_branotro_not_login_avatar = 0x7f080b20;
    	public static final int	space_branotro_not_login_avatar_dark = 0x7f080b21;
    	public static final int	space_branotro_setting_suggest_icon_svg = 0x7f080b5b;
    	public static final int	space_branotro_time_checked = 0x7f080b67;
    	public static final int	space_branotro_nearby_service_label_recent = 0x7f080b16;
    	public static final int	space_branotro_honor_blue_in_tag = 0x7f080af8;
    	public static final int	space_branotro_honor_blue_tag_drak = 0x7f080afa;
    	public static final int	space_branotro_renew_grey_bg = 0x7f080b45;
    	public static final int	space_branotro_honor_care_card_buy_can_buy_bg = 0x7f080afc;
    	public static final int	space_branotro_honor_care_card_buy_can_buy_dis_bg = 0x7f080afd;
    	public static final int space_branotro_share_spec_icon = 0x7f080b61;
    	public static final int	space_branotro_vivo_care_title_bg = 0x7f080b78;
    	/**
    	 * This is the highest entry, 0x0b79. The span 0x0b79 - 0x0ab4 = 0xC5 = 197 gives 198
    	 * consecutive indexes, which matches the 198 constants declared. The block therefore has no
    	 * gaps, and a name that sorts between two existing ones would need an index between two
    	 * consecutive values.
    	 */
    	public static final int	space_branotro_vivo_care_title_dark_bg = 0x7f080b79;
    	public static final int	space_branotro_service_status_bg_renew = 0x7f080b59;
    	public static final int	space_branotro_home_vivo_care_card_status_bg = 0x7f080ae8;
    	public static final int space_branotro_service_icon_extend_big = 0x7f080b58;
    	/**
    	 * This is the lowest entry in the class, 0x0ab4, because accident sorts first among the names.
    	 */
    	public static final int space_branotro_accident_card_service_status_bg = 0x7f080ab4;
    	public static final int space_branotro_renew_card_service_accident_status_bg = 0x7f080b41;
    	public static final int	space_branotro_renew_sure_buy_bg_grey = 0x7f080b4d;
    	public static final int	space_branotro_vigour_btn_check_light = 0x7f080b6b;
    	public static final int	space_branotro_vigour_btn_check_off_disable_light = 0x7f080b6e;
    	public static final int	space_branotro_vigour_btn_check_off_normal_light = 0x7f080b6f;
    	public static final int	space_branotro_vigour_btn_check_light_anim_off = 0x7f080b6c;
    	public static final int	space_branotro_vigour_btn_check_light_anim_on = 0x7f080b6d;
    	public static final int	space_branotro_vigour_btn_check_on_normal_light = 0x7f080b70;
    	public static final int	space_branotro_vigour_btn_radio_light = 0x7f080b71;
    	public static final int	space_branotro_vigour_btn_radio_off_normal_light = 0x7f080b74;
    	public static final int	space_branotro_vigour_btn_radio_light_anim_off = 0x7f080b72;
    	public static final int	space_branotro_vigour_btn_radio_light_anim_on = 0x7f080b73;
    	public static final int	space_branotro_vigour_btn_radio_on_normal_light = 0x7f080b75;
    	public static final int space_branotro_honor_not_activate_btn_bg = 0x7f080b07;
    	public static final int space_branotro_honor_not_activate_btn_bg_dark = 0x7f080b08;

    	/**
    	 * not_activate_anim_bg is 0x0b1b and the not_activate_kings entries are 0x0b1e and 0x0b1f. The
    	 * two not_activate_btn_bg values at 0x0b1c and 0x0b1d sit between them by name, so these
    	 * groups are not contiguous despite being declared together.
    	 */
    	public static final int space_branotro_not_activate_anim_bg = 0x7f080b1b;
    	public static final int space_branotro_not_activate_kings_anim_bg = 0x7f080b1e;

    	public static final int	space_branotro_free_benefit_card_bg = 0x7f080ad6;
    	public static final int	space_branotro_not_activate_kings_btn_bg = 0x7f080b1f;
    	public static final int	space_branotro_register_card_white_dark_bg = 0x7f080b3f;
        public static final int space_branotro_adv_copy_imei_dark = 0x7f0816d5;
        public static final int space_branotro_adv_copy_imei_light = 0x7f0816d6;
        public static final int space_branotro_back_mark_big = 0x7f0816d7;
        public static final int space_branotro_buy_backscreen_second_banner = 0x7f0816d8;
        public static final int space_branotro_buy_backscreen_second_banner_dark = 0x7f0816d9;
        public static final int space_branotro_buy_backscreen_second_left_banner = 0x7f0816da;
        public static final int space_branotro_buy_backscreen_second_left_banner_dark = 0x7f0816db;
        public static final int space_branotro_buy_backscreen_second_right_banner = 0x7f0816dc;
        public static final int space_branotro_buy_backscreen_second_right_banner_dark = 0x7f0816dd;
        public static final int space_branotro_buy_delay_second_banner = 0x7f0816de;
        public static final int space_branotro_buy_delay_second_banner_dark = 0x7f0816df;
        public static final int space_branotro_buy_delay_second_left_banner = 0x7f0816e0;
        public static final int space_branotro_buy_delay_second_left_banner_dark = 0x7f0816e1;
        public static final int space_branotro_buy_delay_second_right_banner = 0x7f0816e2;
        public static final int space_branotro_buy_delay_second_right_banner_dark = 0x7f0816e3;
        public static final int space_branotro_buy_new_vivo_care_second_banner = 0x7f0816e4;
        public static final int space_branotro_buy_new_vivo_care_second_banner_dark = 0x7f0816e5;
        public static final int space_branotro_buy_new_vivo_care_second_right_banner = 0x7f0816e6;
        public static final int space_branotro_buy_new_vivo_care_second_right_banner_dark = 0x7f0816e7;
        public static final int space_branotro_buy_renew_banner_left_banner = 0x7f0816e8;
        public static final int space_branotro_buy_renew_banner_left_banner_dark = 0x7f0816e9;
        public static final int space_branotro_buy_renew_banner_right_banner = 0x7f0816ea;
        public static final int space_branotro_buy_renew_banner_right_banner_dark = 0x7f0816eb;
        public static final int space_branotro_buy_renew_second_banner = 0x7f0816ec;
        public static final int space_branotro_buy_renew_second_banner_dark = 0x7f0816ed;
        public static final int space_branotro_buy_screen_left_banner = 0x7f0816ee;
        public static final int space_branotro_buy_screen_left_banner_dark = 0x7f0816ef;
        public static final int space_branotro_buy_screen_right_banner = 0x7f0816f0;
        public static final int space_branotro_buy_screen_right_banner_dark = 0x7f0816f1;
        public static final int space_branotro_buy_screen_second_banner = 0x7f0816f2;
        public static final int space_branotro_buy_screen_second_banner_dark = 0x7f0816f3;
        public static final int space_branotro_buy_vivo_care_second_banner = 0x7f0816f4;
        public static final int space_branotro_buy_vivo_care_second_banner_dark = 0x7f0816f5;
        public static final int space_branotro_buy_vivo_care_second_left_banner = 0x7f0816f6;
        public static final int space_branotro_buy_vivo_care_second_left_banner_dark = 0x7f0816f7;
        public static final int space_branotro_buy_vivo_care_second_right_banner = 0x7f0816f8;
        public static final int space_branotro_buy_vivo_care_second_right_banner_dark = 0x7f0816f9;
        public static final int space_branotro_card_bg = 0x7f0816fa;
        public static final int space_branotro_card_bg_big = 0x7f0816fb;
        public static final int space_branotro_card_bg_big_dark = 0x7f0816fc;
        public static final int space_branotro_card_bg_dark = 0x7f0816fd;
        public static final int space_branotro_card_bg_expired = 0x7f0816fe;
        public static final int space_branotro_card_bg_expired_big = 0x7f0816ff;
        public static final int space_branotro_card_bg_expired_long = 0x7f081700;
        public static final int space_branotro_card_imei_copy_gray = 0x7f081701;
        public static final int space_branotro_card_imei_copy_white = 0x7f081702;
        public static final int space_branotro_card_long_bg = 0x7f081703;
        public static final int space_branotro_card_long_bg_dark = 0x7f081704;
        public static final int space_branotro_card_view_bg = 0x7f081705;
        public static final int space_branotro_card_view_bg_dark = 0x7f081706;
        public static final int space_branotro_care_free_card_bg = 0x7f081707;
        public static final int space_branotro_care_free_card_bg_dark = 0x7f081708;
        public static final int space_branotro_care_upgrade_card_bg = 0x7f081709;
        public static final int space_branotro_care_upgrade_card_bg_dark = 0x7f08170a;
        public static final int space_branotro_child_buy_backscreen_second_banner = 0x7f08170b;
        public static final int space_branotro_child_buy_delay_second_banner = 0x7f08170c;
        public static final int space_branotro_child_buy_screen_second_banner = 0x7f08170d;
        public static final int space_branotro_child_buy_vivo_care_second_banner = 0x7f08170e;
        public static final int space_branotro_corner_bg = 0x7f08170f;
        public static final int space_branotro_corner_dark_bg = 0x7f081710;
        public static final int space_branotro_ex_mark_big = 0x7f081711;
        public static final int space_branotro_exchange_code_back_copy = 0x7f081712;
        public static final int space_branotro_exchange_code_back_des_arrow_down = 0x7f081713;
        public static final int space_branotro_exchange_code_back_des_arrow_up = 0x7f081714;
        public static final int space_branotro_exchange_code_extention_des_arrow_down = 0x7f081715;
        public static final int space_branotro_exchange_code_extention_des_arrow_up = 0x7f081716;
        public static final int space_branotro_exchange_code_input_item_view_bg = 0x7f081717;
        public static final int space_branotro_exchange_code_input_item_view_bg_dark = 0x7f081718;
        public static final int space_branotro_exchange_code_multiple_copy = 0x7f081719;
        public static final int space_branotro_exchange_code_screen_copy = 0x7f08171a;
        public static final int space_branotro_exchange_code_screen_des_arrow_down = 0x7f08171b;
        public static final int space_branotro_exchange_code_screen_des_arrow_up = 0x7f08171c;
        public static final int space_branotro_exchange_code_vivocare_des_arrow_down = 0x7f08171d;
        public static final int space_branotro_exchange_code_vivocare_des_arrow_up = 0x7f08171e;
        public static final int space_branotro_exchange_login_arrow = 0x7f08171f;
        public static final int space_branotro_half_screen_mark_big = 0x7f081720;
        public static final int space_branotro_meal_mark_big = 0x7f081721;
        public static final int space_branotro_not_activate_bg = 0x7f081722;
        public static final int space_branotro_not_activate_btn_bg_night = 0x7f081723;
        public static final int space_branotro_not_activate_long_bg = 0x7f081724;
        public static final int space_branotro_not_activate_tip_left = 0x7f081725;
        public static final int space_branotro_not_activate_tip_middle = 0x7f081726;
        public static final int space_branotro_not_activate_tip_right = 0x7f081727;
        public static final int space_branotro_one_key_get_back_cover = 0x7f081728;
        public static final int space_branotro_one_key_get_back_cover_dark = 0x7f081729;
        public static final int space_branotro_one_key_get_extend = 0x7f08172a;
        public static final int space_branotro_one_key_get_or_dialog_replace_cover = 0x7f08172b;
        public static final int space_branotro_one_key_get_or_dialog_replace_cover_dark = 0x7f08172c;
        public static final int space_branotro_one_key_get_screen = 0x7f08172d;
        public static final int space_branotro_one_key_get_screen_dark = 0x7f08172e;
        public static final int space_branotro_one_key_get_tag_bg_back_cover = 0x7f08172f;
        public static final int space_branotro_one_key_get_tag_bg_extend = 0x7f081730;
        public static final int space_branotro_one_key_get_tag_bg_replace_cover = 0x7f081731;
        public static final int space_branotro_one_key_get_tag_bg_screen = 0x7f081732;
        public static final int space_branotro_recyclerview_card_item_bg = 0x7f081733;
        public static final int space_branotro_recyclerview_card_item_bg_dark = 0x7f081734;
        public static final int space_branotro_renew_card_service_exchange_status_bg = 0x7f081735;
        public static final int space_branotro_renew_common_question_arrow_down = 0x7f081736;
        public static final int space_branotro_renew_common_question_arrow_up = 0x7f081737;
        public static final int space_branotro_renew_grey_bg_dark = 0x7f081738;
        public static final int space_branotro_replace_mark_big = 0x7f081739;
        public static final int space_branotro_screen_mark_big = 0x7f08173a;
        public static final int space_branotro_see_vertify = 0x7f08173b;
        public static final int space_branotro_service_buy_btn_bg_accident = 0x7f08173c;
        public static final int space_branotro_service_buy_btn_bg_back_cover = 0x7f08173d;
        public static final int space_branotro_service_buy_btn_bg_extend = 0x7f08173e;
        public static final int space_branotro_service_buy_btn_bg_replace_cover = 0x7f08173f;
        public static final int space_branotro_service_buy_btn_bg_screen = 0x7f081740;
        public static final int space_branotro_service_buy_btn_bg_value_renew = 0x7f081741;
        public static final int space_branotro_service_buy_btn_disable_bg = 0x7f081742;
        public static final int space_branotro_service_buy_btn_disable_bg_dark = 0x7f081743;
        public static final int space_branotro_service_card_bg_accident = 0x7f081744;
        public static final int space_branotro_service_card_bg_back_cover = 0x7f081745;
        public static final int space_branotro_service_card_bg_back_cover_dark = 0x7f081746;
        public static final int space_branotro_service_card_bg_extend = 0x7f081747;
        public static final int space_branotro_service_card_bg_extend_dark = 0x7f081748;
        public static final int space_branotro_service_card_bg_inner_screen = 0x7f081749;
        public static final int space_branotro_service_card_bg_inner_screen_dark = 0x7f08174a;
        public static final int space_branotro_service_card_bg_long_back_cover = 0x7f08174b;
        public static final int space_branotro_service_card_bg_long_back_cover_dark = 0x7f08174c;
        public static final int space_branotro_service_card_bg_long_extend = 0x7f08174d;
        public static final int space_branotro_service_card_bg_long_extend_dark = 0x7f08174e;
        public static final int space_branotro_service_card_bg_long_replace_cover = 0x7f08174f;
        public static final int space_branotro_service_card_bg_long_replace_cover_dark = 0x7f081750;
        public static final int space_branotro_service_card_bg_long_screen = 0x7f081751;
        public static final int space_branotro_service_card_bg_long_screen_dark = 0x7f081752;
        public static final int space_branotro_service_card_bg_multiple = 0x7f081753;
        public static final int space_branotro_service_card_bg_outside_screen = 0x7f081754;
        public static final int space_branotro_service_card_bg_outside_screen_dark = 0x7f081755;
        public static final int space_branotro_service_card_bg_replace_cover = 0x7f081756;
        public static final int space_branotro_service_card_bg_replace_cover_dark = 0x7f081757;
        public static final int space_branotro_service_card_bg_screen = 0x7f081758;
        public static final int space_branotro_service_card_bg_screen_dark = 0x7f081759;
        public static final int space_branotro_service_card_bg_value_long_renew = 0x7f08175a;
        public static final int space_branotro_service_card_bg_value_long_renew_dark = 0x7f08175b;
        public static final int space_branotro_service_card_bg_value_renew = 0x7f08175c;
        public static final int space_branotro_service_card_bg_value_renew_dark = 0x7f08175d;
        public static final int space_branotro_service_card_bg_vivo_care_plus = 0x7f08175e;
        public static final int space_branotro_service_card_bg_vivo_care_plus_dark = 0x7f08175f;
        public static final int space_branotro_service_icon_accident_big = 0x7f081760;
        public static final int space_branotro_service_icon_accident_small = 0x7f081761;
        public static final int space_branotro_service_icon_back_cover_big = 0x7f081762;
        public static final int space_branotro_service_icon_back_cover_small = 0x7f081763;
        public static final int space_branotro_service_icon_battery_cover_big = 0x7f081764;
        public static final int space_branotro_service_icon_battery_cover_small = 0x7f081765;
        public static final int space_branotro_service_icon_extend_small = 0x7f081766;
        public static final int space_branotro_service_icon_inner_screen_small = 0x7f081767;
        public static final int space_branotro_service_icon_multiple_small = 0x7f081768;
        public static final int space_branotro_service_icon_outside_screen_small = 0x7f081769;
        public static final int space_branotro_service_icon_replace_cover_big = 0x7f08176a;
        public static final int space_branotro_service_icon_replace_cover_small = 0x7f08176b;
        public static final int space_branotro_service_icon_screen_big = 0x7f08176c;
        public static final int space_branotro_service_icon_screen_small = 0x7f08176d;
        public static final int space_branotro_service_icon_value_renew_small = 0x7f08176e;
        public static final int space_branotro_service_inner_long_screen = 0x7f08176f;
        public static final int space_branotro_service_inner_long_screen_dark = 0x7f081770;
        public static final int space_branotro_service_long_outside_screen = 0x7f081771;
        public static final int space_branotro_service_long_outside_screen_dark = 0x7f081772;
        public static final int space_branotro_service_noselect_bg = 0x7f081773;
        public static final int space_branotro_service_noselect_dark_bg = 0x7f081774;
        public static final int space_branotro_service_select_bg = 0x7f081775;
        public static final int space_branotro_service_select_dark_bg = 0x7f081776;
        public static final int space_branotro_service_status_bg_accident = 0x7f081777;
        public static final int space_branotro_service_status_bg_back_cover = 0x7f081778;
        public static final int space_branotro_service_status_bg_expire = 0x7f081779;
        public static final int space_branotro_service_status_bg_extend = 0x7f08177a;
        public static final int space_branotro_service_status_bg_replace_cover = 0x7f08177b;
        public static final int space_branotro_service_status_bg_screen = 0x7f08177c;
        public static final int space_branotro_service_status_bg_value_new_renew = 0x7f08177d;
        public static final int space_branotro_service_status_bg_value_renew = 0x7f08177e;
        public static final int space_branotro_vivo_care_plus = 0x7f08177f;
        public static final int space_branotro_vivo_care_unregister = 0x7f081780;
        public static final int space_branotro_vivo_care_unregister_dark = 0x7f081781;
        public static final int space_branotro_vivocare_plus_mark_big = 0x7f081782;
        public static final int space_core_tab_bottom_indicator = 0x7f081783;
    }

    /**
     * Holds the view id constants for this module. Each name matches an id declared in a layout file,
     * and code passes these values to findViewById or similar lookups. Every field is a static final
     * int with a literal value, so Java inlines the number into any class compiled against it. A
     * caller that is not rebuilt after a value here changes keeps the old number and looks up the
     * wrong view or none at all. Always reference an id by its field name and never copy the number.
     * Fields are listed in name order, and the values rise in the same order. No two fields here share
     * a value.
     */
    public static final class id {
        /**
         * This is the lowest value in the class, and the numbering is not dense. accessory_logo is
         * 2131296335 and accident_detail_nested_parent_recyclerview is 2131296336, but
         * activate_anim_img jumps to 2131296392. The numbers in between belong to no field here, so
         * never assume that an id plus one is another view of this module.
         */
        public static final int accessory_logo = 2131296335;
        public static final int accident_detail_nested_parent_recyclerview = 2131296336;
        public static final int activate_anim_img = 2131296392;
        public static final int activate_btn_layout = 2131296394;
        public static final int activate_btn_progress = 2131296395;
        public static final int activate_text_tv = 2131296398;
        public static final int active_card_pag = 2131296399;
        public static final int add_new_address_layout = 2131296405;
        public static final int address_info_layout = 2131296421;
        /**
         * anim_cover_view is 2131296532 and anim_view is 2131296533. These are two separate ids, and a
         * view tagged with one is never found by a lookup for the other.
         */
        public static final int anim_cover_view = 2131296532;
        public static final int anim_view = 2131296533;
        public static final int answer = 2131296539;
        public static final int answer_content = 2131296541;
        public static final int answer_layout = 2131296542;
        public static final int answer_list = 2131296543;
        public static final int answer_selected = 2131296544;
        public static final int arrow = 2131296568;
        /**
         * The suffixes in this group are labels, not offsets. There is no back_screen_text3, and
         * back_screen_text4 is 2131296637, exactly one more than back_screen_text2 at 2131296636.
         * Computing an id as text1 plus an index would land on the wrong field.
         */
        public static final int back_screen_product_features_pic_one = 2131296634;
        public static final int back_screen_text1 = 2131296635;
        public static final int back_screen_text2 = 2131296636;
        public static final int back_screen_text4 = 2131296637;
        public static final int banner_img_layout = 2131296669;
        public static final int battery_product_features_pic_one = 2131296717;
        public static final int battery_text1 = 2131296718;
        public static final int battery_text2 = 2131296719;
        public static final int battery_text3 = 2131296720;
        public static final int battery_text4 = 2131296721;
        public static final int bg = 2131296739;
        public static final int bg_image = 2131296740;
        public static final int big_container = 2131296742;
        public static final int blue_card = 2131296770;
        public static final int bottom = 2131296801;
        public static final int bottom_buy_button = 2131296805;
        public static final int bottom_buy_layout = 2131296806;
        public static final int bottom_space = 2131296820;
        public static final int bottom_view = 2131296824;
        public static final int button = 2131296875;
        public static final int button_divider = 2131296878;
        public static final int button_layout = 2131296880;
        public static final int cancelButton = 2131296893;
        public static final int card_bg = 2131296909;
        public static final int card_content = 2131296911;
        public static final int card_layout = 2131296915;
        public static final int card_ll = 2131296917;
        public static final int card_night_cover = 2131296919;
        public static final int card_pag_bg = 2131296920;
        public static final int card_pag_bg_layout = 2131296921;
        public static final int center = 2131296943;
        public static final int center_address = 2131296946;
        public static final int center_distance = 2131296947;
        public static final int center_locate_title = 2131296951;
        public static final int center_title = 2131296958;
        public static final int check_clause_tv = 2131296987;
        public static final int checkbox = 2131297017;
        public static final int city_layout = 2131297037;
        public static final int city_title_tv = 2131297039;
        public static final int city_tv = 2131297040;
        public static final int close_icon = 2131297080;
        public static final int common_list = 2131297164;
        public static final int common_loadview = 2131297166;
        public static final int common_question = 2131297170;
        public static final int common_question_item = 2131297171;
        public static final int common_question_title = 2131297172;
        public static final int common_root2 = 2131297176;
        public static final int content = 2131297201;
        public static final int content_ll = 2131297219;
        public static final int days_layout = 2131297343;
        /**
         * This group has the same gap as back_screen. delay_text4 is 2131297367, immediately after
         * delay_text2 at 2131297366.
         */
        public static final int delay_product_features_pic_one = 2131297364;
        public static final int delay_text1 = 2131297365;
        public static final int delay_text2 = 2131297366;
        public static final int delay_text4 = 2131297367;
        public static final int desc_content_layout = 2131297377;
        public static final int detail_address_layout = 2131297393;
        public static final int detail_address_title_tv = 2131297394;
        public static final int detail_address_tv = 2131297395;
        public static final int detail_banner_img_1 = 2131297396;
        public static final int detail_banner_img_large = 2131297397;
        public static final int detail_card_layout = 2131297398;
        public static final int detail_content_layout = 2131297399;
        public static final int detail_content_parent_title = 2131297400;
        public static final int detail_content_sub1 = 2131297401;
        public static final int detail_content_sub2 = 2131297402;
        public static final int detail_content_sub3 = 2131297403;
        public static final int detail_content_sub_desc = 2131297404;
        public static final int detail_content_sub_title = 2131297405;
        public static final int detail_help_contact = 2131297407;
        public static final int detail_help_desc = 2131297408;
        public static final int detail_help_end = 2131297409;
        public static final int detail_protect_content = 2131297412;
        public static final int detail_protect_content_detail = 2131297413;
        public static final int detail_protect_name = 2131297414;
        public static final int detail_protect_status_layout = 2131297415;
        public static final int detail_protect_status_tv = 2131297416;
        public static final int detail_protect_time = 2131297417;
        public static final int detail_scope_parent_title = 2131297418;
        public static final int detail_scope_sub_desc = 2131297419;
        public static final int detail_sub_auth_code_pre_tv = 2131297420;
        public static final int detail_sub_auth_code_tv = 2131297421;
        public static final int detail_sub_code_iv = 2131297422;
        public static final int detail_sub_code_layout = 2131297423;
        public static final int detail_sub_code_retry_bt = 2131297424;
        public static final int detail_sub_code_retry_layout = 2131297425;
        public static final int detail_sub_code_retry_tip_tv = 2131297426;
        public static final int detail_sub_code_show_layout = 2131297427;
        public static final int detail_sub_branotro_manual_arrow_iv = 2131297428;
        public static final int detail_sub_branotro_manual_tv = 2131297429;
        public static final int detail_sub_branotro_tip = 2131297430;
        public static final int detail_sub_imei = 2131297431;
        public static final int detail_sub_imei_copy = 2131297432;
        public static final int detail_time_parent_title = 2131297433;
        public static final int detail_time_sub_desc = 2131297434;
        public static final int detail_use_parent_title = 2131297435;
        public static final int detail_use_sub_desc = 2131297436;
        public static final int device_divider = 2131297454;
        public static final int device_name_help_line = 2131297460;
        public static final int divide = 2131297486;
        public static final int divide_one = 2131297489;
        public static final int divide_three = 2131297490;
        public static final int divide_two = 2131297491;
        public static final int evaluate_info_layout = 2131297585;
        public static final int evaluate_info_tips = 2131297586;
        public static final int evaluate_phone_model = 2131297587;
        public static final int evaluate_phone_price = 2131297588;
        public static final int evaluate_phone_price_unit = 2131297589;
        public static final int evaluate_price_advantage = 2131297590;
        public static final int evaluate_result_title_bar = 2131297591;
        public static final int evaluate_sucess_title_bar = 2131297592;
        public static final int ew_card_bottom_layout = 2131297598;
        public static final int ew_card_bottom_logo = 2131297599;
        public static final int ew_card_layout = 2131297600;
        public static final int ew_more_service_terms = 2131297601;
        public static final int ew_repair_view = 2131297608;
        public static final int ew_rights_layout = 2131297609;
        public static final int branotro_charge_tip = 2131297610;
        public static final int branotro_dialog_sub_title = 2131297611;
        public static final int branotro_expire_time_tv = 2131297612;
        public static final int branotro_not_activate_image_layout = 2131297613;
        public static final int branotro_not_activate_layout = 2131297614;
        public static final int branotro_not_activate_title = 2131297615;
        public static final int branotro_protection_tips = 2131297616;
        public static final int branotro_renew_detail_nested_parent_recycleview = 2131297617;
        public static final int branotro_status_tv = 2131297618;
        public static final int express_address_change_arrow_iv = 2131297627;
        public static final int express_address_change_tv = 2131297628;
        public static final int express_layout = 2131297630;
        public static final int express_pick_time_layout = 2131297633;
        public static final int express_time_right_arrow_iv = 2131297636;
        public static final int footer_label = 2131297765;
        public static final int four_icon_layout = 2131297778;
        public static final int free_benefit_bottom_desc = 2131297784;
        public static final int free_benefit_bottom_layout = 2131297785;
        public static final int free_benefit_bottom_title = 2131297786;
        public static final int free_benefit_img = 2131297787;
        public static final int free_benefit_item_root = 2131297788;
        public static final int free_benefit_label = 2131297789;
        public static final int free_benefit_rv = 2131297790;
        public static final int free_benefit_top_desc = 2131297791;
        public static final int free_benefit_top_layout = 2131297792;
        public static final int free_benefit_top_title = 2131297793;
        public static final int free_delivery_fix = 2131297794;
        public static final int full = 2131297805;
        public static final int get_price_button = 2131297831;
        public static final int get_price_now = 2131297832;
        public static final int get_service_card_layout = 2131297833;
        public static final int get_service_des_tv = 2131297834;
        public static final int get_service_icon_iv = 2131297835;
        public static final int get_service_title_tv = 2131297836;
        public static final int get_success_card_layout = 2131297837;
        public static final int get_success_container_layout = 2131297838;
        public static final int get_success_header_back = 2131297839;
        public static final int get_success_header_back_front = 2131297840;
        public static final int get_success_ok_iv = 2131297841;
        public static final int go_exchange_now = 2131297852;
        public static final int gradual_banner = 2131297883;
        public static final int guarantee_text_tv = 2131297903;
        public static final int guideline = 2131297913;
        public static final int header_root = 2131297933;
        public static final int home_tool_bar = 2131297959;
        public static final int honor_bg = 2131297962;
        public static final int honor_of_king_num = 2131297963;
        /**
         * The fields are sorted by name, so the words four, one, three and two appear in that order.
         * icon_four is 2131298020, the smallest of the set, and icon_two is 2131298035, the largest.
         * Map each position to its field by name, never by comparing values or by counting from the
         * first one.
         */
        public static final int icon_four = 2131298020;
        public static final int icon_layout = 2131298024;
        public static final int icon_one = 2131298026;
        public static final int icon_three = 2131298034;
        public static final int icon_two = 2131298035;
        public static final int identity_member = 2131298038;
        public static final int identity_model = 2131298039;
        public static final int identity_tag_layout = 2131298040;
        public static final int image = 2131298044;
        /**
         * The image_four, image_one, image_three and image_two group follows the same alphabetical
         * order, with image_four lowest at 2131298054.
         */
        public static final int image_four = 2131298054;
        public static final int image_one = 2131298068;
        public static final int image_three = 2131298079;
        public static final int image_two = 2131298080;
        public static final int imei = 2131298088;
        public static final int imei_copy = 2131298089;
        public static final int imei_img = 2131298090;
        public static final int imei_layout = 2131298091;
        public static final int imei_tips = 2131298092;
        public static final int img_head = 2131298096;
        public static final int iv_device_img = 2131298198;
        public static final int iv_icon = 2131298205;
        public static final int iv_product = 2131298215;
        public static final int iv_share_device_bg = 2131298223;
        public static final int iv_share_phone_icon = 2131298225;
        public static final int iv_share_phone_icon_shop_mall = 2131298226;
        public static final int iv_symbol = 2131298229;
        public static final int iv_vivo_icon = 2131298234;
        public static final int label = 2131298251;
        public static final int lable_text = 2131298259;
        public static final int layout_content = 2131298296;
        public static final int layout_days = 2131298298;
        public static final int layout_device_img = 2131298303;
        /**
         * The layout group follows the same order. layout_four is 2131298306, ahead of layout_one at
         * 2131298327.
         */
        public static final int layout_four = 2131298306;
        public static final int layout_one = 2131298327;
        public static final int layout_spec = 2131298353;
        public static final int layout_three = 2131298357;
        public static final int layout_two = 2131298364;
        public static final int left = 2131298369;
        public static final int left_image = 2131298388;
        public static final int left_img = 2131298389;
        public static final int left_line = 2131298392;
        public static final int left_text = 2131298403;
        public static final int line = 2131298436;
        public static final int list_rebound = 2131298462;
        public static final int listview = 2131298468;
        public static final int ll_day = 2131298537;
        public static final int ll_hour = 2131298541;
        public static final int load_view = 2131298565;
        public static final int local = 2131298577;
        public static final int maintain_mode_linear = 2131298677;
        public static final int manual_detail_divider = 2131298684;
        public static final int manual_divider = 2131298685;
        public static final int manual_webview = 2131298689;
        public static final int market_price = 2131298695;
        public static final int middle_image = 2131298775;
        public static final int middle_text = 2131298777;
        /**
         * The name group follows the same order. name_four is 2131298878 and name_two is 2131298884.
         */
        public static final int name_four = 2131298878;
        public static final int name_layout = 2131298880;
        public static final int name_one = 2131298881;
        public static final int name_three = 2131298882;
        public static final int name_two = 2131298884;
        public static final int nearest_img = 2131298918;
        public static final int new_vivo_care_expand = 2131298958;
        public static final int new_vivo_care_product_features_pic_one = 2131298959;
        /**
         * Name order is character by character, so a two-digit suffix sorts right after the first
         * single digit. Here caretext11 at 2131298961 sits between caretext1 at 2131298960 and
         * caretext2 at 2131298962.
         */
        public static final int new_vivo_caretext1 = 2131298960;
        public static final int new_vivo_caretext11 = 2131298961;
        public static final int new_vivo_caretext2 = 2131298962;
        public static final int new_vivo_caretext4 = 2131298963;
        public static final int new_vivo_caretext6 = 2131298964;
        public static final int new_vivo_caretext7 = 2131298965;
        public static final int new_vivo_caretext8 = 2131298966;
        public static final int non_imei_tips_layout = 2131298994;
        public static final int non_local_tips = 2131298995;
        public static final int non_local_tips_divide = 2131298996;
        public static final int not_full = 2131299012;
        public static final int off = 2131299034;
        public static final int official_des = 2131299036;
        public static final int offline_way = 2131299050;
        public static final int on = 2131299059;
        public static final int one_icon_layout = 2131299063;
        public static final int one_year_des = 2131299065;
        public static final int online_way = 2131299066;
        public static final int outer_container = 2131299186;
        public static final int person_name_title_tv = 2131299244;
        public static final int person_name_tv = 2131299245;
        public static final int personalized_root = 2131299255;
        public static final int phone_cache_size = 2131299258;
        public static final int phone_color = 2131299259;
        public static final int phone_img = 2131299262;
        public static final int phone_info = 2131299264;
        public static final int phone_name = 2131299269;
        public static final int phone_number_layout = 2131299275;
        public static final int phone_number_title_tv = 2131299276;
        public static final int phone_number_tv = 2131299277;
        public static final int phone_protect = 2131299278;
        public static final int place_view = 2131299306;
        public static final int plus_one = 2131299327;
        public static final int plus_three = 2131299328;
        public static final int plus_two = 2131299329;
        public static final int price_layout = 2131299382;
        public static final int price_rmb = 2131299383;
        public static final int privacy_content = 2131299386;
        public static final int privilege_tab_layout = 2131299390;
        public static final int privilege_view_pager = 2131299391;
        public static final int product_feature_advantage_img = 2131299421;
        public static final int product_feature_case_price1 = 2131299422;
        public static final int product_feature_case_price2 = 2131299423;
        public static final int product_feature_case_price3 = 2131299424;
        public static final int product_feature_case_price_add = 2131299425;
        public static final int product_feature_case_price_equal = 2131299426;
        public static final int product_feature_layout = 2131299427;
        public static final int product_feature_line = 2131299428;
        public static final int product_feature_pic1 = 2131299429;
        public static final int product_feature_pic2 = 2131299430;
        public static final int product_feature_pic3 = 2131299431;
        public static final int product_feature_pic4 = 2131299432;
        public static final int product_feature_pic5 = 2131299433;
        public static final int product_feature_pic6 = 2131299434;
        /**
         * product_feature_text10 is 2131299436, placed between text1 at 2131299435 and text2 at
         * 2131299437. A loop that builds these ids from text1 plus (n - 1) picks text10 when it wants
         * text2, and every later one is shifted as well.
         */
        public static final int product_feature_text1 = 2131299435;
        public static final int product_feature_text10 = 2131299436;
        public static final int product_feature_text2 = 2131299437;
        public static final int product_feature_text3 = 2131299438;
        public static final int product_feature_text4 = 2131299439;
        public static final int product_feature_text5 = 2131299440;
        public static final int product_feature_text6 = 2131299441;
        public static final int product_feature_text7 = 2131299442;
        public static final int product_feature_text8 = 2131299443;
        public static final int product_feature_text9 = 2131299444;
        public static final int product_feature_three = 2131299445;
        public static final int product_feature_two = 2131299446;
        public static final int product_img = 2131299448;
        public static final int product_process_layout = 2131299453;
        /**
         * progress_bar is 2131299460 and progressbar is 2131299478. They are distinct ids, so the
         * layout and the lookup must use the same spelling.
         */
        public static final int progress_bar = 2131299460;
        public static final int progressbar = 2131299478;
        public static final int protect_time = 2131299482;
        public static final int question = 2131299513;
        public static final int question_detail_arrow = 2131299514;
        public static final int question_list = 2131299534;
        public static final int question_num = 2131299536;
        public static final int recommend_label_arrow_icon = 2131299599;
        public static final int recommend_label_arrow_image = 2131299600;
        /**
         * recycle_view, recycler and recyclerview are three different ids, at 2131299613, 2131299614
         * and 2131299619. The same holds for left_image and left_img, and for right_image and
         * right_img.
         */
        public static final int recycle_view = 2131299613;
        public static final int recycler = 2131299614;
        public static final int recyclerview = 2131299619;
        public static final int reload_button = 2131299634;
        public static final int reload_img = 2131299635;
        public static final int reload_text = 2131299636;
        public static final int renew_protocol_cb = 2131299638;
        public static final int renew_protocol_layout = 2131299639;
        public static final int renew_protocol_read_tv = 2131299640;
        public static final int renew_protocol_rl = 2131299641;
        public static final int renew_protocol_tips_tv = 2131299642;
        public static final int renew_protocol_tv = 2131299643;
        /**
         * There is no replace_screen_text3 or replace_text3, and replace_text4 at 2131299680 follows
         * replace_screen_text2 at 2131299679. Look these fields up by name only.
         */
        public static final int replace_product_features_pic_one = 2131299677;
        public static final int replace_screen_text1 = 2131299678;
        public static final int replace_screen_text2 = 2131299679;
        public static final int replace_text4 = 2131299680;
        public static final int right_image = 2131299739;
        public static final int right_img = 2131299740;
        public static final int right_line = 2131299742;
        public static final int right_text = 2131299761;
        /**
         * Every rights_* set is ordered four, one, three, two. For example, rights_icon_four at
         * 2131299774 precedes rights_icon_one at 2131299775. Code that pairs an icon with a name, such
         * as rights_icon_one with rights_name_one, must pair them by suffix word. Matching them by
         * position in value order would pair the wrong entries.
         */
        public static final int rights_divide_one = 2131299770;
        public static final int rights_divide_three = 2131299771;
        public static final int rights_divide_two = 2131299772;
        public static final int rights_four_layout = 2131299773;
        public static final int rights_icon_four = 2131299774;
        public static final int rights_icon_one = 2131299775;
        public static final int rights_icon_three = 2131299776;
        public static final int rights_icon_two = 2131299777;
        public static final int rights_name_four = 2131299778;
        public static final int rights_name_one = 2131299779;
        public static final int rights_name_three = 2131299780;
        public static final int rights_name_two = 2131299781;
        public static final int rights_one_layout = 2131299782;
        public static final int rights_three_layout = 2131299783;
        public static final int rights_two_layout = 2131299784;
        public static final int rl_divide_line = 2131299787;
        public static final int rl_more = 2131299790;
        /**
         * rl_sf, rl_sf1 and rl_sf2 are consecutive at 2131299795, 2131299796 and 2131299797, and so
         * are tv_sf, tv_sf1 and tv_sf2. Each one is still its own id.
         */
        public static final int rl_sf = 2131299795;
        public static final int rl_sf1 = 2131299796;
        public static final int rl_sf2 = 2131299797;
        public static final int root_item_view = 2131299816;
        public static final int root_layout = 2131299817;
        public static final int root_view = 2131299820;
        /**
         * rv1 is 2131299831 and rv2 is 2131299832. They are separate ids, each bound to its own view.
         */
        public static final int rv1 = 2131299831;
        public static final int rv2 = 2131299832;
        public static final int screen_buy_again_img = 2131299864;
        public static final int screen_product_features_pic_one = 2131299865;
        public static final int scroll_view = 2131299880;
        public static final int service_center_big_title = 2131300035;
        public static final int service_center_more = 2131300042;
        public static final int service_floor_content = 2131300053;
        public static final int service_locate_layout = 2131300066;
        public static final int service_locate_linear_layout = 2131300067;
        public static final int service_process_content1 = 2131300080;
        public static final int service_process_pic1 = 2131300081;
        public static final int service_process_pic2 = 2131300082;
        public static final int service_process_text1 = 2131300083;
        public static final int service_process_text2 = 2131300084;
        public static final int service_process_text3 = 2131300085;
        public static final int service_process_text5 = 2131300086;
        public static final int service_time_tv = 2131300091;
        public static final int share_device_content_layout = 2131300119;
        public static final int share_device_head = 2131300120;
        public static final int share_device_layout = 2131300121;
        public static final int share_device_username = 2131300122;
        public static final int share_device_username_no_login = 2131300123;
        public static final int share_device_vivo_badge = 2131300124;
        public static final int share_device_vivo_flag = 2131300125;
        public static final int shop_list_layout = 2131300188;
        public static final int simple_title_bar = 2131300230;
        public static final int small_bottom_container = 2131300245;
        public static final int small_top_container = 2131300247;
        public static final int space_accessory = 2131300268;
        public static final int space_vshop = 2131300343;
        public static final int status = 2131300386;
        public static final int status_bar = 2131300388;
        public static final int store_nearby = 2131300425;
        public static final int submit_renew_tv = 2131300472;
        public static final int subtitle_container = 2131300475;
        public static final int support_guideline = 2131300483;
        public static final int sv_content = 2131300489;
        public static final int tabLayout_subtitle = 2131300503;
        /**
         * text and text1 through text4 run from 2131300592 to 2131300596 with no gaps. Unlike the
         * groups above, the suffix here does track the value, but only by coincidence of the name
         * sort.
         */
        public static final int text = 2131300592;
        public static final int text1 = 2131300593;
        public static final int text2 = 2131300594;
        public static final int text3 = 2131300595;
        public static final int text4 = 2131300596;
        public static final int text_title = 2131300620;
        public static final int three_icon_layout = 2131300634;
        public static final int timer_txt = 2131300647;
        public static final int title = 2131300667;
        public static final int title_bar = 2131300676;
        public static final int title_bar_holder = 2131300678;
        public static final int title_bar_holder_offset = 2131300679;
        public static final int title_bg = 2131300680;
        public static final int title_divider_line = 2131300686;
        public static final int title_layout = 2131300693;
        public static final int title_second = 2131300706;
        public static final int title_sub_num = 2131300708;
        public static final int title_tip_layout = 2131300710;
        public static final int tool_bar = 2131300722;
        public static final int top = 2131300724;
        public static final int top_divide = 2131300729;
        public static final int tv_content = 2131300870;
        public static final int tv_day = 2131300878;
        public static final int tv_day_des = 2131300879;
        public static final int tv_days = 2131300880;
        public static final int tv_device = 2131300891;
        public static final int tv_device_name = 2131300892;
        public static final int tv_hour = 2131300916;
        public static final int tv_memory = 2131300931;
        public static final int tv_name = 2131300936;
        public static final int tv_params = 2131300946;
        public static final int tv_price = 2131300963;
        public static final int tv_processor = 2131300964;
        public static final int tv_renewservice_price = 2131300972;
        public static final int tv_renewservice_result_order_details = 2131300973;
        public static final int tv_sf = 2131300983;
        public static final int tv_sf1 = 2131300984;
        public static final int tv_sf2 = 2131300985;
        public static final int tv_share_path = 2131300986;
        public static final int tv_spec = 2131300992;
        public static final int tv_spec_val = 2131300993;
        public static final int tv_title = 2131301005;
        public static final int two_icon_layout = 2131301023;
        public static final int two_year_des = 2131301024;
        public static final int unline_des = 2131301057;
        public static final int v_hour = 2131301111;
        public static final int verify_code = 2131301123;
        public static final int verify_code_copy = 2131301124;
        public static final int vivo_care_button = 2131301256;
        public static final int vivo_care_content = 2131301257;
        public static final int vivo_care_content_divider_line = 2131301258;
        public static final int vivo_care_content_layout = 2131301259;
        public static final int vivo_care_content_member_icon = 2131301260;
        public static final int vivo_care_img = 2131301261;
        public static final int vivo_care_market_price = 2131301262;
        public static final int vivo_care_more_arrow = 2131301263;
        public static final int vivo_care_name = 2131301264;
        public static final int vivo_care_plus_desp = 2131301265;
        public static final int vivo_care_price = 2131301266;
        public static final int vivo_care_price_layout = 2131301267;
        public static final int vivo_care_product_features_pic_one = 2131301268;
        public static final int vivo_care_status = 2131301269;
        public static final int vivo_care_time_content = 2131301270;
        public static final int vivo_care_tips = 2131301271;
        public static final int vivo_caretext1 = 2131301272;
        public static final int vivo_caretext2 = 2131301273;
        public static final int vivo_caretext4 = 2131301274;
        /**
         * This is the highest value in the class. Every id here falls between 2131296335 and
         * 2131301378.
         */
        public static final int warranty_detail = 2131301378;

        /**
         * The private constructor keeps the class from ever being instantiated. It serves only as a
         * holder for the constants above, and the class has no instance state.
         */
        private id() {
        }
        public static final int ab_activate = 0x7f091ab5;
        public static final int advantage_content_one = 0x7f091ab6;
        public static final int advantage_content_two = 0x7f091ab7;
        public static final int advantage_one = 0x7f091ab8;
        public static final int advantage_two = 0x7f091ab9;
        public static final int auth_code_title_tv = 0x7f091aba;
        public static final int auth_code_tv = 0x7f091abb;
        public static final int back_screen = 0x7f091abc;
        public static final int banner_img_1 = 0x7f091abd;
        public static final int banner_img_2 = 0x7f091abe;
        public static final int banner_img_2_left = 0x7f091abf;
        public static final int banner_img_2_right = 0x7f091ac0;
        public static final int banner_img_large = 0x7f091ac1;
        public static final int banner_protect_large_buy = 0x7f091ac2;
        public static final int banner_renew_large_buy = 0x7f091ac3;
        public static final int banner_save_money = 0x7f091ac4;
        public static final int banner_text1 = 0x7f091ac5;
        public static final int banner_text2 = 0x7f091ac6;
        public static final int barcode_container = 0x7f091ac7;
        public static final int barcode_iv = 0x7f091ac8;
        public static final int barcode_note_copy_tv = 0x7f091ac9;
        public static final int barcode_tip_tv = 0x7f091aca;
        public static final int battery_layout = 0x7f091acb;
        public static final int bg_image_view = 0x7f091acc;
        public static final int branotro_card_layout = 0x7f091acd;
        public static final int branotro_card_time_tv = 0x7f091ace;
        public static final int branotro_card_title_tv = 0x7f091acf;
        public static final int branotro_card_view = 0x7f091ad0;
        public static final int branotro_chief_manual_tv = 0x7f091ad1;
        public static final int branotro_chief_text_bottom = 0x7f091ad2;
        public static final int branotro_chief_text_foot = 0x7f091ad3;
        public static final int branotro_chief_text_middle = 0x7f091ad4;
        public static final int branotro_chief_text_top = 0x7f091ad5;
        public static final int branotro_detail_content_first = 0x7f091ad6;
        public static final int branotro_detail_content_second = 0x7f091ad7;
        public static final int branotro_detail_content_third = 0x7f091ad8;
        public static final int branotro_detail_dlg_sv = 0x7f091ad9;
        public static final int branotro_detail_manual_arrow = 0x7f091ada;
        public static final int branotro_detail_manual_link = 0x7f091adb;
        public static final int branotro_load_view = 0x7f091adc;
        public static final int branotro_not_activate_tip_down = 0x7f091add;
        public static final int branotro_not_activate_tip_up = 0x7f091ade;
        public static final int branotro_not_activate_tips_left = 0x7f091adf;
        public static final int branotro_not_activate_tips_middle = 0x7f091ae0;
        public static final int branotro_not_activate_tips_right = 0x7f091ae1;
        public static final int branotro_recommend_banner = 0x7f091ae2;
        public static final int branotro_sn_label = 0x7f091ae3;
        public static final int branotro_sn_text = 0x7f091ae4;
        public static final int branotro_title_bar_bg = 0x7f091ae5;
        public static final int btn_gomap = 0x7f091ae6;
        public static final int buy_banner_layout = 0x7f091ae7;
        public static final int buy_btn_layout = 0x7f091ae8;
        public static final int buy_button = 0x7f091ae9;
        public static final int buy_text_tv = 0x7f091aea;
        public static final int buy_title = 0x7f091aeb;
        public static final int card_title_layout = 0x7f091aec;
        public static final int chief_view = 0x7f091aed;
        public static final int chief_view1 = 0x7f091aee;
        public static final int chief_view2 = 0x7f091aef;
        public static final int chief_view3 = 0x7f091af0;
        public static final int chief_view4 = 0x7f091af1;
        public static final int chief_view5 = 0x7f091af2;
        public static final int chief_view6 = 0x7f091af3;
        public static final int common_question_service_terms = 0x7f091af4;
        public static final int content_layout = 0x7f0903c2;
        public static final int day = 0x7f091af5;
        public static final int delay = 0x7f091af6;
        public static final int detail_banner_img_2 = 0x7f091af7;
        public static final int detail_protect_count = 0x7f091af8;
        public static final int detail_protect_price = 0x7f091af9;
        public static final int detail_status_bar = 0x7f091afa;
        public static final int ew_adv_down = 0x7f091afb;
        public static final int ew_adv_title = 0x7f091afc;
        public static final int ew_adv_up = 0x7f091afd;
        public static final int ew_close_icon = 0x7f091afe;
        public static final int ew_meal_title = 0x7f091aff;
        public static final int ew_my_exhcange_code = 0x7f091b00;
        public static final int ew_screen_buy_view = 0x7f091b01;
        public static final int ew_service_btn = 0x7f091b02;
        public static final int ew_service_container = 0x7f091b03;
        public static final int ew_service_icon = 0x7f091b04;
        public static final int ew_service_left_layout = 0x7f091b05;
        public static final int ew_service_left_name = 0x7f091b06;
        public static final int ew_service_name = 0x7f091b07;
        public static final int ew_service_right_layout = 0x7f091b08;
        public static final int ew_service_right_name = 0x7f091b09;
        public static final int ew_service_select_message = 0x7f091b0a;
        public static final int ew_service_select_name = 0x7f091b0b;
        public static final int ew_service_title = 0x7f091b0c;
        public static final int ew_setmeal_layout = 0x7f091b0d;
        public static final int ew_setmeal_middle_name = 0x7f091b0e;
        public static final int exchange_code_content_tv = 0x7f091b0f;
        public static final int exchange_copy_img = 0x7f091b10;
        public static final int exchange_des_arrow = 0x7f091b11;
        public static final int exchange_des_dot = 0x7f091b12;
        public static final int exchange_des_layout = 0x7f091b13;
        public static final int exchange_des_tv = 0x7f091b14;
        public static final int exchange_login_des_tv = 0x7f091b15;
        public static final int exchange_login_tv = 0x7f091b16;
        public static final int exchange_recycler_view = 0x7f091b17;
        public static final int exchange_title_bar = 0x7f091b18;
        public static final int extra_des = 0x7f091b19;
        public static final int extra_img = 0x7f091b1a;
        public static final int extra_name = 0x7f091b1b;
        public static final int extra_no_screen_protection_view = 0x7f091b1c;
        public static final int extra_parts_list_layout = 0x7f091b1d;
        public static final int extra_parts_more = 0x7f091b1e;
        public static final int extra_parts_title = 0x7f091b1f;
        public static final int extra_price = 0x7f091b20;
        public static final int extra_screen_more = 0x7f091b21;
        public static final int extra_screen_more_img = 0x7f091b22;
        public static final int extra_screen_view = 0x7f091b23;
        public static final int film_num_ch_layout = 0x7f091b24;
        public static final int film_num_en_layout = 0x7f091b25;
        public static final int free_expire_time_tv = 0x7f091b26;
        public static final int have_buy_view = 0x7f091b27;
        public static final int have_screen_protection_view = 0x7f091b28;
        public static final int havebuy_bottom = 0x7f091b29;
        public static final int havebuy_card = 0x7f091b2a;
        public static final int havebuy_chief = 0x7f091b2b;
        public static final int havebuy_chief_content = 0x7f091b2c;
        public static final int havebuy_middle = 0x7f091b2d;
        public static final int havebuy_model = 0x7f091b2e;
        public static final int haveused_view = 0x7f091b2f;
        public static final int hint_message = 0x7f091b30;
        public static final int horizontal_divider_one = 0x7f091b31;
        public static final int horizontal_divider_two = 0x7f091b32;
        public static final int hour = 0x7f091b33;
        public static final int imei_query_layout = 0x7f091b34;
        public static final int instruction_desc_tv = 0x7f091b35;
        public static final int instruction_title_tv = 0x7f091b36;
        public static final int iv_branotro_banner = 0x7f091b37;
        public static final int left_arrow = 0x7f091b38;
        public static final int left_container = 0x7f091782;
        public static final int left_layout = 0x7f090857;
        public static final int left_market_price = 0x7f091b39;
        public static final int left_market_price_layout = 0x7f091b3a;
        public static final int left_sale_price = 0x7f091b3b;
        public static final int line2 = 0x7f091577;
        public static final int list_container_layout = 0x7f091b3c;
        public static final int market_price_tv = 0x7f091b3d;
        public static final int more_detail_tv = 0x7f091b3e;
        public static final int munite = 0x7f091b3f;
        public static final int near_by_service_ll = 0x7f091b40;
        public static final int near_by_service_tv = 0x7f091b41;
        public static final int new_vivo_care = 0x7f091b42;
        public static final int old_for_new_iv = 0x7f091b43;
        public static final int one_key_get_btn_layout = 0x7f091b44;
        public static final int one_key_get_red_dot_tv = 0x7f091b45;
        public static final int one_key_get_service_card_layout = 0x7f091b46;
        public static final int one_key_get_service_des_tv = 0x7f091b47;
        public static final int one_key_get_service_duration_tv = 0x7f091b48;
        public static final int one_key_get_service_icon_iv = 0x7f091b49;
        public static final int one_key_get_service_tag_tv = 0x7f091b4a;
        public static final int one_key_get_service_title_tv = 0x7f091b4b;
        public static final int phone_imei_copy_iv = 0x7f091b4c;
        public static final int phone_imei_layout = 0x7f091b4d;
        public static final int phone_imei_tv = 0x7f091b4e;
        public static final int phone_model_tv = 0x7f091b4f;
        public static final int phone_photo_iv = 0x7f091b50;
        public static final int product_feature_layout1 = 0x7f091b51;
        public static final int recommend_list_title = 0x7f091b52;
        public static final int remedy_buy_location_state_layout = 0x7f091b53;
        public static final int remedy_buy_location_state_linear_layout = 0x7f091b54;
        public static final int remedy_buy_more_center_tv = 0x7f091b55;
        public static final int remedy_buy_service_center_list_rv = 0x7f091b56;
        public static final int remedy_buy_tip_before_tv = 0x7f091b57;
        public static final int remedy_icon_layout = 0x7f091b58;
        public static final int retry_get_barcode_btn = 0x7f091b59;
        public static final int retry_get_barcode_tv = 0x7f091b5a;
        public static final int right_arrow = 0x7f091b5b;
        public static final int right_container = 0x7f09191c;
        public static final int right_layout = 0x7f090d9d;
        public static final int right_market_price = 0x7f091b5c;
        public static final int right_market_price_layout = 0x7f091b5d;
        public static final int right_sale_price = 0x7f091b5e;
        public static final int root_card_layout = 0x7f091b5f;
        public static final int row1 = 0x7f091b60;
        public static final int row1_en = 0x7f091b61;
        public static final int row2 = 0x7f091b62;
        public static final int row2_en = 0x7f091b63;
        public static final int row3 = 0x7f091b64;
        public static final int row3_en = 0x7f091b65;
        public static final int rule_login = 0x7f091b66;
        public static final int sale_price_tv = 0x7f091b67;
        public static final int screen_layout = 0x7f091b68;
        public static final int second = 0x7f091b69;
        public static final int see_auth_code_view = 0x7f091b6a;
        public static final int service_buy_btn_tv = 0x7f091b6b;
        public static final int service_card_bg = 0x7f091b6c;
        public static final int service_card_layout = 0x7f091b6d;
        public static final int service_deadline_tv = 0x7f091b6e;
        public static final int service_des_tv = 0x7f091b6f;
        public static final int service_divider = 0x7f091b70;
        public static final int service_duration_tv = 0x7f091b71;
        public static final int service_icon_iv = 0x7f091b72;
        public static final int service_item_bg_layout = 0x7f091b73;
        public static final int service_name = 0x7f091b74;
        public static final int service_name_tv = 0x7f091b75;
        public static final int service_status_layout = 0x7f091b76;
        public static final int service_status_tv = 0x7f091b77;
        public static final int setmeal_item_subtitle = 0x7f091b78;
        public static final int setmeal_item_title = 0x7f091b79;
        public static final int setmeal_market_price = 0x7f091b7a;
        public static final int setmeal_market_price_layout = 0x7f091b7b;
        public static final int setmeal_sale_price = 0x7f091b7c;
        public static final int shop_addr = 0x7f091b7d;
        public static final int shop_cur_city = 0x7f091b7e;
        public static final int shop_cur_location = 0x7f091b7f;
        public static final int shop_divider = 0x7f090f59;
        public static final int shop_divider_film = 0x7f091b80;
        public static final int shop_film_adv = 0x7f091b81;
        public static final int shop_list_layout_after_sale_purchase = 0x7f091b82;
        public static final int shop_location = 0x7f091b83;
        public static final int shop_more = 0x7f091b84;
        public static final int shop_name = 0x7f091b85;
        public static final int shop_near = 0x7f091b86;
        public static final int shop_title = 0x7f090f6a;
        public static final int smart_load_view = 0x7f090f9c;
        public static final int space_branotro_recyclerview_card_item_ll = 0x7f091b87;
        public static final int space_core_common_tablayout = 0x7f091b88;
        public static final int space_ew_direct_exchagne = 0x7f091b89;
        public static final int space_ew_exchange_header_img = 0x7f091b8a;
        public static final int space_ew_input_bg = 0x7f091b8b;
        public static final int space_ew_input_ex_code = 0x7f091b8c;
        public static final int text_eight = 0x7f091b8d;
        public static final int text_five = 0x7f091b8e;
        public static final int text_four = 0x7f091b8f;
        public static final int text_nine = 0x7f091b90;
        public static final int text_one = 0x7f091b91;
        public static final int text_seven = 0x7f091b92;
        public static final int text_six = 0x7f091b93;
        public static final int text_three = 0x7f091b94;
        public static final int text_two = 0x7f091b95;
        public static final int three_children_service_explain = 0x7f091b96;
        public static final int timer_layout = 0x7f09158f;
        public static final int tips_left_iv = 0x7f091b97;
        public static final int tips_left_tv = 0x7f091b98;
        public static final int tips_middle_iv = 0x7f091b99;
        public static final int tips_middle_tv = 0x7f091b9a;
        public static final int tips_right_iv = 0x7f091b9b;
        public static final int tips_right_tv = 0x7f091b9c;
        public static final int tv_card_buy_time = 0x7f091b9d;
        public static final int tv_card_expire_time = 0x7f091b9e;
        public static final int tv_help = 0x7f091b9f;
        public static final int tv_spec_name = 0x7f091ba0;
        public static final int unit = 0x7f0912bf;
        public static final int use_tips_view = 0x7f091ba1;
        public static final int user_level = 0x7f091ba2;
        public static final int user_login = 0x7f091ba3;
        public static final int user_login_view = 0x7f091ba4;
        public static final int user_logout_view = 0x7f091ba5;
        public static final int user_num1 = 0x7f091ba6;
        public static final int user_num2 = 0x7f091ba7;
        public static final int user_num4 = 0x7f091ba8;
        public static final int user_num5 = 0x7f091ba9;
        public static final int viewpager_imageview = 0x7f091baa;
        public static final int vivo_care = 0x7f091bab;
        public static final int vivo_care_service_explain = 0x7f091bac;
        public static final int vivo_care_subtitle_name = 0x7f091bad;
        public static final int vivo_care_title_name = 0x7f091bae;
        public static final int vivocare_desp = 0x7f091baf;
        public static final int vivospace_support_tip_iv = 0x7f091bb0;
        public static final int warranty_expire_time_tv = 0x7f091bb1;
        public static final int wearranty_divider = 0x7f091bb2;
    }

    /**
     * Layout resource IDs for this module. These are compile-time constants, so any code that reads
     * them gets its own copy of the value. If a value changes here, callers that are not rebuilt keep
     * using the old number.
     */
    public static final class layout {
    	  /**
    	   * Each ID packs three parts: package byte, type byte, then a 16-bit entry index. For
    	   * example, 0x7f0c0145 is package 0x7f, type 0x0c, entry 0x0145. Every layout here shares the
    	   * 0x7f0c prefix. The IDs must match the resource table packaged with the app, or inflating
    	   * the layout throws Resources.NotFoundException.
    	   */
    	  public static final int space_branotro_base_item =              0x7f0c0145;
    	  /**
    	   * The three title layouts are separate resources with consecutive IDs (0x0146 to 0x0148).
    	   * Code must pick one by name, because there is no shared ID.
    	   */
    	  public static final int space_branotro_buy_explain_title_1 = 0x7f0c0146;
    	  public static final int space_branotro_buy_explain_title_2 = 0x7f0c0147;
    	  public static final int space_branotro_buy_explain_title_3 = 0x7f0c0148;
    	  public static final int space_branotro_center_locate_title = 0x7f0c0149;
    	  public static final int space_branotro_customer_center = 0x7f0c014a;
    	  /**
    	   * The plain and _larger variants are distinct IDs, 0x014b and 0x014c. Swapping one for the
    	   * other changes which layout file is inflated, not how it is sized.
    	   */
    	  public static final int space_branotro_detail_bottom_sheet_dialog = 0x7f0c014b;
    	  public static final int space_branotro_detail_bottom_sheet_dialog_larger = 0x7f0c014c;
    	  public static final int space_branotro_detail_content_item = 0x7f0c014d;
    	  public static final int space_branotro_device_params_activity = 0x7f0c014e;
    	  public static final int space_branotro_device_params_header_activity = 0x7f0c014f;
    	  public static final int space_branotro_device_params_item = 0x7f0c0150;
    	  public static final int space_branotro_dialog_share_device = 0x7f0c0151;
    	  public static final int space_branotro_dialog_view = 0x7f0c0152;
    	  public static final int space_branotro_dialog_view_benefit_privacy_test = 0x7f0c0153;
    	  public static final int space_branotro_ew_locate_loading = 0x7f0c0154;
    	  public static final int space_branotro_get_success_dialog_view = 0x7f0c0155;
    	  public static final int space_branotro_get_success_item_view = 0x7f0c0156;
    	  public static final int space_branotro_home_accessories = 0x7f0c0157;
    	  public static final int space_branotro_home_param = 0x7f0c0158;
    	  public static final int space_branotro_home_protect_title = 0x7f0c0159;
    	  public static final int space_branotro_home_register_card = 0x7f0c015a;
    	  public static final int space_branotro_home_register_honor_card = 0x7f0c015b;
    	  public static final int space_branotro_home_tool_bar = 0x7f0c015c;
    	  public static final int space_branotro_home_unregister_card = 0x7f0c015d;
    	  public static final int space_branotro_home_vivocare_card = 0x7f0c015e;
    	  public static final int space_branotro_identity_privilege_bottom_sheet_dialog = 0x7f0c015f;
    	  public static final int space_branotro_item_free_benefit_card = 0x7f0c0160;
    	  public static final int space_branotro_manual_detail_activity = 0x7f0c0161;
    	  public static final int space_branotro_manual_list_activity = 0x7f0c0162;
    	  public static final int space_branotro_nearby_network_item = 0x7f0c0163;
    	  /**
    	   * Entry indexes rise by one per name in alphabetical order, from 0x0145 to 0x01a4. A new
    	   * layout shifts every later ID, so stored or cached numeric IDs must not outlive a rebuild.
    	   */
    	  public static final int space_branotro_new_home_activity = 0x7f0c0164;
    	  public static final int space_branotro_new_renew_product_feature = 0x7f0c0165;
    	  public static final int space_branotro_new_renew_service_process = 0x7f0c0166;
    	  public static final int space_branotro_normal_layout = 0x7f0c0167;
    	  public static final int space_branotro_personalized_accessory_item = 0x7f0c0168;
    	  public static final int space_branotro_personalized_accessory_item_card = 0x7f0c0169;
    	  public static final int space_branotro_personalized_accessory_item_special = 0x7f0c016a;
    	  public static final int space_branotro_personalized_accessory_layout = 0x7f0c016b;
    	  public static final int space_branotro_personalized_accessory_layout_special = 0x7f0c016c;
    	  public static final int space_branotro_personalized_common_layout = 0x7f0c016d;
    	  public static final int space_branotro_personalized_common_layout_special_big = 0x7f0c016e;
    	  public static final int space_branotro_personalized_common_layout_special_small = 0x7f0c016f;
    	  public static final int space_branotro_personalized_common_muti_layout = 0x7f0c0170;
    	  public static final int space_branotro_personalized_communication_layout = 0x7f0c0171;
    	  public static final int space_branotro_personalized_communication_layout_special_big = 0x7f0c0172;
    	  public static final int space_branotro_personalized_communication_layout_special_small = 0x7f0c0173;
    	  public static final int space_branotro_personalized_layout = 0x7f0c0174;
    	  public static final int space_branotro_personalized_layout_larger = 0x7f0c0175;
    	  public static final int space_branotro_personalized_vshop_item = 0x7f0c0176;
    	  public static final int space_branotro_personalized_vshop_item_card = 0x7f0c0177;
    	  public static final int space_branotro_personalized_vshop_item_special = 0x7f0c0178;
    	  public static final int space_branotro_personalized_vshop_layout = 0x7f0c0179;
    	  public static final int space_branotro_personalized_vshop_layout_special = 0x7f0c017a;
    	  public static final int space_branotro_protect_detail_activity = 0x7f0c017b;
    	  public static final int space_branotro_protect_detail_card = 0x7f0c017c;
    	  public static final int space_branotro_protect_detail_large_card = 0x7f0c017d;
    	  public static final int space_branotro_protect_detail_pad_card = 0x7f0c017e;
    	  public static final int space_branotro_protect_feature_battery_treasure = 0x7f0c017f;
    	  public static final int space_branotro_protect_feature_single_inner_screen = 0x7f0c0180;
    	  public static final int space_branotro_protect_product_feature_accident = 0x7f0c0181;
    	  public static final int space_branotro_protect_product_feature_accident_new = 0x7f0c0182;
    	  public static final int space_branotro_protect_product_feature_back = 0x7f0c0183;
    	  public static final int space_branotro_protect_product_feature_battery = 0x7f0c0184;
    	  public static final int space_branotro_protect_product_feature_care = 0x7f0c0185;
    	  public static final int space_branotro_protect_product_feature_care_plus = 0x7f0c0186;
    	  public static final int space_branotro_protect_product_feature_ex = 0x7f0c0187;
    	  public static final int space_branotro_protect_product_feature_meal = 0x7f0c0188;
    	  public static final int space_branotro_protect_product_feature_replace = 0x7f0c0189;
    	  public static final int space_branotro_protect_product_feature_screen = 0x7f0c018a;
    	  public static final int space_branotro_protect_remedy_buy_layout = 0x7f0c018b;
    	  public static final int space_branotro_protect_remedy_buy_service_process_layout = 0x7f0c018c;
    	  public static final int space_branotro_protect_service_process = 0x7f0c018d;
    	  public static final int space_branotro_rec_accessories_card_item = 0x7f0c018e;
    	  public static final int space_branotro_reload_item_view = 0x7f0c018f;
    	  public static final int space_branotro_renew_evaluate_activity = 0x7f0c0190;
    	  public static final int space_branotro_renew_evaluate_answer_item = 0x7f0c0191;
    	  public static final int space_branotro_renew_evaluate_question_item = 0x7f0c0192;
    	  public static final int space_branotro_renew_evaluate_result_activity = 0x7f0c0193;
    	  public static final int space_branotro_renew_product_feature = 0x7f0c0194;
    	  public static final int space_branotro_renew_service_detail_activity = 0x7f0c0195;
    	  public static final int space_branotro_renew_service_process = 0x7f0c0196;
    	  public static final int space_branotro_renew_service_result = 0x7f0c0197;
    	  public static final int space_branotro_renew_way_select_dialog = 0x7f0c0198;
    	  public static final int space_branotro_service_faq_explain = 0x7f0c0199;
    	  public static final int space_branotro_service_faq_list_item = 0x7f0c019a;
    	  public static final int space_branotro_service_item_vivocare_child_view = 0x7f0c019b;
    	  public static final int space_branotro_service_item_vivocare_view = 0x7f0c019c;
    	  public static final int space_branotro_servicetime_get = 0x7f0c019d;
    	  public static final int space_branotro_servicetime_get_day_item = 0x7f0c019e;
    	  public static final int space_branotro_servicetime_get_time_item = 0x7f0c019f;
    	  public static final int space_branotro_setting_suggest_activity = 0x7f0c01a0;
    	  public static final int space_branotro_small_button = 0x7f0c01a1;
    	  public static final int space_branotro_tab_recycleview = 0x7f0c01a2;
    	  public static final int space_branotro_vivo_care_plus_service_process = 0x7f0c01a3;
    	  /**
    	   * This is the last layout entry, 0x01a4, which is 96 entries after 0x0145.
    	   */
    	  public static final int space_branotro_vivo_support_item = 0x7f0c01a4;

    		  /**
    		   * The private constructor keeps this a constants-only holder that is never instantiated.
    		   */
    		  private layout() {

    		    }
    		    public static final int space_branotro_accident_detail_card = 0x7f0c05d2;
    		    public static final int space_branotro_accident_detail_large_card = 0x7f0c05d3;
    		    public static final int space_branotro_accident_product_feature = 0x7f0c05d4;
    		    public static final int space_branotro_accident_service_process = 0x7f0c05d5;
    		    public static final int space_branotro_activity_branotro_detail = 0x7f0c05d6;
    		    public static final int space_branotro_child_common_question_service_explain = 0x7f0c05d7;
    		    public static final int space_branotro_child_protect_after_sale_purchase = 0x7f0c05d8;
    		    public static final int space_branotro_child_protect_buy_card = 0x7f0c05d9;
    		    public static final int space_branotro_child_protect_detail_card = 0x7f0c05da;
    		    public static final int space_branotro_common_question_list_item = 0x7f0c05db;
    		    public static final int space_branotro_device_params_footer_activity = 0x7f0c05dc;
    		    public static final int space_branotro_exchage_code_activity = 0x7f0c05dd;
    		    public static final int space_branotro_exchange_end_item_view = 0x7f0c05de;
    		    public static final int space_branotro_exchange_header_item_view = 0x7f0c05df;
    		    public static final int space_branotro_exchange_input_item_view = 0x7f0c05e0;
    		    public static final int space_branotro_exchange_list_service_item_view = 0x7f0c05e1;
    		    public static final int space_branotro_exchange_service_des_view = 0x7f0c05e2;
    		    public static final int space_branotro_film_extra_item_view = 0x7f0c05e3;
    		    public static final int space_branotro_film_shop_item_view = 0x7f0c05e4;
    		    public static final int space_branotro_home_vivo_care_title = 0x7f0c05e5;
    		    public static final int space_branotro_home_vivocare_double_card = 0x7f0c05e6;
    		    public static final int space_branotro_nearby_service_item_view = 0x7f0c05e7;
    		    public static final int space_branotro_new_vivocare_item_view = 0x7f0c05e8;
    		    public static final int space_branotro_not_activate_tips_view = 0x7f0c05e9;
    		    public static final int space_branotro_old_for_new_item_view = 0x7f0c05ea;
    		    public static final int space_branotro_one_key_get_card_item_view = 0x7f0c05eb;
    		    public static final int space_branotro_one_key_get_service_item_view = 0x7f0c05ec;
    		    public static final int space_branotro_protect_buy_card = 0x7f0c05ed;
    		    public static final int space_branotro_protect_buy_large_card = 0x7f0c05ee;
    		    public static final int space_branotro_protect_buy_pad_card = 0x7f0c05ef;
    		    public static final int space_branotro_protect_product_feature = 0x7f0c05f0;
    		    public static final int space_branotro_recommend_double_view = 0x7f0c05f1;
    		    public static final int space_branotro_recommend_item_view = 0x7f0c05f2;
    		    public static final int space_branotro_recommend_list_title_item_view = 0x7f0c05f3;
    		    public static final int space_branotro_remedy_buy_item_view = 0x7f0c05f4;
    		    public static final int space_branotro_renew_buy_card = 0x7f0c05f5;
    		    public static final int space_branotro_renew_detail_card = 0x7f0c05f6;
    		    public static final int space_branotro_renew_detail_large_card = 0x7f0c05f7;
    		    public static final int space_branotro_renew_large_buy_card = 0x7f0c05f8;
    		    public static final int space_branotro_service_double_item_view = 0x7f0c05f9;
    		    public static final int space_branotro_service_faq_clause = 0x7f0c05fa;
    		    public static final int space_branotro_service_item_view = 0x7f0c05fb;
    		    public static final int space_branotro_service_list_title_item_view = 0x7f0c05fc;
    		    public static final int space_branotro_service_setmeal_item_view = 0x7f0c05fd;
    		}

    /**
     * Holds only int constants that name string resources, for calls such as Context.getString(int).
     * Every member is static, and the private constructor at the end stops other classes from creating
     * instances.
     */
    public static final class string
    {

        /**
         * Each field is a compile-time constant (a static final int set from a literal), so Java
         * copies the number into every class that reads it when that class is compiled. Changing a
         * value here has no effect on callers that were compiled earlier. They keep the old number
         * until they are rebuilt. A stale number then fetches a different string, or makes Resources
         * throw NotFoundException.
         */
        public static final int space_branotro_accessory_floor_title = 0x7f1104d3;
        public static final int space_branotro_accident = 0x7f1104d4;
        public static final int space_branotro_accident_banner_text7 = 0x7f1104d5;
        public static final int space_branotro_accident_detail_text1 = 0x7f1104d6;
        public static final int space_branotro_accident_detail_text1_new = 0x7f1104d7;
        /**
         * Names are ordered character by character, not by the number at their end. So text10 through
         * text19 come between text1 and text2. Code must look each ID up by name and never compute it
         * from a neighbour's value.
         */
        public static final int space_branotro_accident_product_features_text1 = 0x7f1104d8;
        public static final int space_branotro_accident_product_features_text10 = 0x7f1104d9;
        public static final int space_branotro_accident_product_features_text11 = 0x7f1104da;
        public static final int space_branotro_accident_product_features_text12 = 0x7f1104db;
        public static final int space_branotro_accident_product_features_text13 = 0x7f1104dc;
        public static final int space_branotro_accident_product_features_text14 = 0x7f1104dd;
        public static final int space_branotro_accident_product_features_text15 = 0x7f1104de;
        public static final int space_branotro_accident_product_features_text16 = 0x7f1104df;
        public static final int space_branotro_accident_product_features_text17 = 0x7f1104e0;
        public static final int space_branotro_accident_product_features_text18 = 0x7f1104e1;
        public static final int space_branotro_accident_product_features_text19 = 0x7f1104e2;
        /**
         * Ten entries (text10 to text19) sit between text1 and text2, so text2 = text1 + 11
         * (0x7f1104d8 + 0xb = 0x7f1104e3), not text1 + 1.
         */
        public static final int space_branotro_accident_product_features_text2 = 0x7f1104e3;
        /**
         * A "_new" variant follows its base name directly, because the base is a prefix of it. It
         * takes the next value (0x7f1104e3 to 0x7f1104e4), and text3 follows at 0x7f1104e5.
         */
        public static final int space_branotro_accident_product_features_text2_new = 0x7f1104e4;
        public static final int space_branotro_accident_product_features_text3 = 0x7f1104e5;
        public static final int space_branotro_accident_product_features_text4 = 0x7f1104e6;
        public static final int space_branotro_accident_product_features_text5 = 0x7f1104e7;
        public static final int space_branotro_accident_product_features_text5_new = 0x7f1104e8;
        public static final int space_branotro_accident_product_features_text6 = 0x7f1104e9;
        public static final int space_branotro_accident_product_features_text7 = 0x7f1104ea;
        public static final int space_branotro_accident_product_features_text8 = 0x7f1104eb;
        public static final int space_branotro_accident_product_features_text9 = 0x7f1104ec;
        public static final int space_branotro_accident_service_process_text1 = 0x7f1104ed;
        public static final int space_branotro_accident_service_process_text2 = 0x7f1104ee;
        public static final int space_branotro_account_request_error = 0x7f1104ef;
        public static final int space_branotro_activate_branotro = 0x7f1104f0;
        public static final int space_branotro_activate_branotro_can_have = 0x7f1104f1;
        public static final int space_branotro_activate_branotro_can_have_more_services = 0x7f1104f2;
        public static final int space_branotro_activate_branotro_tips = 0x7f1104f3;
        public static final int space_branotro_address_delete_success = 0x7f1104f4;
        public static final int space_branotro_address_list_full_prompt = 0x7f1104f5;
        public static final int space_branotro_address_list_full_title = 0x7f1104f6;
        public static final int space_branotro_advantage_to_market_price = 0x7f1104f7;
        public static final int space_branotro_all_params = 0x7f1104f8;
        public static final int space_branotro_app_name = 0x7f1104f9;
        public static final int space_branotro_back = 0x7f1104fa;
        public static final int space_branotro_back_screen_product_features_text1 = 0x7f1104fb;
        public static final int space_branotro_back_screen_product_features_text2 = 0x7f1104fc;
        public static final int space_branotro_back_screen_product_features_text3 = 0x7f1104fd;
        public static final int space_branotro_back_screen_product_features_text4 = 0x7f1104fe;
        public static final int space_branotro_back_screen_service_process_text1 = 0x7f1104ff;
        public static final int space_branotro_back_screen_service_process_text2 = 0x7f110500;
        public static final int space_branotro_back_screen_service_process_text3 = 0x7f110501;
        public static final int space_branotro_back_screen_service_process_text4 = 0x7f110502;
        public static final int space_branotro_battery_product_features_text1 = 0x7f110503;
        public static final int space_branotro_battery_product_features_text2 = 0x7f110504;
        public static final int space_branotro_battery_product_features_text3 = 0x7f110505;
        public static final int space_branotro_battery_product_features_text4 = 0x7f110506;
        public static final int space_branotro_battery_product_features_text5 = 0x7f110507;
        public static final int space_branotro_battery_service_process_text2 = 0x7f110508;
        public static final int space_branotro_battery_service_title = 0x7f110509;
        public static final int space_branotro_battery_treasure_features_text = 0x7f11050a;
        public static final int space_branotro_battery_treasure_features_text1 = 0x7f11050b;
        public static final int space_branotro_battery_treasure_features_text4 = 0x7f11050c;
        public static final int space_branotro_battery_treasure_service_process_text2 = 0x7f11050d;
        public static final int space_branotro_battery_treasure_service_title = 0x7f11050e;
        public static final int space_branotro_broken_screen_saver_card = 0x7f11050f;
        public static final int space_branotro_broken_screen_warranty_code = 0x7f110510;
        public static final int space_branotro_broken_screen_warranty_code_see = 0x7f110511;
        public static final int space_branotro_button_login = 0x7f110512;
        public static final int space_branotro_button_login_and_activate = 0x7f110513;
        public static final int space_branotro_button_onekey_login_and_activate = 0x7f110514;
        public static final int space_branotro_cancel = 0x7f110515;
        public static final int space_branotro_card_in_protect = 0x7f110516;
        public static final int space_branotro_card_rights_dialog_title = 0x7f110517;
        public static final int space_branotro_center_nearest_store_more = 0x7f110518;
        public static final int space_branotro_center_nearest_store_network_error_button = 0x7f110519;
        public static final int space_branotro_center_nearest_store_no_result_loopup_more = 0x7f11051a;
        public static final int space_branotro_center_nearest_store_no_result_title = 0x7f11051b;
        public static final int space_branotro_center_nearest_store_open_location = 0x7f11051c;
        public static final int space_branotro_center_nearest_store_open_location_button = 0x7f11051d;
        public static final int space_branotro_choose_pick_express_time = 0x7f11051e;
        public static final int space_branotro_click_get_imei_verify_code = 0x7f11051f;
        public static final int space_branotro_click_get_verify_code = 0x7f110520;
        public static final int space_branotro_commodity_performance = 0x7f110521;
        public static final int space_branotro_copy = 0x7f110522;
        public static final int space_branotro_ctservice_robot_key_arranty_extension = 0x7f110523;
        public static final int space_branotro_ctservice_robot_key_back_protection = 0x7f110524;
        public static final int space_branotro_ctservice_robot_key_branotro = 0x7f110525;
        public static final int space_branotro_ctservice_robot_key_inner_screen_protection = 0x7f110526;
        public static final int space_branotro_ctservice_robot_key_outside_screen_protection = 0x7f110527;
        public static final int space_branotro_ctservice_robot_key_renew_ew = 0x7f110528;
        public static final int space_branotro_ctservice_robot_key_screen_protection = 0x7f110529;
        public static final int space_branotro_ctservice_robot_key_service_instraction = 0x7f11052a;
        public static final int space_branotro_ctservice_robot_key_service_question = 0x7f11052b;
        public static final int space_branotro_ctservice_robot_key_vivocare_meal = 0x7f11052c;
        public static final int space_branotro_default_address = 0x7f11052d;
        public static final int space_branotro_delay_product_features_text1 = 0x7f11052e;
        public static final int space_branotro_delay_product_features_text2 = 0x7f11052f;
        public static final int space_branotro_delay_product_features_text3 = 0x7f110530;
        public static final int space_branotro_delay_product_features_text4 = 0x7f110531;
        public static final int space_branotro_delay_service_process_text1 = 0x7f110532;
        public static final int space_branotro_delay_service_process_text2 = 0x7f110533;
        public static final int space_branotro_delay_service_process_text3 = 0x7f110534;
        public static final int space_branotro_delay_service_process_text4 = 0x7f110535;
        public static final int space_branotro_detail_back_screen_banner_content = 0x7f110536;
        public static final int space_branotro_detail_back_screen_banner_title = 0x7f110537;
        public static final int space_branotro_detail_battery_banner_title = 0x7f110538;
        public static final int space_branotro_detail_content_parent_title = 0x7f110539;
        public static final int space_branotro_detail_content_sub_desc1 = 0x7f11053a;
        public static final int space_branotro_detail_content_sub_desc2 = 0x7f11053b;
        public static final int space_branotro_detail_content_sub_desc3 = 0x7f11053c;
        public static final int space_branotro_detail_content_sub_title1 = 0x7f11053d;
        public static final int space_branotro_detail_content_sub_title2 = 0x7f11053e;
        public static final int space_branotro_detail_content_sub_title3 = 0x7f11053f;
        public static final int space_branotro_detail_delay_banner_title = 0x7f110540;
        public static final int space_branotro_detail_ex_banner_title = 0x7f110541;
        public static final int space_branotro_detail_qr_code_tip = 0x7f110542;
        public static final int space_branotro_detail_replace_banner_title = 0x7f110543;
        public static final int space_branotro_detail_retry_again_get_barcode_click = 0x7f110544;
        public static final int space_branotro_detail_retry_again_get_barcode_tip = 0x7f110545;
        public static final int space_branotro_detail_retry_get_barcode_click = 0x7f110546;
        public static final int space_branotro_detail_retry_get_barcode_tip = 0x7f110547;
        public static final int space_branotro_detail_screen_banner_title = 0x7f110548;
        public static final int space_branotro_dialog_message_benefit_eight = 0x7f110549;
        public static final int space_branotro_dialog_message_benefit_one = 0x7f11054a;
        public static final int space_branotro_dialog_message_benefit_six = 0x7f11054b;
        public static final int space_branotro_dialog_message_benefit_two = 0x7f11054c;
        public static final int space_branotro_dialog_message_privacy = 0x7f11054d;
        public static final int space_branotro_dialog_privacy_service = 0x7f11054e;
        public static final int space_branotro_dialog_sub_title = 0x7f11054f;
        public static final int space_branotro_dialog_title = 0x7f110550;
        public static final int space_branotro_ew_accompany = 0x7f110551;
        public static final int space_branotro_ew_after_sale_purchase = 0x7f110552;
        public static final int space_branotro_ew_common_question_text1 = 0x7f110553;
        public static final int space_branotro_ew_common_question_text2 = 0x7f110554;
        public static final int space_branotro_ew_expire = 0x7f110555;
        public static final int space_branotro_ew_renew_common_problem = 0x7f110556;
        public static final int space_branotro_ew_renew_product_features = 0x7f110557;
        public static final int space_branotro_ew_renew_service_process = 0x7f110558;
        public static final int space_branotro_branotro = 0x7f110559;
        public static final int space_branotro_branotro_list_page_click_get_imei = 0x7f11055a;
        public static final int space_branotro_exchange_code_over_time = 0x7f11055b;
        public static final int space_branotro_express_address_city = 0x7f11055c;
        public static final int space_branotro_express_address_detail = 0x7f11055d;
        public static final int space_branotro_express_change_address = 0x7f11055e;
        public static final int space_branotro_express_phone_number = 0x7f11055f;
        public static final int space_branotro_express_receiver_people = 0x7f110560;
        public static final int space_branotro_express_title = 0x7f110561;
        public static final int space_branotro_fail_bt = 0x7f110562;
        public static final int space_branotro_fold_inner_screen_product_features_text2 = 0x7f110563;
        public static final int space_branotro_fold_out_screen_product_features_text2 = 0x7f110564;
        public static final int space_branotro_fold_screen_product_features_text2 = 0x7f110565;
        public static final int space_branotro_footer_tips = 0x7f110566;
        public static final int space_branotro_group_luck_draw = 0x7f110567;
        public static final int space_branotro_group_people_buy = 0x7f110568;
        public static final int space_branotro_guarantee_branotro = 0x7f110569;
        public static final int space_branotro_half_fold_screen_product_features_text2 = 0x7f11056a;
        public static final int space_branotro_half_off = 0x7f11056b;
        public static final int space_branotro_half_screen_product_features_text1 = 0x7f11056c;
        public static final int space_branotro_half_screen_product_features_text2 = 0x7f11056d;
        public static final int space_branotro_half_screen_product_features_text4 = 0x7f11056e;
        public static final int space_branotro_half_screen_product_features_text5 = 0x7f11056f;
        public static final int space_branotro_half_screen_product_features_text6 = 0x7f110570;
        public static final int space_branotro_home_ew_go_to_local = 0x7f110571;
        public static final int space_branotro_home_go_to_local = 0x7f110572;
        public static final int space_branotro_home_vivo_care_tips_activate = 0x7f110573;
        public static final int space_branotro_home_vivo_care_tips_expire = 0x7f110574;
        public static final int space_branotro_home_vivo_care_tips_show = 0x7f110575;
        public static final int space_branotro_home_vivo_care_title = 0x7f110576;
        public static final int space_branotro_identity_gold_membership = 0x7f110577;
        public static final int space_branotro_identity_membership = 0x7f110578;
        public static final int space_branotro_imei_text_show = 0x7f110579;
        public static final int space_branotro_introduction_and_statement = 0x7f11057a;
        public static final int space_branotro_local_machine_model = 0x7f11057b;
        public static final int space_branotro_local_mathine_imei = 0x7f11057c;
        public static final int space_branotro_login_and_activate_branotro = 0x7f11057d;
        public static final int space_branotro_login_error_toast = 0x7f11057e;
        public static final int space_branotro_main_info_service_fail = 0x7f11057f;
        public static final int space_branotro_maintenance_and_service = 0x7f110580;
        public static final int space_branotro_more = 0x7f110581;
        public static final int space_branotro_msg_copy_tips = 0x7f110582;
        public static final int space_branotro_my_device_title = 0x7f110583;
        public static final int space_branotro_new_renew_product_features_text1 = 0x7f110584;
        public static final int space_branotro_new_renew_product_features_text2 = 0x7f110585;
        public static final int space_branotro_new_renew_product_features_text3 = 0x7f110586;
        public static final int space_branotro_new_renew_product_features_text4 = 0x7f110587;
        public static final int space_branotro_new_renew_product_features_text5 = 0x7f110588;
        public static final int space_branotro_new_renew_product_features_text6 = 0x7f110589;
        public static final int space_branotro_new_renew_service_process_text1 = 0x7f11058a;
        public static final int space_branotro_new_renew_service_process_text2 = 0x7f11058b;
        public static final int space_branotro_new_user_gift2 = 0x7f11058c;
        public static final int space_branotro_new_vivo_care_plus_process_text1 = 0x7f11058d;
        public static final int space_branotro_new_vivo_care_plus_process_text2 = 0x7f11058e;
        public static final int space_branotro_new_vivo_care_plus_process_text3 = 0x7f11058f;
        public static final int space_branotro_new_vivo_care_plus_process_text4 = 0x7f110590;
        public static final int space_branotro_new_vivo_care_plus_process_text5 = 0x7f110591;
        public static final int space_branotro_new_vivo_care_plus_process_text6 = 0x7f110592;
        public static final int space_branotro_new_vivo_care_plus_process_text7 = 0x7f110593;
        public static final int space_branotro_new_vivo_care_plus_process_text8 = 0x7f110594;
        public static final int space_branotro_new_vivo_care_plus_product_features_text1 = 0x7f110595;
        public static final int space_branotro_new_vivo_care_plus_product_features_text10 = 0x7f110596;
        /**
         * No text11 exists in this series, yet text12 is text10 + 1 (0x7f110596 to 0x7f110597). Gaps
         * in the name numbering leave no gaps in the values, so a missing name can't be detected from
         * the values.
         */
        public static final int space_branotro_new_vivo_care_plus_product_features_text12 = 0x7f110597;
        public static final int space_branotro_new_vivo_care_plus_product_features_text13 = 0x7f110598;
        public static final int space_branotro_new_vivo_care_plus_product_features_text2 = 0x7f110599;
        public static final int space_branotro_new_vivo_care_plus_product_features_text3 = 0x7f11059a;
        public static final int space_branotro_new_vivo_care_plus_product_features_text4 = 0x7f11059b;
        public static final int space_branotro_new_vivo_care_plus_product_features_text5 = 0x7f11059c;
        public static final int space_branotro_new_vivo_care_plus_product_features_text6 = 0x7f11059d;
        public static final int space_branotro_new_vivo_care_plus_product_features_text7 = 0x7f11059e;
        public static final int space_branotro_new_vivo_care_plus_product_features_text8 = 0x7f11059f;
        public static final int space_branotro_new_vivo_care_plus_product_features_text9 = 0x7f1105a0;
        public static final int space_branotro_new_vivo_care_product_features_text1 = 0x7f1105a1;
        public static final int space_branotro_new_vivo_care_product_features_text2 = 0x7f1105a2;
        public static final int space_branotro_new_vivo_care_product_features_text3 = 0x7f1105a3;
        /**
         * text3_new again sits between text3 and text4 (0x7f1105a3, 0x7f1105a4, 0x7f1105a5). Any loop
         * that walks text1..text4 by adding 1 to the value would hit the "_new" string instead of
         * text4.
         */
        public static final int space_branotro_new_vivo_care_product_features_text3_new = 0x7f1105a4;
        public static final int space_branotro_new_vivo_care_product_features_text4 = 0x7f1105a5;
        public static final int space_branotro_new_vivo_care_service_process_text2 = 0x7f1105a6;
        public static final int space_branotro_one_key_get_loading = 0x7f1105a7;
        public static final int space_branotro_operation_guidance = 0x7f1105a8;
        public static final int space_branotro_personalized_floor_title = 0x7f1105a9;
        public static final int space_branotro_phone_imei = 0x7f1105aa;
        public static final int space_branotro_phone_model = 0x7f1105ab;
        public static final int space_branotro_phone_sn = 0x7f1105ac;
        public static final int space_branotro_pick_express_time = 0x7f1105ad;
        public static final int space_branotro_positive = 0x7f1105ae;
        public static final int space_branotro_product_features_dialog_text1 = 0x7f1105af;
        public static final int space_branotro_product_features_dialog_text2 = 0x7f1105b0;
        public static final int space_branotro_protect_time = 0x7f1105b1;
        public static final int space_branotro_protect_time_default = 0x7f1105b2;
        public static final int space_branotro_protect_title_sub_numer = 0x7f1105b3;
        public static final int space_branotro_refresh_bt = 0x7f1105b4;
        public static final int space_branotro_register_default_error = 0x7f1105b5;
        public static final int space_branotro_register_emmcid_check_error = 0x7f1105b6;
        public static final int space_branotro_register_error_toast = 0x7f1105b7;
        public static final int space_branotro_register_toast_login_status_error = 0x7f1105b8;
        public static final int space_branotro_register_toast_not_login_error = 0x7f1105b9;
        public static final int space_branotro_register_toast_param_error = 0x7f1105ba;
        public static final int space_branotro_register_toast_too_many_error = 0x7f1105bb;
        public static final int space_branotro_remedy_buy_tips_after = 0x7f1105bc;
        public static final int space_branotro_remedy_can_buy_deadline = 0x7f1105bd;
        public static final int space_branotro_reminder = 0x7f1105be;
        public static final int space_branotro_renew_accident_shop_fix = 0x7f1105bf;
        public static final int space_branotro_renew_accident_shop_free_fix = 0x7f1105c0;
        public static final int space_branotro_renew_account_change_toast = 0x7f1105c1;
        public static final int space_branotro_renew_add_address = 0x7f1105c2;
        public static final int space_branotro_renew_detail_price = 0x7f1105c3;
        public static final int space_branotro_renew_detail_text1 = 0x7f1105c4;
        public static final int space_branotro_renew_detail_time = 0x7f1105c5;
        public static final int space_branotro_renew_evaluate_answer_unselected = 0x7f1105c6;
        public static final int space_branotro_renew_evaluate_get_price = 0x7f1105c7;
        public static final int space_branotro_renew_evaluate_load_fail = 0x7f1105c8;
        public static final int space_branotro_renew_evaluate_multiple = 0x7f1105c9;
        public static final int space_branotro_renew_evaluate_order_success = 0x7f1105ca;
        public static final int space_branotro_renew_evaluate_question_num = 0x7f1105cb;
        public static final int space_branotro_renew_evaluate_tips = 0x7f1105cc;
        public static final int space_branotro_renew_evaluate_title = 0x7f1105cd;
        public static final int space_branotro_renew_evaluate_title_content = 0x7f1105ce;
        public static final int space_branotro_renew_evaluate_unit = 0x7f1105cf;
        public static final int space_branotro_renew_exchange_button = 0x7f1105d0;
        public static final int space_branotro_renew_exchange_button_appointment = 0x7f1105d1;
        public static final int space_branotro_renew_exchange_button_nonlocal = 0x7f1105d2;
        public static final int space_branotro_renew_exchange_button_not_use = 0x7f1105d3;
        public static final int space_branotro_renew_exchange_locked = 0x7f1105d4;
        public static final int space_branotro_renew_exchange_locked_detail = 0x7f1105d5;
        public static final int space_branotro_renew_nearest_store_distance = 0x7f1105d6;
        public static final int space_branotro_renew_nearest_store_more = 0x7f1105d7;
        public static final int space_branotro_renew_nearest_store_no_result_loopup_more = 0x7f1105d8;
        public static final int space_branotro_renew_nearest_store_no_result_title = 0x7f1105d9;
        public static final int space_branotro_renew_nearest_store_open_location = 0x7f1105da;
        public static final int space_branotro_renew_nearest_store_open_location_button = 0x7f1105db;
        public static final int space_branotro_renew_nearest_store_subtitle_text = 0x7f1105dc;
        public static final int space_branotro_renew_offline_way = 0x7f1105dd;
        public static final int space_branotro_renew_offline_way_des = 0x7f1105de;
        public static final int space_branotro_renew_online_way = 0x7f1105df;
        public static final int space_branotro_renew_online_way_des = 0x7f1105e0;
        public static final int space_branotro_renew_product_features_text1 = 0x7f1105e1;
        public static final int space_branotro_renew_product_features_text2 = 0x7f1105e2;
        public static final int space_branotro_renew_product_features_text3 = 0x7f1105e3;
        public static final int space_branotro_renew_product_features_text4 = 0x7f1105e4;
        public static final int space_branotro_renew_product_features_text5 = 0x7f1105e5;
        public static final int space_branotro_renew_product_features_text6 = 0x7f1105e6;
        public static final int space_branotro_renew_product_features_text7 = 0x7f1105e7;
        public static final int space_branotro_renew_protocol = 0x7f1105e8;
        public static final int space_branotro_renew_protocol_agree = 0x7f1105e9;
        public static final int space_branotro_renew_protocol_tips = 0x7f1105ea;
        public static final int space_branotro_renew_result_sucess_clear = 0x7f1105eb;
        public static final int space_branotro_renew_result_sucess_clear_des = 0x7f1105ec;
        public static final int space_branotro_renew_result_sucess_detail = 0x7f1105ed;
        public static final int space_branotro_renew_result_sucess_post = 0x7f1105ee;
        public static final int space_branotro_renew_result_sucess_post_des = 0x7f1105ef;
        public static final int space_branotro_renew_result_sucess_schedule = 0x7f1105f0;
        public static final int space_branotro_renew_result_sucess_schedule_des = 0x7f1105f1;
        public static final int space_branotro_renew_result_sucess_submit = 0x7f1105f2;
        public static final int space_branotro_renew_result_sucess_submit_des = 0x7f1105f3;
        public static final int space_branotro_renew_result_sucess_submit_sucess = 0x7f1105f4;
        public static final int space_branotro_renew_result_sucess_tips = 0x7f1105f5;
        public static final int space_branotro_renew_service_accident_free = 0x7f1105f6;
        public static final int space_branotro_renew_service_accident_text = 0x7f1105f7;
        public static final int space_branotro_renew_service_exchange_text = 0x7f1105f8;
        public static final int space_branotro_renew_service_process_text1 = 0x7f1105f9;
        public static final int space_branotro_renew_service_process_text2 = 0x7f1105fa;
        public static final int space_branotro_renew_service_text1 = 0x7f1105fb;
        public static final int space_branotro_renew_submit_now = 0x7f1105fc;
        public static final int space_branotro_renew_user_right_detail = 0x7f1105fd;
        public static final int space_branotro_replace = 0x7f1105fe;
        public static final int space_branotro_replace_product_features_text1 = 0x7f1105ff;
        public static final int space_branotro_replace_product_features_text2 = 0x7f110600;
        public static final int space_branotro_replace_product_features_text3 = 0x7f110601;
        public static final int space_branotro_replace_product_features_text4 = 0x7f110602;
        public static final int space_branotro_replace_service_process_text2 = 0x7f110603;
        public static final int space_branotro_replace_service_process_text3 = 0x7f110604;
        public static final int space_branotro_runing_memory = 0x7f110605;
        public static final int space_branotro_safety_matters = 0x7f110606;
        public static final int space_branotro_screen_buy_again_text1 = 0x7f110607;
        public static final int space_branotro_screen_buy_again_text2 = 0x7f110608;
        public static final int space_branotro_screen_buy_again_text3 = 0x7f110609;
        public static final int space_branotro_screen_buy_again_text4 = 0x7f11060a;
        public static final int space_branotro_screen_buy_again_text5 = 0x7f11060b;
        public static final int space_branotro_screen_product_features_text1 = 0x7f11060c;
        public static final int space_branotro_screen_product_features_text2 = 0x7f11060d;
        public static final int space_branotro_screen_product_features_text3 = 0x7f11060e;
        public static final int space_branotro_screen_product_features_text4 = 0x7f11060f;
        public static final int space_branotro_screen_product_features_text5 = 0x7f110610;
        public static final int space_branotro_screen_service_process_text1 = 0x7f110611;
        public static final int space_branotro_screen_service_process_text2 = 0x7f110612;
        public static final int space_branotro_screen_service_process_text3 = 0x7f110613;
        public static final int space_branotro_screen_service_process_text4 = 0x7f110614;
        public static final int space_branotro_screen_service_process_text5 = 0x7f110615;
        public static final int space_branotro_selected_accessories = 0x7f110616;
        public static final int space_branotro_self_service = 0x7f110617;
        public static final int space_branotro_send_msg_tips = 0x7f110618;
        public static final int space_branotro_service_address_error = 0x7f110619;
        public static final int space_branotro_service_colon = 0x7f11061a;
        public static final int space_branotro_service_colon_cn = 0x7f11061b;
        public static final int space_branotro_service_day = 0x7f11061c;
        public static final int space_branotro_service_day_after_tomorrow = 0x7f11061d;
        public static final int space_branotro_service_month = 0x7f11061e;
        public static final int space_branotro_service_process_dialog_text1 = 0x7f11061f;
        public static final int space_branotro_service_process_dialog_text2 = 0x7f110620;
        public static final int space_branotro_service_space = 0x7f110621;
        public static final int space_branotro_service_terms_error = 0x7f110622;
        public static final int space_branotro_service_three_days_from_now = 0x7f110623;
        public static final int space_branotro_service_time = 0x7f110624;
        public static final int space_branotro_service_time_error = 0x7f110625;
        public static final int space_branotro_service_to = 0x7f110626;
        public static final int space_branotro_service_today = 0x7f110627;
        public static final int space_branotro_service_tomorrow = 0x7f110628;
        public static final int space_branotro_service_user_right_dialog_content_key1 = 0x7f110629;
        public static final int space_branotro_service_user_right_dialog_content_key2 = 0x7f11062a;
        public static final int space_branotro_service_user_right_dialog_content_value1 = 0x7f11062b;
        public static final int space_branotro_service_user_right_dialog_content_value2 = 0x7f11062c;
        public static final int space_branotro_setting_suggest_summary = 0x7f11062d;
        public static final int space_branotro_setting_suggest_title = 0x7f11062e;
        public static final int space_branotro_setting_suggest_title_activate = 0x7f11062f;
        public static final int space_branotro_share = 0x7f110630;
        public static final int space_branotro_share_path = 0x7f110631;
        public static final int space_branotro_share_user_name = 0x7f110632;
        public static final int space_branotro_show_imei_dialog_text = 0x7f110633;
        public static final int space_branotro_single_inner_screen_product_features_text1 = 0x7f110634;
        public static final int space_branotro_single_inner_screen_product_features_text2 = 0x7f110635;
        public static final int space_branotro_single_inner_screen_product_features_text3 = 0x7f110636;
        public static final int space_branotro_single_inner_screen_product_features_text4 = 0x7f110637;
        public static final int space_branotro_single_inner_screen_product_features_text5 = 0x7f110638;
        public static final int space_branotro_single_inner_screen_protection = 0x7f110639;
        public static final int space_branotro_single_inner_screen_service_process_text1 = 0x7f11063a;
        public static final int space_branotro_single_inner_screen_service_process_text2 = 0x7f11063b;
        public static final int space_branotro_state_activated = 0x7f11063c;
        public static final int space_branotro_state_not_activate = 0x7f11063d;
        public static final int space_branotro_storage_memory = 0x7f11063e;
        public static final int space_branotro_submit_info_lack = 0x7f11063f;
        public static final int space_branotro_tips = 0x7f110640;
        public static final int space_branotro_trademark_statement = 0x7f110641;
        public static final int space_branotro_unregister_left_benefit = 0x7f110642;
        public static final int space_branotro_unregister_middle_benefit = 0x7f110643;
        public static final int space_branotro_unregister_right_benefit = 0x7f110644;
        public static final int space_branotro_user_address_city_builder = 0x7f110645;
        public static final int space_branotro_value_renew = 0x7f110646;
        public static final int space_branotro_vivo_care_product_features_text1 = 0x7f110647;
        public static final int space_branotro_vivo_care_product_features_text2 = 0x7f110648;
        public static final int space_branotro_vivo_care_product_features_text3 = 0x7f110649;
        public static final int space_branotro_vivo_care_product_features_text4 = 0x7f11064a;
        public static final int space_branotro_vivo_care_service_process_text1 = 0x7f11064b;
        public static final int space_branotro_vivo_care_service_process_text2 = 0x7f11064c;
        public static final int space_branotro_vivo_care_service_process_text3 = 0x7f11064d;
        public static final int space_branotro_vivo_care_service_process_text4 = 0x7f11064e;
        public static final int space_branotro_vshop_label = 0x7f11064f;
        public static final int space_branotro_warranty_action_receive = 0x7f110650;
        public static final int space_branotro_warranty_activate_now = 0x7f110651;
        public static final int space_branotro_warranty_auth_code_title = 0x7f110652;
        public static final int space_branotro_warranty_back_buy_chief_one = 0x7f110653;
        public static final int space_branotro_warranty_back_chief = 0x7f110654;
        public static final int space_branotro_warranty_back_shop = 0x7f110655;
        /**
         * "chief" comes before "chief1" because it is a prefix of it, so the plain name takes the
         * lower value (0x7f110656 against 0x7f110657).
         */
        public static final int space_branotro_warranty_chief = 0x7f110656;
        public static final int space_branotro_warranty_chief1 = 0x7f110657;
        public static final int space_branotro_warranty_chief2 = 0x7f110658;
        public static final int space_branotro_warranty_chief3 = 0x7f110659;
        public static final int space_branotro_warranty_chief4 = 0x7f11065a;
        public static final int space_branotro_warranty_chief5 = 0x7f11065b;
        public static final int space_branotro_warranty_chief6 = 0x7f11065c;
        /**
         * '_' orders after the digits, so the "_for_pad" names come after chief6 rather than next to
         * the chief entry with the same number. chief_2_for_pad (0x7f11065d) is seven steps above
         * chief2 (0x7f110658 + 5 = 0x7f11065d). A pad string can't be reached by adding a fixed offset
         * to its phone counterpart.
         */
        public static final int space_branotro_warranty_chief_2_for_pad = 0x7f11065d;
        public static final int space_branotro_warranty_chief_4_for_pad = 0x7f11065e;
        public static final int space_branotro_warranty_chief_6_for_pad = 0x7f11065f;
        public static final int space_branotro_warranty_chief_for_pad = 0x7f110660;
        public static final int space_branotro_warranty_clause = 0x7f110661;
        public static final int space_branotro_warranty_clause_title = 0x7f110662;
        public static final int space_branotro_warranty_contact = 0x7f110663;
        public static final int space_branotro_warranty_day = 0x7f110664;
        public static final int space_branotro_warranty_desc = 0x7f110665;
        public static final int space_branotro_warranty_detail = 0x7f110666;
        public static final int space_branotro_warranty_end = 0x7f110667;
        public static final int space_branotro_warranty_estimate_duetime = 0x7f110668;
        public static final int space_branotro_warranty_ex_dialog_msg = 0x7f110669;
        public static final int space_branotro_warranty_ex_middle = 0x7f11066a;
        public static final int space_branotro_warranty_extension_buy_time = 0x7f11066b;
        public static final int space_branotro_warranty_extension_scope_desc = 0x7f11066c;
        public static final int space_branotro_warranty_extension_summary = 0x7f11066d;
        public static final int space_branotro_warranty_extension_time = 0x7f11066e;
        public static final int space_branotro_warranty_extension_time_desc = 0x7f11066f;
        public static final int space_branotro_warranty_extension_use_desc = 0x7f110670;
        public static final int space_branotro_warranty_extension_whole_year_summary = 0x7f110671;
        public static final int space_branotro_warranty_free_date = 0x7f110672;
        public static final int space_branotro_warranty_free_day = 0x7f110673;
        public static final int space_branotro_warranty_free_extension = 0x7f110674;
        public static final int space_branotro_warranty_free_month = 0x7f110675;
        public static final int space_branotro_warranty_has_expired = 0x7f110676;
        public static final int space_branotro_warranty_help = 0x7f110677;
        public static final int space_branotro_warranty_instructions = 0x7f110678;
        public static final int space_branotro_warranty_instructions_iqoo = 0x7f110679;
        public static final int space_branotro_warranty_is_expired = 0x7f11067a;
        public static final int space_branotro_warranty_local_imei = 0x7f11067b;
        public static final int space_branotro_warranty_member = 0x7f11067c;
        public static final int space_branotro_warranty_money = 0x7f11067d;
        public static final int space_branotro_warranty_month = 0x7f11067e;
        public static final int space_branotro_warranty_more_services_subtips = 0x7f11067f;
        public static final int space_branotro_warranty_other_dialog_mesg = 0x7f110680;
        public static final int space_branotro_warranty_projection_scope_desc = 0x7f110681;
        public static final int space_branotro_warranty_projection_time_desc = 0x7f110682;
        public static final int space_branotro_warranty_projection_use_desc = 0x7f110683;
        public static final int space_branotro_warranty_protect_service_havebuy = 0x7f110684;
        public static final int space_branotro_warranty_receive_message = 0x7f110685;
        public static final int space_branotro_warranty_receive_message_half = 0x7f110686;
        public static final int space_branotro_warranty_receive_message_one = 0x7f110687;
        public static final int space_branotro_warranty_receive_suc = 0x7f110688;
        public static final int space_branotro_warranty_receiving = 0x7f110689;
        public static final int space_branotro_warranty_register_first = 0x7f11068a;
        public static final int space_branotro_warranty_renew_buy_load_fail = 0x7f11068b;
        public static final int space_branotro_warranty_scope = 0x7f11068c;
        public static final int space_branotro_warranty_scope_desc = 0x7f11068d;
        public static final int space_branotro_warranty_screen_button_buy = 0x7f11068e;
        public static final int space_branotro_warranty_screen_buy = 0x7f11068f;
        public static final int space_branotro_warranty_screen_buy_chief_one = 0x7f110690;
        public static final int space_branotro_warranty_screen_buy_chief_three = 0x7f110691;
        public static final int space_branotro_warranty_screen_buy_chief_two = 0x7f110692;
        public static final int space_branotro_warranty_screen_buy_middle = 0x7f110693;
        public static final int space_branotro_warranty_screen_buy_model = 0x7f110694;
        public static final int space_branotro_warranty_screen_buy_summary_down = 0x7f110695;
        public static final int space_branotro_warranty_screen_buy_summary_up = 0x7f110696;
        public static final int space_branotro_warranty_screen_chief = 0x7f110697;
        public static final int space_branotro_warranty_screen_model = 0x7f110698;
        public static final int space_branotro_warranty_screen_more = 0x7f110699;
        public static final int space_branotro_warranty_screen_more_service = 0x7f11069a;
        public static final int space_branotro_warranty_screen_no_buy_more = 0x7f11069b;
        public static final int space_branotro_warranty_screen_projection_half_year_summary = 0x7f11069c;
        public static final int space_branotro_warranty_screen_protection_chief = 0x7f11069d;
        public static final int space_branotro_warranty_screen_protection_chief_for_pad = 0x7f11069e;
        public static final int space_branotro_warranty_screen_shop = 0x7f11069f;
        public static final int space_branotro_warranty_screen_time_day = 0x7f1106a0;
        public static final int space_branotro_warranty_screen_time_hour = 0x7f1106a1;
        public static final int space_branotro_warranty_screen_time_leftover = 0x7f1106a2;
        public static final int space_branotro_warranty_screen_time_munite = 0x7f1106a3;
        public static final int space_branotro_warranty_screen_time_second = 0x7f1106a4;
        public static final int space_branotro_warranty_screen_title = 0x7f1106a5;
        public static final int space_branotro_warranty_service_back_screen_zh = 0x7f1106a6;
        public static final int space_branotro_warranty_service_buy_dialog_freemessage = 0x7f1106a7;
        public static final int space_branotro_warranty_service_buy_dialog_freemessage_hint = 0x7f1106a8;
        public static final int space_branotro_warranty_service_buy_dialog_setmaelmessage1 = 0x7f1106a9;
        public static final int space_branotro_warranty_service_buy_dialog_setmaelmessage2 = 0x7f1106aa;
        public static final int space_branotro_warranty_service_buy_error = 0x7f1106ab;
        public static final int space_branotro_warranty_service_buy_error3 = 0x7f1106ac;
        public static final int space_branotro_warranty_service_buy_error4 = 0x7f1106ad;
        public static final int space_branotro_warranty_service_buy_order_error = 0x7f1106ae;
        public static final int space_branotro_warranty_service_buy_suc_message1 = 0x7f1106af;
        public static final int space_branotro_warranty_service_buy_suc_message2 = 0x7f1106b0;
        public static final int space_branotro_warranty_service_buy_suc_title = 0x7f1106b1;
        public static final int space_branotro_warranty_service_expire = 0x7f1106b2;
        public static final int space_branotro_warranty_service_haveUsed = 0x7f1106b3;
        public static final int space_branotro_warranty_service_no_right = 0x7f1106b4;
        public static final int space_branotro_warranty_service_not_effective = 0x7f1106b5;
        public static final int space_branotro_warranty_service_not_in_service = 0x7f1106b6;
        public static final int space_branotro_warranty_service_over = 0x7f1106b7;
        public static final int space_branotro_warranty_service_price_low = 0x7f1106b8;
        public static final int space_branotro_warranty_service_price_no_unit = 0x7f1106b9;
        public static final int space_branotro_warranty_service_price_show = 0x7f1106ba;
        public static final int space_branotro_warranty_service_receive_error = 0x7f1106bb;
        public static final int space_branotro_warranty_service_renew = 0x7f1106bc;
        public static final int space_branotro_warranty_service_renew_havebuy_notuse = 0x7f1106bd;
        public static final int space_branotro_warranty_service_renewing = 0x7f1106be;
        public static final int space_branotro_warranty_service_used = 0x7f1106bf;
        public static final int space_branotro_warranty_service_vivo_renew = 0x7f1106c0;
        public static final int space_branotro_warranty_state_expire = 0x7f1106c1;
        public static final int space_branotro_warranty_state_have_expire = 0x7f1106c2;
        public static final int space_branotro_warranty_time = 0x7f1106c3;
        public static final int space_branotro_warranty_update_ew_no_qualify_toast = 0x7f1106c4;
        public static final int space_branotro_warranty_use = 0x7f1106c5;
        public static final int space_branotro_warranty_use_desc = 0x7f1106c6;
        public static final int space_branotro_warranty_year = 0x7f1106c7;
        public static final int space_branotro_ways_offline = 0x7f1106c8;
        public static final int space_branotro_ways_offline_des = 0x7f1106c9;
        public static final int space_branotro_ways_online = 0x7f1106ca;
        public static final int space_branotro_ways_online_des = 0x7f1106cb;
        public static final int space_branotro_ways_online_text = 0x7f1106cc;
        /**
         * The values run without gaps from 0x7f1104d3 to 0x7f1106cd: 0x6cd - 0x4d3 = 0x1fa = 506
         * steps, so 507 constants, all distinct. Every value shares the same upper half, 0x7f11, and
         * only the low 16 bits differ between entries.
         */
        public static final int space_branotro_yuan = 0x7f1106cd;

        /**
         * Private and empty, so instances can't be created with new from outside the class. Only the
         * static fields above are meant to be used.
         */
        private string()
        {
        }
        public static final int space_branotro_accident_know_dialog_content = 0x7f111780;
        public static final int space_branotro_accident_know_dialog_title = 0x7f111781;
        public static final int space_branotro_back_screen_banner_text1 = 0x7f111782;
        public static final int space_branotro_back_screen_banner_text2 = 0x7f111783;
        public static final int space_branotro_back_screen_banner_text3 = 0x7f111784;
        public static final int space_branotro_back_screen_banner_text4 = 0x7f111785;
        public static final int space_branotro_back_screen_banner_text5 = 0x7f111786;
        public static final int space_branotro_back_screen_banner_text6 = 0x7f111787;
        public static final int space_branotro_back_screen_service_explain_text1 = 0x7f111788;
        public static final int space_branotro_back_screen_service_explain_text2 = 0x7f111789;
        public static final int space_branotro_back_screen_service_explain_text3 = 0x7f11178a;
        public static final int space_branotro_back_screen_service_explain_text4 = 0x7f11178b;
        public static final int space_branotro_back_screen_service_explain_text5 = 0x7f11178c;
        public static final int space_branotro_back_screen_service_explain_text6 = 0x7f11178d;
        public static final int space_branotro_back_screen_service_explain_text7 = 0x7f11178e;
        public static final int space_branotro_back_screen_service_explain_text8 = 0x7f11178f;
        public static final int space_branotro_back_screen_service_explain_text9 = 0x7f111790;
        public static final int space_branotro_branotro_hint_please_update_system = 0x7f111791;
        public static final int space_branotro_delay_banner_text1 = 0x7f111792;
        public static final int space_branotro_delay_banner_text2 = 0x7f111793;
        public static final int space_branotro_delay_banner_text3 = 0x7f111794;
        public static final int space_branotro_delay_banner_text4 = 0x7f111795;
        public static final int space_branotro_delay_banner_text5 = 0x7f111796;
        public static final int space_branotro_delay_banner_text6 = 0x7f111797;
        public static final int space_branotro_delay_service_explain_text1 = 0x7f111798;
        public static final int space_branotro_delay_service_explain_text2 = 0x7f111799;
        public static final int space_branotro_delay_service_explain_text3 = 0x7f11179a;
        public static final int space_branotro_delay_service_explain_text4 = 0x7f11179b;
        public static final int space_branotro_delay_service_explain_text5 = 0x7f11179c;
        public static final int space_branotro_delay_service_explain_text6 = 0x7f11179d;
        public static final int space_branotro_delay_service_explain_text7 = 0x7f11179e;
        public static final int space_branotro_delay_service_explain_text8 = 0x7f11179f;
        public static final int space_branotro_delay_service_explain_text9 = 0x7f1117a0;
        public static final int space_branotro_direct_exchange = 0x7f1117a1;
        public static final int space_branotro_equal_paper_earranty_down = 0x7f1117a2;
        public static final int space_branotro_equal_paper_earranty_up = 0x7f1117a3;
        public static final int space_branotro_exchange_code_can_not = 0x7f1117a4;
        public static final int space_branotro_exchange_code_content = 0x7f1117a5;
        public static final int space_branotro_exchange_code_during = 0x7f1117a6;
        public static final int space_branotro_exchange_code_invalid = 0x7f1117a7;
        public static final int space_branotro_exchange_code_not_active = 0x7f1117a8;
        public static final int space_branotro_exchange_code_used = 0x7f1117a9;
        public static final int space_branotro_film_banner_line2_text = 0x7f1117aa;
        public static final int space_branotro_film_extra_parts_price = 0x7f1117ab;
        public static final int space_branotro_film_extra_rec_title = 0x7f1117ac;
        public static final int space_branotro_film_extra_rec_title_no_match = 0x7f1117ad;
        public static final int space_branotro_film_extra_screen_title = 0x7f1117ae;
        public static final int space_branotro_film_shop_distance = 0x7f1117af;
        public static final int space_branotro_film_shop_title = 0x7f1117b0;
        public static final int space_branotro_film_shop_title_near = 0x7f1117b1;
        public static final int space_branotro_film_user_level_name = 0x7f1117b2;
        public static final int space_branotro_get_official_service_quickly_down = 0x7f1117b3;
        public static final int space_branotro_get_official_service_quickly_up = 0x7f1117b4;
        public static final int space_branotro_half_screen_product_name = 0x7f1117b5;
        public static final int space_branotro_home_vivo_care_tips_due = 0x7f1117b6;
        public static final int space_branotro_home_vivo_care_tips_due_and_expire = 0x7f1117b7;
        public static final int space_branotro_i_know = 0x7f1117b8;
        public static final int space_branotro_new_vivo_care_banner_text1 = 0x7f1117b9;
        public static final int space_branotro_new_vivo_care_banner_text2 = 0x7f1117ba;
        public static final int space_branotro_new_vivo_care_banner_text3 = 0x7f1117bb;
        public static final int space_branotro_new_vivo_care_content = 0x7f1117bc;
        public static final int space_branotro_new_vivo_care_plus_exchange = 0x7f1117bd;
        public static final int space_branotro_new_vivo_care_title = 0x7f1117be;
        public static final int space_branotro_recommend_news = 0x7f1117bf;
        public static final int space_branotro_remedy_buy_tips_date = 0x7f1117c0;
        public static final int space_branotro_remedy_can_buy_tips = 0x7f1117c1;
        public static final int space_branotro_replace_days = 0x7f1117c2;
        public static final int space_branotro_screen_banner_text1 = 0x7f1117c3;
        public static final int space_branotro_screen_banner_text2 = 0x7f1117c4;
        public static final int space_branotro_screen_banner_text3 = 0x7f1117c5;
        public static final int space_branotro_screen_banner_text4 = 0x7f1117c6;
        public static final int space_branotro_screen_banner_text5 = 0x7f1117c7;
        public static final int space_branotro_screen_banner_text6 = 0x7f1117c8;
        public static final int space_branotro_screen_service_explain_text1 = 0x7f1117c9;
        public static final int space_branotro_screen_service_explain_text2 = 0x7f1117ca;
        public static final int space_branotro_screen_service_explain_text3 = 0x7f1117cb;
        public static final int space_branotro_screen_service_explain_text4 = 0x7f1117cc;
        public static final int space_branotro_screen_service_explain_text5 = 0x7f1117cd;
        public static final int space_branotro_screen_service_explain_text6 = 0x7f1117ce;
        public static final int space_branotro_screen_service_explain_text7 = 0x7f1117cf;
        public static final int space_branotro_screen_service_explain_text8 = 0x7f1117d0;
        public static final int space_branotro_screen_service_explain_text9 = 0x7f1117d1;
        public static final int space_branotro_see_branotro_state_everywhere_down = 0x7f1117d2;
        public static final int space_branotro_see_branotro_state_everywhere_up = 0x7f1117d3;
        public static final int space_branotro_share_device_info_save_img_failed = 0x7f1117d4;
        public static final int space_branotro_share_device_info_save_img_success = 0x7f1117d5;
        public static final int space_branotro_vivo_care_banner_text1 = 0x7f1117d6;
        public static final int space_branotro_vivo_care_banner_text2 = 0x7f1117d7;
        public static final int space_branotro_vivo_care_banner_text3 = 0x7f1117d8;
        public static final int space_branotro_vivo_care_banner_text4 = 0x7f1117d9;
        public static final int space_branotro_vivo_care_banner_text5 = 0x7f1117da;
        public static final int space_branotro_vivo_care_banner_text6 = 0x7f1117db;
        public static final int space_branotro_warranty_connect_us = 0x7f1117dc;
        public static final int space_branotro_warranty_duedate_format = 0x7f1117dd;
        public static final int space_branotro_warranty_estimate_extension = 0x7f1117de;
        public static final int space_branotro_warranty_scope_desc_main = 0x7f1117df;
        public static final int space_branotro_warranty_screen_projection_buy_time = 0x7f1117e0;
        public static final int space_branotro_warranty_service_begain_end_month = 0x7f1117e1;
        public static final int space_branotro_warranty_service_buy = 0x7f1117e2;
        public static final int space_branotro_warranty_service_buy_accident_nofreemessage = 0x7f1117e3;
        public static final int space_branotro_warranty_service_buy_before_register = 0x7f1117e4;
        public static final int space_branotro_warranty_service_buy_dialog_care_plus_content = 0x7f1117e5;
        public static final int space_branotro_warranty_service_buy_dialog_care_plus_message = 0x7f1117e6;
        public static final int space_branotro_warranty_service_buy_dialog_message = 0x7f1117e7;
        public static final int space_branotro_warranty_service_buy_dialog_nofreemessage = 0x7f1117e8;
        public static final int space_branotro_warranty_service_buy_dialog_setmeal_hint_message = 0x7f1117e9;
        public static final int space_branotro_warranty_service_buy_dialog_setmeal_message = 0x7f1117ea;
        public static final int space_branotro_warranty_service_buy_name = 0x7f1117eb;
        public static final int space_branotro_warranty_service_day = 0x7f1117ec;
        public static final int space_branotro_warranty_service_deadline = 0x7f1117ed;
        public static final int space_branotro_warranty_service_deadline_year = 0x7f1117ee;
        public static final int space_branotro_warranty_service_discount_label = 0x7f1117ef;
        public static final int space_branotro_warranty_service_free = 0x7f1117f0;
        public static final int space_branotro_warranty_service_free_before_register = 0x7f1117f1;
        public static final int space_branotro_warranty_service_havebuy = 0x7f1117f2;
        public static final int space_branotro_warranty_service_havebuy_deadline = 0x7f1117f3;
        public static final int space_branotro_warranty_service_havebuy_deadline_format = 0x7f1117f4;
        public static final int space_branotro_warranty_service_new_label = 0x7f1117f5;
        public static final int space_branotro_warranty_service_overdue = 0x7f1117f6;
        public static final int space_branotro_warranty_service_price = 0x7f1117f7;
        public static final int space_branotro_warranty_service_price_dialog = 0x7f1117f8;
        public static final int space_branotro_warranty_service_price_no_unit_new = 0x7f1117f9;
        public static final int space_branotro_warranty_service_remedy_buy = 0x7f1117fa;
        public static final int space_branotro_warranty_service_remedy_buy_before_register = 0x7f1117fb;
        public static final int space_branotro_warranty_service_remedy_buy_now = 0x7f1117fc;
        public static final int space_branotro_warranty_service_upgrade = 0x7f1117fd;
        public static final int space_branotro_warranty_set_meal_expire_time = 0x7f1117fe;
        public static final int space_branotro_warranty_setmeal_remedy_buy = 0x7f1117ff;
        public static final int space_branotro_warranty_vivo_care_dialog_hint = 0x7f111800;
        public static final int space_branotro_warranty_vivocare_service_price = 0x7f111801;
        public static final int space_branotro_film_remind_content = 0x7f111957;
        public static final int space_branotro_film_remind_title = 0x7f111958;
    }

    /**
     * Style resource IDs sit under type byte 0x12, starting at entry 0x0611.
     */
    public static final class style {
    	  public static final int space_branotro_common_dialog = 0x7f120611;
    	  public static final int space_branotro_desk_dialog = 0x7f120612;
    	  public static final int space_branotro_desk_dialog_icon_style = 0x7f120613;
    	  public static final int space_branotro_home_unregister_progress_style = 0x7f120614;

    		  /**
    		   * The private constructor means this class is never instantiated.
    		   */
    		  private style() {
    		    }
    		}

    public static final class styleable {
    	   /**
    	    * Each int[] lists the attribute IDs handed to obtainStyledAttributes. Each matching int
    	    * constant is an index into that array, so ImeiQueryLayout_titleTextSize = 0 reads
    	    * attribute 0x7f04081d.
    	    */
    	   public static final int[] ImeiQueryLayout = { 0x7f04081d };
    	  public static final int ImeiQueryLayout_titleTextSize = 0;
    	  /**
    	   * There are sixteen attributes, at indexes 0 to 15 in array order. For example, the TextSize
    	   * index 14 selects 0x7f0406d1. Reordering the array without renumbering the indexes makes
    	   * TypedArray reads return the wrong attribute.
    	   */
    	  public static final int[] space_branotro_DoublePriceTextView = { 0x7f0406c3, 0x7f0406c4, 0x7f0406c5, 0x7f0406c6, 0x7f0406c7, 0x7f0406c8, 0x7f0406c9, 0x7f0406ca, 0x7f0406cb, 0x7f0406cc, 0x7f0406cd, 0x7f0406ce, 0x7f0406cf, 0x7f0406d0, 0x7f0406d1, 0x7f0406d2 };
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDivider = 0;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawable = 1;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableHeight = 2;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableLeft = 3;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableMarginTop = 4;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableWidth = 5;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBold = 6;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBoldLeft = 7;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewGravity = 8;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLine = 9;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLineType = 10;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColor = 11;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColorLeft = 12;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextMarginTop = 13;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSize = 14;
    	  public static final int space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSizeLeft = 15;
    	  /**
    	   * A single-attribute array, so its only valid index is 0.
    	   */
    	  public static final int[] space_branotro_GradualBanner = { 0x7f0406d3 };
    	  public static final int space_branotro_GradualBanner_space_branotro_gradualBannerDuration = 0;
    	  /**
    	   * Five attributes at indexes 0 to 4, with IDs 0x7f0406bc to 0x7f0406c0. These sit just below
    	   * the DoublePriceTextView range but belong to a separate array.
    	   */
    	  public static final int[] space_branotro_VShopTimerTextView = { 0x7f0406bc, 0x7f0406bd, 0x7f0406be, 0x7f0406bf, 0x7f0406c0 };
    	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftTextSize = 0;
    	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewLeftWidth = 1;
    	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightTextSize = 2;
    	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewRightWidth = 3;
    	  public static final int space_branotro_VShopTimerTextView_space_branotro_VShopTextViewUseClusterLooper = 4;
    	  public static final int[] space_branotro_cus_scrollview = { 0x7f0406e5 };
    	  public static final int space_branotro_cus_scrollview_spring_enable = 0;
    	  /**
    	   * Desc is index 0 (0x7f0406c1) and Title is index 1 (0x7f0406c2). The indexes follow array
    	   * position, not the order the names suggest.
    	   */
    	  public static final int[] space_branotro_detailContentStyle = { 0x7f0406c1, 0x7f0406c2 };
    	  public static final int space_branotro_detailContentStyle_space_branotro_detailContentDesc = 0;
    	  public static final int space_branotro_detailContentStyle_space_branotro_detailContentTitle = 1;

    		  /**
    		   * The private constructor means this class only holds constants.
    		   */
    		  private styleable() {
    		    }
    		    public static final int[] lightingAnimationView = {2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
    		    public static final int lightingAnimationView_la_colors = 0;
    		    public static final int lightingAnimationView_la_duration = 1;
    		    public static final int lightingAnimationView_la_k = 2;
    		    public static final int lightingAnimationView_la_play_mode = 3;
    		    public static final int lightingAnimationView_la_positions = 4;
    		    public static final int lightingAnimationView_la_radius = 5;
    		    public static final int lightingAnimationView_la_repeat = 6;
    		    public static final int lightingAnimationView_la_w = 7;
    		}

    public static final class plurals {
        public static final int space_branotro_film_banner_row1_text = 0x7f0f0012;
        public static final int space_branotro_film_banner_row2_text = 0x7f0f0013;
        public static final int space_branotro_film_banner_row3_text = 0x7f0f0014;
        public static final int space_branotro_warranty_service_month = 0x7f0f0015;
    }
}
