package com.torviria.widget.address;

/**
 * Layout resource ids. They must match the packaged resource table.
 */
public final class R$layout {

	public static final int vigour_address_dialog = 2131493989;

	public static final int vigour_address_dialog_hot = 2131493990;

	public static final int vigour_address_dialog_item = 2131493991;

	/**
	 * Holds constants only.
	 */
	private R$layout() {}

}
