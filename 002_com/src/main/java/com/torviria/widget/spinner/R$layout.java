package com.torviria.widget.spinner;

/**
 * Item layouts that differ only in top and bottom padding.
 */
public final class R$layout {
    public static final int torviria_spinner_item_bottom_padding_rom13_0 = 2131493071;
    public static final int torviria_spinner_item_no_padding_rom13_0 = 2131493072;
    public static final int torviria_spinner_item_top_bottom_padding_rom13_0 = 2131493073;
    public static final int torviria_spinner_item_top_padding_rom13_0 = 2131493074;

    private R$layout() {
    }
}
