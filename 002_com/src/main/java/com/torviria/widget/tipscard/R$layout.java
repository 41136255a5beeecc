package com.torviria.widget.tipscard;

/**
 * Layout ids. Each variant is inflated separately.
 */
public final class R$layout {
    public static final int torviria_help_guide_horizontal = 2131493049;
    public static final int torviria_help_guide_horizontal_pad_rom_15_0 = 2131493050;
    public static final int torviria_help_guide_horizontal_rom_15_0 = 2131493051;

    private R$layout() {
    }
}
