package com.vivo.space.branotro;

/**
 * Holds only static ids, and the private constructor blocks instantiation. Each constant is
 * inlined into callers at compile time, so editing a value also requires rebuilding everything
 * that reads it.
 */
public final class R$color {
	private R$color() {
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

}
