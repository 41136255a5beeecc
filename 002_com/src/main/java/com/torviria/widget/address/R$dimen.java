package com.torviria.widget.address;

/**
 * Dimension resource ids. Each value must match the entry in the packaged resource table, or a
 * lookup finds the wrong dimension.
 */
public final class R$dimen {

	public static final int vigour_address_content_left_right_phone = 2131170114;

	/**
	 * 热门条目高度
	 */
	public static final int vigour_address_hot_item_height = 2131170115;

	public static final int vigour_address_index_toast_text_size = 2131170116;

	/**
	 * 文字区域上下边距
	 */
	public static final int vigour_address_item_top_bottom_padding = 2131170117;

	/**
	 * Tab布局底部
	 */
	public static final int vigour_address_tab_layer_bottom = 2131170118;

	public static final int vigour_address_tab_padding_bottom = 2131170119;

	public static final int vigour_address_title_margin_top_pad = 2131170120;

	public static final int vigour_address_title_margin_top_phone = 2131170121;

	/**
	 * Holds constants only and is never instantiated.
	 */
	private R$dimen() {}

}
