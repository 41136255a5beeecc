package com.torviria.widget.dividerline;

/**
 * Values must match the entries in R$styleable.VDivider.
 */
public final class R$attr {
	private R$attr() {}

	public static final int dividerColor = 0x7f040267;
	public static final int dividerHeight = 0x7f04026b;
}
