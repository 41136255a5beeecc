package com.torviria.widget.dividerline;

public final class R {

    /**
     * Values must match the entries in R.styleable.VDivider.
     */
    public static final class attr {
    	private attr() {}

    	public static final int dividerColor = 0x7f040267;
    	public static final int dividerHeight = 0x7f04026b;
    }

    /**
     * Default divider colors that VDivider.applyDefaultStyle picks by region and ROM version.
     */
    public static final class color {
    	private color() {}

    	public static final int torviria_divider_default_rom13_0 = 0x7f060641;
    	public static final int torviria_divider_default_rom15_0 = 0x7f060642;
    	public static final int torviria_divider_default_vos5_0 = 0x7f060643;
    	public static final int torviria_divider_default_vos6_0 = 0x7f060644;
    }

    /**
     * Default divider thickness for each ROM version. The fold and pad variants exist only for ROM 13
     * and 15.
     */
    public static final class dimen {
    	private dimen() {}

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

    public static final class styleable {
    	private styleable() {}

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
}
