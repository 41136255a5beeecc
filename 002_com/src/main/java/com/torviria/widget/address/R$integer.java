package com.torviria.widget.address;

/**
 * Integer resource id. It must match the packaged resource table.
 */
public final class R$integer {

	/**
	 * 热门城市行数
	 */
	public static final int address_hot_line_num = 2131361794;

	/**
	 * Holds constants only.
	 */
	private R$integer() {}

}
