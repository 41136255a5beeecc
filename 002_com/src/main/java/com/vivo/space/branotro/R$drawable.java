package com.vivo.space.branotro;

/**
 * @Description  drawable
 */
public final class R$drawable {
	/**
	 * The private constructor keeps this holder from being instantiated, and the final class
	 * cannot be subclassed, so the constants are only ever read statically.
	 */
	private R$drawable() {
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
}
