package com.torviria.widget.dividerline;

public final class R$styleable {
	private R$styleable() {}

	/**
	 * The order must match the index constants below: orientation 0, color 1, height 2.
	 */
	public static final int[] VDivider = new int[] {
		0x010100c4, 0x7f040267, 0x7f04026b
	};
	public static final int VDivider_android_orientation = 0;

    public static final int VDivider_dividerColor = 1;

    public static final int VDivider_dividerHeight = 2;
}
