package com.torviria.widget.dialog;

public final class R {

    public static final class color {
        public static final int torviria_dialog_button_divider = 0x7f060cbe;
    }

    public static final class dimen {
        public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f071642;
        public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f071643;
        public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f071644;
        public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f071645;
        public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f071646;
    }
}
