package com.torviria.widget.tipspopupwindow;

public final class R {

    public static final class color {
        public static final int torviria_vtipspopupwindow_background_color_rom13_5 = 0x7f060d13;
        public static final int torviria_vtipspopupwindow_background_color_vos6_0 = 0x7f060d14;
        public static final int torviria_vtipspopupwindow_help_background_color_rom14_0 = 0x7f060d15;
        public static final int torviria_vtipspopupwindow_help_btn_color_rom14_0 = 0x7f060d16;
        public static final int torviria_vtipspopupwindow_help_btn_color_rom15_0 = 0x7f060d17;
        public static final int torviria_vtipspopupwindow_help_btn_color_vos6_0 = 0x7f060d18;
        public static final int torviria_vtipspopupwindow_help_close_color_rom14_0 = 0x7f060d19;
        public static final int torviria_vtipspopupwindow_help_close_color_rom16_0 = 0x7f060d1a;
        public static final int torviria_vtipspopupwindow_help_stroke_color_rom_14_0 = 0x7f060d1b;
        public static final int torviria_vtipspopupwindow_scrollbar_thumbDrawable_color_rom13_0 = 0x7f060d1c;
        public static final int torviria_vtipspopupwindow_tool_background_color_rom14_0 = 0x7f060d1d;
        public static final int torviria_vtipspopupwindow_tool_close_color_rom14_0 = 0x7f060d1e;
        public static final int torviria_vtipspopupwindow_tool_close_color_rom16_0 = 0x7f060d1f;
        public static final int torviria_vtipspopupwindow_tool_shadow_color_rom_14_0 = 0x7f060d20;
        public static final int torviria_vtipspopupwindow_tool_text_color_rom14_0 = 0x7f060d21;
    }

    public static final class dimen {
        public static final int torviria_vtipspopupwindow_arrow_height_fos14 = 0x7f0716f8;
        public static final int torviria_vtipspopupwindow_arrow_height_vos6_0 = 0x7f0716f9;
        public static final int torviria_vtipspopupwindow_arrow_width_fos14 = 0x7f0716fa;
        public static final int torviria_vtipspopupwindow_arrow_width_vos6_0 = 0x7f0716fb;
        public static final int torviria_vtipspopupwindow_close_image_width_rom14_0 = 0x7f0716fc;
        public static final int torviria_vtipspopupwindow_close_image_width_vos7_0 = 0x7f0716fd;
        public static final int torviria_vtipspopupwindow_elevation_rom14_0 = 0x7f0716fe;
        public static final int torviria_vtipspopupwindow_margin_top_bottom_rom14_0 = 0x7f0716ff;
        public static final int torviria_vtipspopupwindow_margin_top_bottom_vos7_0 = 0x7f071700;
    }

    public static final class drawable {
        public static final int torviria_vtipspopupwindow_arrow_bottom_rom14_0 = 0x7f0814ee;
        public static final int torviria_vtipspopupwindow_arrow_left_rom14_0 = 0x7f0814ef;
        public static final int torviria_vtipspopupwindow_arrow_right_rom14_0 = 0x7f0814f0;
        public static final int torviria_vtipspopupwindow_arrow_top_rom14_0 = 0x7f0814f1;
        public static final int torviria_vtipspopupwindow_help_exit_rom14_0 = 0x7f0814f2;
        public static final int torviria_vtipspopupwindow_tool_exit_rom14_0 = 0x7f0814f3;
    }

    public static final class id {
        public static final int content_root_layout = 0x7f0903d2;
        public static final int scroll_view = 0x7f090e28;
        public static final int tips_content = 0x7f09112d;
        public static final int tips_img = 0x7f091543;
        public static final int tips_layout = 0x7f091133;
        public static final int tips_root = 0x7f091544;
        public static final int tips_text = 0x7f091545;
    }

    public static final class layout {
        public static final int torviria_tipspopupwindow_layout_rom13_5 = 0x7f0c04e5;
        public static final int torviria_tipspopupwindow_text_rom14_0 = 0x7f0c04e6;
    }

    public static final class style {
        public static final int VTipsPopupWindow_Domestic_Rom15_0 = 0x7f120725;
        public static final int VTipsPopupWindow_Overseas_Vos7_0 = 0x7f120726;
    }
}
