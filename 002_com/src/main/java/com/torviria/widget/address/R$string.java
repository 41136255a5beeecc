package com.torviria.widget.address;

/**
 * String resource ids. They must match the packaged resource table.
 */
public final class R$string {

	public static final int vigour_address_choose = 2131825321;

	public static final int vigour_hot_city = 2131825322;

	public static final int vigour_please_choose = 2131825323;

	/**
	 * Holds constants only.
	 */
	private R$string() {}

}
