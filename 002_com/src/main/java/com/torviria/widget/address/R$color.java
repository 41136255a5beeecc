package com.torviria.widget.address;

/**
 * Colour resource ids. Each value must match the entry in the packaged resource table.
 */
public final class R$color {

	/**
	 * 背景色
	 */
	public static final int vigour_address_bg = 2131102451;

	public static final int vigour_address_choose_color = 2131102452;

	/**
	 * 列表按下色
	 */
	public static final int vigour_address_item_click_color = 2131102453;

	/**
	 * 非选中颜色
	 */
	public static final int vigour_address_normal_text = 2131102454;

	/**
	 * Tab颜色
	 */
	public static final int vigour_address_tab_text_color = 2131102455;

	public static final int vigour_address_theme_color = 2131102456;

	/**
	 * 标题颜色
	 */
	public static final int vigour_address_title_text = 2131102457;

	/**
	 * Holds constants only and is never instantiated.
	 */
	private R$color() {}

}
