package com.torviria.widget.dividerline;

/**
 * Default divider thickness for each ROM version. The fold and pad variants exist only for ROM 13
 * and 15.
 */
public final class R$dimen {
	private R$dimen() {}

	public static final int torviria_divider_default_height_rom13_0 = 0x7f0709ff;
	public static final int torviria_divider_default_height_rom15_0 = 0x7f070a00;
	public static final int torviria_divider_default_height_vos5_0 = 0x7f070a01;
	public static final int torviria_divider_default_height_vos6_0 = 0x7f070a02;
	public static final int torviria_divider_default_height_vos7_0 = 0x7f070a03;
	/**
	 * These override the base height on fold or pad devices; fold is checked first.
	 */
	public static final int torviria_vdividerline_height_fold_rom13_0 = 0x7f070b5f;
	public static final int torviria_vdividerline_height_fold_rom15_0 = 0x7f070b60;
	public static final int torviria_vdividerline_height_pad_rom13_0 = 0x7f070b61;
	public static final int torviria_vdividerline_height_pad_rom15_0 = 0x7f070b62;
}
