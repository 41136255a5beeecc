package com.torviria.widget.selectionborder;

public final class R {

    public static final class color {
        public static final int torviria_vselectionborder_stroke_color_rom17_0 = 0x7f060cf7;
    }

    public static final class dimen {
        public static final int torviria_vselectionborder_stroke_radius_rom17_0 = 0x7f0716bb;
        public static final int torviria_vselectionborder_stroke_width_rom17_0 = 0x7f0716bc;
    }
}
