package com.torviria.widget.blank;

public final class R {

    public static final class attr {
        public static final int blankAssistText = 0x7f040a3f;
        public static final int blankText = 0x7f040a40;
        public static final int bottomButtonColor = 0x7f040a41;
        public static final int centerButtonColor = 0x7f040a42;
        public static final int centerButtonOrientation = 0x7f040a43;
        public static final int firstCenterButtonText = 0x7f040a44;
        public static final int followSystemColor = 0x7f040a45;
        public static final int forcePictureModeScreenCenter = 0x7f040a46;
        public static final int iconImageResource = 0x7f040a47;
        public static final int iconLottieJson = 0x7f040a48;
        public static final int isInPanel = 0x7f040a49;
        public static final int pageCenterVertical = 0x7f040a4a;
        public static final int secondCenterButtonText = 0x7f040a4b;
        public static final int vblankAssistTextSize = 0x7f040a4c;
        public static final int vblankNeedSpringByNSL = 0x7f040a4d;
        public static final int vblankTextMarginTop = 0x7f040a4e;
        public static final int vblankTextSize = 0x7f040a4f;
    }

    public static final class color {
        public static final int torviria_vblank_assist_text_color_rom13_5 = 0x7f060cb2;
        public static final int torviria_vblank_background_color_vos5_0 = 0x7f060cb3;
        public static final int torviria_vblank_text_color_rom13_5 = 0x7f060cb4;
    }

    public static final class dimen {
        public static final int torviria_blank_assist_text_size_rom13_5 = 0x7f071612;
        public static final int torviria_blank_bottom_button_corner_rom13_5 = 0x7f071613;
        public static final int torviria_blank_bottom_button_marginb_rom13_5 = 0x7f071614;
        public static final int torviria_blank_bottom_button_margint_rom13_5 = 0x7f071615;
        public static final int torviria_blank_bottom_button_min_height_rom13_5 = 0x7f071616;
        public static final int torviria_blank_bottom_button_min_width_rom13_5 = 0x7f071617;
        public static final int torviria_blank_button_corner_rom13_5 = 0x7f071618;
        public static final int torviria_blank_button_horizontal_margin_top_rom13_5 = 0x7f071619;
        public static final int torviria_blank_button_margin_left_rom13_5 = 0x7f07161a;
        public static final int torviria_blank_button_margin_left_vos6_0 = 0x7f07161b;
        public static final int torviria_blank_button_margin_top_rom13_5 = 0x7f07161c;
        public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f07161d;
        public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f07161e;
        public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f07161f;
        public static final int torviria_blank_center_button_max_width_vos_7_0 = 0x7f071620;
        public static final int torviria_blank_center_button_min_height_rom13_5 = 0x7f071621;
        public static final int torviria_blank_center_button_min_width_rom13_5 = 0x7f071622;
        public static final int torviria_blank_icon_min_rom13_5 = 0x7f071623;
        public static final int torviria_blank_margin_rom13_5 = 0x7f071624;
        public static final int torviria_blank_margin_vos6_0 = 0x7f071625;
        public static final int torviria_blank_second_button_margin_top_os_6_0 = 0x7f071626;
        public static final int torviria_blank_second_button_margin_top_vos6_0 = 0x7f071627;
        public static final int torviria_blank_second_button_margin_top_vos7_0 = 0x7f071628;
        public static final int torviria_blank_text_horizontal_margin_top_rom13_5 = 0x7f071629;
        public static final int torviria_blank_text_margin_top_rom13_5 = 0x7f07162a;
        public static final int torviria_blank_text_margin_top_vos7_0 = 0x7f07162b;
        public static final int torviria_blank_text_size_rom13_5 = 0x7f07162c;
        public static final int torviria_pad_blank_assist_text_size_rom13_5 = 0x7f07162d;
        public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5 = 0x7f07162e;
        public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5 = 0x7f07162f;
        public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5 = 0x7f071630;
        public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5 = 0x7f071631;
        public static final int torviria_pad_blank_bottom_button_margint_rom13_5 = 0x7f071632;
        public static final int torviria_pad_blank_button_margin_top_rom13_5 = 0x7f071633;
        public static final int torviria_pad_blank_center_button_max_width_rom13_5 = 0x7f071634;
        public static final int torviria_pad_blank_center_button_min_height_rom13_5 = 0x7f071635;
        public static final int torviria_pad_blank_center_button_min_width_rom13_5 = 0x7f071636;
        public static final int torviria_pad_blank_icon_min_rom13_5 = 0x7f071637;
        public static final int torviria_pad_blank_text_margin_top_rom13_5 = 0x7f071638;
        public static final int torviria_pad_blank_text_size_rom13_5 = 0x7f071639;
    }

    public static final class id {
        public static final int blank_assist_text = 0x7f09151c;
        public static final int blank_bottom_operate = 0x7f09151d;
        public static final int blank_center = 0x7f09151e;
        public static final int blank_icon = 0x7f09151f;
        public static final int blank_icon_text_layout = 0x7f091520;
        public static final int blank_operate = 0x7f091521;
        public static final int blank_root_view = 0x7f091522;
        public static final int blank_text = 0x7f091523;
    }

    public static final class layout {
        public static final int vigour_default_blank_layout = 0x7f0c04d8;
    }

    public static final class style {
        public static final int VBlank_Button_Stroke_Oval = 0x7f1206fc;
        public static final int VBlank_Button_Stroke_Oval_pad_vos7_0 = 0x7f1206fd;
        public static final int VBlank_Button_Stroke_Oval_vos5_0 = 0x7f1206fe;
        public static final int VBlank_Button_Stroke_Oval_vos7_0 = 0x7f1206ff;
        public static final int VBlank_Common_Vos5_0 = 0x7f120700;
        public static final int VBlank_Common_Vos6_0 = 0x7f120701;
        public static final int VBlank_Common_Vos7_0 = 0x7f120702;
        public static final int VBlank_Common_pad_Vos7_0 = 0x7f120703;
        public static final int VBlank_Domestic = 0x7f120704;
    }

    public static final class styleable {
        public static final int[] VBlankView = {0x7f040a3f, 0x7f040a40, 0x7f040a41, 0x7f040a42, 0x7f040a43, 0x7f040a44, 0x7f040a45, 0x7f040a46, 0x7f040a47, 0x7f040a48, 0x7f040a49, 0x7f040a4a, 0x7f040a4b, 0x7f040a4c, 0x7f040a4d, 0x7f040a4e, 0x7f040a4f};
        public static final int VBlankView_blankAssistText = 0;
        public static final int VBlankView_blankText = 1;
        public static final int VBlankView_bottomButtonColor = 2;
        public static final int VBlankView_centerButtonColor = 3;
        public static final int VBlankView_centerButtonOrientation = 4;
        public static final int VBlankView_firstCenterButtonText = 5;
        public static final int VBlankView_followSystemColor = 6;
        public static final int VBlankView_forcePictureModeScreenCenter = 7;
        public static final int VBlankView_iconImageResource = 8;
        public static final int VBlankView_iconLottieJson = 9;
        public static final int VBlankView_isInPanel = 10;
        public static final int VBlankView_pageCenterVertical = 11;
        public static final int VBlankView_secondCenterButtonText = 12;
        public static final int VBlankView_vblankAssistTextSize = 13;
        public static final int VBlankView_vblankNeedSpringByNSL = 14;
        public static final int VBlankView_vblankTextMarginTop = 15;
        public static final int VBlankView_vblankTextSize = 16;
    }

    public static final class xml {
        public static final int resmap_isolate_vblank = 0x7f140013;
    }
}
