package com.torviria.widget.vbadgedrawable;

/**
 * Badge color ids. The rom13_5 and rom15_0 variants are separate resources.
 */
public final class R$color {
    public static final int torviria_badgedrawable_colortype_blue_rom13_5 = 2131101162;
    public static final int torviria_badgedrawable_colortype_blue_rom15_0 = 2131101163;
    public static final int torviria_badgedrawable_colortype_red_rom13_5 = 2131101164;
    public static final int torviria_badgedrawable_colortype_red_rom15_0 = 2131101165;
    public static final int torviria_badgedrawable_textcolor_rom13_5 = 2131101167;

    private R$color() {
    }
}
