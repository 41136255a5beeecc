package com.torviria.widget.recyclerview;

/**
 * Colour resource ids; the values must match the packaged resource table.
 */
public final class R$color {
    public static final int torviria_vrecyclerview_item_high_light_background_rom13_5 = 0x7f06076b;
    public static final int torviria_vrecyclerview_item_high_light_background_rom15_0 = 0x7f06076c;

    private R$color() {}
}
