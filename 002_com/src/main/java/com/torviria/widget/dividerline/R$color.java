package com.torviria.widget.dividerline;

/**
 * Default divider colors that VDivider.applyDefaultStyle picks by region and ROM version.
 */
public final class R$color {
	private R$color() {}

	public static final int torviria_divider_default_rom13_0 = 0x7f060641;
	public static final int torviria_divider_default_rom15_0 = 0x7f060642;
	public static final int torviria_divider_default_vos5_0 = 0x7f060643;
	public static final int torviria_divider_default_vos6_0 = 0x7f060644;
}
