package com.torviria.widget.toast;

public final class R {

    public static final class color {
        public static final int torviria_vtoast_background_color_rom13_5 = 0x7f060d22;
        public static final int torviria_vtoast_background_stroke_color_rom13_5 = 0x7f060d23;
        public static final int torviria_vtoast_secondary_text_color_rom13_5 = 0x7f060d24;
        public static final int torviria_vtoast_text_color_rom13_5 = 0x7f060d25;
    }

    public static final class dimen {
        public static final int torviria_pad_toast_elevation_rom13_5 = 0x7f071701;
        public static final int torviria_pad_toast_min_height_rom13_5 = 0x7f071702;
        public static final int torviria_pad_toast_min_width_rom13_5 = 0x7f071703;
        public static final int torviria_toast_background_corner_rom13_5 = 0x7f071704;
        public static final int torviria_toast_elevation_rom13_5 = 0x7f071705;
        public static final int torviria_toast_min_height_rom13_5 = 0x7f071706;
        public static final int torviria_toast_min_width_rom13_5 = 0x7f071707;
    }

    public static final class id {
        public static final int app_icon = 0x7f091546;
        public static final int main_text = 0x7f091547;
        public static final int root_view = 0x7f090dec;
        public static final int secondary_text = 0x7f091548;
    }

    public static final class layout {
        public static final int torviria_vtoast_view_layout_rom_13_5 = 0x7f0c04e7;
    }
}
